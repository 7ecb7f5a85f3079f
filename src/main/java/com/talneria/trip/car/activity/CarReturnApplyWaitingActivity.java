/*
 * Shows the waiting state of a return-car application for one order id until the server decides
 * it. loadData fetches waiting info, and updateView then fills the warning, photo and urge views
 * and starts the tip rotation and progress task. Three TimerTaskHelper tasks each post their work
 * to the main thread through HandlerUtils: status polling, tip rotation and progress refresh.
 * onResume starts all three and onPause stops them. Progress is elapsed server time over the
 * estimated total wait, capped at MAX_PROCESS, and it also decides when urging is allowed. A
 * status poll that sees reject, success or cancel leaves for the matching screen and finishes.
 */
package com.talneria.trip.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.ReturnCarAuditProcessView;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.ReturnCarApplyStatus;
import com.talneria.trip.car.protocol.ReturnCarApplyWaitingInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.util.TimerTaskHelper;
import com.talneria.trip.udesk.UdeskManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 申请还车等待页
 */
public class CarReturnApplyWaitingActivity extends BaseActivity {

    /**
     * Intent extra key read in init; the resulting order id is sent with every server call here.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * Passed to PickImageUtils.takePhoto and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_IMG = 1000;
    private static final long UPDATE_ORDER_STATUS_TIME = 10000L;
    private static final long UPDATE_WAITING_TEXT_TIME = 5000L;
    private static final long UPDATE_PROCESS_TIME = 100L;
    /**
     * Ceiling for the shown progress, so the bar stops short of full while the status poll still
     * waits for a decision.
     */
    private static final float MAX_PROCESS = 0.99f;
    /**
     * Urge states: disabled until progress reaches URGE_ENABLE_PROCESS, enabled so a tap sends an
     * urge, and success once no urges remain.
     */
    private static final int URGE_STATUS_DISABLE = 0;
    private static final int URGE_STATUS_ENABLE = 1;
    private static final int URGE_STATUS_SUCCESS = 2;
    /**
     * For example, with a 600-second estimate, urging unlocks after 300 seconds of waiting.
     */
    private static final float URGE_ENABLE_PROCESS = 0.5f;

    /**
     * Assigned by the ViewBinder, which is why these fields are not private.
     */
    ImageView tipImg;
    TextView warningTxt;
    TextSwitcher waitingTimeTxt;
    TextView waitingCancelTxt;
    TextView takePhotoBtn;
    View takePhotoLayout;
    Button urgeBtn;
    ReturnCarAuditProcessView processImg;
    TextView processTxt;

    /**
     * Stays null until getWaitingInfo succeeds; updateView and the progress task's condition both
     * guard against null.
     */
    private ReturnCarApplyWaitingInfo mWaitingInfo;

    private CarModel mCarMode = new CarModel();
    private String mOrderId;

    /**
     * Replaced from mWaitingInfo on each updateView; may be null or empty, which stops the
     * rotation.
     */
    private List<String> tips;//显示提示语列表
    private int curTipIndex = 0;//当前显示提示语角标

    private float mCurProcess;//当前进度
    /**
     * Holds one of the URGE_STATUS constants and starts as disabled.
     */
    private float mUrgeStatus = URGE_STATUS_DISABLE;

    private Animation mLoadingAnim;

