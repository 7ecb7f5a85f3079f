/*
 * Shows a city picker filled from the server and saves the chosen city on the server before
 * closing. init reads whether leaving is allowed and an optional follow-up intent, builds the list
 * header that holds the located city and the hot-city grid, then loadData requests the city list.
 * When the list arrives, the header, the full-list adapter and the index side bar are filled. A
 * tap on the located city, a hot city or a list row goes through saveSelectedCity, which on
 * success returns the name as the result, finishes, and starts the follow-up intent if one was
 * passed.
 */
package com.talneria.trip.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.NestedGridView;
import com.talneria.trip.common.view.SideBar;
import com.talneria.trip.user.protocol.CityListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择列表
 *
 */
public class ChooseCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * One instance serves both the city-list request and the save request.
     */
    private UserModel userModel = new UserModel();

    /**
     * When false, the back button is hidden, swipe-back is off and the back key is ignored, so the
     * user can only leave by choosing a city; init defaults it to true.
     */
    public static final String EXTRA_CAN_BACK = "can_back";
    /**
     * Result extra holding the city name the server accepted in saveSelectedCity.
     */
    public static final String EXTRA_CITY_NAME = "city_name";

    private ListView mChooseCityListView;
    private ChooseCityAdapter mCityChooseAdapter;
    private TextView mTvInfo;

    private View cityListHeader;
    private LinearLayout curCityParentLl;
    private LinearLayout curCityLl;
    private TextView curCityTxt;
    private LinearLayout hotCityLl;
    private NestedGridView hotCityGrid;

    private SideBar mSideBar;

    private String mCurCity;
    private boolean mCanBack;
    /**
     * Optional intent passed under "next_intent" and started after a successful save; when null
     * the page only returns its result.
     */
    private Intent mNextIntent;

    @Override
    protected void setLayout() {
        setContentView(R.layout.choose_city_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        Intent extras = getIntent();
        mCanBack = extras.getBooleanExtra(EXTRA_CAN_BACK, true);
        mNextIntent = extras.getParcelableExtra("next_intent");
        CommonTitleBar titleBar = findViewById(R.id.common_title_bar);
        if (mCanBack) {
            titleBar.setLeftBtnVisible(View.VISIBLE);
        } else {
            titleBar.setLeftBtnVisible(View.GONE);
        }
        // Swipe-back follows the same flag, so the page can't be dismissed by gesture when back is
        // not allowed.
        setSwipeBackEnable(mCanBack);
        // Views must be bound before loadData, because the response callback writes into the
        // header, the list and the side bar.
        initView();
        loadData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 初始化 list header view
        cityListHeader = getLayoutInflater().inflate(R.layout.choose_city_list_header,
                null);
        curCityParentLl = (LinearLayout) cityListHeader.findViewById(R.id.cur_city_parent_ll);
        curCityLl = (LinearLayout) cityListHeader.findViewById(R.id.cur_city_ll);
        curCityTxt = (TextView) cityListHeader.findViewById(R.id.cur_city_tv);
        hotCityLl = (LinearLayout) cityListHeader.findViewById(R.id.hot_city_ll);
        hotCityGrid = cityListHeader.findViewById(R.id.hot_city_grid);

        // 初始化 全部城市列表
        mChooseCityListView = (ListView) findViewById(R.id.city_list);
        mChooseCityListView.setOnItemClickListener(this);
        mChooseCityListView.setFocusable(false);
        // The header takes list position 0 and is added before any adapter is set, which older
        // platform versions require; getItemAtPosition returns null for it, and onItemClick relies
        // on that.
        mChooseCityListView.addHeaderView(cityListHeader);
        // 初始化 side bar
        mSideBar = findViewById(R.id.side_bar);
        mTvInfo = findViewById(R.id.tv_fast_position);
    }

    @Override
    public void loadData() {
        getCityList();
    }

    private void getCityList() {
        showLoadingDialog();
        // Only the dialog is dismissed at the start of the callback; the loading view is replaced
        // by the success or error view.
        showLoadingView();
        userModel.getCityList(new OnResponseListener<CityListInfo>() {
            @Override
            public void onResponse(Response<CityListInfo> response) {
                LogUtil.d("getCityList:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    CityListInfo cityListInfo = response.getData();
                    // 初始化当前城市
                    initCurCity();
                    // 初始化热门城市
                    List<CityListInfo.CityBean> hotCityList = cityListInfo.getHotList();
                    initHotCity(hotCityList);
                    // 初始化 全部城市信息
                    List<CityListInfo.CityBean> allList = cityListInfo.getAllList();
                    initAllCity(allList);
                    // 初始化 城市首字母项目栏
                    if (!CommonUtils.isEmpty(allList)) {
                        // 上一个城市的首字母
                        String lastFirstLetter = null;
                        // 存放城市的首字母，用来设置右边的 side bar
                        List<String> cityFirstLetters = new ArrayList<>(26);
                        for (CityListInfo.CityBean city : allList) {
                            // 设置城市首字母，用来显示分组
                            String curFirstLetter = city.getFirstSpell();
                            // Rows need not have a first letter: with first letters A, A, B, "",
                            // B, the first A and the first B start groups, the empty one is
                            // skipped and leaves lastFirstLetter at B, so the side bar gets [A,
                            // B]. If a letter reappears after another one, it starts a new group
                            // and is added to the side bar a second time.
                            if (!TextUtils.isEmpty(city.getFirstSpell())
                                    && !city.getFirstSpell().equals(lastFirstLetter)) {
                                city.setFirstItemInGroup(true);
                                lastFirstLetter = curFirstLetter;
                                cityFirstLetters.add(curFirstLetter);
                            }
                        }

                        initSideBar(cityFirstLetters);
                    } else {
                        // With no cities, dividers are removed and initSideBar is never called, so
                        // the side bar keeps its layout visibility.
                        mChooseCityListView.setDividerHeight(0);
                    }
                } else {
                    // On failure the server message is shown as a toast and the header and adapter
                    // are left as they were.
                    showToast(response.getMessage());
                    showErrorView();
                }
            }
        });
    }

    /**
     * 初始化 全部城市信息
     */
    private void initAllCity(List<CityListInfo.CityBean> allList) {
        // A new adapter replaces the old one on every load.
        mCityChooseAdapter = new ChooseCityAdapter(this, allList);
        mChooseCityListView.setAdapter(mCityChooseAdapter);
    }

    private void initCurCity() {
        MyLocationManager mLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        final String locatedCity = mLocationManager.getCity();
        // When location failed, the entry shows the failure text in red without background or
        // padding and gets no click listener, so it can't be chosen.
        if (TextUtils.isEmpty(locatedCity)) {
            curCityTxt.setText(R.string.choose_city_locate_failed);
            curCityTxt.setTextColor(ContextCompat.getColor(this, R.color.cff5a5a));
            curCityTxt.setBackground(null);
            curCityTxt.setPadding(0, 0, 0, 0);
        } else {
            curCityTxt.setText(locatedCity);
            // 设置点击事件
            curCityTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the located city saves it directly, without going through
                    // onItemClick.
                    saveSelectedCity(locatedCity);
                }
            });
        }
        mCurCity = locatedCity;
    }

    /**
     * 初始化 热门城市
     */
    private void initHotCity(List<CityListInfo.CityBean> hotCityList) {
        // A null or empty hot list hides the whole hot-city section.
        if (hotCityList != null && hotCityList.size() > 0) {
            hotCityLl.setVisibility(View.VISIBLE);
            List<String> cityList = new ArrayList<>(hotCityList.size());
            for (int i = 0; i < hotCityList.size(); i++) {
                // The grid only holds names, which is why onItemClick casts hot-grid items to
                // String.
                cityList.add(hotCityList.get(i).getCityName());
            }
            ArrayAdapter<String> hotCityNameAdapter = new ArrayAdapter<>(this,
                    R.layout.choose_city_hot_list_item, R.id.tv_city, cityList);
            hotCityGrid.setAdapter(hotCityNameAdapter);
            // The grid shares the activity listener with the full list; onItemClick tells them
            // apart by parent id.
            hotCityGrid.setOnItemClickListener(this);
        } else {
            hotCityLl.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化 sideBar项目栏
     */
    private void initSideBar(List<String> cityFirstLetters) {
        // 设置SideBar 的项目选择栏
        mSideBar.setItems(cityFirstLetters.toArray(new String[]{}));
        // Letters appear in the order they were met in the list.
        mSideBar.setVisibility(View.VISIBLE);
        // 设置Side bar 的监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // An empty letter makes charAt throw, and the adapter may not be set yet; such
                // runtime errors are logged instead of crashing the touch handling.
                try {
                    mTvInfo.setVisibility(View.VISIBLE);
                    mSideBar.setTextView(mTvInfo);
                    // The adapter returns -1 when no group starts with this letter, and the list
                    // is then not moved.
                    int position = mCityChooseAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mChooseCityListView.setSelection(position);
                    }
                } catch (RuntimeException e) {
                    LogUtil.w("onTouchingLetterChanged", e);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LogUtil.d(TAG, "onItemClick Id=" + parent.getId() + "，点击的position=" + position);
        int parentId = parent.getId();
        // Only the hot grid and the city list are handled; clicks from any other parent are
        // ignored.
        if (parentId == R.id.hot_city_grid) {
            // 热门城市点击
            LogUtil.d(TAG, "热门列表点击第" + position + "位");
            LogUtil.d(TAG, "热门列表 saveSelectedCity=" + parent.getItemAtPosition(position));
            saveSelectedCity((String) parent.getItemAtPosition(position));
        } else if (parentId == R.id.city_list) {
            LogUtil.d(TAG, "字典列表点击第" + position + "位");
            LogUtil.d(TAG, "字典列表 saveSelectedCity=" + parent.getItemAtPosition(position));
            CityListInfo.CityBean selectedCity = (CityListInfo.CityBean) parent.getItemAtPosition(position);
            // 点击列表头部时没有对应的城市数据
            if (selectedCity != null) {
                saveSelectedCity(selectedCity.getCityName());
            }
        }
    }

    /**
     * Sends the name to the server and closes only on success; on failure a toast is shown and the
     * page stays open for another choice.
     */
    private void saveSelectedCity(final String cityName) {
        LogUtil.i("saveSelectedCity cityName=" + cityName);
        showLoadingDialog();
        userModel.setCity(cityName, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                LogUtil.i("saveSelectedCity:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_CITY_NAME, cityName);
                    // The result is set before finish so the caller receives the city name.
                    setResult(RESULT_OK, intent);
                    finish();
                    // The follow-up intent is started from the finishing activity, so it replaces
                    // this page rather than returning to it.
                    if (mNextIntent != null) {
                        LogUtil.i("mNextIntent:" + mNextIntent);
                        startActivity(mNextIntent);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When back is not allowed the key is swallowed without calling super.
        if (mCanBack) {
            super.onBackPressed();
        }
    }
}
