/*
 * Requires the user to photograph a car before opening its door, then hands the door-open step to
 * another component through EventBus. The three body-side slot buttons and the grid's add button
 * all open the camera with the same request code, and CHOOSE_PIC_TYPE records which one did so
 * that onActivityResult can send the photo to mChoosePicMap (one path per slot) or to mImgList
 * (grid photos). On confirm, it enforces the three-photo rule when the top panel is shown, reports
 * to the server through CarModel if any photo exists, and then posts the open-door event. When an
 * OpenDoorSuccessEventBus arrives, the activity finishes and saves the photo record on a worker
 * thread, which starts the upload service. Both collections and the pending slot type are saved in
 * and restored from the instance state.
 */
package com.talneria.trip.car.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.talneria.trip.R
import com.talneria.trip.app.AppRuntime
import com.talneria.trip.app.IManagerName
import com.talneria.trip.car.CarModel
import com.talneria.trip.car.UploadCarImgManager
import com.talneria.trip.car.protocol.PickCarImgReportInfo
import com.talneria.trip.car.protocol.VerifyingTheDoorSaveDataInfo
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.image.ImageUtils
import com.talneria.trip.common.image.PickImageUtils
import com.talneria.trip.common.net.engine.OnResponseListener
import com.talneria.trip.common.net.engine.Response
import com.talneria.trip.common.thread.ExecutorUtil
import com.talneria.trip.common.util.CommonUtils
import com.talneria.trip.common.util.LogUtil
import com.talneria.trip.common.util.ResourceUtil
import com.talneria.trip.common.util.UIUtils
import com.talneria.trip.common.view.FullyGridLayoutManager
import com.talneria.trip.createaccident.adapter.EditNewGridImageAdapter
import com.talneria.trip.db.PickCarImgInfo
import com.talneria.trip.eventbus.OpenDoorSuccessEventBus
import com.talneria.trip.eventbus.UsingCarOpenDoorEventBus
import com.talneria.trip.login.LoginManager

import kotlinx.android.synthetic.main.verifying_the_door_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：验门
 */
class VerifyingTheDoorActivity : BaseActivity(), View.OnClickListener {

    //是否显示顶部视图
    private var isUsePickImg = false
    /**
     * Set to this activity in init; showPic dereferences it with !!, so no image may load before
     * init runs.
     */
    private var mContext: Context? = null
    private var mGridImageAdapter: EditNewGridImageAdapter? = null
    //订单id
    private var mOrderId: String? = null
    /**
     * Non-null only after a successful report call. It stops later confirm taps from reporting
     * again, and saveImg reads its authCode.
     */
    private var reportInfo: PickCarImgReportInfo? = null
    /**
     * The grid adapter holds this same list object (see initImageList), so it must only be changed
     * in place; replacing the reference would leave the adapter showing a different list.
     */
    private var mImgList = ArrayList<String>()

    /**
     * These four values are what CHOOSE_PIC_TYPE can hold. The last three are also the only keys
     * written into mChoosePicMap, one per body-side slot.
     */
    private val VEHICLE_DAMAGE = "vehicle_damage"
    private val MAIN_DRIVING_SIDE = "main_driving_side"
    private val SIDEWAYS = "sideways"
    private val REAR_SIDE_OF_BODY = "rear_side_of_body"
    /**
     * Empty until a picker is opened. A camera result that arrives while it is empty matches no
     * branch in onActivityResult and is dropped.
     */
    private var CHOOSE_PIC_TYPE = ""
    /**
     * Caps the grid photos. With 9 already present, the add tap computes 9 - 9 = 0 and does not
     * open the camera.
     */
    private val MAX_IMAGE_NUM = 9
    //单行添加图片数
    private val SPAN_COUNT = 3
    /**
     * Slot key to file path. Taking a slot again overwrites its entry, so the map holds at most
     * three entries, and size < 3 means some slot has no photo yet.
     */
    private var mChoosePicMap = HashMap<String, String>()

    /**
     * Keys for the intent extra and the saved-state bundle. Other classes can read them, but only
     * this class can assign them.
     */
    companion object {
        var EXTRA_ORDER_ID = "order_id"
            private set
        var VERIFYING_DOOR_BUNDLE = "verifying_door_bundle"
            private set
        var VERIFYING_DOOR_SAVE_DATA = ""
            private set
    }

    override fun setLayout() {
        setContentView(R.layout.verifying_the_door_activity)
    }

