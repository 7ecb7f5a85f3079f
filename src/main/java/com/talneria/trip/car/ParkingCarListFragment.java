/*
 * Shows the cars at one parking lot. newInstance puts the lot and its car list in the arguments
 * bundle. init reads them back, and updateView fills in the service fee row, the car count, the
 * red packet rule link, and a ViewPager with one CarListFragment per two cars. When there are no
 * cars, an empty-state child fragment is chosen from the lot's car remind status, and that child's
 * callbacks change the status and swap the child again. The pull button or a downward drag on the
 * root view asks the host to hide the list, and order actions from the pages are passed up the
 * same way.
 */
package com.talneria.trip.car;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.contract.CarContract;
import com.talneria.trip.car.fragment.CarEmptyCloseFragment;
import com.talneria.trip.car.fragment.CarEmptyDefaultFragment;
import com.talneria.trip.car.fragment.CarEmptySettingFragment;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.base.ListFragmentPagerAdapter;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class ParkingCarListFragment extends BaseFragment implements ParkingCarListContract.View {

	/**
	 * Sets both the page size and the cap on the pager's height, which is at most two item
	 * heights.
	 */
	private static final int CAR_COUNT_PER_PAGE = 2;
	private static final String EXTRA_PARKING_BEAN = "extra_parking_bean";
	private static final String EXTRA_PARKING_CAR_SEAT_COUNT_TYPE = "extra_parking_car_seat_count_type";
	private static final String EXTRA_PARKING_CAR_LIST = "extra_parking_car_list";
	private ParkingListInfo.ParkingBean mParkingBean;
	private boolean mHasPullDown = false;
	private boolean noCar;
	/**
	 * Parking section of mParkingCarListInfo. init and setParkingCarListInfo keep the two in step,
	 * and the empty-state callback changes its remind fields in place.
	 */
	private ParkingCarListInfo.ParkingBean mParking;

	/**
	 * The arguments are stored as Serializable values in the bundle, so a re-created fragment
	 * reads the same data back in init.
	 */
	public static ParkingCarListFragment newInstance(ParkingListInfo.ParkingBean parkingBean, ParkingCarListInfo
			parkingCarListInfo, int carSeatType) {
		ParkingCarListFragment fragment = new ParkingCarListFragment();
		Bundle arg = new Bundle(3);
		arg.putSerializable(EXTRA_PARKING_BEAN, parkingBean);
		arg.putInt(EXTRA_PARKING_CAR_SEAT_COUNT_TYPE, carSeatType);
		arg.putSerializable(EXTRA_PARKING_CAR_LIST, parkingCarListInfo);
		fragment.setArguments(arg);
		return fragment;
	}

	/**
	 * Package-private so ParkingCarListFragment$$ViewBinder can assign these views and clear them.
	 */
	ImageView pull;
	TextView carNumTxt;
	TextView serviceChargeTxt;
	ViewPager carListPager;
	CircleIndicator indicator;
	View serviceChargeLl;
	View serviceChargeDividerLine;
	View redPacketRulerTxt;

	private ListFragmentPagerAdapter<Fragment> pagerAdapter;
	private GestureDetector mGestureDetector;
	private ParkingCarListInfo mParkingCarListInfo;

	private Fragment mEmptyFragment;

	@Override
	public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.parking_car_list_fragment, container, false);
	}

	@Override
	public void init(Bundle savedInstanceState, View v) {
		super.init(savedInstanceState, v);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mParkingBean = (ParkingListInfo.ParkingBean) bundle.getSerializable(EXTRA_PARKING_BEAN);
			mParkingCarListInfo = (ParkingCarListInfo) bundle.getSerializable(EXTRA_PARKING_CAR_LIST);
			// Assumes that whenever there are arguments, they include the car list info, because
			// getParking is called on it directly.
			mParking = mParkingCarListInfo.getParking();
		}
		mGestureDetector = new GestureDetector(getActivity(), new MyOnGestureListener());
		// Every touch goes to the gesture detector. Returning true claims the gesture, so the
		// later move events reach onScroll.
		v.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				return true;
			}
		});
		updateView(mParkingCarListInfo);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Reset on each attach, so the pull-down check in onScroll is open again.
		mHasPullDown = false;
	}

	@Override
	public void setPresenter(CarContract.Presenter presenter) {

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// A second click that comes too soon after the first is dropped before any action runs.
		if (isFastDoubleClick()) {
			return;
		}
		switch (view.getId()) {
			//红包规则
			case R.id.red_packet_ruler_txt:
				ActivityUtils.toBrowser(getActivity(), mParkingCarListInfo.getParking().getRedPacketUrl());
			default:
				break;
		}
	}

	/**
	 * 刷新车辆列表
	 */
	private void refreshPage(List<ParkingCarListInfo.CarListBean> carList) {
		List<Fragment> fragments = new ArrayList<>();
		// Groups cars in pairs. For example, 5 cars give i = 0, 2, 4, which makes pages [0,1],
		// [2,3], [4] with page indexes 0, 1, 2. An empty list makes no pages.
		for (int i = 0; i < carList.size(); i += CAR_COUNT_PER_PAGE) {
			ArrayList<ParkingCarListInfo.CarListBean> list = new ArrayList<>(2);
			list.add(carList.get(i));
			if (i + 1 < carList.size())
				list.add(carList.get(i + 1));
			CarListFragment f = CarListFragment.newInstance(list, i / CAR_COUNT_PER_PAGE
					, mParkingCarListInfo.getFuelCarDesc());
			// Each page reports back through mCarListCallback, which only passes order actions up
			// to the host.
			f.setFragmentCallback(mCarListCallback);
			fragments.add(f);
		}
		initPagerAdapter(fragments);

	}

	private void initPagerAdapter(List<Fragment> fragments) {
		// The old adapter's pages are cleared before a new adapter takes its place, so refreshing
		// does not keep stale page fragments.
		if (pagerAdapter != null) {
			pagerAdapter.removeAllPager();
		}
		pagerAdapter = new ListFragmentPagerAdapter<>(getFragmentManager(), fragments);
		carListPager.setAdapter(pagerAdapter);
		indicator.setViewPager(carListPager);
		// The listener is removed and then added, so repeated refreshes leave only one
		// registration.
		carListPager.removeOnAttachStateChangeListener(mOnAttachStateChangeListener);
		carListPager.addOnAttachStateChangeListener(mOnAttachStateChangeListener);
	}

	public void updateView() {
		updateView(mParkingCarListInfo);
	}

	@Override
	public void updateView(ParkingCarListInfo parkingCarListInfo) {
		// getString and the bound views need the fragment to be attached, so a call before then,
		// or after detach, does nothing.
		if (!isAdded()) return;
		ParkingCarListInfo.ParkingBean parkingInfo = parkingCarListInfo.getParking();
		//服务费
		if (TextUtils.isEmpty(parkingInfo.getFeeDescrition())) {
			serviceChargeLl.setVisibility(View.GONE);
			serviceChargeDividerLine.setVisibility(View.GONE);
		} else {
			serviceChargeTxt.setText(parkingInfo.getFeeDescrition());
			serviceChargeLl.setVisibility(View.VISIBLE);
			serviceChargeDividerLine.setVisibility(View.VISIBLE);
		}
		//车辆信息
		List<ParkingCarListInfo.CarListBean> carList = parkingCarListInfo.getCarList();
		carNumTxt.setText(carList.size() + getString(R.string.main_parking_car_num));
		//红包规则
		if (!TextUtils.isEmpty(parkingInfo.getRedPacketUrl())) {
			redPacketRulerTxt.setVisibility(View.VISIBLE);
		} else {
			redPacketRulerTxt.setVisibility(View.GONE);
		}
		//列表
		refreshPage(carList);
		//分页信息
		if (carList.size() <= CAR_COUNT_PER_PAGE) {
			indicator.setVisibility(View.GONE);
		} else {
			indicator.setVisibility(View.VISIBLE);
		}
		ViewGroup.LayoutParams params = carListPager.getLayoutParams();
		// Height is min(count, 2) times the item height. For example, 1 car gives one item height,
		// 5 cars give two, and 0 cars give 0, which leaves room for the empty-state child.
		float height = Math.min(carList.size(), CAR_COUNT_PER_PAGE) * ResourceUtil.getDimension(R.dimen.main_parking_car_list_item_height);
		params.height = (int) height;
		if (carList.size() == 0) {
			// Recorded for isNoCar, then the empty-state child is shown or removed to match.
			noCar = true;
			showEmptyFragment();
		} else {
			noCar = false;
			hideEmptyFragment();
		}
	}

	private ViewPager.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(View v) {
			LogUtil.d("onViewAttachedToWindow");
			// Goes back to the first page 50 ms after the pager is attached. The null check covers
			// the case where unbind has already cleared the field.
			HandlerUtils.toMainThread(new Runnable() {
				@Override
				public void run() {
					if (carListPager != null) {
						carListPager.setCurrentItem(0);
					}
				}
			}, 50);
		}

		@Override
		public void onViewDetachedFromWindow(View v) {

		}
	};
	private CommonActionCallback mEmptyFragmentCallback = new CommonActionCallback() {
		@Override
		public void onAction(String action, Map<String, Object> data) {
			LogUtil.i("mBottomFragmentCallback action:" + action + ",data:" + data);
			// Each action leads to a new empty-state child, so the one on screen follows the
			// remind status that was just set.
			switch (action) {
				//点击了设置推送
				case "action_show_setting":
					// The settings screen is shown directly instead of being chosen from the
					// remind status.
					CarEmptySettingFragment fragment = CarEmptySettingFragment.newInstance(mParking);
					showEmptyFragment(fragment);
					break;

				//关闭了推送，显示关闭推送界面
				case "action_show_close":
					// Saves the end time sent by the child and sets status 2, so getEmptyFragment
					// then picks CarEmptyCloseFragment.
					String carRemindEndTime = (String) data.get("car_remind_end_time");
					mParking.setCarRemindEndTime(carRemindEndTime);
					mParking.setCarRemindStatus(2);
					showEmptyFragment();
					break;

				//重新打开推送
				case "action_show_default":
					// Status 1 makes getEmptyFragment pick CarEmptyDefaultFragment with true.
					mParking.setCarRemindStatus(1);
					showEmptyFragment();
					break;
			}
		}
	};

	private BaseFragment getEmptyFragment() {
		BaseFragment fragment;
		// Status 1 gives the default view with true, 2 and 3 both give the close view built from
		// mParking, and any other value gives the default view with false.
		switch (mParking.getCarRemindStatus()) {
			//开启，默认推送界面
			case 1:
				fragment = CarEmptyDefaultFragment.newInstance(true);
				break;

			//关闭, 到时间推送
			case 2:
				fragment = CarEmptyCloseFragment.newInstance(mParking);
				break;
			//关闭，到时间没推送
			case 3:
				fragment = CarEmptyCloseFragment.newInstance(mParking);
				break;
			default:
				fragment = CarEmptyDefaultFragment.newInstance(false);
				break;

		}
		return fragment;
	}

	private void showEmptyFragment() {
		BaseFragment fragment = getEmptyFragment();
		showEmptyFragment(fragment);
	}

	private void showEmptyFragment(BaseFragment fragment) {
		// The callback is attached before the swap, so the new child's actions reach
		// mEmptyFragmentCallback. The reference is kept so hideEmptyFragment can remove it.
		fragment.setFragmentCallback(mEmptyFragmentCallback);
		replaceFragmentNow(R.id.empty_layout, fragment);
		mEmptyFragment = fragment;
	}

	private void hideEmptyFragment() {
		// Does nothing when no empty-state child is shown. Clearing the reference keeps a second
		// call from removing it again.
		if (mEmptyFragment != null) {
			removeFragmentNow(mEmptyFragment);
			mEmptyFragment = null;
		}
	}

	//点击下拉隐藏车辆列表
	void onPullDownBtnClick() {
		// Sends the same hide action as the downward-drag gesture.
		notifyFragmentCallback(ACTION_HIDE_PARKING_CAR_LIST, null);
	}

	private CommonActionCallback mCarListCallback = new CommonActionCallback() {
		@Override
		public void onAction(String action, Map<String, Object> data) {
			// Only the order action is passed to the host. All other page actions are dropped.
			if ("action_order_car_reverse".equals(action)) {
				notifyFragmentCallback(action, data);
			}
		}
	};

	/**
	 * Every method returns false. Only onScroll acts, by sending the hide action.
	 */
	private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (!mHasPullDown) {
				// distanceY is the previous y minus the current y between two scroll events, so a
				// negative value means the finger moved down. For example, going from 100 px to
				// 140 px gives -40, which passes if 15 dp is under 40 px.
				if (distanceY < -UIUtils.dp2px(15)) {
					LogUtil.d("onScroll PullDown");
					notifyFragmentCallback(ACTION_HIDE_PARKING_CAR_LIST, null);
				}
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}
	}

	/**
	 * The action sent to the host through notifyFragmentCallback to hide this list.
	 */
	public static final String ACTION_HIDE_PARKING_CAR_LIST = "action_hide_parking_car_list";

	public ParkingListInfo.ParkingBean getParkingBean() {
		return mParkingBean;
	}

	public void setParkingBean(ParkingListInfo.ParkingBean parkingBean) {
		mParkingBean = parkingBean;
		Bundle arg = getArguments();
		if (arg != null) {
			// The new bean is also written to the arguments, so a re-created fragment reads it in
			// init.
			arg.putSerializable(EXTRA_PARKING_BEAN, parkingBean);
		}
	}

	public void setParkingCarListInfo(ParkingCarListInfo parkingCarListInfo) {
		mParkingCarListInfo = parkingCarListInfo;
		// mParking is refreshed along with the info, but nothing is redrawn until updateView is
		// called.
		mParking = mParkingCarListInfo.getParking();
		Bundle arg = getArguments();
		if (arg != null) {
			arg.putSerializable(EXTRA_PARKING_CAR_LIST, parkingCarListInfo);
		}
	}

	public LatLng getNowLatLng() {
		MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
		// Gives the location manager's current position. It is not taken from the parking data.
		return locationManager.getNowLatLng();
	}

	public boolean isNoCar() {
		// Reflects the car list from the last updateView that ran while the fragment was attached.
		return noCar;
	}
}
