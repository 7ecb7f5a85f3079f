/*
 * Shows one page of parked cars in a list and starts the order flow for a chosen car. newInstance
 * stores the car list, page index and fuel-car description as arguments, and init reads them back
 * and gives the list to CarListAdapter, which draws each row and wires its buttons. The order
 * button either opens the car's own URL in the browser or, after a login check, asks CarModel for
 * the car's set info. The reply leads to the confirm screen, sometimes through a
 * supplementary-auth dialog first, or, on a failure code, to an auth, recharge, deposit or order
 * screen or a message dialog. The confirm screen is started for a result, and onActivityResult
 * turns a successful order into an EventBus tip and an ACTION_ORDER_CAR_REVERSE callback.
 */
package com.talneria.trip.car;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.activity.CarSetConfirmActivity;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.getui.NoticeTipsInfo;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.personal.activity.SupplementDepositActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CarListFragment extends BaseFragment{
    /**
     * Package-private so CarListFragment$$ViewBinder can assign it; init dereferences it, so it
     * must be bound before init runs.
     */
    ListView mCarListView;

    private static final String EXTRA_CAR_LIST = "extra_car_list";
    private static final String EXTRA_FUEL_CAR_DESC = "extra_fuel_car_desc";
    private static final String EXTRA_PAGE = "extra_page";

    /**
     * Action name and result key that onActivityResult passes to notifyFragmentCallback after a
     * successful order, so the host receives the new order id.
     */
    public static final String ACTION_ORDER_CAR_REVERSE = "action_order_car_reverse";
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    private List<ParkingCarListInfo.CarListBean> mCarList;

    /**
     * Car whose order button was last tapped by a logged-in user; it is set in getCarSet(int) just
     * before the request.
     */
    private ParkingCarListInfo.CarListBean mChooseCar;
    /**
     * Page index from the arguments, used only in the order-button event.
     */
    private int mPage;
    /**
     * Text shown by the fuel-car tip that each fuel row's label opens.
     */
    private String mFuelCarDesc;

    /**
     * Provides the car-set request and the fee-rule, battery-colour, battery-icon and range-text
     * helpers that the adapter uses.
     */
    private CarModel mCarModel = new CarModel();

    /**
     * The list parameter is an ArrayList because putSerializable needs a Serializable value. The
     * Bundle is sized for exactly the three entries written below.
     */
    public static CarListFragment newInstance(ArrayList<ParkingCarListInfo.CarListBean> carList, int page,
                                              String fuelCarDesc) {
        CarListFragment fragment = new CarListFragment();
        Bundle bundle = new Bundle(3);
        bundle.putSerializable(EXTRA_CAR_LIST, carList);
        bundle.putString(EXTRA_FUEL_CAR_DESC, fuelCarDesc);
        bundle.putInt(EXTRA_PAGE, page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.car_list_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Without arguments, the three fields keep their defaults (null list, page 0, null
        // description), and the adapter is built on a null list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCarList = (List<ParkingCarListInfo.CarListBean>) bundle.getSerializable(EXTRA_CAR_LIST);
            mPage = bundle.getInt(EXTRA_PAGE);
            mFuelCarDesc = bundle.getString(EXTRA_FUEL_CAR_DESC);
        }
        // The adapter keeps this same list reference, which lets getCarSet(int) index mCarList
        // with an adapter position.
        mCarListView.setAdapter(new CarListAdapter(mCarList));
    }

    private void toLogin() {
        // Request code COMMON_REQUEST_CODE_LOGIN has no result handling in onActivityResult, so the list is not
        // refreshed after login and the user has to tap again.
        ActivityUtils.toLoginForResult(this, LoginActivity.COMMON_REQUEST_CODE_LOGIN);
    }

    /**
     * COMMON_REQUEST_CODE_ORDER_SUCCESS is the request code used by toCarSetConfirmActivity. A successful result can carry a
     * tip, which is posted as a NoticeTipsInfo on the EventBus, and an order id, which is passed
     * to the host under EXTRA_ORDER_ID.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG,"onActivityResult begin");
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LoginActivity.COMMON_REQUEST_CODE_LOGIN: {
                break;
            }
            case CarSetConfirmActivity.COMMON_REQUEST_CODE_ORDER_SUCCESS: {
                LogUtil.e(TAG,"onActivityResult begin111");
                // Only an OK result that carries an intent is handled; a cancelled result or a
                // missing intent posts nothing and sends no callback.
                if (resultCode == BaseActivity.RESULT_OK && data != null) {
                    // The tip is optional, so an empty or absent string posts no NoticeTipsInfo.
                    // The order id is forwarded even when the extra is absent, in which case the
                    // map holds null.
                    String noticeMessageTips = data.getStringExtra("notice_message_tips");
                    if (!TextUtils.isEmpty(noticeMessageTips)) {
                        EventBus.getDefault().post(
                                new NoticeTipsInfo(null, noticeMessageTips, R.drawable.notice_dialog_bg_gray));
                    }
                    Map<String, Object> result = new HashMap<>();
                    result.put(EXTRA_ORDER_ID, data.getStringExtra("order_id"));
                    notifyFragmentCallback(ACTION_ORDER_CAR_REVERSE, result);
                    LogUtil.e(TAG,"onActivityResult begin222");
                }
            }
            // Case COMMON_REQUEST_CODE_ORDER_SUCCESS has no break, so it also runs the default branch, which does nothing.
            default:
                break;
        }
    }

    /**
     * Runs when a row's order button is tapped. isFastDoubleClick drops a repeated tap so that
     * only one request starts. A logged-out user is sent to login without mChooseCar being set.
     */
    private void getCarSet(int position) {
        if (isFastDoubleClick()) {
            return;
        }
        // The manager key and the type must match what AppRuntime registers; getManager(MANAGER_LOCATION) in
        // getNowLatLng follows the same rule.
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        if (!loginManager.isLogin()) {
            LogUtil.i("getCarSet not login");
            toLogin();
        } else {
            mChooseCar = mCarList.get(position);
            getCarSet(mChooseCar);
        }
    }

    /**
     * Requests the set info for a car and branches on the reply. The loading dialog is shown
     * before the call and dismissed first in the callback, so every reply path closes it. On
     * success, a supplementary-auth notice with non-empty content is shown in a dialog before the
     * confirm screen; without one, the confirm screen opens at once.
     */
    private void getCarSet(final ParkingCarListInfo.CarListBean chooseCar) {
        if (chooseCar == null) {
            return;
        }
        showLoadingDialog();
        mCarModel.getCarSet(chooseCar.getCarId(), new OnResponseListener<CarSetConfirmInfo>() {
            @Override
            public void onResponse(Response<CarSetConfirmInfo> response) {
                dismissLoadingDialog();
                CarSetConfirmInfo data = response.getData();
                if (response.isSuccess()) {
                    CarSetConfirmInfo.SupplementaryAuthInfo supplementaryAuthInfo = data.getSupplementaryAuthInfo();
                    if (supplementaryAuthInfo != null && !TextUtils.isEmpty(supplementaryAuthInfo.getContent())) {
                        showSummeryAuthConfirmDialog(supplementaryAuthInfo, chooseCar.getCarId(), data);
                    } else {
                        toCarSetConfirmActivity(chooseCar.getCarId(), data);
                    }
                } else {
                    // Each failure code picks one follow-up: the CarProtocol auth codes open the
                    // identity screens, 4003 guarantee recharge, 2106 supplementary auth, 4004 a
                    // recharge dialog, the ordered-by-other code a plain message, 5003 a guarantee
                    // dialog, 2085 an unpaid-order dialog, and 2089 the deposit page. For example,
                    // code 4004 with message m shows m with a recharge button. Any other code goes
                    // to OrderCarErrorHelper.
                    if (response.getCode() == CarProtocol.CODE_SEND_ORDER_CAR_AUTH_NO){
                        toAuth();
                    } else if (response.getCode() == CarProtocol.CODE_SEND_ORDER_CAR_AUTH_FAIL) {
                        toAuthFail();
                    } else if (response.getCode() == 4003){
                        toRechargeGuarantee();
                    } else if (response.getCode() == 2106) {
                        toSupplementaryAuth();
                    } else if (response.getCode() == 4004){
                        showRechargeBalanceDialog(response.getMessage());
                    } else if (response.getCode() == CarProtocol.CODE_SEND_ORDER_CAR_ORDER_BY_OTHER) {
                        showConflictDialog(response.getMessage());
                    } else if (response.getCode() == 5003) {
                        showNoDepositError(response.getMessage());
                    } else if (response.getCode() == 2085) {
                        showNoPayDialog(response.getMessage(),data.getNoPayOrderId());
                    } else if (response.getCode() == 2089) {
                        toSupplementDeposit(data.getSupplementDepositUrl(),chooseCar.getCarId());
                    } else {
                        // The hosting activity is cast to BaseActivity, so this fragment must be
                        // hosted by one for the fallback to work.
                        new OrderCarErrorHelper((BaseActivity) getActivity()).handle(response.getCode(),
                                response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Shows the supplementary-auth notice in a WebView inside a dialog built with cancelable and
     * cancel-on-outside-touch both off, so the user has to pick a button. The left button goes to
     * supplementary auth; the right button continues to the confirm screen with the info already
     * fetched.
     */
    protected void showSummeryAuthConfirmDialog(CarSetConfirmInfo.SupplementaryAuthInfo supplementaryAuthInfo,
                                                final String carId, final CarSetConfirmInfo carSetConfirmInfo) {
        // The notice becomes styled HTML so that the end time stands out in the WebView.
        String msg = getSupplementaryContent(supplementaryAuthInfo.getContent(), supplementaryAuthInfo.getEndTime());

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.supplement_auth_confirm_dialog_content_view, null);
        WebView webView = (WebView) contentView.findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The charset is given both in the MIME type and as the encoding, so non-ASCII notice text
        // decodes correctly.
        webView.loadDataWithBaseURL(null, msg, "text/html;charset=UTF-8", "UTF-8", null);
        // Returning true consumes the long press, so the WebView does not start its default
        // long-press handling.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        CommonDialog commonDialog = new CommonDialog.Builder(getActivity()).setView(contentView)
                .setLeftButton(getString(R.string.supplementary_auth_confirm_dialog_left_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toSupplementaryAuth();
                    }
                }).setRightButton(getString(R.string.supplementary_auth_confirm_dialog_right_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toCarSetConfirmActivity(carId, carSetConfirmInfo);
                    }
                }).setLeftButtonTextColor(ContextCompat.getColor(getContext(), R.color.common_text_fe6666))
                .setCancelable(false).setCanceledOnTouchOutside(false).create();
        commonDialog.show();
    }

    /**
     * Converts the notice to HTML for the WebView. With a non-empty endTime, the whole text first
     * gets the c333333 colour and the common_text_30px size, then endTime is restyled with
     * common_text_fe6666 and common_text_24px. For example, content "Finish before end" with
     * endTime "end" gives start 14 and spans from 14 to 17. An empty endTime applies no spans at
     * all.
     */
    public static String getSupplementaryContent(String content, String endTime) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(endTime)) {
            style.setSpan(
                    new ForegroundColorSpan(ResourceUtil.getColor(R.color.c333333)), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan((int) ResourceUtil.getDimension(R.dimen.common_text_30px)),
                    0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // indexOf returns the first match only, so a repeated end time is highlighted once; if
            // it is not found, only the whole-text styles remain.
            int start = content.indexOf(endTime);
            if (start >= 0) {
                style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_text_fe6666)),
                        start, endTime.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new AbsoluteSizeSpan((int) ResourceUtil.getDimension(R.dimen.common_text_24px)),
                        start, endTime.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        String msg = Html.toHtml(style);
        // The style attribute is spliced in right after the first two characters, so "<p dir=..."
        // becomes "<p style="text-align:justify;line-height:18px;" dir=...". Output that does not
        // begin with "<p" is returned unchanged.
        if (msg.indexOf("<p") == 0) {
            String justify = " style=\"text-align:justify;line-height:18px;\"";
            msg = msg.substring(0, 2) + justify + msg.substring(2);
        }
        return msg;
    }

    /**
     * This launcher and the four below it start their screen with no extras and no result
     * callback.
     */
    private void toSupplementaryAuth() {
        Intent intent = new Intent(getActivity(), SupplementaryAuthActivity.class);
        startActivity(intent);
    }

    private void toAuth() {
        Intent intent=new Intent(getActivity(), PersonalEditIdentityAuthActivity.class);
        startActivity(intent);
    }

    private void toAuthFail() {
        Intent intent=new Intent(getActivity(), PersonalIdentityAuthActivity.class);
        startActivity(intent);
    }

    private void toRechargeGuarantee() {
        Intent intent=new Intent(getActivity(),PersonalGuaranteeChargeActivity.class);
        startActivity(intent);
    }

    private void toRechargeBalance(){
        Intent intent=new Intent(getActivity(),PersonalRechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Only the right button has a listener here; it dismisses the dialog and opens the detail of
     * orderId.
     */
    private void showNoPayDialog(String msg,final String orderId){
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.order_car_no_pay_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toOrderDetail(orderId);
                    }
                })
                .create();
        commonDialog.show();
    }

    /**
     * The id goes under "order_id", the same extra name that onActivityResult reads from the
     * confirm screen's result.
     */
    private void toOrderDetail(String orderId) {
        Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
        intent.putExtra("order_id",orderId);
        startActivity(intent);
    }

    /**
     * The confirm screen needs the user's position. Without a current LatLng, this method only
     * logs a warning, so the tap has no visible effect.
     */
    private void toCarSetConfirmActivity(String carId, CarSetConfirmInfo carSetConfirmInfo) {
        LatLng nowLatLng = getNowLatLng();
        if (nowLatLng == null) {
            LogUtil.w("orderCar nowLatLng = null");
            return;
        }
        Intent intent = new Intent(getActivity(), CarSetConfirmActivity.class);
        // The car id, the current longitude and latitude, and the fetched CarSetConfirmInfo under
        // "car_package" are the extras the confirm screen receives.
        intent.putExtra("car_id", carId);
        intent.putExtra("longitude", nowLatLng.longitude);
        intent.putExtra("latitude", nowLatLng.latitude);
        intent.putExtra("car_package", carSetConfirmInfo);
        // Started for a result with COMMON_REQUEST_CODE_ORDER_SUCCESS so onActivityResult can pass the new order on.
        startActivityForResult(intent, CarSetConfirmActivity.COMMON_REQUEST_CODE_ORDER_SUCCESS);
    }

    /**
     * Shows the server's message; the right button dismisses the dialog and opens the balance
     * recharge screen.
     */
    private void showRechargeBalanceDialog(String msg){
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.car_order_failed_to_recharge_dialog_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toRechargeBalance();
                    }
                })
                .create();
        commonDialog.show();
    }

    /**
     * A message with a single OK button; it starts no follow-up.
     */
    private void showConflictDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setOneButton(R.string.common_ok)
                .create();
        commonDialog.show();
    }

    /**
     * The right button dismisses the dialog and opens the guarantee recharge screen.
     */
    private void showNoDepositError(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setRightButton(R.string.personal_guarantee,new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toRechargeGuarantee();
                    }
                })
                .setLeftButton(R.string.common_cancel)
                .create();
        commonDialog.show();
    }

    /**
     * Returns whatever position the location manager currently holds; a null value makes
     * toCarSetConfirmActivity stop.
     */
    public LatLng getNowLatLng() {
        MyLocationManager locationManager =AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        return locationManager.getNowLatLng();
    }

    /**
     * The page address goes directly in "url", while the car id is nested in a one-entry Bundle
     * under "extra_params", so the receiver must read it from that bundle.
     */
    private void toSupplementDeposit(String url, String carId) {
        Intent intent=new Intent(getActivity(),SupplementDepositActivity.class);
        intent.putExtra("url",url);
        Bundle mBundle = new Bundle(1);
        mBundle.putString("car_id", carId);
        intent.putExtra("extra_params", mBundle);
        startActivity(intent);
    }

    /**
     * Adapter over the same list the fragment holds. It is an inner class so its listeners can
     * reach the fragment's getActivity, onEvent, mPage, mFuelCarDesc, mCarModel and getCarSet.
     */
    class CarListAdapter extends BaseAdapter {
        private List<ParkingCarListInfo.CarListBean> mCarList;
        /**
         * One listener is shared by every fuel row; it reads mFuelCarDesc at click time, so every
         * row shows the same description.
         */
        private View.OnClickListener mFuelCarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarModel.showFuelCarTip(getActivity(), mFuelCarDesc);
            }
        };

        public CarListAdapter(List<ParkingCarListInfo.CarListBean> carList) {
            mCarList = carList;
        }

        @Override
        public int getCount() {
            // getItem, getView and showRuler index the list directly, so positions must stay below
            // this count.
            return CommonUtils.getCollectionSize(mCarList);
        }

        @Override
        public Object getItem(int position) {
            return mCarList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag, while
            // a reused row gets its holder back from the tag. Because of this reuse, each branch
            // below sets visibility, text and layout rules both ways, not only for its own case.
            if (convertView == null) {
                convertView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.car_list_item_layout, parent, false);
                final ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            final ViewHolder holder = (ViewHolder)convertView.getTag();
            final ParkingCarListInfo.CarListBean car = mCarList.get(position);

            // The loading drawable shows while the car image is fetched.
            ImageUtils.display(holder.carImg, car.getImageUrl(), ResourceUtil.getDrawable(R.drawable.car_img_loading_ic));
            holder.carNameTxt.setText(car.getDisplayName());
            holder.licenseTxt.setText(car.getLicense());
            Resources resources = UIUtils.getResource();
            // The seat count is turned into a string for the format argument, so 5 seats fills the
            // placeholder with "5".
            holder.seatNumTxt.setText(resources.getString(R.string.main_parking_car_seat_num, car.getCarSeat() + ""));

            // Listeners are set again on every bind so that they capture this row's position and
            // car, not those of the row the view showed before.
            holder.rulerTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvent(R.string.tk_1_1_2);
                    showRuler(position);
                }
            });
            //扩展触摸区域
            ViewUtils.setTouchDelegate(holder.rulerTxt, UIUtils.dp2px(8));

            holder.carBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event reports the page as mPage + 1, so page 0 is sent as "1". A car
                    // with an a2a URL then opens that URL in the browser instead of starting the
                    // order flow.
                    onEvent(R.string.tk_1_1_4, (mPage + 1) + "");
                    //预约
                    if (!TextUtils.isEmpty(car.getA2aUrl())) {
                        ActivityUtils.toBrowser(getActivity(), car.getA2aUrl());
                    } else {
                        getCarSet(position);
                    }
                }
            });

            //车辆为预约还是用车
            if (!TextUtils.isEmpty(car.getA2aUrl())) {
                // The label and background use the same a2a URL test as the click handler above,
                // so the button's look matches what a tap does.
                holder.orderCarTxt.setText(R.string.main_parking_car_reserve);
                holder.carBtn.setBackground(ResourceUtil.getDrawable(R.drawable.car_order_reserve_btn_bg_selector));
            } else {
                holder.orderCarTxt.setText(R.string.main_parking_car_order);
                holder.carBtn.setBackground(ResourceUtil.getDrawable(R.drawable.car_return_selector));
            }

            // The order label sits above the discount text when a discount exists and is centred
            // otherwise. addRule with subject 0 removes a rule, so each branch clears the rule the
            // other branch may have left on a recycled row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.orderCarTxt.getLayoutParams();
            if (!TextUtils.isEmpty(car.getDiscount())) {
                holder.discountTxt.setText(car.getDiscount());
                holder.discountTxt.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ABOVE, R.id.discount_txt);
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            } else {
                holder.discountTxt.setVisibility(View.GONE);
                params.addRule(RelativeLayout.ABOVE, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            // Fuel cars hide the battery, range and charging views, show a clickable fuel label
            // and give the life layout an 8dp top margin. Electric cars show battery and range,
            // show charging only when isCharging is true, and use a 3dp margin.
            if (CarModel.isFuelCar(car.getPowerType())) {
                holder.lifeTxt.setVisibility(View.GONE);
                holder.batterTxt.setVisibility(View.GONE);
                holder.chargingTxt.setVisibility(View.GONE);
                holder.fuelCarLabelTxt.setVisibility(View.VISIBLE);
                holder.fuelCarLabelTxt.setOnClickListener(mFuelCarListener);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.lifeLayout.getLayoutParams();
                marginLayoutParams.topMargin = UIUtils.dp2px(8);
            } else {
                holder.lifeTxt.setVisibility(View.VISIBLE);
                holder.batterTxt.setVisibility(View.VISIBLE);
                //充电标识显示情况
                if (car.isCharging()) {
                    holder.chargingTxt.setVisibility(View.VISIBLE);

                } else {
                    holder.chargingTxt.setVisibility(View.GONE);

                }
                holder.fuelCarLabelTxt.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.lifeLayout.getLayoutParams();
                marginLayoutParams.topMargin = UIUtils.dp2px(3);
                // The (int) cast truncates before the sign is appended, so a fractional 57.9 would
                // show as "57%".
                holder.batterTxt.setText((int) car.getElectricPercent() + "%");
                //续航电量颜色显示情况
                int batterColor = mCarModel.getBatterColor(car.getElectricPercent(), car.isLowPower());
                // The same colour is passed to getLifeText below, so for a given charge and
                // low-power flag the battery and range texts share one colour.
                holder.batterTxt.setTextColor(batterColor);
                //续航电量图标显示情况
                int batteryId = mCarModel.getBatterDrawableId(car.getElectricPercent(), car.isLowPower());
                holder.batterTxt.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(batteryId), null, null, null);
                // Padding keeps the battery icon 5dp away from the percentage text.
                holder.batterTxt.setCompoundDrawablePadding(UIUtils.dp2px(5));
                CharSequence life = mCarModel.getLifeText(car.getBatteryLife(), batterColor);
                holder.lifeTxt.setText(life);
            }
            return convertView;
        }

        /**
         * Opens the fee rules for the car at this position, using its price content, power price
         * config and price URL.
         */
        private void showRuler(int position) {
            ParkingCarListInfo.CarListBean car = mCarList.get(position);
            LogUtil.d("showRuler:" + car);
            mCarModel.showFeeRuler(getActivity(), car.getPriceContent(), car.getPowerPriceConfig(), car.getPriceUrl());
        }

        /**
         * Holds one row's views. The fields are package-private because
         * CarListFragment$CarListAdapter$ViewHolder$$ViewBinder assigns them, and the constructor
         * fills all of them at once through ButterKnife.bind.
         */
        class ViewHolder {
            ImageView carImg;
            TextView carNameTxt;
            TextView licenseTxt;
            TextView seatNumTxt;
            TextView batterTxt;
            TextView chargingTxt;
            TextView lifeTxt;
            View lifeLayout;
            TextView rulerTxt;
            View carBtn;
            TextView fuelCarLabelTxt;
            TextView discountTxt;
            TextView orderCarTxt;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Contract types for a parking car list view and its presenter. Inside this class the name
     * View means the nested interface, not android.view.View. The view's presenter type is
     * CarContract.Presenter, not the Presenter declared here.
     */
    public static class ParkingCarListContract {
        interface View extends BaseView<com.talneria.trip.car.contract.CarContract.Presenter> {
            public void updateView(ParkingCarListInfo carListInfo);
        }

        interface Presenter extends BasePresenter {
            public void onDestroy();
        }
    }
}