    /**
     * The flag must be read before setUsePickImgView, which branches on it. The EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        mContext = this
        // Callers that omit this extra get the layout without the three slots, and no photos are
        // required before opening.
        isUsePickImg = intent.getBooleanExtra(
                "extra_is_show_top",
                false
        )
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID)
        setUsePickImgView()
        //接收App扫码开门回调结果的注册
        EventBus.getDefault().register(this)
        main_driving_side_fl.setOnClickListener(this)
        sideways_fl.setOnClickListener(this)
        rear_side_of_body_fl.setOnClickListener(this)
        confirmOpenDoorTxt.setOnClickListener(this)
        // CHOOSE_REQUEST is the same request code that takePicWindow uses and onActivityResult checks.
        initImageList(choose_accident_pics_gv, mImgList, PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Shows or hides the three-slot panel and picks the matching damage hint text. It is also
     * called after a state restore because the restored flag may differ.
     */
    private fun setUsePickImgView() {
        if (isUsePickImg) {
            verifying_the_door_top_ll.visibility = View.VISIBLE
            car_damage_info_txt.text = resources.getString(R.string.verifying_the_door_car_damage_two)
        } else {
            verifying_the_door_top_ll.visibility = View.GONE
            car_damage_info_txt.text = resources.getString(R.string.verifying_the_door_car_damage_three)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_title_left_btn -> {
                finish()
            }
            R.id.confirmOpenDoorTxt -> {
                // Stays true unless the photo rule fails. For example, with the panel shown and
                // only the driver-side and rear photos taken, the map size is 2, so a toast
                // appears and nothing else happens.
                var curB = true
                if (isUsePickImg) {
                    //判断拍照规则
                    if (CommonUtils.isEmpty(mChoosePicMap) || mChoosePicMap.size < 3) {
                        curB = false
                        showToast("请先拍摄3张现场照片")
                    }
                }
                if (curB) {
                    // Reports only when some photo exists and no earlier report succeeded; after a
                    // success, a repeat tap goes straight to openDoor. With no photos at all, the
                    // door is requested without any report.
                    if (hasSelectImg() && reportInfo == null) {
                        //有选取的图片,先上传图片
                        reportUploadImg()
                    } else {
                        //无选取图片,直接开门
                        openDoor()
                    }
                }
            }
            R.id.main_driving_side_fl -> {
                CHOOSE_PIC_TYPE = MAIN_DRIVING_SIDE
                takePicWindow()
            }
            R.id.sideways_fl -> {
                CHOOSE_PIC_TYPE = SIDEWAYS
                takePicWindow()
            }
            R.id.rear_side_of_body_fl -> {
                CHOOSE_PIC_TYPE = REAR_SIDE_OF_BODY
                takePicWindow()
            }
        }
    }

    /**
     * True if either the grid list or the slot map has at least one entry.
     */
    private fun hasSelectImg(): Boolean {
        return !CommonUtils.isEmpty(mImgList) || !mChoosePicMap.isEmpty()
    }

    /**
     * Bundles the order id, the flag, both photo collections and the pending slot type, so a
     * camera launch that destroys the activity can still deliver its result to the right place.
     * reportInfo is not included, so after recreation the report is requested again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        LogUtil.d("onActivityResult（） onSaveInstanceState() orderId=$mOrderId")
        val curData = VerifyingTheDoorSaveDataInfo(
                mOrderId,
                isUsePickImg,
                mImgList,
                mChoosePicMap,
                CHOOSE_PIC_TYPE
        )
        val bundle = Bundle()
        bundle.putSerializable(VERIFYING_DOOR_SAVE_DATA, curData)
        outState.putBundle(VERIFYING_DOOR_BUNDLE, bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        with(savedInstanceState) {
            val bundle = getBundle(VERIFYING_DOOR_BUNDLE)
            val data = bundle?.getSerializable(VERIFYING_DOOR_SAVE_DATA) as VerifyingTheDoorSaveDataInfo
            dealRestoreData(data)
        }
    }

    /**
     * A null data object leaves the current state untouched.
     */
    private fun dealRestoreData(data: VerifyingTheDoorSaveDataInfo?) {
        if (data == null) {
            return
        }
        //订单号
        mOrderId = data.getmOrderId()
        //是否显示上方3张顶部图片,true显示
        isUsePickImg = data.isUsePickImg
        //事故图,沿用适配器持有的同一列表
        val restoredImgList = data.getmImgList()
        // Clear plus addAll keeps the list object the adapter already holds, so
        // notifyDataSetChanged below shows the restored photos.
        mImgList.clear()
        mImgList.addAll(restoredImgList)
        //存放车辆图
        mChoosePicMap = data.getmChoosePicMap()
        CHOOSE_PIC_TYPE = data.getmChoosePicType()
        setUsePickImgView()
        if (!CommonUtils.isEmpty(mImgList)) {
            //恢复事故图
            mGridImageAdapter?.notifyDataSetChanged()
        }
        // A slot image is reloaded only when its stored path is non-empty.
        if (!CommonUtils.isEmpty(mChoosePicMap)) {
            //恢复车辆图
            if (mChoosePicMap.containsKey(MAIN_DRIVING_SIDE)) {
                val curPath = mChoosePicMap[MAIN_DRIVING_SIDE] ?: ""
                if (!TextUtils.isEmpty(curPath)) {
                    showPic(curPath, main_driving_side_img)
                }
            }
            if (mChoosePicMap.containsKey(SIDEWAYS)) {
                val curPath = mChoosePicMap[SIDEWAYS] ?: ""
                if (!TextUtils.isEmpty(curPath)) {
                    showPic(curPath, sideways_img)
                }
            }
            if (mChoosePicMap.containsKey(REAR_SIDE_OF_BODY)) {
                val curPath = mChoosePicMap[REAR_SIDE_OF_BODY] ?: ""
                if (!TextUtils.isEmpty(curPath)) {
                    showPic(curPath, rear_side_of_body_img)
                }
            }
        }
    }

