/*
 * Collects what is needed before a car is returned: the parking floor, an optional parking space
 * number, and the user's choice when the lot is full, then opens CarReturnConfirmActivity with
 * them. init reads the order and parking extras and the current location, then asks
 * ReturnCarPresenter for the return info. Its success callback fills the screen for the car dot,
 * and return_parking_change_ll switches between the car dot and the user dot fields of the same
 * ReturnCarListInfo. The space number is typed in a popup that opens when the soft keyboard shows
 * and saves its text when the keyboard hides. Switching dots and confirming do nothing until
 * mReturnCarListInfo has been set.
 */
package com.talneria.trip.car.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.baidu.mapapi.model.LatLng
import com.bigkoo.pickerview.OptionsPickerView
import com.talneria.trip.R
import com.talneria.trip.app.AppRuntime
import com.talneria.trip.app.IManagerName
import com.talneria.trip.app.MainActivity
import com.talneria.trip.car.ReturnCarContract
import com.talneria.trip.car.ReturnCarPresenter
import com.talneria.trip.car.protocol.ReturnCarListInfo
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.dialog.CommonDialog
import com.talneria.trip.common.dialog.CommonDialogInterface
import com.talneria.trip.common.location.MyLocationManager
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.LogUtil
import com.talneria.trip.common.util.SoftKeyBoardListener
import com.talneria.trip.common.util.ToastUtils
import com.talneria.trip.common.util.ViewUtils
import com.talneria.trip.eventbus.RecommendReturnParkingEvent

import org.greenrobot.eventbus.EventBus

