/*
 * Tests the home map fragment against the shared test server: markers and camera, filters, zoom
 * bands, rent tabs, the home notice, the nearest car, a parking's car sheet, empty-parking
 * reminders, navigation, search and help. Tests set a location through system properties, then
 * call openHome, which stores the CarMapFragment and its BaiduMap in fields. Parking markers are
 * found by titles made of parking_0_, the id and the free-car count. freeCars computes the
 * expected count from server state by reflection. setUp and tearDown reset the click interval,
 * sticky events and location properties, and let late answers land.
 */
package com.talneria.trip.car;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.ParkingImageWebViewActivity;
import com.talneria.trip.car.activity.SearchParkingActivity;
import com.talneria.trip.car.fragment.CarEmptyCloseFragment;
import com.talneria.trip.car.fragment.CarEmptyDefaultFragment;
import com.talneria.trip.car.fragment.CarEmptySettingFragment;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.common.web.CommonWebViewFragment;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.order.activity.OrderListActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.TripState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home map: browsing parkings, filters, tabs, notice, nearest parking, a parking's cars, reminders, navigation, help. */
@RunWith(RobolectricTestRunner.class)
public class CarMapFragmentTest {

    /**
     * Set by openHome; when null, tearDown has no activity to drain or destroy.
     */
    private ActivityController<MainActivity> mMain;
    private CarMapFragment mFragment;
    private BaiduMap mMap;
    /**
     * The click interval in force before the test; tearDown puts it back.
     */
    private long mClickInterval;

    @Before
    public void setUp() throws Exception {
        TripTestSupport.server();
        TripTestSupport.grantBasePermissions();
        // Ends any order still running for the seed user, so an earlier test's order cannot change
        // what the home shows.
        CarTestSupport.endLiveOrders(TripTestSupport.SEED_PHONE);
        // a fix left by an earlier test would count as this app's first location
        EventBus.getDefault().removeAllStickyEvents();
        mClickInterval = BaseActivity.DOUBLE_CLICK_INTERVAL;
        // Zero lets repeated taps on the same control within one test through.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() throws InterruptedException {
        if (mMain != null) {
            // answers still on their way land in this test, not in the next one
            for (int i = 0; i < 20; i++) {
                TripTestSupport.idle();
                Thread.sleep(15);
            }
            mMain.pause().stop().destroy();
            // and those that come after: a loading dialog that one of them dismissed in the next
            // test (whose window manager is new) would stay in this test's window manager, and
            // showing it again there throws "already been added to the window manager"
            TripTestSupport.settleLateAnswers();
        }
        BaseActivity.DOUBLE_CLICK_INTERVAL = mClickInterval;
        // Cleared so that a location set by locateAt, or a city set by a test, does not carry into
        // the next test.
        System.clearProperty("trip.location.lat");
        System.clearProperty("trip.location.lng");
        System.clearProperty("trip.location.city");
    }

    // ---- browsing the map ----

    @Test
    public void homeShowsParkingMarkersWithCarCountsAndMovesToNearestParking() {
        // 1 km south of 湖滨银泰停车场 (201), the nearest parking
        locateAt(30.248, 120.166);
        openHome(new Intent(AppContext.get(), MainActivity.class));

        Marker hubin = await(201);
        // freeCars(201, 0) counts every free car at 201 whatever its seats, which is the count the
        // title must end with.
        assertEquals("parking_0_201_" + freeCars(201, 0), hubin.getTitle());
        // The camera target must equal 201's seeded coordinates exactly, matched back to an id
        // through PARKINGS; the zoom is 17 when a parking is chosen.
        assertEquals(201, parkingId(mMap.getMapStatus().target));
        assertEquals(17f, mMap.getMapStatus().zoom, 0.01f);
        assertEquals(View.VISIBLE, mFragment.mInstructionsTxt.getVisibility());
        // the festival's images from OpenScreen/main_festival_activity
        TripTestSupport.await(() -> mFragment.festivalBgImg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mFragment.festivalBottomImg.getVisibility());

        mFragment.mInstructionsTxt.performClick();
        Intent browser = next();
        // The instructions link starts a page whose url extra is AppConfig.MAIN_INSTRUCTIONS.
        assertEquals(AppConfig.MAIN_INSTRUCTIONS, browser.getStringExtra("url"));
    }