    /**
     * 点击"开锁门"按钮后,上传图片
     */
    private fun reportUploadImg() {
        // The loading dialog is dismissed on both outcomes. On failure the server message is
        // shown, the door stays shut, and reportInfo stays null, so the next confirm tap retries
        // the report.
        showLoadingDialog()
        val carModel = CarModel()
        carModel.pickCarImgReport(mOrderId, object : OnResponseListener<PickCarImgReportInfo>() {
            override fun onResponse(response: Response<PickCarImgReportInfo>) {
                dismissLoadingDialog()
                if (response.isSuccess) {
                    reportInfo = response.data
                    //上传成功,开门
                    openDoor()
                } else {
                    //上报失败,不允许开门
                    showToast(response.message)
                }
            }

        })
    }

    /**
     * 保存图片数据
     */
    private fun saveImgAsync() {
        // Runs saveImg on a worker thread. It is started right after finish(), so saveImg touches
        // no views.
        ExecutorUtil.execute(Runnable {
            saveImg()
        })
    }

    private fun saveImg() {
        // Nothing is stored or uploaded when no photo was taken.
        if (!hasSelectImg()) {
            return
        }
        val carImgInfo = PickCarImgInfo()
        carImgInfo.orderId = mOrderId
        // Gets the grid list object itself, not a copy.
        carImgInfo.faultImg = mImgList
        carImgInfo.carImg = getCarImgList()
        carImgInfo.authCode = reportInfo?.authCode
        carImgInfo.userId = (AppRuntime.getManager(IManagerName.MANAGER_LOGIN) as LoginManager).userId
        val carModel = CarModel()
        carModel.savePickCarImg(carImgInfo)
        // The manager is flagged as having new data before its upload service is started.
        val uploadCarImgManager = AppRuntime.getManager(IManagerName.MANAGER_UPLOAD_CAR_IMG) as UploadCarImgManager
        uploadCarImgManager.hasNewData = true
        uploadCarImgManager.startUploadService(UIUtils.getContext())
    }

    /**
     *  获取车辆图List列表
     */
    private fun getCarImgList(): ArrayList<String> {
        // Builds the list in a fixed order (driver side, side, rear) and skips absent slots. For
        // example, if only the rear and driver-side photos exist, the result is [driver side,
        // rear].
        val curCarImg = ArrayList<String>()
        if (mChoosePicMap.containsKey(MAIN_DRIVING_SIDE)) {
            curCarImg.add(mChoosePicMap.getValue(MAIN_DRIVING_SIDE))
        }
        if (mChoosePicMap.containsKey(SIDEWAYS)) {
            curCarImg.add(mChoosePicMap.getValue(SIDEWAYS))
        }
        if (mChoosePicMap.containsKey(REAR_SIDE_OF_BODY)) {
            curCarImg.add(mChoosePicMap.getValue(REAR_SIDE_OF_BODY))
        }
        return curCarImg
    }

    /**
     * App开门
     */
    fun openDoor() {
        // Only posts the request. The result comes back as OpenDoorSuccessEventBus and is handled
        // in openDoorResult.
        EventBus.getDefault().post(UsingCarOpenDoorEventBus())
    }