// 还车检查界面
class CarReturnCheckActivity : BaseActivity(), View.OnClickListener,
    ReturnCarContract.View {
    /**
     * Set to this in init; used to inflate the popup and to fetch the input method service, so
     * both need init to have run.
     */
    private var mContext: Context? = null
    private var mPresenter: ReturnCarPresenter? = null

    /**
     * Taken from returnPicNum in the response, 0 until then; only forwarded as
     * EXTRA_RETURN_PIC_NUM.
     */
    private var mReturnPicNum = 0

    /**
     * Index of the last floor picked in the picker; -1 means nothing picked yet, and the picker
     * then opens at index 0.
     */
    private var mDefultChooseIndex = -1
    /**
     * Chosen floor; empty means none, and dealReturnCarData stops with a toast while it is empty.
     */
    private var mChoosefloor = ""

    /**
     * Order, parking id and parking name come from intent extras in init; mParkingPlaceId is
     * replaced when the dot type is switched and is sent on as an Int.
     */
    private var mOrderId = ""
    private var mParkingPlaceId = ""
    private var mParkingName = ""

    //停车场类型
    private var mCurDotType = PARKING_CAR_TYPE
    //停车场位
    private var mParkingNumber = ""


    //是否需要停车场位
    private var isNeedParking: Boolean = false
    //是否需要支付服务费
    private var isExpenseTag: Boolean = false
    /**
     * Presenter response; stays null until showGetReturnCarInfoSuccess gets non-null data, and the
     * dot switch and confirm button do nothing while it is null.
     */
    private var mReturnCarListInfo: ReturnCarListInfo? = null

    /**
     * Location taken once in init; when null the request sends 0.0 for both longitude and
     * latitude.
     */
    private var mNowLatLng: LatLng? = null

    /**
     * Views inside the popup, set each time the popup is inflated in showPopupCommnet.
     */
    private var contentLl: LinearLayout? = null
    private var closeWindowTxt: TextView? = null
    private var blankView: View? = null
    private var carReturnParkingEt: EditText? = null
    private var saveParkingRemarkTxt: TextView? = null

    /**
     * Floor options for the dot now shown; the floor picker reads it, and a list with exactly one
     * entry selects that floor automatically.
     */
    private val mPlacesBeanList = ArrayList<ReturnCarListInfo.ReturnPlacesBean>()

    /**
     * Null whenever no popup is open; dismissPopupWindow sets it back to null, so the next show
     * inflates a new popup.
     */
    private var mPopupWindow: PopupWindow? = null

    override fun setLayout() {
        setContentView(R.layout.car_return_check_activity)
    }


    /**
     * The order matters: the ids and the location must be set before loadData, because
     * doGetReturnCarInfoList sends them in the request.
     */
    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        mContext = this
        mPresenter = ReturnCarPresenter(this)
        mOrderId = getIntent().getStringExtra(
            EXTRA_ORDER_ID
        )
        mParkingPlaceId = getIntent().getStringExtra(
            EXTRA_PARKING_ID
        )
        mParkingName = getIntent().getStringExtra(
            EXTRA_PARKING_NAME
        )
        isExpenseTag = getIntent().getBooleanExtra(EXTRA_FLAG_NEED_PAYMENT, false)
        setClickListener()
        setSoftKeyBoardListener()
        initNowLatLng()
        loadData()
    }

    /**
     * The coordinate is read only here, so the request uses the position from when the screen
     * opened.
     */
    private fun initNowLatLng() {
        // MANAGER_LOCATION is the key passed to AppRuntime.getManager for the location manager.
        val locationManager: MyLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION)
        mNowLatLng = locationManager.nowLatLng
    }

    /**
     * The popup's save_parking_remark_txt and blank_view get this same listener later, in
     * showPopupCommnet.
     */
    private fun setClickListener() {
        findViewById<LinearLayout>(R.id.choose_parking_floor_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.choose_parking_no_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.confirm_above_info_txt).setOnClickListener(this)
        findViewById<TextView>(R.id.reimbursement_txt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.return_parking_change_ll).setOnClickListener(this)
    }

    /**
     * Keyboard height drives where the popup sits; hiding the keyboard goes through
     * dismissPopupWindow, which also saves the typed number.
     */
    private fun setSoftKeyBoardListener() {
        //软键盘监听
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                LogUtil.d("keyBoardShow()键盘显示 $height")
                showPopupCommnet(height)
            }

            override fun keyBoardHide(height: Int) {
                LogUtil.d("keyBoardHide()键盘隐藏 $height")

                //关闭窗口
                dismissPopupWindow()
            }
        })
    }

    /**
     * One dispatcher handles both the activity's views and the popup's views.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_left_btn -> finish()
            //选楼层
            R.id.choose_parking_floor_ll -> initPlacePicker()
            //选停车号
            R.id.choose_parking_no_ll -> popupInputMethodWindow()
            R.id.confirm_above_info_txt -> dealReturnCarData()
            // Switches dot types. Example: mCurDotType 1 becomes 2, mParkingPlaceId becomes
            // userParkingId (or "" when null), the space number is cleared, and the screen is
            // refilled from the phone fields; switching again restores parkingId and the car
            // fields.
            R.id.return_parking_change_ll -> {
                if (mReturnCarListInfo != null) {
                    if (mCurDotType == PARKING_CAR_TYPE) {
                        mCurDotType = PARKING_PHONE_TYPE
                        mParkingPlaceId = mReturnCarListInfo!!.userParkingId ?: ""
                        mParkingNumber = ""
                        findViewById<TextView>(R.id.parking_number_txt).text = mParkingNumber
                        setUserDotView()
                    } else {
                        mCurDotType = PARKING_CAR_TYPE
                        mParkingPlaceId = mReturnCarListInfo!!.parkingId ?: ""
                        mParkingNumber = ""
                        findViewById<TextView>(R.id.parking_number_txt).text = mParkingNumber
                        setCarDotView()
                    }
                }
            }
            // Only saves non-empty text, and then closes the popup; with empty text the popup
            // stays open.
            R.id.save_parking_remark_txt -> {
                //保存停车场备注
                carReturnParkingEt?.text?.let {
                    if (!TextUtils.isEmpty(it.toString())) {
                        mParkingNumber = it.toString()
                        findViewById<TextView>(R.id.parking_number_txt).text = mParkingNumber
                        dismissPopupWindow()
                    }
                }
            }
            //关闭窗口
            R.id.close_window_txt, R.id.blank_view -> dismissPopupWindow()
        }
    }

    /**
     * Fills the screen from the user dot fields of the response. The floor is cleared first so a
     * floor chosen for the other dot does not carry over. isRemarkTagPhone, where null counts as
     * false, decides whether a space number is required.
     */
    private fun setUserDotView() {
        clearFloor()
        if (mReturnCarListInfo?.isRemarkTagPhone ?: false) {
            findViewById<TextView>(R.id.parking_number_txt).text =
                getString(R.string.car_return_tip_three_force)
            isNeedParking = true
        } else {
            findViewById<TextView>(R.id.parking_number_txt).text = getString(R.string.car_return_tip_three)
            isNeedParking = false
        }
        // The floor list and parking name are replaced only when returnCarPhoneList is not empty.
        if (!CommonUtils.isEmpty(mReturnCarListInfo?.returnCarPhoneList)) {
            mPlacesBeanList.clear()
            mPlacesBeanList.addAll(mReturnCarListInfo?.returnCarPhoneList!!)
            if (mPlacesBeanList.size == 1) {
                val floor = mPlacesBeanList[0].floor
                setFloor(floor)
            }
            val curParkingName = mReturnCarListInfo?.parkingNamePhone ?: ""
            findViewById<TextView>(R.id.return_car_parking_name_txt).text = curParkingName
        }
        mReturnCarListInfo?.let {
            handlerServiceFee(
                it.serviceFeePhone,
                it.parkingFullDescPhone,
                it.isMoveFeeReturnPhone
            )
        }
    }

    /**
     * Does the same as setUserDotView but uses the car dot fields: isRemarkTag, returnCarList,
     * parkingName and the fee fields without the Phone suffix.
     */
    private fun setCarDotView() {
        clearFloor()
        if (mReturnCarListInfo?.isRemarkTag ?: false) {
            findViewById<TextView>(R.id.parking_number_txt).text =
                getString(R.string.car_return_tip_three_force)
            isNeedParking = true
        } else {
            findViewById<TextView>(R.id.parking_number_txt).text = getString(R.string.car_return_tip_three)
            isNeedParking = false
        }
        if (!CommonUtils.isEmpty(mReturnCarListInfo?.returnCarList)) {
            mPlacesBeanList.clear()
            mPlacesBeanList.addAll(mReturnCarListInfo?.returnCarList!!)
            if (mPlacesBeanList.size == 1) {
                val floor = mPlacesBeanList[0].floor
                setFloor(floor)
            }
            val curParkingName = mReturnCarListInfo?.parkingName ?: ""
            findViewById<TextView>(R.id.return_car_parking_name_txt).text = curParkingName
        }
        mReturnCarListInfo?.let {
            handlerServiceFee(
                it.serviceFee,
                it.parkingFullDesc,
                it.isMoveFeeReturn
            )
        }
    }

    /**
     * 清除楼层数据
     */
    private fun clearFloor() {
        // Resetting to empty makes dealReturnCarData refuse to continue until a floor is chosen
        // again; the text, grey color and icon go back to the unselected prompt.
        mChoosefloor = ""
        findViewById<TextView>(R.id.chooseParkingFloorTxt).text =
            getString(R.string.car_return_choose_parking_floor)
        findViewById<TextView>(R.id.chooseParkingFloorTxt).setTextColor(resources.getColor(R.color.c333333))
        findViewById<ImageView>(R.id.choose_parking_floor_img).setBackgroundResource(R.drawable.choose_parking_floor_img)
    }


    /**
     * Stores the floor and marks it as chosen with the green color and the chosen icon.
     */
    private fun setFloor(floor: String) {
        mChoosefloor = floor
        findViewById<TextView>(R.id.chooseParkingFloorTxt).text = floor
        findViewById<TextView>(R.id.chooseParkingFloorTxt).setTextColor(resources.getColor(R.color.c1dce74))
        findViewById<ImageView>(R.id.choose_parking_floor_img).setBackgroundResource(R.drawable.choose_parking_floor_img_choosed)
    }

    /**
     * The loading dialog is closed in both presenter callbacks, whether the request succeeds or
     * fails.
     */
    override fun loadData() {
        super.loadData()
        showLoadingDialog()
        doGetReturnCarInfoList()
    }

    /**
     * The string keys name the extras that init reads and that goCarReturnConfirmActivity writes;
     * PARKING_CAR_TYPE and PARKING_PHONE_TYPE are the two values of mCurDotType.
     */
    companion object {
        val EXTRA_PARKING_ID = "extra_parking_id"
        val EXTRA_PARKING_NAME = "extra_parking_name"
        val EXTRA_ORDER_ID = "extra_order_id"
        val EXTRA_FLAG_NEED_PAYMENT = "extra_flag_need_payment"
        val EXTRA_REMARK = "reamrk"
        val EXTRA_COUPON_ID = "coupon_id"
        val EXTRA_FLOOR = "floor"
        val EXTRA_RETURN_PIC_NUM = "return_pic_num"
        val EXTRA_PAY_SERVICE = "pay_service"

        private val PARKING_CAR_TYPE = 1
        private val PARKING_PHONE_TYPE = 2
    }


    /**
     * Checks in this order: a floor is set, a space number is set when isNeedParking is true, then
     * the full-lot case. Example: car dot, parkingFullDesc not empty and isMoveFeeReturn true
     * opens the service fee dialog; otherwise it goes on with payService false.
     */
    private fun dealReturnCarData() {

        if (TextUtils.isEmpty(mChoosefloor)) {
            showToast(getString(R.string.car_return_force_no_car_floor))
            return
        }
        //是否需要停车场位
        if (isNeedParking && TextUtils.isEmpty(mParkingNumber)) {
            ToastUtils.showToast(getString(R.string.car_return_force_no_car_place))
            return
        }
        // With no response loaded, confirming does nothing and shows no message.
        if (mReturnCarListInfo != null) {
            if (mCurDotType == PARKING_CAR_TYPE &&
                !TextUtils.isEmpty(mReturnCarListInfo?.parkingFullDesc) &&
                mReturnCarListInfo?.isMoveFeeReturn!!) {
                showParkingFullServiceDialog(mReturnCarListInfo?.parkingFullDesc)
            } else if (mCurDotType == PARKING_PHONE_TYPE &&
                !TextUtils.isEmpty(mReturnCarListInfo?.parkingFullDescPhone) &&
                mReturnCarListInfo?.isMoveFeeReturnPhone!!) {
                showParkingFullServiceDialog(mReturnCarListInfo?.parkingFullDescPhone)
            } else {
                dealReturnCarDataInternal(false)
            }
        }
    }

    /**
     * An empty mParkingPlaceId is sent as 0.
     */
    private fun dealReturnCarDataInternal(payService: Boolean) {
        var parkingId = 0
        if (!TextUtils.isEmpty(mParkingPlaceId)) {
            parkingId = mParkingPlaceId.toInt()
        }
        //前往下一步
        goCarReturnConfirmActivity(parkingId, mParkingNumber, "", payService)
    }

    /**
     * 前往下一步
     */
    private fun goCarReturnConfirmActivity(
        mParkingPlaceId: Int,
        mRemark: String?,
        curCouponId: String,
        payService: Boolean
    ) {
        // Sends the order id, the numeric parking id, the floor, the space number as the remark,
        // the coupon id, the picture count and the service choice; this activity stays on the back
        // stack.
        val it = Intent(this, CarReturnConfirmActivity::class.java)
        it.putExtra(EXTRA_ORDER_ID, mOrderId)
        it.putExtra(EXTRA_PARKING_ID, mParkingPlaceId)
        it.putExtra(EXTRA_FLOOR, mChoosefloor)
        it.putExtra(EXTRA_REMARK, mRemark)
        it.putExtra(EXTRA_COUPON_ID, curCouponId)
        it.putExtra(EXTRA_RETURN_PIC_NUM, mReturnPicNum)
        it.putExtra(EXTRA_PAY_SERVICE, payService)
        startActivity(it)
    }

    /**
     * mPresenter is set in init, so it is null only if this runs earlier.
     */
    private fun doGetReturnCarInfoList() {
        if (mPresenter != null) {
            var longitude = 0.0
            var latitude = 0.0
            if (mNowLatLng != null) {
                longitude = mNowLatLng!!.longitude
                latitude = mNowLatLng!!.latitude
            }
            mPresenter?.getReturnCarInfo(mParkingPlaceId, mOrderId, longitude, latitude)
        }
    }

    /**
     * Shows the space number popup lifted by the keyboard height. It creates and configures the
     * popup only when none exists; otherwise it shows the existing one again.
     */
    private fun showPopupCommnet(height: Int) {
        LogUtil.d("showPopupCommnet $height")
        // Cancels the delayed fallback so the popup is not opened a second time after the keyboard
        // listener has already shown it.
        mHandler.removeCallbacks(mShowPopupRunnable)
        if (mPopupWindow == null) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.parking_number_dialog, null) as LinearLayout
            mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            contentLl = view.findViewById<View>(R.id.content_ll) as LinearLayout?
            carReturnParkingEt = view.findViewById<View>(R.id.car_return_parking_et) as EditText?
            saveParkingRemarkTxt = view.findViewById<View>(R.id.save_parking_remark_txt) as TextView?
            blankView = view.findViewById(R.id.blank_view)
            blankView?.setOnClickListener(this)
            saveParkingRemarkTxt?.setOnClickListener(this)
            mPopupWindow!!.isTouchable = true
            // Returning false passes every touch on to the popup's own handling.
            mPopupWindow!!.setTouchInterceptor(View.OnTouchListener { _, _ -> false })
            mPopupWindow!!.isFocusable = true // 设置PopupWindow可获得焦点
            mPopupWindow!!.isOutsideTouchable = true // 设置PopupWindow可触摸补集
            mPopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            // This assignment replaces the one above, so the mode in effect is
            // SOFT_INPUT_ADJUST_RESIZE.
            mPopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            mPopupWindow!!.setBackgroundDrawable(BitmapDrawable())
            mPopupWindow!!.animationStyle = R.style.popwindow_anim_style
            mPopupWindow!!.update()
            // The dim added just below is undone only through this dismiss listener.
            mPopupWindow!!.setOnDismissListener { ViewUtils.setBackgroundDim(window, false) }
            ViewUtils.setBackgroundDim(window, true)
            //添加使用之前记录的编号
            bulidParkingNumber()
        }
        mPopupWindow?.showAtLocation(findViewById<TextView>(R.id.parking_number_txt), Gravity.BOTTOM, 0, height)
    }

    /**
     * Puts the saved number back into the new input and moves the cursor to its end, because each
     * show inflates a new, empty EditText.
     */
    private fun bulidParkingNumber() {
        val curParkingNumber = mParkingNumber
        if (!TextUtils.isEmpty(curParkingNumber)) {
            carReturnParkingEt?.setText(curParkingNumber)
            carReturnParkingEt?.setSelection(curParkingNumber.length)
        }
    }

    /**
     * Closing the popup also saves its text. Non-empty text becomes mParkingNumber and is shown in
     * green; empty text clears the number, restores the grey style, and resets the prompt and
     * isNeedParking for the dot now shown. It does nothing once the activity is finishing.
     */
    private fun dismissPopupWindow() {
        if (mPopupWindow != null && !isFinishing) {
            val curParkingNumber: CharSequence = carReturnParkingEt?.text ?: ""
            if (!TextUtils.isEmpty(curParkingNumber.toString())) {
                mParkingNumber = curParkingNumber.toString()
                findViewById<TextView>(R.id.parking_number_txt).text = mParkingNumber
                findViewById<TextView>(R.id.parking_number_txt).setTextColor(resources.getColor(R.color.c1dce74))
                findViewById<ImageView>(R.id.parking_number_img).setBackgroundResource(R.drawable.parking_number_img_choosed)
            } else {
                mParkingNumber = ""
                findViewById<ImageView>(R.id.parking_number_img).setBackgroundResource(R.drawable.parking_number_img)
                findViewById<TextView>(R.id.parking_number_txt).setTextColor(resources.getColor(R.color.c333333))

                if (mCurDotType == PARKING_PHONE_TYPE) {
                    parkingView(mReturnCarListInfo?.isRemarkTagPhone ?: false)
                } else {
                    parkingView(mReturnCarListInfo?.isRemarkTag ?: false)
                }
            }
            mPopupWindow!!.dismiss()
            // Nulling the popup makes the next keyboard show inflate it again and refill it
            // through bulidParkingNumber.
            mPopupWindow = null
        }
    }

    /**
     * Fallback: if the keyboard listener has not opened the popup within the delay, it opens it
     * with a zero offset.
     */
    private val mShowPopupRunnable = Runnable {
        if (!isFinishing) {
            if (mPopupWindow == null) {
                showPopupCommnet(0)
            }
        }
    }


    /**
     * Keyboard and popup are started separately; normally keyBoardShow opens the popup with the
     * real keyboard height, and the runnable posted 300 ms later covers the case where it does
     * not.
     */
    private fun popupInputMethodWindow() {

        popupInputMethodWindowInternal()

        //延迟弹出
        mHandler.postDelayed(mShowPopupRunnable, 300)
    }


    private fun popupInputMethodWindowInternal() {
        val imm = mContext!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Ignored once the activity is finishing. The first fill always uses the car dot fields,
     * matching the starting value of mCurDotType.
     */
    override fun showGetReturnCarInfoSuccess(returnCarListInfo: ReturnCarListInfo?) {
        dismissLoadingDialog()
        if (isFinishing) {
            return
        }
        if (returnCarListInfo != null) {
            mReturnCarListInfo = returnCarListInfo
            mReturnPicNum = mReturnCarListInfo?.returnPicNum ?: 0
            // Applies isRemarkTag, which decides whether a space number is required before
            // confirming.
            parkingView(mReturnCarListInfo?.isRemarkTag!!)
            if (!CommonUtils.isEmpty(mReturnCarListInfo?.returnCarList)) {
                // With exactly one floor in the list, that floor is selected without opening the
                // picker.
                mPlacesBeanList.addAll(mReturnCarListInfo?.returnCarList!!)
                if (mPlacesBeanList.size == 1) {
                    val floor = mPlacesBeanList[0].floor
                    setFloor(floor)
                }
                val curParkingName = mReturnCarListInfo?.parkingName
                findViewById<TextView>(R.id.return_car_parking_name_txt).text = curParkingName
            }
            handlerServiceFee(
                mReturnCarListInfo?.serviceFee,
                mReturnCarListInfo?.parkingFullDesc,
                mReturnCarListInfo?.isMoveFeeReturn!!
            )
        }
    }

    /**
     * Shows the fee text, or hides it when the fee is empty. The change-dot row is shown when
     * isShowChangeDot is true and there is either no fee or isCanSwitch is true. Example: fee
     * present, isShowChangeDot true, isCanSwitch false hides the row.
     */
    private fun handlerServiceFee(
        serviceFee: String?,
        parkingFullDesc: String?,
        moveFeeReturn: Boolean
    ) {
        //处理服务费文案
        if (!TextUtils.isEmpty(serviceFee)) {
            findViewById<TextView>(R.id.service_fee_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.service_fee_txt).text = serviceFee
        } else {
            findViewById<TextView>(R.id.service_fee_txt).visibility = View.GONE
        }
        //是否可以更换网点
        if (mReturnCarListInfo != null) {
            if ((mReturnCarListInfo?.isShowChangeDot!!) &&
                (TextUtils.isEmpty(serviceFee) || (!TextUtils.isEmpty(serviceFee) && mReturnCarListInfo?.isCanSwitch!!))
            ) {
                findViewById<LinearLayout>(R.id.return_parking_change_ll).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.return_parking_change_ll).visibility = View.GONE
            }
        }

        //提示车数已满
        if (!TextUtils.isEmpty(parkingFullDesc) && !moveFeeReturn) {
            showParkingFullDialog(parkingFullDesc)
        }
    }

    /**
     * The dialog has one button, and it only leads to recommendReturnCarParking.
     */
    private fun showParkingFullDialog(parkingFullDesc: String?) {

        val dialog = CommonDialog.Builder(this)
            .setMessage(parkingFullDesc)
            .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
            .setOneButton(
                R.string.i_know,
                object : CommonDialogInterface.OnClickListener {
                    override fun onClick(dialog: CommonDialog, which: Int) {
                        dialog.dismiss()
                        recommendReturnCarParking()
                    }
                }
            )
            .create()
        dialog.show()
    }


    /**
     * The left button goes to recommendReturnCarParking; the right button goes on with payService
     * true, so the next screen gets EXTRA_PAY_SERVICE set to true.
     */
    private fun showParkingFullServiceDialog(parkingFullDesc: String?) {
        val dialog = CommonDialog.Builder(this)
            .setMessage(parkingFullDesc)
            .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
            .setLeftButton(
                R.string.car_map_return_car_parking_full_dialog_cancel_btn,
                object : CommonDialogInterface.OnClickListener {
                    override fun onClick(dialog: CommonDialog, which: Int) {
                        dialog.dismiss()
                        recommendReturnCarParking()
                    }
                }
            )
            .setRightButton(
                R.string.car_map_return_car_parking_full_dialog_ok_btn,
                object : CommonDialogInterface.OnClickListener {
                    override fun onClick(dialog: CommonDialog, which: Int) {
                        dialog.dismiss()
                        dealReturnCarDataInternal(true)
                    }
                }
            )
            .create()

        dialog.show()
    }

    /**
     * Sets both the prompt text and isNeedParking, which dealReturnCarData checks before it goes
     * on.
     */
    private fun parkingView(isRemarkTag: Boolean) {
        if (isRemarkTag) {
            findViewById<TextView>(R.id.parking_number_txt).text = getString(R.string.car_return_tip_three_force)
            isNeedParking = true
        } else {
            findViewById<TextView>(R.id.parking_number_txt).text = getString(R.string.car_return_tip_three)
            isNeedParking = false
        }
    }


    /**
     * 推荐就近停车场
     */
    private fun recommendReturnCarParking() {
        val intent = Intent(this, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above MainActivity when it is already in
        // the task, which includes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        // The event is posted after startActivity.
        EventBus.getDefault().post(RecommendReturnParkingEvent())
    }


    /**
     * The same loading dialog opened by loadData is closed here, and the error text is shown as a
     * toast.
     */
    override fun showGetReturnCarInfoError(error: String?) {
        dismissLoadingDialog()
        showToast(error)
    }

    /**
     * The presenter is created directly in init, so this setter ignores its argument.
     */
    override fun setPresenter(presenter: ReturnCarContract.Presenter?) {}


    /**
     * Does nothing when the list is empty. Otherwise it opens at the last picked index, or 0.
     * Example: floors B1 and B2 with B2 picked sets mDefultChooseIndex to 1 and the floor to B2.
     */
    private fun initPlacePicker() {
        if (CommonUtils.isEmpty(mPlacesBeanList)) {
            return
        }
        var chooseIndex = 0
        if (mDefultChooseIndex != -1) {
            chooseIndex = mDefultChooseIndex
        }
        val curList = ArrayList<String>()
        for (i in mPlacesBeanList.indices) {
            curList.add(mPlacesBeanList[i].floor)
        }
        // The picker captures curList, so the chosen index maps to the floors as they were when
        // the picker was opened.
        val pvTimeChoose1 = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            mDefultChooseIndex = options1
            setFloor(curList[options1])
        }).setTitleText("请选择停车楼层").setContentTextSize(20).setTitleSize(18).setSelectOptions(chooseIndex)
            .setDividerColor(resources.getColor(R.color.cd7d7d7)).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE)
            .setTitleColor(resources.getColor(R.color.c333333))
            .setCancelColor(resources.getColor(R.color.c333333)).setCancelText("关闭")
            .setSubmitColor(resources.getColor(R.color.c1dce74))
            .setTextColorCenter(resources.getColor(R.color.c1dce74))
            .isCenterLabel(false)
            .setBackgroundId(0x66000000) //设置外部遮罩颜色
            .build()
        pvTimeChoose1.setPicker(curList)
        pvTimeChoose1.show()
    }


}
