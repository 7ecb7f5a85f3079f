package com.talneria.trip.auth;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.TripState;

import static com.talneria.trip.personal.PersonalCenterTest.click;
import static com.talneria.trip.personal.PersonalWalletTest.toastText;
import static com.talneria.trip.personal.PersonalWalletTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdentityAuthTest {

    @After
    public void tearDown() {
        ((LoginManager) AppRuntime.getManager(2)).clearLoginInfo();
    }

    @Test
    public void newUserIsSentToIdentityFormWhereRefusedOcrLicenceKeepsCameraClosed() {
        LoginInfo info = TripTestSupport.login("13900000201");
        Intent redirect = ((LoginManager) AppRuntime.getManager(2)).getLoginRedirectIntent(info);
        // no common city yet: city choice first, then the identity form
        Intent form = redirect.getParcelableExtra("next_intent");
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), form.getComponent().getClassName());

        PersonalEditIdentityAuthActivity auth = Robolectric.buildActivity(PersonalEditIdentityAuthActivity.class, form).setup().get();
        TripTestSupport.await(() -> auth.findViewById(R.id.card_id_before_img) != null);
        click(auth.findViewById(R.id.card_id_before_img));
        TripTestSupport.idle();
        assertEquals(auth.getString(R.string.personal_identity_get_param_failed_toast), toastText());
        assertNull(Shadows.shadowOf(auth).getNextStartedActivity());
        assertEquals(0, user("13900000201").auditStatus);
    }

    @Test
    public void pendingAuthShowsServerResultAndSkipLeadsToDeposit() {
        TripTestSupport.login("13900000202");
        TripState.User u = user("13900000202");
        u.auditStatus = 2;
        PersonalIdentityAuthActivity status = Robolectric.buildActivity(PersonalIdentityAuthActivity.class,
                new Intent().putExtra("need_show_skip", true).putExtra("deposit_status", 0)).setup().get();
        final TextView result = status.findViewById(R.id.center_txt);
        TripTestSupport.await(() -> result.getText().length() > 0);
        assertEquals("证件信息审核未通过，请重新认证", result.getText().toString());
        assertEquals(View.VISIBLE, status.findViewById(R.id.auth_failed_ll).getVisibility());

        status.findViewById(R.id.common_title_right_btn).performClick();
        Intent next = Shadows.shadowOf(status).getNextStartedActivity();
        assertEquals(PersonalGuaranteeChargeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_show_skip", false));
        assertTrue(status.isFinishing());
    }
}