    @Test
    public void farFromEveryParkingTheCameraStaysOnTheUser() {
        locateAt(30.330, 120.300); // > 3 km from all parkings
        openHome(new Intent(AppContext.get(), MainActivity.class));

        // With no parking in range, the target stays on the user's latitude and the zoom is 16.
        assertEquals(30.330, mMap.getMapStatus().target.latitude, 1e-6);
        assertEquals(16f, mMap.getMapStatus().zoom, 0.01f);
    }

    @Test
    public void parkingsReloadOnResumeAfterTenMinutesAndOnTheRefreshButton() throws Exception {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        int cars = freeCars(101, 0);
        await(101);
        // Car 1001 moves from 101 to 102 on the server without the app being told.
        moveCar("1001", 102);
        // A quick pause and resume is well within ten minutes, so nothing reloads and 101 keeps
        // its old count.
        mMain.pause().resume();
        settle();
        assertEquals("parking_0_101_" + cars, marker(101).getTitle());

        // Once eleven minutes have passed, the next resume reloads, and 101 shows one car fewer:
        // cars - 1.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        mMain.pause().resume();
        TripTestSupport.await(() -> marker(101) != null && marker(101).getTitle().equals("parking_0_101_" + (cars - 1)));

        // With the car moved back, the refresh button reloads at once, without any waiting.
        moveCar("1001", 101);
        view(R.id.refresh_img).performClick();
        TripTestSupport.await(() -> marker(101) != null && marker(101).getTitle().equals("parking_0_101_" + cars));
    }

