/*
 * Handles the last step of returning a car. It reads the order, parking place, floor, remark,
 * coupon, required photo count and pay-service flag from the launching intent, and hosts a
 * TakeCarImgFragment for photos. When the confirm button is tapped with car photos selected and no
 * report held yet, it first reports the coming upload to the server and then calls returnCar. On
 * success it opens OrderPayConfirmActivity, finishes, and stores the image paths with the report's
 * authCode on a background thread for the upload service. On failure it picks a failure screen, an
 * apply-for-return dialog or an error dialog by response code.
 */
package com.talneria.trip.car.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talneria.trip.R
import com.talneria.trip.app.AppRuntime
import com.talneria.trip.app.IManagerName
import com.talneria.trip.car.CarModel
import com.talneria.trip.car.UploadCarImgManager
import com.talneria.trip.car.fragment.TakeCarImgFragment
import com.talneria.trip.car.protocol.CarProtocol
import com.talneria.trip.car.protocol.CarReturnConfirmSaveDataInfo
import com.talneria.trip.car.protocol.CarSpendingInfo
import com.talneria.trip.car.protocol.ReturnCarImgReportInfo
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.dialog.CommonDialog
import com.talneria.trip.common.net.engine.OnResponseListener
import com.talneria.trip.common.net.engine.Response
import com.talneria.trip.common.thread.ExecutorUtil
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.LogUtil
import com.talneria.trip.common.util.UIUtils
import com.talneria.trip.db.ReturnCarImgInfo
import com.talneria.trip.login.LoginManager

class CarReturnConfirmActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Inner key: the serialized CarReturnConfirmSaveDataInfo sits under this key inside the
         * bundle stored under CAR_RETURN_CONFIRM_BUNDLE.
         */
        val CAR_RETURN_CONFIRM_SAVE_DATA = "car_return_confirm_save_data"
        val  CAR_RETURN_CONFIRM_BUNDLE = "car_return_confirm_bundle"
    }

    private var fragment: TakeCarImgFragment? = null
    private var mContext: Context? = null
    private var mCommonDialog: CommonDialog? = null
    private var mOrderId: String = ""
    private var mReturnPlaceId = 0
    /**
     * Only returnCar uses this shared instance; the report and image-save paths each build their
     * own CarModel.
     */
    private val mCarModel = CarModel()
    /**
     * Set by a successful image report. While it is non-null, later taps skip the report call, and
     * its authCode is written with the saved images.
     */
    private var reportInfo: ReturnCarImgReportInfo? = null
    private var mChoosefloor = ""
    private var mRemark = ""
    private var mCouponId = ""
    /**
     * Any non-zero value makes doReturnCar require at least 3 car images. It is also handed to the
     * fragment, and init reads it again from the intent.
     */
    private var mReturnPicNum: Int = 0
    /**
     * Passed through to returnCar unchanged and not included in the saved instance state.
     */
    private var mPayService = false

    override fun setLayout() {

        setContentView(R.layout.car_return_confirm_activity_two)
    }

    override fun init(savedInstanceState: Bundle?, contentView: View?) {
        super.init(savedInstanceState, contentView)

        mContext = this
        // Missing int and boolean extras fall back to 0 and false.
        mReturnPlaceId = intent.getIntExtra(CarReturnCheckActivity.EXTRA_PARKING_ID, 0)
        mOrderId = intent.getStringExtra(CarReturnCheckActivity.EXTRA_ORDER_ID)
        mRemark = intent.getStringExtra(CarReturnCheckActivity.EXTRA_REMARK)
        mChoosefloor = intent.getStringExtra(CarReturnCheckActivity.EXTRA_FLOOR)
        mCouponId = intent.getStringExtra(CarReturnCheckActivity.EXTRA_COUPON_ID)
        mReturnPicNum = intent.getIntExtra(CarReturnCheckActivity.EXTRA_RETURN_PIC_NUM, 0)
        mPayService = intent.getBooleanExtra(CarReturnCheckActivity.EXTRA_PAY_SERVICE, false)

        findViewById<TextView>(R.id.car_return_confirm_txt).setOnClickListener(this)

        // A new fragment is created on every init; after recreation, dealRestoreData pushes the
        // saved car images into it.
        fragment = TakeCarImgFragment.newInstance(mReturnPicNum)
        replaceFragment(R.id.fragment_content, fragment)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        LogUtil.d("onActivityResult（） onSaveInstanceState() orderId=" + mOrderId)
        // The snapshot holds only the order fields and car images. The photo count, pay-service
        // flag and parking images are not in it.
        val  curData = CarReturnConfirmSaveDataInfo(mOrderId, mRemark,
                mChoosefloor, mCouponId, mReturnPlaceId, getImgList())
        val bundle = Bundle()
        bundle.putSerializable(CAR_RETURN_CONFIRM_SAVE_DATA, curData)
        outState.putBundle(CAR_RETURN_CONFIRM_BUNDLE, bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val bundle:Bundle? = savedInstanceState.getBundle(CAR_RETURN_CONFIRM_BUNDLE)
        // Android calls this after init, so values found here replace the ones init read from the
        // intent.
        val data: CarReturnConfirmSaveDataInfo = bundle?.getSerializable(CAR_RETURN_CONFIRM_SAVE_DATA) as CarReturnConfirmSaveDataInfo
        dealRestoreData(data)
    }

    /**
     * Restores the order fields and car images saved in onSaveInstanceState. A null bundle entry
     * leaves the values read from the intent.
     */
    private fun dealRestoreData(data: CarReturnConfirmSaveDataInfo?) {
        if (data == null)
            return
        mOrderId  = data.orderId
        mRemark = data.remark
        mChoosefloor = data.choosefloor
        mCouponId = data.couponId
        mReturnPlaceId = data.returnPlaceId
        data.imgList?.let { fragment?.setCarImageList(it) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_left_btn -> finish()
            R.id.car_return_confirm_txt -> {
                // Example: with 4 photos and no report yet, the first tap reports and then returns
                // the car. If that return fails, a later tap goes straight to doReturnCar because
                // reportInfo is already set. With no photos selected, doReturnCar runs at once.
                if (hasSelectImg() && this.reportInfo == null) {
                    reportUploadImg()
                } else {
                    doReturnCar()
                }
            }
        }
    }

    /**
     * 在还车时，有选择照片的，在上传图片前需要先告诉服务端即将上传图片
     */
    private fun reportUploadImg() {
        showLoadingDialog()
        val carModel = CarModel()
        carModel.returnCarImgReport(mOrderId, object : OnResponseListener<ReturnCarImgReportInfo>() {
            override fun onResponse(response: Response<ReturnCarImgReportInfo>) {
                if (response.isSuccess) {
                    // The report data is kept before doReturnCar so that saveImg can later read
                    // its authCode.
                    reportInfo = response.data
                    doReturnCar()
                    dismissLoadingDialog()
                } else {
                    dismissLoadingDialog()
                    showToast(response.message)
                }
            }
        })
    }

    private fun saveImgAsync() {
        // Runs saveImg on an executor thread, so the database write stays off the UI thread.
        ExecutorUtil.execute {
            saveImg()
        }
    }

    private fun saveImg() {

        // Only car images decide this; parking images alone store nothing and start no upload.
        if (!hasSelectImg()) {
            return
        }

        val carImgInfo = ReturnCarImgInfo()
        carImgInfo.orderId = mOrderId
        carImgInfo.carImg = getImgList()
        carImgInfo.parkingImg=getParkingImgList()
        carImgInfo.authCode = this.reportInfo?.authCode
        val loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN) as LoginManager
        carImgInfo.userId = loginManager.userId

        val carModel = CarModel()
        carModel.saveReturnCarImg(carImgInfo)

        val uploadCarImgManager = AppRuntime.getManager(IManagerName.MANAGER_UPLOAD_CAR_IMG) as UploadCarImgManager
        // The flag is set before the service starts, so the manager is marked as having new rows
        // to upload.
        uploadCarImgManager.hasNewData = true
        uploadCarImgManager.startUploadService(UIUtils.getContext())
    }

    private fun getImgList(): ArrayList<String>? {
        // Returns null when no fragment exists.
        return fragment?.getCarImageList() as ArrayList<String>?
    }

    private fun getParkingImgList(): ArrayList<String>? {
        return fragment?.getParkingImageList() as ArrayList<String>?
    }

    private fun hasSelectImg(): Boolean {
        return !CommonUtils.isEmpty(getImgList())
    }


    private fun doReturnCar() {
        // Example: mReturnPicNum 2 with 2 images shows the toast and sends no request.
        // mReturnPicNum 0 accepts any count. The minimum is always 3, whatever non-zero count is
        // set.
        if (mReturnPicNum != 0 && CommonUtils.getCollectionSize(getImgList()) < 3) {
            showToast(resources.getString(R.string.apply_return_car_input_pic_info))
            return
        }

        showLoadingDialog()
        val textView = findViewById<TextView>(R.id.car_return_confirm_txt)
        // The button stays disabled while the request runs, which blocks repeat submits. Every
        // response turns it back on.
        textView.isEnabled = false
        mCarModel.returnCar(mOrderId, mReturnPlaceId, mChoosefloor, mRemark,
                mCouponId, mPayService, object : OnResponseListener<CarSpendingInfo>() {
            override fun onResponse(response: Response<CarSpendingInfo>) {
                findViewById<TextView>(R.id.car_return_confirm_txt).isEnabled = true
                dismissLoadingDialog()

                if (response.isSuccess) {
                    // A success with null data only re-enables the button and closes the loading
                    // dialog.
                    if (response.data != null) {
                        val intent = Intent(mContext, OrderPayConfirmActivity::class.java)
                        intent.putExtra("extra_order_id", mOrderId)
                        startActivity(intent)
                        // The screen finishes before the background image save is queued.
                        finish()

                        // 保存图片到数据库中
                        saveImgAsync()
                    }

                } else {
                    // Both codes open CarReturnFailureActivity with the server's reason, proposal
                    // and force flag, and this screen stays open underneath.
                    if (response.code == CarProtocol.CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING
                            || response.code == CarProtocol.CODE_CHECK_RETURN_CAR_OFF_LINE) {
                        val intent = Intent(mContext, CarReturnFailureActivity::class.java)
                        intent.putExtra("extra_order_id", mOrderId)
                        intent.putExtra("reason", response.data.reason)
                        intent.putExtra("suggest", response.data.proposal)
                        intent.putExtra("is_force", response.data.isForceTag)
                        startActivity(intent)
                    } else if (response.code == CarProtocol.CODE_NEED_APPLY_RETURN_CAR) {
                        // The dialog's button leads to ApplyReturnCarActivity.
                        showApplyReturnCarDialog(response.message)
                    } else {
                        showReturnCarErrorDialog(response.message)
                    }
                }
            }
        })
    }

    /**
     * Each call replaces mCommonDialog; its single button only dismisses it.
     */
    private fun showReturnCarErrorDialog(message: String) {
        mCommonDialog = CommonDialog.Builder(mContext)
                .setMessage(message)
                .setOneButton(R.string.btn_confirm) { dialog, _ -> dialog.dismiss() }
                .create()
        mCommonDialog?.show()
    }

    private fun showApplyReturnCarDialog(message: String) {
        mCommonDialog = CommonDialog.Builder(mContext)
                .setMessage(message)
                .setOneButton(R.string.car_map_return_car_apply_dialog_ok_btn) { dialog, _ ->
                    dialog.dismiss()
                    // This screen always starts the apply flow with the Bluetooth flag set to
                    // false.
                    toReturnCarApply(false)
                }
                .create()
        mCommonDialog?.show()
    }

    private fun toReturnCarApply(bluetoothReturnCar: Boolean) {
        val intent = Intent(this, ApplyReturnCarActivity::class.java)
        intent.putExtra("order_id", mOrderId)
        // The flag reaches the apply screen as the "bluetooth_return_car" extra.
        intent.putExtra("bluetooth_return_car", bluetoothReturnCar)
        startActivity(intent)
    }
}
