/*
 * Shows a paged list of service dots for changing cars, filtered by battery-life and seat-count
 * keys picked in two grids, and lets the user navigate to a dot. init reads the order id and the
 * current location, wires the adapters and listeners, then loadData calls doChangeCarGuidance.
 * That sends the joined filter keys, coordinates, page and order id to CarModel.changeCarGuidance.
 * The response fills the filter grids once, then replaces the dot list on page 1 or appends to it
 * on later pages. isNoData records whether the page still shows its initial loading, empty or
 * error state rather than content.
 */
package com.talneria.trip.car.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.baidu.mapapi.model.LatLng
import com.talneria.trip.R
import com.talneria.trip.app.AppRuntime
import com.talneria.trip.app.IManagerName
import com.talneria.trip.car.CarModel
import com.talneria.trip.car.adapter.ChangeCarGuidanceDotAdapter
import com.talneria.trip.car.adapter.ChangeCarGuidanceTopAdapter
import com.talneria.trip.car.protocol.CarProtocol
import com.talneria.trip.car.protocol.ChangeCarGuiTopBean
import com.talneria.trip.car.protocol.ChangeCarGuidanceDataInfo
import com.talneria.trip.car.protocol.ChangeCarGuidanceListBean
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.location.MyLocationManager
import com.talneria.trip.common.net.engine.OnResponseListener
import com.talneria.trip.common.net.engine.Response
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.ToastUtils
import com.talneria.trip.common.view.NestedGridView
import com.talneria.trip.common.view.NestedListView
import com.talneria.trip.common.view.SwipeRefreshView

/**
 * 换车指引页
 */
class ChangeCarGuidanceActivity : BaseActivity(), ChangeCarGuidanceDotAdapter.ShowNavigationListener {

    /**
     * The two top adapters are separate instances of the same class, one for the battery grid and
     * one for the seat grid.
     */
    private var changeCarGuidanceTopBatteryAdapter: ChangeCarGuidanceTopAdapter = ChangeCarGuidanceTopAdapter()
    private var changeCarGuidanceDotAdapter: ChangeCarGuidanceDotAdapter = ChangeCarGuidanceDotAdapter(this)
    private var changeCarGuidanceTopSeatAdapter: ChangeCarGuidanceTopAdapter = ChangeCarGuidanceTopAdapter()
    private val mCarModel: CarModel = CarModel()
    private var mBatteryLifeList = ArrayList<ChangeCarGuiTopBean>()
    private var mSeatList = ArrayList<ChangeCarGuiTopBean>()
    /**
     * Selected filter keys, toggled by grid taps and joined with commas for the request, so keys 1
     * and 3 are sent as "1,3".
     */
    private var mBatteryKeyList = ArrayList<Int>()
    private var mSeatKeyList = ArrayList<Int>()
    private lateinit var mOrderId: String
    /**
     * mPage is 1-based and moves with load-more, refresh and filter changes. mTotalPages comes
     * from the last response that had data.
     */
    private var mPage: Int = 1
    private var mTotalPages = 0
    private var mDotList: ArrayList<ChangeCarGuidanceListBean> = ArrayList()
    /**
     * Read once in init and never refreshed. A null location is sent as 0.0, 0.0.
     */
    private var mNowLatLng: LatLng? = null
    /**
     * Stays true until a successful response arrives; while true it enables the full-page loading,
     * error and empty views.
     */
    private var isNoData = true
    /**
     * Guards dealGuidanceTopView so the filter grids are filled from the first data response only,
     * which keeps tapped positions matching the key lists on later reloads.
     */
    private var mIsLoadGuidanceTopData = false