    @Test
    public void seatFilterReloadsParkingCounts() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);

        // The two-seat button is seat type 1 in freeCars, which counts only cars with exactly two
        // seats.
        mFragment.carTwoBtn.performClick();
        TripTestSupport.await(() -> marker(101) != null && marker(101).getTitle().equals("parking_0_101_" + freeCars(101, 1)));
        // the fuel filter: 黄龙体育中心 has electric cars only
        assertEquals(View.VISIBLE, mFragment.carFuelBtn.getVisibility());
        mFragment.carFuelBtn.performClick();
        TripTestSupport.await(() -> marker(101) != null && marker(101).getTitle().equals("parking_0_101_0"));
    }

    @Test
    public void zoomBandsShowTheCityThenDistrictsThenParkings() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);

        // Zoom 11 falls in the city band: one area marker whose title starts with area_2_ and the
        // city code 330100.
        mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(11f));
        TripTestSupport.idle();
        assertEquals(1, markers().size());
        Marker city = markers().get(0);
        assertTrue(city.getTitle(), city.getTitle().startsWith("area_2_330100_"));
        // Tapping the city marker zooms to 12, where every marker is a district one with an
        // area_1_ title.
        assertTrue(mMap.clickMarker(city));
        TripTestSupport.idle();
        assertEquals(12f, mMap.getMapStatus().zoom, 0.01f);
        Marker district = null;
        for (Marker m : markers()) {
            assertTrue(m.getTitle(), m.getTitle().startsWith("area_1_"));
            if (m.getTitle().equals("area_1_330102_上城区")) {
                district = m;
            }
        }
        assertNotNull(district);

        // Tapping a district zooms to 14, the parking band, where 201's own marker appears.
        assertTrue(mMap.clickMarker(district));
        TripTestSupport.idle();
        assertEquals(14f, mMap.getMapStatus().zoom, 0.01f);
        assertNotNull(marker(201));
    }

    // ---- rent tabs ----

    @Test
    public void twoMenusShowRentTabsAndLongRentEmbedsThePage() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);
        // The menus arrive from the server after the map, so the test waits for the long rent
        // label to have text before reading the tabs.
        TripTestSupport.await(() -> mFragment.longRentRb.getText().length() > 0);
        assertEquals(View.VISIBLE, mFragment.menuTabLayout.getVisibility());
        assertEquals("分时租车", mFragment.shortRentRb.getText().toString());
        assertEquals("长租", mFragment.longRentRb.getText().toString());

        view(R.id.long_rent_layout).performClick();
        TripTestSupport.idle();
        assertEquals(View.VISIBLE, mFragment.webContent.getVisibility());
        // The embedded page is a CommonWebViewFragment; its Intent is taken as the first argument
        // in its bundle, whatever that key is.
        Fragment web = mFragment.getChildFragmentManager().findFragmentById(R.id.web_content);
        assertTrue(web instanceof CommonWebViewFragment);
        Intent page = (Intent) web.getArguments().get(web.getArguments().keySet().iterator().next());
        assertTrue(page.getStringExtra(CommonWebViewActivity.BrowserParams.PARAMS_URL).endsWith("h5/long_rent"));
        // The page is given the current city's name, 杭州市 with the default location.
        assertEquals("杭州市", page.getBundleExtra(CommonWebViewActivity.BrowserParams.PARAMS_EXTRA_PARAMS).getCharSequence("city_name").toString());

        view(R.id.short_rent_layout).performClick();
        TripTestSupport.idle();
        // Back on short rent, the web page is hidden with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, mFragment.webContent.getVisibility());
    }

    @Test
    public void aBrowserMenuOpensItsPageOverTheMap() {
        // With the city set to 上海市, the second menu is 企业用车, a browser menu that starts a separate
        // web screen instead of embedding a page.
        System.setProperty("trip.location.city", "上海市");
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);
        // menus asked before the location came answer for no city: let every answer arrive first
        TripTestSupport.settleLateAnswers();
        TripTestSupport.await(() -> "企业用车".contentEquals(mFragment.longRentRb.getText()));

        view(R.id.long_rent_layout).performClick();
        Intent page = next();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("h5/enterprise"));
        // The embedded area stays hidden, because the page opened as its own screen.
        assertEquals(View.INVISIBLE, mFragment.webContent.getVisibility());
    }

    // ---- home notice ----

    @Test
    public void homeNoticeForUnverifiedUserLeadsToIdentityAuth() {
        // This phone's user has no identity auth yet, so the home shows the auth notice.
        TripTestSupport.login("13900000301");
        openHome(new Intent(AppContext.get(), MainActivity.class));
        TextView notice = (TextView) view(R.id.notice_txt);
        TripTestSupport.await(() -> notice.getText().length() > 0);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("完成实名认证后即可用车", notice.getText().toString());

        notice.performClick();
        assertEquals(PersonalEditIdentityAuthActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void noticeActionsFollowTheirType() throws Exception {
        TripTestSupport.login("13900000304");
        // The server's own user object, changed in place so that the next refresh returns the new
        // values.
        TripState.User u = user("13900000304");
        // auditStatus 3 with identifyType 1 gives the supplementary auth notice.
        u.auditStatus = 3;
        u.identifyType = 1;
        openHome(new Intent(AppContext.get(), MainActivity.class));
        TextView notice = (TextView) view(R.id.notice_txt);
        assertEquals(SupplementaryAuthActivity.class.getName(), noticeOpens(notice, "请完成补充认证后用车").getComponent().getClassName());

        u.identifyType = 0;   // deposit still unpaid
        // The refresh button reloads the notice as well as the parkings.
        view(R.id.refresh_img).performClick();
        assertEquals(PersonalGuaranteeChargeActivity.class.getName(),
                noticeOpens(notice, "芝麻信用分不足，充值保证金后即可用车").getComponent().getClassName());

        // With the deposit paid but a power score of 50, the notice turns to low power, and its
        // target is a web page whose url ends in h5/power_rule.
        u.depositStatus = 1;
        u.powerScore = 50;
        view(R.id.refresh_img).performClick();
        assertTrue(noticeOpens(notice, "能量值偏低，了解如何提升").getStringExtra("url").endsWith("h5/power_rule"));
    }

    @Test
    public void verifiedUserGetsNoNotice() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        openHome(new Intent(AppContext.get(), MainActivity.class));
        // mHomeNotice is set once the notice reply arrives, even when there is nothing to show;
        // only after that does GONE mean no notice rather than not loaded yet.
        TripTestSupport.await(() -> field("mHomeNotice") != null);
        assertEquals(View.GONE, view(R.id.notice_txt).getVisibility());
        assertEquals(View.GONE, mFragment.mInstructionsTxt.getVisibility());
    }

    // ---- nearest car ----

    @Test
    public void useNowSelectsTheNearestParkingWithCars() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);

        // From the default location, the nearest parking with cars is 101.
        view(R.id.user_car_img).performClick();
        ParkingCarListFragment sheet = awaitSheet();
        assertEquals(101, sheet.getParkingBean().getParkingPlaceId());
        assertEquals("黄龙体育中心停车场", ((TextView) view(R.id.parking_name_txt)).getText().toString());
    }

    @Test
    public void useNowWithNoCarNearbyShowsTheServerMessage() {
        // Far from every parking, the server answers with a message and no sheet opens.
        locateAt(30.330, 120.300);
        openHome(new Intent(AppContext.get(), MainActivity.class));
        view(R.id.user_car_img).performClick();
        TripTestSupport.await(() -> "附近暂无可用车辆".equals(TripTestSupport.toast()));
        assertNull(sheet());
    }

    // ---- a parking's cars ----

    @Test
    public void tappingAParkingShowsItsCarsAndCard() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        // Tapping the marker loads the parking's cars into a bottom sheet.
        assertTrue(mMap.clickMarker(await(101)));
        ParkingCarListFragment sheet = awaitSheet();
        int cars = freeCars(101, 0);
        TextView carNum = (TextView) sheet.getView().findViewById(R.id.car_num_txt);
        // The header is the free-car count followed by 辆车, the same count as the marker's.
        assertEquals(cars + "辆车", carNum.getText().toString());
        assertFalse(sheet.isNoCar());
        assertEquals("8个充电桩", ((TextView) view(R.id.charge_points_txt)).getText().toString());
        // the reply's count keeps the marker's count
        assertEquals("parking_0_101_" + cars, marker(101).getTitle());
        // Car cards are found by plate through carRow.
        View card = carRow("浙A·D1001");
        assertEquals("宝骏E100", ((TextView) card.findViewById(R.id.car_name_txt)).getText().toString());
        assertEquals("86%", ((TextView) card.findViewById(R.id.batter_txt)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.life_txt)).getText().toString().contains("130"));
        // The price rule link opens a page whose url ends in the car's id.
        card.findViewById(R.id.ruler_txt).performClick();
        assertTrue(next().getStringExtra("url").endsWith("h5/price?car_id=1001"));
        // Car 1001 has no discount, so its tag is hidden, while 1002 shows 8折.
        assertEquals(View.GONE, card.findViewById(R.id.discount_txt).getVisibility());
        assertEquals("8折", ((TextView) carRow("浙A·D1002").findViewById(R.id.discount_txt)).getText().toString());
        // Parking 101 charges no service fee, so that row is gone.
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.service_charge_layout).getVisibility());

        // The photo button opens ParkingImageWebViewActivity with the parking id somewhere in its
        // extras.
        view(R.id.parking_img).performClick();
        Intent photos = next();
        assertEquals(ParkingImageWebViewActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(String.valueOf(photos.getExtras()), String.valueOf(photos.getExtras()).contains("101"));

        // A tap on empty map clears the selected parking.
        mMap.clickMap(new LatLng(30.26, 120.15));
        TripTestSupport.idle();
        assertFalse(findView().hasSelectParking());
    }

    @Test
    public void parkingFeaturesShowOnTheCardAndTheirDialogCanBeSilenced() throws Exception {
        Intent push = new Intent(AppContext.get(), MainActivity.class);
        // EXTRA_SELECT_PARKING_ID opens the home with 201 already chosen.
        push.putExtra(MainActivity.EXTRA_SELECT_PARKING_ID, "201");
        openHome(push);
        ParkingListInfo.ParkingBean parking = awaitSheet().getParkingBean();
        // Parking 201 has one feature, and its dialog shows when the parking is first selected.
        TripTestSupport.await(() -> featureDialogs().size() == 1);
        RecyclerView features = (RecyclerView) view(R.id.parking_feature_rv);
        assertEquals(1, features.getAdapter().getItemCount());
        // Parking 201's pickup service charge of 5.00 appears on the sheet.
        assertEquals("在此网点取车需支付服务费5.00元", ((TextView) sheet().getView().findViewById(R.id.service_charge_txt)).getText().toString());

        Dialog dialog = featureDialogs().get(0);
        dialog.findViewById(R.id.right_button).performClick();   // don't show again
        assertFalse(dialog.isShowing());
        mMap.clickMap(new LatLng(30.26, 120.15));
        TripTestSupport.idle();
        // Reselects the parking by calling getCarList directly, in place of a marker tap.
        mFragment.getCarList(parking);   // as a tap on its marker
        awaitSheet();
        // After the late answers have landed, the shown list still holds only the first dialog:
        // the silenced one did not come back.
        settle();
        assertEquals(1, featureDialogs().size());
    }

    @Test
    public void redPacketParkingAndChargingCarAreMarked() {
        // The location is set on 102's coordinates, so 102 is close by.
        locateAt(30.278, 120.127);
        openHome(new Intent(AppContext.get(), MainActivity.class));
        assertTrue(mMap.clickMarker(await(102)));
        ParkingCarListFragment sheet = awaitSheet();
        // Parking 102 has a red packet, so its rule link shows; car 1003 there is charging.
        TripTestSupport.await(() -> sheet.getView().findViewById(R.id.red_packet_ruler_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, carRow("浙A·D1003").findViewById(R.id.charging_txt).getVisibility());
    }

    // ---- notice of an available car ----

    @Test
    public void emptyParkingLetsTheUserSetAndCloseACarReminder() {
        // Reminders are offered only to a logged-in user; compare
        // loggedOutEmptyParkingOffersNoReminder.
        TripTestSupport.login("13900000302");
        locateAt(30.278, 120.127);
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(102);
        mFragment.carFiveBtn.performClick();   // 文三路数码港 has no five-seat car
        // The five-seat filter brings 102's count down to zero, shown as a title ending in _0.
        TripTestSupport.await(() -> marker(102) != null && marker(102).getTitle().endsWith("_0"));

        assertTrue(mMap.clickMarker(marker(102)));
        awaitSheet();
        assertTrue(sheet().isNoCar());
        // An empty parking puts the default empty page into the sheet's empty_layout slot.
        assertTrue(empty() instanceof CarEmptyDefaultFragment);

        // The remind link leads to the setting page; picking 60 and confirming switches to the
        // close page once the server answers.
        empty().getView().findViewById(R.id.car_empty_remind_txt).performClick();
        Fragment setting = empty();
        assertTrue(setting instanceof CarEmptySettingFragment);
        setting.getView().findViewById(R.id.car_remind_duration_60_rb).performClick();
        setting.getView().findViewById(R.id.car_remind_confirm_txt).performClick();
        TripTestSupport.await(() -> empty() instanceof CarEmptyCloseFragment);
        Fragment close = empty();
        String endTime = ((TextView) close.getView().findViewById(R.id.car_remind_end_time_txt)).getText().toString();
        // The end time reads 提醒将于, then anything, then a HH:mm time, then 结束.
        assertTrue(endTime, endTime.matches("提醒将于.*\\d{2}:\\d{2}结束"));

        // the server keeps the reminder: the parking comes back with it open
        mMap.clickMap(new LatLng(30.26, 120.15));
        TripTestSupport.idle();
        assertTrue(mMap.clickMarker(marker(102)));
        // A close page that is a new instance, so it was built from the server's reply and not
        // kept from before.
        TripTestSupport.await(() -> empty() instanceof CarEmptyCloseFragment && empty() != close);

        empty().getView().findViewById(R.id.car_remind_close_txt).performClick();
        // Closing the reminder returns to the default page, with the remind link shown again.
        TripTestSupport.await(() -> empty() instanceof CarEmptyDefaultFragment);
        assertEquals(View.VISIBLE, empty().getView().findViewById(R.id.car_empty_remind_txt).getVisibility());
    }

    @Test
    public void loggedOutEmptyParkingOffersNoReminder() {
        locateAt(30.278, 120.127);
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(102);
        mFragment.carFiveBtn.performClick();
        TripTestSupport.await(() -> marker(102) != null && marker(102).getTitle().endsWith("_0"));
        mMap.clickMarker(marker(102));
        awaitSheet();
        // Without a login, the remind link is hidden.
        assertEquals(View.GONE, empty().getView().findViewById(R.id.car_empty_remind_txt).getVisibility());
    }

    @Test
    public void carReminderPushOpensTheMapOnThatParking() {
        Intent push = new Intent(AppContext.get(), MainActivity.class);
        push.putExtra(MainActivity.EXTRA_SELECT_PARKING_ID, "201");
        openHome(push);
        ParkingCarListFragment sheet = awaitSheet();
        assertEquals(201, sheet.getParkingBean().getParkingPlaceId());
    }

    // ---- navigation ----

    @Test
    public void secondTapOnSelectedParkingNavigatesWithGaode() {
        // Installs Amap's package, so the app offers Gaode navigation.
        installApp("com.autonavi.minimap");
        openHome(new Intent(AppContext.get(), MainActivity.class));
        mMap.clickMarker(await(101));
        awaitSheet();
        // The first tap selects the parking; the second tap on the same marker opens the
        // navigation choice.
        TripTestSupport.await(() -> findView().hasSelectParking());

        mMap.clickMarker(marker(101));
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView gaode = sheet.findViewById(R.id.top_txt);
        assertEquals("高德地图导航", gaode.getText().toString());
        gaode.performClick();
        Intent nav = next();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The Intent targets the Gaode package, with an androidamap route URI ending in &t=4.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://route?") && nav.getDataString().endsWith("&t=4"));
    }

    @Test
    public void navigationRulesNoAppAndFarWalkBecomesTransit() {
        // No map app is installed yet, so showNavigation only shows a toast.
        new CarModel().showNavigation(openBare(), true, CarModel.MAP_WALK_NAVI, new LatLng(30.257, 120.166), "", "湖滨银泰停车场");
        assertEquals("未找到可用的地图应用", TripTestSupport.toast());

        installApp("com.baidu.BaiduMap");
        new CarModel().showNavigation(mMain.get(), true, CarModel.MAP_WALK_NAVI, new LatLng(30.257, 120.166), "", "湖滨银泰停车场");
        TextView baidu = ShadowDialog.getLatestDialog().findViewById(R.id.top_txt);
        assertEquals("百度地图导航", baidu.getText().toString());
        baidu.performClick();
        String uri = next().getDataString();
        // The request was for walking, yet the Baidu URI to this parking carries mode=transit,
        // with the destination as latlng plus the name.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?mode=transit&destination=latlng:30.257,120.166|name:湖滨银泰停车场"));
    }

    // ---- place search ----

    @Test
    public void searchBarResultSelectsTheParkingOnTheMap() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);
        // The search bar belongs to the activity, not to the fragment.
        mMain.get().findViewById(R.id.message_search).performClick();
        Intent search = next();
        assertEquals(SearchParkingActivity.class.getName(), search.getComponent().getClassName());

        ActivityController<SearchParkingActivity> screen = Robolectric.buildActivity(SearchParkingActivity.class, search).setup();
        ListView list = screen.get().findViewById(R.id.search_list);
        ((EditText) screen.get().findViewById(R.id.search_edt)).setText("湖滨");
        // Typing 湖滨 narrows the list to a single result.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // The search screen's result code and data are handed to the home activity by hand, with
        // the original request Intent.
        Shadows.shadowOf(mMain.get()).receiveResult(search, Shadows.shadowOf(screen.get()).getResultCode(),
                Shadows.shadowOf(screen.get()).getResultIntent());
        screen.pause().stop().destroy();
        ParkingCarListFragment sheet = awaitSheet();
        assertEquals(201, sheet.getParkingBean().getParkingPlaceId());
    }

    @Test
    public void searchResultOfAPlaceDropsAMarkerAndClearsTheSelection() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        mMap.clickMarker(await(101));
        awaitSheet();
        TripTestSupport.await(() -> findView().hasSelectParking());

        // A place result with search_type 1 and coordinates, built from JSON so its fields match
        // the bean's serialized names.
        SearchPlaceInfo.PlaceBean place = new Gson().fromJson("{\"search_type\":1,\"latitude\":30.272,\"longitude\":120.140}",
                SearchPlaceInfo.PlaceBean.class);
        mFragment.setSearchResult(place);
        TripTestSupport.idle();
        assertFalse(findView().hasSelectParking());
        boolean dropped = false;
        for (Marker m : markers()) {
            // The dropped marker has no title and sits at the place's latitude.
            dropped |= m.getTitle() == null && m.getPosition().latitude == 30.272;
        }
        assertTrue(dropped);
    }

    // ---- help ----

    @Test
    public void helpButtonAsksLoggedOutUserToLogIn() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);
        // When logged out, the help button leads to the login screen.
        view(R.id.customer_img).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void helpSheetOpensFaultReportAndOrders() {
        TripTestSupport.login("13900000303"); // a user without any order
        openHome(new Intent(AppContext.get(), MainActivity.class));
        await(101);

        view(R.id.customer_img).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // With no order, the sheet offers the order list and hides the urgency entry.
        assertEquals(View.VISIBLE, help.findViewById(R.id.order_txt).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.urgency_txt).getVisibility());
        help.findViewById(R.id.fix_txt).performClick();
        Intent fix = next();
        assertEquals(CommonWebViewActivity.class.getName(), fix.getComponent().getClassName());
        assertEquals(AppConfig.CONSULT_CONKOUT, fix.getStringExtra("url"));
        // With no order, the fault report gets no order_id extra.
        assertFalse(fix.hasExtra("order_id"));

        view(R.id.customer_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_txt).performClick();
        Intent orders = next();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The order list is told which screen opened it.
        assertEquals("CarMapFragment", orders.getStringExtra("from_clz"));
    }

    @Test
    public void helpSheetWhileUsingACarOffersUrgencyAndReportsTheFaultWithTheOrder() throws Exception {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        TripState.Order order = CarTestSupport.using("1002", true);
        // Ready once the in-use panel exists, instead of waiting for the find view.
        openHome(new Intent(AppContext.get(), MainActivity.class), () -> CarTestSupport.panel(mMain.get(), CarUsingFragment.class) != null);

        view(R.id.customer_img).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, help.findViewById(R.id.urgency_txt).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.order_txt).getVisibility());
        help.findViewById(R.id.fix_txt).performClick();
        // The fault report carries the live order's id.
        assertEquals(order.id, next().getStringExtra("order_id"));
    }

    // ---- helpers ----

    /** Opens the home screen as the launcher does; the splash overlay hands over once the map has its parkings. */
    private void openHome(Intent intent) {
        // The default readiness is the fragment's mCarMapFindView field being set.
        openHome(intent, () -> findView() != null);
    }

    private void openHome(Intent intent, java.util.concurrent.Callable<Boolean> ready) {
        mMain = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Moves the looper on by the car map delay so that CarMapFragment is attached before it is
        // looked up.
        ShadowLooper.idleMainLooper(MainActivity.SHOW_CAR_MAP_DELAY_TIME, TimeUnit.MILLISECONDS);
        mFragment = (CarMapFragment) mMain.get().getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        // Later helpers and tests read mFragment and mMap, so every test must call openHome before
        // using them.
        mMap = mFragment.mapView.getMap();
        TripTestSupport.await(ready);
        // ACTION_SHOW_MAIN is sent only after ready holds, so the splash overlay never hands over
        // before the map has what the test waits for.
        mMain.get().onAction(MainActivity.ACTION_SHOW_MAIN, null);
        TripTestSupport.idle();
    }

    /** Lets answers still on their way land */
    private static void settle() throws InterruptedException {
        // Same drain as in tearDown, but usable in the middle of a test.
        for (int i = 0; i < 20; i++) {
            TripTestSupport.idle();
            Thread.sleep(15);
        }
    }

    /** Screens the home opened by itself (e.g. a new user's city choice) are not the tap's */
    private Intent noticeOpens(TextView notice, String title) {
        TripTestSupport.await(() -> title.contentEquals(notice.getText()) && notice.getVisibility() == View.VISIBLE);
        // Drains every Intent already started, so that next() returns the one from the notice tap.
        while (Shadows.shadowOf(mMain.get()).getNextStartedActivity() != null) {
            TripTestSupport.idle();
        }
        notice.performClick();
        return next();
    }

    /** The feature dialogs of 湖滨银泰 shown so far */
    private static List<Dialog> featureDialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts when the text 商场停车场 appears anywhere in its views.
            if (TripTestViews.texts(d.getWindow().getDecorView()).contains("商场停车场")) {
                list.add(d);
            }
        }
        return list;
    }

    /** The car card of the shown parking with the plate (the sheet's pages sit beside it in the map's fragments) */
    private View carRow(String license) {
        for (Fragment f : mFragment.getChildFragmentManager().getFragments()) {
            // Only CarListFragment pages that have a view hold a car list; other child fragments
            // give null and are skipped.
            ListView list = f instanceof CarListFragment && f.getView() != null ? (ListView) f.getView().findViewById(R.id.car_list_view) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                // Rows are built straight from the adapter, so cards that are not on screen are
                // found too.
                View row = list.getAdapter().getView(i, null, list);
                if (license.equals(((TextView) row.findViewById(R.id.license_txt)).getText().toString())) {
                    return row;
                }
            }
        }
        // Fails the test when no row has the plate.
        throw new AssertionError("no car " + license);
    }

    @SuppressWarnings("unchecked")
    private static TripState.User user(String phone) throws ReflectiveOperationException {
        // usersByPhone is private in TripState, so it is read by reflection.
        Field f = TripState.class.getDeclaredField("usersByPhone");
        f.setAccessible(true);
        return ((Map<String, TripState.User>) f.get(TripTestSupport.server().getState())).get(phone);
    }

    @SuppressWarnings("unchecked")
    private static void moveCar(String carId, int parkingId) throws ReflectiveOperationException {
        TripState s = TripTestSupport.server().getState();
        Field f = TripState.class.getDeclaredField("cars");
        f.setAccessible(true);
        // Holds the state's lock while changing the car; freeCars holds the same lock while
        // counting.
        synchronized (s) {
            ((Map<String, TripState.Car>) f.get(s)).get(carId).parkingId = parkingId;
        }
    }

    private MainActivity openBare() {
        openHome(new Intent(AppContext.get(), MainActivity.class));
        return mMain.get();
    }

    private CarMapFindView findView() {
        // Null until the fragment has created its find view; openHome waits on that.
        return (CarMapFindView) field("mCarMapFindView");
    }

    private Object field(String name) {
        try {
            Field f = CarMapFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(mFragment);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or unreadable field into a test failure.
            throw new AssertionError(e);
        }
    }

    private View view(int id) {
        return mFragment.getView().findViewById(id);
    }

    private Intent next() {
        // Runs pending work first, so a start posted by the click is recorded.
        TripTestSupport.idle();
        Intent intent = Shadows.shadowOf(mMain.get()).getNextStartedActivity();
        // Fails when the last action started no screen.
        assertNotNull("no screen started", intent);
        return intent;
    }

    private List<Marker> markers() {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : mMap.getOverlays()) {
            if (o instanceof Marker) {
                list.add((Marker) o);
            }
        }
        return list;
    }

    private Marker marker(int parkingId) {
        for (Marker m : markers()) {
            // Only parking markers carry this prefix, so area markers and untitled place markers
            // are skipped.
            if (m.getTitle() != null && m.getTitle().startsWith("parking_0_" + parkingId + "_")) {
                return m;
            }
        }
        return null;
    }

    private Marker await(int parkingId) {
        TripTestSupport.await(() -> marker(parkingId) != null);
        return marker(parkingId);
    }

    private ParkingCarListFragment sheet() {
        Fragment f = mFragment.getChildFragmentManager().findFragmentById(R.id.bottom_content_layout);
        // Null unless the bottom slot holds an added ParkingCarListFragment, so a sheet that has
        // been removed counts as gone.
        return f instanceof ParkingCarListFragment && f.isAdded() ? (ParkingCarListFragment) f : null;
    }

    /** The empty-state screen of the shown parking */
    private Fragment empty() {
        ParkingCarListFragment sheet = sheet();
        // Null when no sheet is shown.
        return sheet == null ? null : sheet.getChildFragmentManager().findFragmentById(R.id.empty_layout);
    }

    private ParkingCarListFragment awaitSheet() {
        TripTestSupport.await(() -> sheet() != null);
        return sheet();
    }

    private static void locateAt(double lat, double lng) {
        // The location is passed as system properties and cleared again in tearDown.
        System.setProperty("trip.location.lat", String.valueOf(lat));
        System.setProperty("trip.location.lng", String.valueOf(lng));
    }

    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with Robolectric's package manager, so the app sees that map app
        // as installed.
        Shadows.shadowOf(AppContext.get().getPackageManager()).installPackage(info);
    }

    private static int parkingId(LatLng ll) {
        for (Map.Entry<Integer, double[]> e : PARKINGS.entrySet()) {
            // Matches within 1e-6 degrees on both axes; returns -1 when the point is none of the
            // seeded parkings.
            if (Math.abs(e.getValue()[0] - ll.latitude) < 1e-6 && Math.abs(e.getValue()[1] - ll.longitude) < 1e-6) {
                return e.getKey();
            }
        }
        return -1;
    }

    /**
     * Seeded coordinates, given as latitude then longitude, of the parkings these tests check the
     * camera against.
     */
    private static final Map<Integer, double[]> PARKINGS = new java.util.HashMap<>();

    static {
        PARKINGS.put(101, new double[]{30.270, 120.139});
        PARKINGS.put(102, new double[]{30.278, 120.127});
        PARKINGS.put(201, new double[]{30.257, 120.166});
    }

    /** Free cars of a parking on the shared server (seat type as the app sends it) */
    @SuppressWarnings("unchecked")
    static int freeCars(int parkingId, int seatType) {
        try {
            TripState s = TripTestSupport.server().getState();
            Field f = TripState.class.getDeclaredField("cars");
            f.setAccessible(true);
            int n = 0;
            synchronized (s) {
                for (TripState.Car car : ((Map<String, TripState.Car>) f.get(s)).values()) {
                    int seats = car.info.get("car_seat").getAsInt();
                    // seatType 0 counts every car, 1 only two-seaters, 3 cars with five seats or
                    // more; any other value, such as 2, counts none.
                    boolean match = seatType == 0 || (seatType == 1 && seats == 2) || (seatType == 3 && seats >= 5);
                    // A car counts when it is at this parking and has no order.
                    if (car.parkingId == parkingId && car.order == null && match) {
                        n++;
                    }
                }
            }
            return n;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
