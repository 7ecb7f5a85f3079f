/*
 * Checks the city chooser that login opens for a user without a common city, and the same screen
 * opened from home. openAfterLogin logs in against the fake server, asks LoginManager for its
 * redirect intent, builds ChooseCityActivity from it and waits until the city list has loaded. The
 * tests then pick a city and check the server state, the activity result and the next screen, or
 * check that back and the header row do nothing while the choice is forced.
 */
package com.talneria.trip.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import server.TripServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    /**
     * A fresh fake server for each test, set in setUp; the tests read the users' stored city back
     * through its state.
     */
    private TripServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
    }

    /** Opens the chooser the way login does for a user without a common city */
    private ChooseCityActivity openAfterLogin(String phone) {
        LoginInfo info = TripTestSupport.login(phone);
        TripTestSupport.idle();
        // LoginManager chooses the next screen from the login info; the intent it returns is used
        // to open the chooser the way the login flow would.
        Intent intent = ((LoginManager) AppRuntime.getManager(IManagerName.MANAGER_LOGIN)).getLoginRedirectIntent(info);
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.city_list);
        // The header row is counted too, so a count above 1 means the cities have arrived; 1 would
        // be the header alone.
        TripTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return activity;
    }

    @Test
    public void pickingACityStoresItAndContinuesToNextScreen() {
        String phone = "13900000021";
        ChooseCityActivity activity = openAfterLogin(phone);
        ListView list = activity.findViewById(R.id.city_list);
        ListAdapter adapter = list.getAdapter();
        // header + the three seeded cities, sorted by first letter
        assertEquals(4, adapter.getCount());
        assertEquals("北京市", ((com.talneria.trip.user.protocol.CityListInfo.CityBean) adapter.getItem(1)).getCityName());
        // Position 0 is the header view; its grid of hot cities holds 2 entries.
        GridView hot = adapter.getView(0, null, list).findViewById(R.id.hot_city_grid);
        assertEquals(2, hot.getAdapter().getCount());

        list.performItemClick(list, 1, adapter.getItemId(1));
        // The page closes only after the choice is done, so the test waits for finishing before
        // reading the server's stored city.
        TripTestSupport.await(activity::isFinishing);

        assertEquals("北京市", mServer.getState().user(phone).city);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("北京市", shadow.getResultIntent().getStringExtra(ChooseCityActivity.EXTRA_CITY_NAME));
        // In the login flow the chooser moves on to identity authentication as well as returning
        // the city to its caller.
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedChoiceIgnoresBackAndUnknownLocationCannotBePicked() {
        ChooseCityActivity activity = openAfterLogin("13900000022");
        activity.onBackPressed();
        // Opened from the login redirect, the choice is forced: back does nothing and the title's
        // back button is hidden.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.common_title_left_btn).getVisibility());

        ListView list = activity.findViewById(R.id.city_list);
        TextView cur = list.getAdapter().getView(0, null, list).findViewById(R.id.cur_city_tv);
        // Without a location fix the header shows the locate-failed text and has no click
        // listener, so no current city can be picked.
        assertEquals(activity.getString(R.string.choose_city_locate_failed), cur.getText().toString());
        assertFalse(cur.hasOnClickListeners());

        // tapping the header row picks nothing
        list.performItemClick(list, 0, 0);
        // Idles the looper so anything the tap posted has run before the checks that nothing was
        // chosen.
        TripTestSupport.idle();
        assertFalse(activity.isFinishing());
        assertNull(mServer.getState().user("13900000022").city);
    }

    @Test
    public void chooserOpenedFromHomeCanBeLeft() {
        TripTestSupport.login("13900000023");
        // A plain intent, not the one LoginManager builds, opens the chooser in the mode where
        // back simply finishes it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseCityActivity.class);
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