    override fun setLayout() {
        setContentView(R.layout.change_car_guidance_activity)
    }

    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        mOrderId = intent.getStringExtra("extra_order_id")
        // The location must be read before loadData, because doChangeCarGuidance uses it in the
        // first request.
        initNowLatLng()
        initAdapter()
        setOnItemClickListener()
        loadData()
    }

    override fun loadData() {
        super.loadData()
        doChangeCarGuidance()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        val guiTopSeat = findViewById<NestedGridView>(R.id.seatTypeGv)
        guiTopSeat.adapter = changeCarGuidanceTopSeatAdapter

        val guiTopBattery = findViewById<NestedGridView>(R.id.batteryLifeGv)
        guiTopBattery.adapter = changeCarGuidanceTopBatteryAdapter

        val guiTopDot = findViewById<NestedListView>(R.id.dotListLv)
        guiTopDot.adapter = changeCarGuidanceDotAdapter
        changeCarGuidanceDotAdapter.setShowNavigationListener(this)

        // Pull-to-refresh reloads from page 1 and keeps the current filter selection.
        findViewById<SwipeRefreshView>(R.id.dotListSrw).setOnRefreshListener(mOnRefreshListener)
        findViewById<SwipeRefreshView>(R.id.dotListSrw).setAutoRefresh(false)

    }

    /**
     * 设置Gridview点击事件
     */
    private fun setOnItemClickListener() {
        // Tapping an unselected item adds its key and tapping it again removes it. The adapter
        // gets the key list to mark selection, then the list reloads from page 1. The empty check
        // ignores taps before the grids are filled.
        findViewById<NestedGridView>(R.id.seatTypeGv).onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            if (!CommonUtils.isEmpty(mSeatList)) {

                val item = mSeatList[i]
                if (mSeatKeyList.contains(item.key)) {
                    mSeatKeyList.remove(item.key)
                } else {
                    mSeatKeyList.add(item.key)
                }

                changeCarGuidanceTopSeatAdapter.setKeyList(mSeatKeyList)
                reLoadChangeCarGuidance()
            }
        }

        findViewById<NestedGridView>(R.id.batteryLifeGv).onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->

            if (!CommonUtils.isEmpty(mBatteryLifeList)) {
                val item = mBatteryLifeList[i]

                if (mBatteryKeyList.contains(item.key)) {
                    mBatteryKeyList.remove(item.key)
                } else {
                    mBatteryKeyList.add(item.key)
                }
                changeCarGuidanceTopBatteryAdapter.setKeyList(mBatteryKeyList)
                reLoadChangeCarGuidance()
            }
        }

    }

    /**
     * 重新加载数据
     */
    private fun reLoadChangeCarGuidance() {
        // Resetting the page makes dealGuidanceDotView replace mDotList instead of appending the
        // filtered results to the old ones.
        mPage = 1
        doChangeCarGuidance()
    }

    /**
     * 请求接口拉取网点数据
     */
    private fun doChangeCarGuidance() {
        val longitude = mNowLatLng?.longitude ?: 0.0
        val latitude = mNowLatLng?.latitude ?: 0.0
        showLoadingDialog()
        // The full-page loading view appears only before the first success; later requests show
        // only the dialog.
        if (isNoData) {
            showLoadingView()
        }
        mCarModel.changeCarGuidance(TextUtils.join(",", mBatteryKeyList), TextUtils.join(",", mSeatKeyList), longitude, latitude, mPage, mOrderId, object : OnResponseListener<ChangeCarGuidanceDataInfo>() {
            override fun onResponse(response: Response<ChangeCarGuidanceDataInfo>) {
                dismissLoadingDialog()
                // The dialog is dismissed first, then the views are skipped if the activity is
                // already finishing.
                if (isFinishing) {
                    return
                }
                // Both the refresh spinner and the load-more footer are stopped, since either may
                // have started this request.
                if (findViewById<SwipeRefreshView>(R.id.dotListSrw) != null) {
                    findViewById<SwipeRefreshView>(R.id.dotListSrw).isRefreshing = false
                    findViewById<SwipeRefreshView>(R.id.dotListSrw).setLoading(false)
                }
                if (response.isSuccess) {
                    if (isNoData) {
                        showSuccessView()
                        isNoData = false
                    }
                    if (response.data != null) {
                        dealChangeCarGuidanceView(response)
                    } else {
                        showDotEmpty()
                    }
                } else {
                    // Undoes the increment made by onLoad so the next load-more asks for the same
                    // page again. For example, onLoad moved 2 to 3, the request failed, and mPage
                    // returns to 2.
                    if (mPage > 1) {
                        mPage--
                    }
                    // Code CHANGE_CAR_GUIDANCE_EMPTY_DOT is handled as "no dots" and shows the empty page rather than an
                    // error view or toast.
                    if (response.code == CarProtocol.CHANGE_CAR_GUIDANCE_EMPTY_DOT) {
                        showDotEmpty()
                    } else {
                        // Any other failure shows a toast. The error view replaces the page only
                        // if no content has been shown yet.
                        if (isNoData) {
                            showErrorView()
                        }
                        showToast(response.message)
                    }
                }
            }

        })
    }

    /**
     * 更新页面
     */
    private fun dealChangeCarGuidanceView(response: Response<ChangeCarGuidanceDataInfo>) {
        val changeCarGuidanceDataInfo = response.data
        // Stored before dealGuidanceDotView installs the load listener that compares mPage against
        // it.
        mTotalPages = changeCarGuidanceDataInfo.totalPage
        if (!CommonUtils.isEmpty(changeCarGuidanceDataInfo.list)) {
            if (isNoData) {
                showSuccessView()
                isNoData = false
            }
        } else {
            showDotEmpty()
        }

        // The filter grids are handled before the dot list.
        dealGuidanceTopView(changeCarGuidanceDataInfo)

        dealGuidanceDotView(changeCarGuidanceDataInfo)


    }

    /**
     * Dot空数据页面样式
     */
    private fun showDotEmpty() {
        // The empty page replaces the whole content only while nothing has been shown. After that,
        // an empty result is shown by dotEmptyLl in dealGuidanceDotView.
        if (isNoData) {
            val contentLl = findViewById<LinearLayout>(R.id.contentLl)
            contentLl.visibility = View.GONE
            showEmptyView(getString(R.string.change_car_guidance_empty_dot), R.drawable.common_empty_dot_list)
        }
    }


    /**
     * 处理网点数据
     */
    private fun dealGuidanceDotView(changeCarGuidanceDataInfo: ChangeCarGuidanceDataInfo) {
        // A later page appends to the list, for example page 2 of 3 adds its dots after page 1's.
        // Page 1 replaces the list with the response's list.
        if (mPage > 1) {
            if (!CommonUtils.isEmpty(changeCarGuidanceDataInfo.list)) {
                mDotList.addAll(changeCarGuidanceDataInfo.list)
            }
        } else {
            mDotList = changeCarGuidanceDataInfo.list
        }

        // Toggles between the list and the inline empty view, so a filter with no matches hides
        // the old results.
        if (!CommonUtils.isEmpty(mDotList)) {
            findViewById<LinearLayout>(R.id.dotEmptyLl).visibility = View.GONE
            findViewById<SwipeRefreshView>(R.id.dotListSrw).visibility = View.VISIBLE
            changeCarGuidanceDotAdapter.setChangeCarGuidanceDotAdapter(mDotList as ArrayList<ChangeCarGuidanceListBean?>)
        } else {
            findViewById<LinearLayout>(R.id.dotEmptyLl).visibility = View.VISIBLE
            findViewById<SwipeRefreshView>(R.id.dotListSrw).visibility = View.GONE
        }

        // Re-installed on every data response. Load-more fetches the next page while mPage <
        // mTotalPages, so page 2 of 3 moves to 3. Otherwise it stops the footer, and shows the
        // no-more toast only if paging went past page 1.
        findViewById<SwipeRefreshView>(R.id.dotListSrw).setOnLoadListener(object : SwipeRefreshView.OnLoadListener {
            override fun onLoad() {
                if (mPage < mTotalPages) {
                    mPage++
                    doChangeCarGuidance()
                } else {
                    if (mPage != 1) {
                        ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more))
                    }
                    findViewById<SwipeRefreshView>(R.id.dotListSrw).setLoading(false)
                }
            }

        })

    }

    /**
     * 处理过滤条件数据
     * 续航和座位数
     */
    private fun dealGuidanceTopView(changeCarGuidanceDataInfo: ChangeCarGuidanceDataInfo) {
        // Later responses do not overwrite the grids or the lists behind the tap positions.
        if (!mIsLoadGuidanceTopData) {
            mIsLoadGuidanceTopData = true
            mBatteryLifeList = changeCarGuidanceDataInfo.batteryLife
            mSeatList = changeCarGuidanceDataInfo.seatSum
            changeCarGuidanceTopBatteryAdapter.setChangeCarGuidanceTopAdapter(mBatteryLifeList)
            changeCarGuidanceTopSeatAdapter.setChangeCarGuidanceTopAdapter(mSeatList)
        }

    }

    /**
     * 初始化当前位置
     */
    private fun initNowLatLng() {
        // The manager is looked up by name from AppRuntime and cast. Its nowLatLng may be null,
        // which doChangeCarGuidance handles.
        val locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION) as MyLocationManager
        mNowLatLng = locationManager.nowLatLng
    }

    override fun showNavigation(latitude: String, longitude: String, name: String) {
        val lat = latitude.toDouble()
        val lng = longitude.toDouble()
        mCarModel.showNavigation(this@ChangeCarGuidanceActivity, false, 2, LatLng(lat, lng), "", name)
    }

    /**
     * Defined as a property and used by initAdapter when it registers the listener.
     */
    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        reLoadChangeCarGuidance()
    }
}
