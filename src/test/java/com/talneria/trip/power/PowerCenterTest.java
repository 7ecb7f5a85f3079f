package com.talneria.trip.power;

import android.content.Intent;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.power.activity.PowerCenterActivity;
import com.talneria.trip.power.activity.PowerNegativeListActivity;
import com.talneria.trip.power.activity.PowerScoreDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.talneria.trip.personal.PersonalCenterTest.click;
import static com.talneria.trip.personal.PersonalWalletTest.user;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PowerCenterTest {

    @After
    public void tearDown() {
        ((LoginManager) AppRuntime.getManager(2)).clearLoginInfo();
    }

    @Test
    public void centreShowsScoreAndGradeAndOpensDetailAndNegativeList() {
        TripTestSupport.login("13900000301");
        user("13900000301").powerScore = 72;
        PowerCenterActivity centre = Robolectric.buildActivity(PowerCenterActivity.class).setup().get();
        final TextView score = centre.findViewById(R.id.power_score_txt);
        TripTestSupport.await(() -> "72".contentEquals(score.getText()));
        assertEquals("良好", ((TextView) centre.findViewById(R.id.power_grade_txt)).getText().toString());

        click(centre.findViewById(R.id.common_title_right_btn));
        Intent detail = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(PowerScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(PowerScoreDetailActivity.class, detail).setup();
        TripTestSupport.idle();

        click(centre.findViewById(R.id.power_negative));
        Intent negative = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(PowerNegativeListActivity.class.getName(), negative.getComponent().getClassName());
        Robolectric.buildActivity(PowerNegativeListActivity.class, negative).setup();
        TripTestSupport.idle();
    }
}
