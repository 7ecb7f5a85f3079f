package com.talneria.trip.mall.activity;

import android.content.Intent;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @Test
    public void mallListsCardsOnSaleAndATapOpensTheCardPage() {
        TripTestSupport.grantBasePermissions();
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        ListView cards = (ListView) mall.findViewById(R.id.voucher_lv);
        TripTestSupport.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);

        cards.performItemClick(null, 0, 0);
        Intent web = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith(TripTestSupport.server().getBaseUrl() + "h5/mall/card1"));

        mall.findViewById(R.id.common_title_right_btn).performClick();
        assertEquals(MallMyActivity.class.getName(), Shadows.shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }
}
