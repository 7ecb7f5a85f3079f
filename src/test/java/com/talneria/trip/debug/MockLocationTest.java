/*
 * Checks the mock location screen. A city and keyword search lists places, and picking one makes
 * MyLocationManager report that place until the close button clears it. Each screen change is
 * checked alongside the shared location manager taken from AppRuntime, so the test covers both
 * what the user sees and what other code reads. The second test covers the two input checks the
 * search makes before anything is listed.
 */
package com.talneria.trip.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.order.TripTestViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A searched place becomes the location MyLocationManager reports, until closed */
@RunWith(RobolectricTestRunner.class)
public class MockLocationTest {

    @Test
    public void pickedPlaceIsReportedAsTheLocationUntilClosed() {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        ActivityController<MockLocationActivity> controller = Robolectric.buildActivity(MockLocationActivity.class).setup();
        MockLocationActivity activity = controller.get();
        // Taken from AppRuntime, the same manager the rest of the app reads, so the assertions
        // show the mock reaches other code and not only this screen.
        MyLocationManager location = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_ll).getVisibility());

        ((EditText) activity.findViewById(R.id.city_edt)).setText("宁波市");
        ((EditText) activity.findViewById(R.id.search_key_edt)).setText("天一广场");
        // idle lets the search result reach the list adapter before the list is read.
        TripTestViews.click(activity.findViewById(R.id.search_btn));
        TripTestSupport.idle();
        ListView list = activity.findViewById(R.id.address_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("天一广场", list.getAdapter().getItem(0));
        // Clicks row 0 with a view built by the adapter, which runs the list's item click handler
        // for the first result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TripTestSupport.idle();

        assertTrue(location.isMockLocation());
        assertEquals("宁波市", location.getCity());
        // The reported address name is the picked item with a prefix added, while the city is the
        // typed text unchanged.
        assertEquals("(虚拟)天一广场", location.getAddressName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.position_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.input_ll).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.position_txt)).getText().toString().startsWith("(虚拟)天一广场"));
        // every read of the position while mocked tells the user
        ShadowToast.reset();
        assertNotNull(location.getNowLatLng());
        assertEquals(activity.getString(R.string.mock_location_toast), TripTestSupport.toast());

        // Closing clears the mock in the manager, so getMockLocation is null again, and the input
        // area is shown once more.
        TripTestViews.click(activity.findViewById(R.id.close_mock_position_btn));
        assertFalse(location.isMockLocation());
        assertNull(location.getMockLocation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_ll).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void searchNeedsCityAndKeyword() {
        TripTestSupport.server();
        ActivityController<MockLocationActivity> controller = Robolectric.buildActivity(MockLocationActivity.class).setup();
        MockLocationActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.city_edt)).setText(" ");
        TripTestViews.click(activity.findViewById(R.id.search_btn));
        assertEquals("请输入城市", TripTestSupport.toast());
        ((EditText) activity.findViewById(R.id.city_edt)).setText("宁波市");
        TripTestViews.click(activity.findViewById(R.id.search_btn));
        assertEquals("请输入地址", TripTestSupport.toast());
        controller.pause().stop().destroy();
    }
}