    /**
     * Has no condition, so it polls updateStatus whether or not waiting info has loaded yet.
     */
    private TimerTaskHelper mUpdateStatusTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    updateStatus();
                }
            });
        }
    }, 0, UPDATE_ORDER_STATUS_TIME);
    /**
     * Its condition skips ticks while the screen is in the background or there are no tips.
     */
    private TimerTaskHelper mWaitingTextTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    showNextWaitingTip();
                }
            });
        }
    }, UPDATE_WAITING_TEXT_TIME, UPDATE_WAITING_TEXT_TIME, new TimerTaskHelper.Condition() {
        @Override
        public boolean eval() {
            return needShowNextWaitingTip();
        }
    });
    /**
     * Its condition also requires positive applyTime and totalWaitTime, which keeps getProcess
     * from reading a null mWaitingInfo or dividing by zero.
     */
    private TimerTaskHelper mUpdateProcessTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    updateProcess();
                }
            });
        }
    }, 0, UPDATE_PROCESS_TIME, new TimerTaskHelper.Condition() {
        @Override
        public boolean eval() {
            if (!isForeground()) {
                return false;
            }
            return mWaitingInfo != null && mWaitingInfo.getApplyTime() > 0 && mWaitingInfo.getTotalWaitTime() > 0;
        }
    });

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_apply_waiting_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Swipe-back is off and onBackPressed does nothing, so the user leaves only by cancelling
        // or through a status change.
        setSwipeBackEnable(false);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        // The switcher needs this factory before any text is set; each of its child views is
        // inflated from the tip layout.
        waitingTimeTxt.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return LayoutInflater.from(CarReturnApplyWaitingActivity.this).inflate(R.layout.car_return_apply_waiting_txt, null);
            }
        });
        // Starts the first waiting-info request; the views stay unfilled until it answers.
        loadData();
    }

    /**
     * Runs after each successful waiting-info fetch and refreshes every part of the screen from
     * mWaitingInfo.
     */
    private void updateView() {
        if (mWaitingInfo == null) {
            return;
        }
        //设置提示语
        if (!TextUtils.isEmpty(mWaitingInfo.getWarning())) {
            warningTxt.setText(mWaitingInfo.getWarning());
            warningTxt.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the warning's space, so the layout below does not shift.
            warningTxt.setVisibility(View.INVISIBLE);
        }

        //根据补充照片次数更新补照片视图
        updateTakePhotoBtn();

        updateUrgeStatus();

        tips = mWaitingInfo.getTips();
        // The first tip is shown at once without animation, and the timer then advances from
        // curTipIndex.
        if (needShowNextWaitingTip()) {
            waitingTimeTxt.setCurrentText(tips.get(0));
            mWaitingTextTask.start();
        }
        // Now that waiting info exists, the task's condition can pass once applyTime and
        // totalWaitTime are positive.
        mUpdateProcessTask.start();
    }

    private void updateTakePhotoBtn() {
        // The layout is disabled once remaining photo additions reach 0 or below, so it stops
        // delivering clicks to takePhoto.
        takePhotoLayout.setEnabled(mWaitingInfo.getAddImgRemainingTimes() > 0);
    }


    /**
     * Only the enabled state gets the active colours; disabled and success share the disabled
     * look, and only success changes the label.
     */
    private void updateUrgeBtn() {
        if (mUrgeStatus == URGE_STATUS_ENABLE) {
            urgeBtn.setTextColor(ResourceUtil.getColor(R.color.c0f2c3e));
            urgeBtn.setBackground(ResourceUtil.getDrawable(R.drawable.common_btn_hollow_bg));
        } else {
            urgeBtn.setTextColor(ResourceUtil.getColor(R.color.common_text_color_white));
            urgeBtn.setBackground(ResourceUtil.getDrawable(R.drawable.common_btn_bg_disable));
        }
        if (mUrgeStatus == URGE_STATUS_SUCCESS) {
            urgeBtn.setText(R.string.car_return_apply_urge_success_btn);
        } else {
            urgeBtn.setText(R.string.car_return_apply_urge_btn);
        }
    }

    /**
     * Running out of urges takes priority over progress. With 2 urges left, progress 0.3 gives
     * disabled and 0.5 gives enabled; once the count reaches 0, the state becomes success.
     */
    private void updateUrgeStatus() {
        if (mWaitingInfo.getPushRemainingTimes() <= 0) {
            mUrgeStatus = URGE_STATUS_SUCCESS;
        } else {
            if (mCurProcess < URGE_ENABLE_PROCESS) {
                mUrgeStatus = URGE_STATUS_DISABLE;
            } else {
                mUrgeStatus = URGE_STATUS_ENABLE;
            }
        }
        //根据状态更新催审按钮显示
        updateUrgeBtn();
    }

    @Override
    public void loadData() {
        super.loadData();
        getWaitingInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause keeps polling and animation running only while the
        // screen is visible.
        mUpdateStatusTask.start();
        mWaitingTextTask.start();
        mUpdateProcessTask.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUpdateStatusTask.stop();
        mWaitingTextTask.stop();
        mUpdateProcessTask.stop();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each case matches an id wired to onClick by the ViewBinder.
        switch (view.getId()) {
            case R.id.waiting_cancel_txt:
                showCancelApplyConfirmDialog();
                break;
            case R.id.common_title_right_btn:
                UdeskManager.getInstance().startChat(this);
                break;
            case R.id.take_photo_layout:
                takePhoto();
                break;
            case R.id.urge_btn:
                //处理点击事件
                if (mUrgeStatus == URGE_STATUS_ENABLE) {
                    urgeApproval();
                } else if (mUrgeStatus == URGE_STATUS_DISABLE) {
                    showToast(R.string.car_return_apply_urge_disable_btn);
                }
                break;

        }
    }

    /**
     * Only the right button cancels the application; the left button just closes the dialog.
     */
    private void showCancelApplyConfirmDialog() {
        //弹出取消申请确认框，确认后取消申请
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(R.string.car_return_apply_waiting_cancel_dialog_content)
                .setLeftButton(R.string.car_return_apply_waiting_cancel_dialog_cancel)
                .setRightButton(R.string.car_return_apply_waiting_cancel_dialog_ok,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                cancelApply();
                            }
                        })
                .setLeftButtonTextColor(ResourceUtil.getColor(R.color.common_text_fe6666))
                .create();
        commonDialog.show();
    }

    /**
     * On success it goes to the main screen and finishes; on failure the server message is shown
     * and the screen stays.
     */
    private void cancelApply() {

        showLoadingDialog();
        mCarMode.returnCarApplyCancel(mOrderId, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    //返回首页
                    ActivityUtils.toMainActivity(CarReturnApplyWaitingActivity.this);
                    CarReturnApplyWaitingActivity.this.finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * The loading view is replaced by the success view or the error view, depending on the
     * response.
     */
    private void getWaitingInfo() {
        showLoadingView();
        showLoadingDialog();
        mCarMode.returnCarApplyWaitingInfo(mOrderId, new OnResponseListener<ReturnCarApplyWaitingInfo>() {
            @Override
            public void onResponse(Response<ReturnCarApplyWaitingInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    mWaitingInfo = response.getData();
                    showSuccessView();
                    updateView();
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void takePhoto() {
        //拍照结果在 onActivityResult 中按请求码接收
        PickImageUtils.takePhoto(this, REQUEST_CODE_IMG);
    }

    /**
     * The spinner is shown before the request, and the response swaps it for the success or
     * failure tip.
     */
    private void uploadPhoto(String img) {
        showLoadingDialog();
        showPhotoUploadingTip();
        mCarMode.returnCarApplyAddImg(mOrderId, img, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    //可补充照片次数-1，更新补照片视图
                    mWaitingInfo.setAddImgRemainingTimes(mWaitingInfo.getAddImgRemainingTimes() - 1);
                    updateTakePhotoBtn();
                    //显示上传成功
                    showPhotoUploadSuccessTip();
                } else {
                    //显示失败提示
                    showPhotoUploadFailedTip();
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * The rotate animation is loaded once and reused for later uploads.
     */
    private void showPhotoUploadingTip() {
        takePhotoBtn.setText(R.string.car_return_apply_re_take_photo_uploading_btn);
        tipImg.setVisibility(View.VISIBLE);
        tipImg.setImageResource(R.drawable.return_car_apply_add_img_loading);
        if (mLoadingAnim == null) {
            mLoadingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
        }
        tipImg.startAnimation(mLoadingAnim);
    }

    private void showPhotoUploadSuccessTip() {
        takePhotoBtn.setText(R.string.car_return_apply_re_take_photo_upload_success_btn);
        // The animation is both cancelled and cleared so the spinner stops before the success
        // image replaces it.
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
        tipImg.clearAnimation();
        tipImg.setVisibility(View.VISIBLE);
        tipImg.setImageResource(R.drawable.return_car_apply_add_img_success);
    }

    private void showPhotoUploadFailedTip() {
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
        tipImg.clearAnimation();
        takePhotoBtn.setText(R.string.car_return_apply_re_take_photo_btn);
        // The tip image is hidden and the button label reset, so the user can try again.
        tipImg.setVisibility(View.INVISIBLE);
    }

    /**
     * The server message is shown whether the urge succeeds or fails; only success spends an urge.
     */
    private void urgeApproval() {

        showLoadingDialog();
        mCarMode.returnCarApplyUrge(mOrderId, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    // Decrementing to 0 makes updateUrgeStatus switch to success, which blocks
                    // further urges.
                    mWaitingInfo.setPushRemainingTimes(mWaitingInfo.getPushRemainingTimes() - 1);
                    updateUrgeStatus();
                }
                showToast(response.getMessage());
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, and a null file path skips the
        // upload.
        if (requestCode == REQUEST_CODE_IMG && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String img = ImageUtils.toFile(selectList);
            LogUtil.d("img:" + img);
            if (img != null) {
                uploadPhoto(img);
            }
        }
    }

    /**
     * APPLY_RETURN_STATUS_REJECT opens the failure page with the reject reason,
     * APPLY_RETURN_STATUS_SUCCESS opens payment, and APPLY_RETURN_STATUS_CANCEL returns to the
     * main screen. Any other value keeps waiting and is polled again on the next tick.
     */
    private void updateStatus() {
        mCarMode.returnCarApplyStatus(mOrderId, new OnResponseListener<ReturnCarApplyStatus>() {
            @Override
            public void onResponse(Response<ReturnCarApplyStatus> response) throws ExecutionException, InterruptedException {
                // Failed responses and any other status are ignored, so the next tick simply polls
                // again.
                if (response.isSuccess()) {
                    ReturnCarApplyStatus applyStatus = response.getData();
                    if (applyStatus.getStatus() == CarProtocol.APPLY_RETURN_STATUS_REJECT) {
                        //跳转审核失败页面
                        toFailedActivity(applyStatus.getRejectReason());
                        // Finishing after starting the next screen removes the waiting page from
                        // the back stack.
                        CarReturnApplyWaitingActivity.this.finish();
                    } else if (applyStatus.getStatus() == CarProtocol.APPLY_RETURN_STATUS_SUCCESS) {
                        //跳转到待支付
                        toFinishActivity();
                        CarReturnApplyWaitingActivity.this.finish();
                    }
                    else if (applyStatus.getStatus() == CarProtocol.APPLY_RETURN_STATUS_CANCEL) {
                        ActivityUtils.toMainActivity(CarReturnApplyWaitingActivity.this);
                        CarReturnApplyWaitingActivity.this.finish();
                    }
                }
            }
        });
    }


    private void toFailedActivity(String failedReason) {
        Intent intent = new Intent(this, CarReturnApplyFailedActivity.class);
        intent.putExtra("failed_reason", failedReason);
        // SINGLE_TOP reuses the failure screen if it is already on top instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void toFinishActivity() {
        Intent intent = new Intent(this, OrderPayConfirmActivity.class);
        intent.putExtra("extra_order_id", mOrderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void showNextWaitingTip() {
        if (CommonUtils.isEmpty(tips)) {
            return;
        }
        // Wraps around the list: with 3 tips the index goes 0, 1, 2, 0.
        curTipIndex = (curTipIndex + 1) % tips.size();
        waitingTimeTxt.setText(tips.get(curTipIndex));
    }

    private boolean needShowNextWaitingTip() {
        // Also serves as the tip task's condition, so rotation pauses in the background.
        return isForeground() && !CommonUtils.isEmpty(tips);
    }

    private void updateProcess() {
        // The raw ratio is clamped, drawn, shown as a percentage and stored, in that order, so
        // updateUrgeStatus sees the new value.
        float process = getProcess();

        process = checkProcess(process);

        processImg.setProcess(process);

        String percent = NumberFormatManager.formatPercent(process);
        processTxt.setText(percent);

        mCurProcess = process;

        // Urging is re-evaluated on every tick, so the button enables on the tick where progress
        // crosses 0.5.
        updateUrgeStatus();

        // Once the cap is reached, the end animation is turned on; nothing here turns it off
        // again.
        if (process >= MAX_PROCESS) {
            processImg.setEndAnimation(true);
        }
    }

    private float getProcess() {
        // With applyTime 1000, server time 1300 and totalWaitTime 600, this gives 300 / 600 = 0.5.
        // applyTime must use the same seconds unit as the server time.
        long mServerTime = ServerTimeUtils.getServerTimeInSecond();
        //进度=已等待时间/预估总等待时间
        return 1.0F * (mServerTime - mWaitingInfo.getApplyTime()) / mWaitingInfo.getTotalWaitTime();
    }


    /**
     * A negative ratio, when server time is before applyTime, becomes 0, and for example 1.4
     * becomes 0.99; values in between pass unchanged.
     */
    public float checkProcess(float defaultProcess) {
        if (defaultProcess < 0F) {
            defaultProcess = 0F;
        } else if (defaultProcess > MAX_PROCESS) {
            defaultProcess = MAX_PROCESS;
        }
        return defaultProcess;
    }

    /**
     * The empty body swallows the back key, so the screen cannot be left this way.
     */
    @Override
    public void onBackPressed() {
        //禁止系统返回
    }
}
