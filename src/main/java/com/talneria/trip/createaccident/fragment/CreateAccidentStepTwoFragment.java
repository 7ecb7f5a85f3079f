/*
 * Runs the second step of creating an accident report. It collects the rental order, report time,
 * accident location and coordinates, accident type and photos, validates them, and submits them
 * through CreateAccidentModel.rescureAdd. On success it posts an AccidentCreateEvent, opens
 * AccidentFlowMainActivity with the returned id and finishes the host activity. The host feeds
 * state in through setCarUsingOrder, setOrderData, setHasDth, setAccidentAddressTxt, setPosLatLng
 * and addSelectList. It receives the previous-step, pick-location and choose-order requests
 * through notifyFragmentCallback. The fields orderId, timeAcd, posAcd, the coordinates, typeAcd
 * and mImgList are shared by the setters, click handlers, picker and server callbacks, and
 * doAccidentCreate reads them all.
 */
package com.talneria.trip.createaccident.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.FullyGridLayoutManager;
import com.talneria.trip.common.view.pickerview.TimePickerView;
import com.talneria.trip.createaccident.adapter.EditGridImageAdapter;
import com.talneria.trip.createaccident.model.CreateAccidentModel;
import com.talneria.trip.createaccident.protocol.RescueAddInfo;
import com.talneria.trip.createaccident.protocol.RescureOrderInfo;
import com.talneria.trip.eventbus.AccidentCreateEvent;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.order.protocol.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class CreateAccidentStepTwoFragment extends BaseFragment {
    /**
     * The view fields are filled by the companion ViewBinder and set to null by its unbind.
     */
    TextView orderNumberTxt;//订单序号
    TextView orderTimeTxt;//订单时间
    TextView pickUpAddressTxt;//订单上取车地址
    TextView chooseOrderTxt;//选择订单
    TextView reportAccidentDateTxt;//事故报案时间
    LinearLayout reportAccidentDateLl;
    TextView reportAccidentAddressTxt;//事故地点
    LinearLayout reportAccidentAddressLl;
    RecyclerView chooseAccidentPicsGv;//选择图片
    TextView singleAccidentTxt;//单方事故Txt
    Button nextStepBtn;//下一步按钮
    Button previousStepBtn;//上一步按钮
    TextView bothAccidentTxt;//双方事故Txt
    TextView multipleAccidentTxt;//多方事故Txt
    TextView accidentInfoTxt;//事故描述TextView
    LinearLayout orderInfoLl;//选择给的订单信息
    RelativeLayout chooseOrderLl;//选择订单
    public static final String CHOOSE_PIC = "choose_pic";
    public static final String PREVIOUS_STEP_BTN = "previous_step_btn";//上一步按钮
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String CHOOSE_ORDER = "choose_order";
    public static final String STEP_TWO_UPDATE_VIEW = "step_two_upload_view"; //第二步刷新view
    public static final String CREATE_ACCIDENT_RESCURE_ID = "create_accident_rescure_id";//创建事故成功之后的RescureId
    public static final int SELECT_LOCATION_REQUEST_CODE = 105;
    public static final int SELECT_ACCIDENT_ORDER_CODE = 106;
    public static final String ORDER_MODEL = "order";
    private static final int SPAN_COUNT = 4;
    /**
     * Used both as the adapter's selection limit and to work out how many more photos the picker
     * may return.
     */
    private static int MAX_IMAGE_NUM = 4;//最多可上传的图片数量
    public static final String UPLOAD_IMG_PIC_ACD = "pic_acd";
    private Context mContext;
    private View mRootView;
    private EditGridImageAdapter mGridImageAdapter;
    private CreateAccidentModel mCreateAccidentModel = new CreateAccidentModel();
    /**
     * True only for the setLayout call that inflated a new root. init uses it so a recreated view
     * keeps the user's input instead of rerunning first-time setup.
     */
    private boolean mFirstInit;
    /**
     * mPickCarTime and mReturnTime are set only when doRescureOrder succeeds, in the yyyy-MM-dd
     * HH:mm form. The time picker uses them as bounds when mOrder is null.
     */
    private String mPickCarTime;//取车时间
    private String mReturnTime;//还车时间
    private String userId = "";//用户Id
    private String orderId = "";//选择的订单Id;
    private String timeAcd = ""; //报案时间
    private String posAcd = ""; //地址信息
    /**
     * When no location is known, the coordinates are submitted as the string 0.0.
     */
    private String longitude = "0.0"; //经度
    private String latitude = "0.0";  //纬度
    private String typeAcd = "0";//0 单方事故 1 双方事故  2 多方事故
    /**
     * Set only by setOrderData. While it is non-null, the time picker takes its bounds from this
     * order's epoch-second times.
     */
    private Order mOrder;//用户选中的订单;
    /**
     * The same list object is passed to the adapter in initImageList, and addSelectList and the
     * delete listener change it before calling notifyDataSetChanged.
     */
    private List<String> mImgList = new ArrayList<>();//选中的图片
    private LatLng posLatLng;//当前的位置

    public static CreateAccidentStepTwoFragment newInstance() {
        CreateAccidentStepTwoFragment createAccidentStepTwoFragment = new CreateAccidentStepTwoFragment();
        // No arguments are stored; the bundle only gives the fragment a non-null arguments object.
        Bundle bundle = new Bundle(1);
        createAccidentStepTwoFragment.setArguments(bundle);
        return createAccidentStepTwoFragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is computed before inflation, so it records whether this call creates the root,
        // and later calls return the cached view.
        mFirstInit = mRootView == null;
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.create_accident_step_two_fragment, container, false);
        }
        return mRootView;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = getActivity();
        // The one-time setup fills only the date label, and timeAcd stays empty. It is set later
        // by an order's end time, by the current time after an order fetch, or by the picker;
        // without one of these, submitting shows the choose-time toast.
        if (mFirstInit) {
            getUserId();
            reportAccidentDateTxt.setText(getSystemDate());
            initNowLatLng();//初始化当前位置
            initImageList(chooseAccidentPicsGv, mImgList, PictureConfig.CHOOSE_REQUEST);
            // orderId is non-empty here only if setCarUsingOrder ran before the first init, and
            // only then is the order fetched.
            if (TextUtils.isEmpty(orderId)) {
                orderInfoLl.setVisibility(View.GONE);
                chooseOrderLl.setVisibility(View.VISIBLE);
            } else {
                doRescureOrder(orderId);
            }
        }
    }

    /**
     * 初始化当前位置
     */
    private void initNowLatLng() {
        // MANAGER_LOCATION: 定位管理器
        MyLocationManager myLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // Reads the location manager's last known position and address rather than requesting a
        // new fix.
        LatLng latLng = myLocationManager.getNowLatLng();
        String curAddress = myLocationManager.getAddressName();
        // An empty address leaves both the label and posAcd unchanged, so the address check in
        // doAccidentCreate still fails until an address is supplied.
        if (!TextUtils.isEmpty(curAddress)) {
            reportAccidentAddressTxt.setText(curAddress);
            posAcd = curAddress;
        }
        if (latLng != null) {
            // Appending an empty string turns the double into its decimal string, which is the
            // form rescureAdd receives.
            longitude = latLng.longitude + "";
            latitude = latLng.latitude + "";
        }
    }

    private void getUserId() {
        // MANAGER_LOGIN: 登录管理器
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        // When no one is logged in, userId stays the empty string and is submitted as such.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserId())) {
            userId = loginInfo.getUserId();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // The three type cases set typeAcd to 0, 1 or 2. Each restyles the other two tags
            // gray, makes the tapped one green and shows the matching description; for example,
            // tapping the both-parties tag sends typeAcd 1.
            case R.id.single_accident_txt:
                typeAcd = "0";
                bothAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                bothAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                multipleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                multipleAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                singleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                singleAccidentTxt.setBackgroundResource(R.drawable.common_tag_green_bg);
                accidentInfoTxt.setText(R.string.create_accident_single_info);
                break;
            case R.id.both_accident_txt:
                typeAcd = "1";
                singleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                singleAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                multipleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                multipleAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                bothAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                bothAccidentTxt.setBackgroundResource(R.drawable.common_tag_green_bg);
                accidentInfoTxt.setText(R.string.create_accident_both_info);
                break;
            case R.id.multiple_accident_txt:
                typeAcd = "2";
                bothAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                bothAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                singleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                singleAccidentTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                multipleAccidentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                multipleAccidentTxt.setBackgroundResource(R.drawable.common_tag_green_bg);
                accidentInfoTxt.setText(R.string.create_accident_multiple_info);
                break;
            case R.id.next_step_btn:
                doAccidentCreate();
                break;
            case R.id.previous_step_btn:
                // The map is empty; the key alone tells the receiver what was requested.
                Map<String, Object> curPerviousStepData = new HashMap<>();
                notifyFragmentCallback(PREVIOUS_STEP_BTN, curPerviousStepData);
                break;
            case R.id.report_accident_date_ll:
                showTimePicker();
                break;
            case R.id.report_accident_address_ll:
                Map<String, Object> data = new HashMap<>();
                notifyFragmentCallback(LOCATION_ADDRESS, data);
                break;
            // Both the choose-order row and the filled order row lead to the same choose-order
            // request.
            case R.id.choose_order_ll://选择订单
            case R.id.order_info_ll:
                Map<String, Object> orderData = new HashMap<>();
                notifyFragmentCallback(CHOOSE_ORDER, orderData);
                break;
            default:
                break;
        }
    }

    /**
     * 创建事故
     */
    private void doAccidentCreate() {
        // The checks run in order and the first failure shows its own toast and stops: order,
        // time, address, then photos.
        if (TextUtils.isEmpty(orderId)) {
            showToast(R.string.create_accident_please_choose_order);
            return;
        }
        if (TextUtils.isEmpty(timeAcd)) {
            showToast(R.string.create_accident_please_choose_time);
            return;
        }
        if (TextUtils.isEmpty(posAcd)) {
            showToast(R.string.create_accident_choose_address);
            return;
        }
        // Zero photos and one photo get different messages; with at most MAX_IMAGE_NUM allowed,
        // valid submissions carry two to four photos.
        if (CommonUtils.getCollectionSize(mImgList) == 0) {
            showToast(R.string.create_accident_choose_pic_empty);
            return;
        }
        if (CommonUtils.getCollectionSize(mImgList) < 2) {
            showToast(R.string.create_accident_choose_pic_min_two);
            return;
        }
        // The dialog is dismissed at the start of the callback, before the isAdded check, so it
        // closes even if the fragment has since been detached.
        showLoadingDialog();
        // hasDth is sent as its decimal string and is 0 unless setHasDth was called.
        mCreateAccidentModel.rescureAdd(userId, orderId, String.valueOf(hasDth), timeAcd, posAcd, longitude, latitude, typeAcd, mImgList, new OnResponseListener<RescueAddInfo>() {
            @Override
            public void onResponse(Response<RescueAddInfo> response) {
                dismissLoadingDialog();
                // Stops the callback from touching views or the activity once the fragment is no
                // longer attached.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    // A success response without a rescue id is treated like a failure and shows
                    // the server message.
                    if (response.getData() != null && !TextUtils.isEmpty(response.getData().getRescureId())) {
                        EventBus.getDefault().post(new AccidentCreateEvent());
                        Intent intent = new Intent(mContext, AccidentFlowMainActivity.class);
                        intent.putExtra(CREATE_ACCIDENT_RESCURE_ID, response.getData().getRescureId());
                        startActivity(intent);
                        // Finishing the host removes the form, so Back from the accident flow does
                        // not return to it.
                        getActivity().finish();
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 设置文本框地址
     *
     * @param curAddress
     */
    public void setAccidentAddressTxt(String curAddress) {
        // Setting posAcd is what lets the address check pass; the coordinates are updated
        // separately through setPosLatLng.
        posAcd = curAddress;
        reportAccidentAddressTxt.setText(curAddress);
    }

    /**
     * 设置上传数据
     *
     * @param posLatLng
     */
    public void setPosLatLng(LatLng posLatLng) {
        // The argument is dereferenced directly, so null throws NullPointerException.
        this.longitude = posLatLng.longitude + "";
        this.latitude = posLatLng.latitude + "";
        LogUtil.d("setPosLatLng " + longitude + "," + latitude);
    }

    /**
     * 透过事故流程传进来的订单信息;
     *
     * @param order
     */
    public void setOrderData(Order order) {
        // A null order is ignored and leaves the current state untouched.
        if (order != null) {
            this.mOrder = order;
            this.orderId = mOrder.getOrderId();
            orderInfoLl.setVisibility(View.VISIBLE);
            chooseOrderLl.setVisibility(View.GONE);
            orderNumberTxt.setText("订单号：" + order.getConsultOrderId());//此处的consultOrderId表示订单号
            // Order times are epoch seconds, and multiplying by 1000L turns them into milliseconds
            // using long arithmetic.
            orderTimeTxt.setText("下单时间：" + dateFormat.format(new Date(order.getOrderStartTime() * 1000L)));
            pickUpAddressTxt.setText("取车地点：" + order.getBorrowPlace());
            // The order's end time, when positive, becomes the default report time; otherwise the
            // current time is used.
            if (order.getOrderEndTime() > 0) {
                timeAcd = dateFormat.format(new Date(order.getOrderEndTime() * 1000L));
                reportAccidentDateTxt.setText(timeAcd);
            } else {
                timeAcd = getSystemDate();
                reportAccidentDateTxt.setText(getSystemDate());
            }
        }
    }

    //有无人员死亡
    public void setHasDth(int hasDth) {
        this.hasDth = hasDth;
    }

    /**
     * 设置第一步选中的订单
     */
    public void setCarUsingOrder(String orderId) {
        // Only the id changes here. The order details are fetched only during the first init, so a
        // later call changes the submitted id without refreshing the order row.
        this.orderId = orderId;
    }

    /**
     * The fixed-width, zero-padded pattern makes string order match time order at minute
     * precision, which compareSystemAndChooseDate relies on.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private int hasDth;//有无人员死亡

    /**
     * 获取订单的详情信息
     */
    private void doRescureOrder(String orderId) {
        // On success this fills the order row and sets mPickCarTime, mReturnTime and timeAcd. On
        // failure it shows the choose-order row again and toasts the server message.
        showLoadingDialog();
        mCreateAccidentModel.rescureOrder(orderId, new OnResponseListener<RescureOrderInfo>() {
            @Override
            public void onResponse(Response<RescureOrderInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    RescureOrderInfo rescureOrderInfo = response.getData();
                    orderInfoLl.setVisibility(View.VISIBLE);
                    chooseOrderLl.setVisibility(View.GONE);
                    // The start time is kept as a formatted string so the picker can compare it as
                    // text.
                    mPickCarTime = dateFormat.format(new Date(rescureOrderInfo.getOrderStartTime() * 1000L));
                    if (rescureOrderInfo.getOrderEndTime() > 0) {
                        mReturnTime = dateFormat.format(new Date(rescureOrderInfo.getOrderEndTime() * 1000L));
                        timeAcd = mReturnTime;
                        reportAccidentDateTxt.setText(timeAcd);
                    } else {
                        timeAcd = getSystemDate();
                        reportAccidentDateTxt.setText(timeAcd);
                    }
                    orderNumberTxt.setText("订单号：" + rescureOrderInfo.getOrderId());
                    // The booking time is shown as the server sent it, while the start and end
                    // times are converted from epoch seconds.
                    orderTimeTxt.setText("下单日期：" + rescureOrderInfo.getBookingTime());
                    pickUpAddressTxt.setText("取车地点：" + rescureOrderInfo.getBorrowName());
                } else {
                    orderInfoLl.setVisibility(View.GONE);
                    chooseOrderLl.setVisibility(View.VISIBLE);
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 显示时间控件
     */
    private void showTimePicker() {
        // A new picker is created on each tap and starts at the current time; the wheels wrap
        // around.
        TimePickerView mTimePickerView = new TimePickerView(mContext, TimePickerView.Type.ALL);
        mTimePickerView.setTime(new Date());
        mTimePickerView.setCyclic(true);
        mTimePickerView.setCancelable(true);
        mTimePickerView.show();

        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen time must not be earlier than the order start or later than the order
                // end, or the current time when the order has no end. Equal minutes are accepted
                // at both bounds.
                if (date != null) {
                    long returnTime;
                    long borrowTime;
                    if (mOrder == null) {
                        // With no mOrder, the bounds come from doRescureOrder; until that fetch
                        // succeeds there is no start time, and the pick is refused.
                        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(mPickCarTime)) {
                            showToast("请先选中订单");
                            return;
                        }
                        // When the order has no end time, the upper bound is the current time.
                        String returnDate = getSystemDate();
                        if (!TextUtils.isEmpty(mReturnTime)) {
                            returnDate = mReturnTime;
                        }
                        // mPickCarTime is null if doRescureOrder has not succeeded; the check
                        // above returns before it is read in that case.
                        String bookingDate = mPickCarTime;
                        // A result of 1 means the chosen string sorts before the start. For
                        // example, picking 09:30 on the day of an order that starts at 10:00 shows
                        // the borrow-time error.
                        if (compareSystemAndChooseDate(dateFormat.format(date.getTime()), bookingDate) == 1) {
                            showToast(getString(R.string.choose_time_borrow_error));//所选时间不早于订单的开始时间
                            return;
                        }
                        // A result of 2 means the chosen time is after the bound; the message
                        // depends on whether that bound was the real end or the current time.
                        if (compareSystemAndChooseDate(dateFormat.format(date.getTime()), returnDate) == 2) {
                            //所选时间晚于订单的结束时间,无结束时间时以当前时间为准
                            showToast(getString(TextUtils.isEmpty(mReturnTime) ? R.string.choose_time_cur_date_error : R.string.choose_time_return_error));
                            return;
                        }
                        timeAcd = dateFormat.format(date.getTime());
                        reportAccidentDateTxt.setText(dateFormat.format(date.getTime()));
                    } else {
                        returnTime = mOrder.getOrderEndTime();
                        borrowTime = mOrder.getOrderStartTime();
                        // An end of 0 means no end time, so the current time in seconds is used
                        // instead.
                        if (returnTime == 0) {
                            returnTime = System.currentTimeMillis() / 1000L;
                        }
                        // Both sides are formatted to minutes before comparing, so a pick in the
                        // same minute as the start passes.
                        if (compareSystemAndChooseDate(dateFormat.format(date.getTime()), dateFormat.format(new Date(borrowTime * 1000L))) == 1) {
                            showToast(getString(R.string.choose_time_borrow_error));//所选时间不早于订单的开始时间
                            return;
                        }
                        if (compareSystemAndChooseDate(dateFormat.format(date.getTime()), dateFormat.format(new Date(returnTime * 1000L))) == 2) {
                            //所选时间晚于订单的结束时间
                            showToast(getString(mOrder.getOrderEndTime() == 0 ? R.string.choose_time_cur_date_error : R.string.choose_time_return_error));
                            return;
                        }
                        timeAcd = dateFormat.format(date.getTime());
                        reportAccidentDateTxt.setText(dateFormat.format(date.getTime()));
                    }
                }
            }
        });
    }

    /**
     * 比较系统时间和选择时间
     *
     * @return 2 选择时间早于系统时间 1 选择时间晚于系统时间 0代表相等
     */
    private int compareSystemAndChooseDate(String systemDate, String chooseDate) {
        // The result is 2 when the first string sorts after the second, 1 when it sorts before and
        // 0 when they are equal. Callers pass the chosen time first. The comparison is only
        // meaningful for strings in the same yyyy-MM-dd HH:mm pattern; for example, 10:05 against
        // 09:30 on the same day gives a positive result and returns 2.
        int compareResult = systemDate.compareTo(chooseDate);
        if (compareResult == 0) {
            return 0;
        }
        if (compareResult > 0) {
            return 2;
        }
        if (compareResult < 0) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取系统当前时间
     */
    private String getSystemDate() {
        // Uses the same pattern as dateFormat, so its output compares correctly with the other
        // stored times.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return format.format(curDate);
    }

    /**
     * 初始化图片列表
     */
    private void initImageList(final RecyclerView imgRv, final List<String> imageList, final int requestCode) {
        // The layout manager and adapter are created only once; the adapter also receives three
        // drawable ids. Later calls reuse the existing adapter.
        if (imgRv.getAdapter() == null) {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
            imgRv.setLayoutManager(manager);
            List<Integer> curList = new ArrayList<>();
            curList.add(R.drawable.accident_create_one);
            curList.add(R.drawable.accident_create_two);
            curList.add(R.drawable.accident_create_three);
            final EditGridImageAdapter imageAdapter = new EditGridImageAdapter(mContext, curList);
            imageAdapter.setSelectMax(MAX_IMAGE_NUM);
            imgRv.setAdapter(imageAdapter);
        }
        // The adapter is read back from the view, so the code below works whether it was just
        // created or already existed; the listeners are replaced on each call.
        final EditGridImageAdapter imageAdapter = (EditGridImageAdapter) imgRv.getAdapter();
        imageAdapter.setList(imageList);
        imageAdapter.setOnAddPicClickListener(new EditGridImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick() {
                // For example, with three photos already chosen, selectNum is 1 and the picker may
                // return one more; with four, the tap does nothing.
                int selectNum = MAX_IMAGE_NUM - imageList.size();
                if (selectNum > 0) {
                    // requestCode here is PictureConfig.CHOOSE_REQUEST, which onActivityResult
                    // matches to route the result back.
                    PickImageUtils.showChoosePicWindow(CreateAccidentStepTwoFragment.this, requestCode, selectNum);
                }
            }
        });
        imageAdapter.setDeletePicClickListener(new EditGridImageAdapter.OnDeletePicListener() {
            @Override
            public void delPic(String imgPath, int position) {
                // Positions past the end of the list are ignored instead of throwing.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
        // addSelectList uses this field, so it must not be called before the first init has set
        // it.
        mGridImageAdapter = imageAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks and null data are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //添加选择的图片到适配器
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picked LocalMedia entries are converted to file path strings, which is the
                // form mImgList holds.
                List<String> imgList = ImageUtils.toFileList(selectList);
                addSelectList(imgList);
            }
        }
    }

    /**
     * 把选中的图片添加到上传数据
     */
    public void addSelectList(List<String> curSelectList) {
        // A null or empty selection returns without refreshing the grid.
        if (CommonUtils.isEmpty(curSelectList)) {
            return;
        }
        // No limit is applied here; the count is bounded by the selectNum passed to the picker.
        // For example, with two photos already chosen, the picker was allowed two more, for a
        // total of four.
        mImgList.addAll(curSelectList);
        mGridImageAdapter.notifyDataSetChanged();
    }
}