    /**
     * 接送扫码成功回到的信号,EventBus的实现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openDoorResult(event: OpenDoorSuccessEventBus) {
        // Delivered on the main thread. The activity closes first, and the photo record is then
        // saved in the background.
        LogUtil.i("openDoorResult")
        //开门完成后,执行方法
        finish()
        saveImgAsync()
    }

    private fun takePicWindow() {
        // Every picker uses this single request code, so CHOOSE_PIC_TYPE has to be set before this
        // call.
        PickImageUtils.takePhoto(this@VerifyingTheDoorActivity, PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val selectList = PictureSelector.obtainMultipleResult(intent)
                // CHOOSE_PIC_TYPE tells which button started the camera, since every picker uses
                // the same request code CHOOSE_REQUEST; it is saved with the state so the result can still be
                // routed after the activity is recreated.
                when (CHOOSE_PIC_TYPE) {
                    // Every selected item is turned into a path and appended to the grid; an empty
                    // list is filtered out in addSelectList.
                    VEHICLE_DAMAGE -> {
                        val imgList = ImageUtils.toFileList(selectList)
                        addSelectList(imgList)
                    }
                    MAIN_DRIVING_SIDE -> {
                        // An empty selection leaves the slot as it was, with its prompt still
                        // visible.
                        if (selectList == null || CommonUtils.isEmpty(selectList)) {
                            return
                        }
                        // INVISIBLE hides the prompt but keeps its space, so the slot layout does
                        // not shift when the photo appears.
                        main_driving_side_ll.visibility = View.INVISIBLE
                        showImgView(selectList, main_driving_side_img)
                    }
                    SIDEWAYS -> {
                        if (selectList == null || CommonUtils.isEmpty(selectList)) {
                            return
                        }
                        sideways_ll.visibility = View.INVISIBLE
                        showImgView(selectList, sideways_img)
                    }
                    REAR_SIDE_OF_BODY -> {
                        if (selectList == null || CommonUtils.isEmpty(selectList)) {
                            return
                        }
                        rear_side_of_body_ll.visibility = View.INVISIBLE
                        showImgView(selectList, rear_side_of_body_img)
                    }
                }
            }
        }
    }

    /**
     * 显示拍摄的图片
     */
    private fun showImgView(localMediaList: List<LocalMedia>, curImg: ImageView) {
        // ImageUtils.toFile reduces the selection to one path, which is stored under the current
        // slot key and then displayed.
        val curPath = ImageUtils.toFile(localMediaList)
        mChoosePicMap[CHOOSE_PIC_TYPE] = curPath
        showPic(curPath, curImg)
    }

    /**
     * 加载拍摄的图片,并显示
     */
    private fun showPic(path: String, picImg: ImageView) {
        // Center crop, a placeholder color while loading, no memory cache, and disk caching of all
        // variants.
        val options = RequestOptions()
                .centerCrop()
                .placeholder(R.color.cf5f5f5)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        // The load is posted to the UI thread and skipped if the activity is already finishing.
        runOnUiThread {
            if (isFinishing) {
                return@runOnUiThread
            }
            picImg.setBackgroundColor(ResourceUtil.getColor(R.color.cf4f8fe))
            Glide.with(mContext!!)
                    .load(path)
                    .apply(options)
                    .into(picImg)
        }
    }

    /**
     * 添加选择的事故图片
     */
    private fun addSelectList(curSelectList: List<String>) {
        if (CommonUtils.isEmpty(curSelectList)) {
            return
        }
        mImgList.addAll(curSelectList)
        mGridImageAdapter?.notifyDataSetChanged()
    }

    /**
     * @param imageList 数据源集合
     * @param requestCode PictureConfig.CHOOSE_REQUEST拍照
     */
    private fun initImageList(imgRv: RecyclerView, imageList: MutableList<String>, requestCode: Int) {
        // The layout manager and adapter are created only once. Later calls reuse the adapter and
        // only rebind the list and listeners.
        if (imgRv.adapter == null) {
            val manager = FullyGridLayoutManager(this@VerifyingTheDoorActivity,
                    SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            imgRv.layoutManager = manager
            // Created with an empty list; setList below replaces it with the shared image list.
            val adp = EditNewGridImageAdapter(mContext, ArrayList<Int>())
            adp.setSelectMax(MAX_IMAGE_NUM)
            imgRv.adapter = adp
        }

        val adapter = imgRv.adapter as EditNewGridImageAdapter
        adapter.setList(imageList)
        adapter.setOnAddPicClickListener(object : EditNewGridImageAdapter.OnAddPicListener {
            override fun onAddPicClick() {
                // The number of photos still allowed. For example, 7 photos gives 2 and the camera
                // opens, while 9 gives 0 and nothing happens.
                val selectNum = MAX_IMAGE_NUM - imageList.size
                if (selectNum > 0) {
                    CHOOSE_PIC_TYPE = VEHICLE_DAMAGE
                    takePicWindow()
                }
            }
        })
        adapter.setDeletePicClickListener(object : EditNewGridImageAdapter.OnDeletePicListener {
            override fun delPic(path: String, position: Int) {
                // A position outside the current list is ignored rather than removed.
                if (imageList.size > position) {
                    imageList.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Kept so that addSelectList and dealRestoreData can refresh the grid.
        mGridImageAdapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        //解绑注册事件
        EventBus.getDefault().unregister(this)
    }
}
