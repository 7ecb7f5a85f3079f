/*
 * Robolectric test of the power centre, logged in as the seeded user whose score is set directly
 * on the server's user object. It checks that the centre shows the score and its grade, that the
 * title button opens the score detail with its seeded changes, and that the negative entry opens
 * the list of negative records. tearDown clears the login so later tests start logged out.
 */
package com.talneria.trip.power;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.power.activity.PowerCenterActivity;
import com.talneria.trip.power.activity.PowerNegativeListActivity;
import com.talneria.trip.power.activity.PowerScoreDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static com.talneria.trip.personal.PersonalCenterTest.click;
import static com.talneria.trip.personal.PersonalWalletTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PowerCenterTest {

    @After
    public void tearDown() {
        ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).clearLoginInfo();
    }

    @Test
    public void centreShowsScoreAndGradeAndOpensDetailAndNegativeList() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        // The score is written to the server user before the centre is built, so the screen's
        // first request reads 72.
        user(TripTestSupport.SEED_PHONE).powerScore = 72;
        PowerCenterActivity centre = Robolectric.buildActivity(PowerCenterActivity.class).setup().get();
        final TextView score = centre.findViewById(R.id.power_score_txt);
        TripTestSupport.await(() -> "72".contentEquals(score.getText()));
        // The grade label expected for a score of 72.
        assertEquals("良好", ((TextView) centre.findViewById(R.id.power_grade_txt)).getText().toString());

        click(centre.findViewById(R.id.common_title_right_btn));
        // Each started intent is queued once, so it is read here and reused to build the detail
        // screen with the same extras.
        Intent detail = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(PowerScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<PowerScoreDetailActivity> detailScreen = Robolectric.buildActivity(PowerScoreDetailActivity.class, detail).setup();
        ListView changes = detailScreen.get().findViewById(R.id.detail_list);
        // The seed holds two score changes; the wait lasts until both are loaded.
        TripTestSupport.await(() -> changes.getAdapter() != null && changes.getAdapter().getCount() == 2);
        // newest first: the recovery, then the deduction
        String latest = TripTestViews.texts(changes.getAdapter().getView(0, null, changes));
        // The row's text is the failure message, so a mismatch shows what the row held.
        assertTrue(latest, latest.contains("连续30天无违规") && latest.contains("+5"));
        assertTrue(TripTestViews.texts(changes.getAdapter().getView(1, null, changes)).contains("-5"));
        // The detail screen is run through to destroy before the negative list is opened.
        detailScreen.pause().stop().destroy();

        click(centre.findViewById(R.id.power_negative));
        Intent negative = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(PowerNegativeListActivity.class.getName(), negative.getComponent().getClassName());
        ActivityController<PowerNegativeListActivity> negScreen = Robolectric.buildActivity(PowerNegativeListActivity.class, negative).setup();
        ListView records = negScreen.get().findViewById(R.id.neg_list);
        // Exactly one seeded negative record is expected.
        TripTestSupport.await(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        String row = TripTestViews.texts(records.getAdapter().getView(0, null, records));
        // The row must show the reason, the deduction of 5 and the description of where the car
        // was left.
        assertTrue(row, row.contains("还车未停入指定车位") && row.contains("-5") && row.contains("车辆停放在网点外道路"));
        negScreen.pause().stop().destroy();
    }
}
