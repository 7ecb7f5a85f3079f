/*
 * Screen shown after an order is paid. init reads the order id and a reimbursement flag from the
 * intent, then loadData asks the server for the red packet configuration. dealRedPackage shows or
 * hides the red packet image from that configuration and may open the share dialog by itself. A
 * tap on the image picks its action from urlStatus. In the dialog, the friend and moments buttons
 * fetch share content through doGetRedGeneration, which fills mShareLineInfo and shares it.
 * mRedActive is the shared state: it is set only when the configuration request succeeds, and the
 * dialog, the image tap and the charge button all read it. The back key and the home buttons
 * return to the main activity.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.serverConfig.RedActive;
import com.talneria.trip.app.serverConfig.RedGeneration;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.share.ShareLineInfo;
import com.talneria.trip.share.ShareUtils;

/**
 * Shown after an order has been paid; offers the red packet share.
 */
public class OrderPayCompletionActivity extends BaseActivity {

    /**
     * Intent key for the order id. The id is sent with both server requests and with the
     * reimbursement page.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Intent key for a boolean; when it is absent, getBooleanExtra falls back to false and the
     * reimbursement button stays hidden.
     */
    public static final String EXTRA_REIBURSE_TAG = "reimburse_tag";
    /**
     * The view fields are assigned by the view binder and set back to null on unbind.
     */
    ImageView redPacketImg;
    LinearLayout chargePowerLl;
    Button toReiburseBtn;
    View successLl;
    private boolean isReiburseTag;
    private Activity mContext;
    /**
     * The empty default is overwritten in init by getStringExtra, which returns null when the
     * extra is missing.
     */
    private String mOrderId = "";

    /**
     * Set only when the configuration response succeeds with non-null data; it is never cleared
     * afterwards.
     */
    private RedActive mRedActive;

    /**
     * 分享红包
     */
    private Dialog mShareDialog;

    /**
     * A new ShareUtils and a new ShareLineInfo are created each time showRedPacketDialog runs.
     * They replace the earlier ones.
     */
    private ShareUtils shareUtils;
    /**
     * Share information guide card configuration
     */
    private ShareLineInfo mShareLineInfo;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_pay_completion_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View parent) {
        super.init(savedInstanceState, parent);
        setSwipeBackEnable(false);
        mContext = this;

        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        isReiburseTag = getIntent().getBooleanExtra(EXTRA_REIBURSE_TAG, false);
        // The reimbursement button is shown only when the intent flag is true.
        if (isReiburseTag) {
            toReiburseBtn.setVisibility(View.VISIBLE);
        } else {
            toReiburseBtn.setVisibility(View.GONE);
        }
        // Starts the configuration request as soon as the views are set up.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        doGetRedConf();
    }

    /**
     * Get red packet configuration
     */
    private void doGetRedConf() {
        // The loading dialog is dismissed in the callback, but only on the path where the activity
        // is not finishing.
        showLoadingDialog();
        ServerModel model = new ServerModel();
        model.getRedConf(mOrderId, new OnResponseListener<RedActive>() {
            @Override
            public void onResponse(Response<RedActive> response) {
                // Returns before touching any view once the activity is finishing; on this path
                // the loading dialog is left as it is.
                if (isFinishing()) {
                    return;
                }

                dismissLoadingDialog();
                // On failure or empty data nothing on screen changes, and mRedActive stays null.
                if (response.isSuccess() && response.getData() != null) {
                    mRedActive = response.getData();
                    dealRedPackage();
                }
            }
        });
    }

    /**
     * Get share information
     */
    private void doGetRedGeneration() {
        ServerModel model = new ServerModel();
        // mRedActive is non-null here because this runs only from the share dialog. That dialog
        // opens only after a successful configuration load.
        model.getRedGeneration(mOrderId, mRedActive.getId(), new OnResponseListener<RedGeneration>() {
            @Override
            public void onResponse(Response<RedGeneration> response) {
                if (response.isSuccess()) {
                    // A success response without a URL is treated like a failure and shows the
                    // server's message.
                    if (response.getData() == null
                            || TextUtils.isEmpty(response.getData().getUrl())) {
                        ToastUtils.showToast(response.getMessage());
                    } else {
                        // The share type was already set by whichever dialog button was tapped.
                        // This fills in the rest of the share info before sharing.
                        mShareLineInfo.setTitle(response.getData().getTitle());
                        mShareLineInfo.setImgUrl(response.getData().getImg());
                        mShareLineInfo.setLink(response.getData().getUrl());
                        mShareLineInfo.setDesc(response.getData().getContent());
                        shareUtils.share(mShareLineInfo);
                        // The dialog closes only after a share starts; on any error it stays open
                        // so the user can tap again.
                        mShareDialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Get the red packet configuration and deal with the red packet content
     */
    private void dealRedPackage() {
        //Red packet image
        if (mRedActive != null && !TextUtils.isEmpty(mRedActive.getAppImg())) {
            // The image is shown only when appImg is non-empty. The loader receives the URL, 3 dp
            // converted by UIUtils.dp2px, and two drawables.
            redPacketImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(redPacketImg, mRedActive.getAppImg(), UIUtils.dp2px(3)
                    , ContextCompat.getDrawable(mContext, R.drawable.common_image_loading)
                    , ContextCompat.getDrawable(mContext, R.drawable.message_item_pic_bg));
        } else {
            // INVISIBLE keeps the image's space in the layout, whereas GONE would remove it.
            redPacketImg.setVisibility(View.INVISIBLE);
        }

        //Link status 3 with the dialog flag set: show the share popup automatically
        if (mRedActive.getUrlStatus() == 3 && mRedActive.getDialog() == 1) {
            // Opens the dialog by itself only when urlStatus is 3 and the dialog flag is 1; the
            // event labels this case apart from a manual tap.
            showRedPacketDialog();
            onEvent(R.string.tk_a1_2_5, "自动弹窗");
        }

        //The charge entry is always hidden
        chargePowerLl.setVisibility(View.GONE);
        // Adds 35 dp of bottom padding, converted to pixels, under the success area.
        successLl.setPadding(0,0,0, UIUtils.dp2px(35));
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, then this switch acts on the ids bound by the
        // view binder.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_left_btn:
            case R.id.to_main_btn:
                ActivityUtils.toMainActivity(this);
                break;
            case R.id.red_packet_img:
                // urlStatus 1 opens urlOne in the ad web view, 2 opens the invitation page and 3
                // opens the share dialog. Any other value does nothing here, but tk_a1_2_1 is
                // still logged.
                if (mRedActive.getUrlStatus() == 1) {
                    goToWebView(mRedActive.getUrlOne());
                } else if (mRedActive.getUrlStatus() == 2) {
                    goInvitation(mRedActive.getUrlOne());
                } else if (mRedActive.getUrlStatus() == 3) {
                    showRedPacketDialog();
                    onEvent(R.string.tk_a1_2_5, "手动触发弹窗");
                }
                onEvent(R.string.tk_a1_2_1);
                break;
            case R.id.charge_power_btn:
                // Opens chargeUrl in a browser; the charge area holding this button is hidden once
                // the configuration loads.
                ActivityUtils.toBrowser(this, mRedActive.getChargeUrl());
                break;
            case R.id.to_reiburse_btn:
                goPaymentActivity();
                break;
            default:
                break;
        }
    }

    private void goPaymentActivity() {
        // Opens the reimbursement page from AppConfig in the common web view, passing a title and
        // this order's id.
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.CAR_REIMBURSEMENT);
        intent.putExtra("title", getString(R.string.car_return_reimbursement));
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
    }

    /**
     * Enter an invitation page
     *
     * @param url Activity link
     */
    private void goInvitation(String url) {
        // An empty or null link falls back to AppConfig.APP_INVITE, so the invitation page always
        // gets a URL.
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.APP_INVITE;
        }
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.personal_invite));
        startActivity(intent);
    }

    /**
     * Jump to the activity web page
     */
    private void goToWebView(String url) {
        // With an empty link nothing opens, so a status-1 tap without urlOne only logs the event.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * Setting up a back event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN of the back key (repeat count 0) goes to the main activity.
        // That press returns false without calling super; repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            ActivityUtils.toMainActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Show share dialog
     */
    private void showRedPacketDialog() {
        // The Dialog object is reused, but its content is rebuilt on every call, so the texts
        // always come from the current mRedActive.
        if (mShareDialog == null) {
            mShareDialog = new Dialog(mContext, R.style.CustomDialog);
        }
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.common_share_red_packet_popup, null);
        // MATCH_PARENT makes the popup content fill the dialog window.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mShareDialog.setContentView(contentView);
        View lly_share_wx_friend = contentView.findViewById(R.id.wx_friend);
        View lly_share_wx_moments = contentView.findViewById(R.id.wx_circle);
        View lly_share_cancel_tv = contentView.findViewById(R.id.cancel_tv);
        TextView tv_red_packet_title = (TextView) contentView.findViewById(R.id.red_packet_title);
        tv_red_packet_title.setText(mRedActive.getAppText1());
        TextView tv_red_packet_content = (TextView) contentView.findViewById(R.id.red_packet_content);
        tv_red_packet_content.setText(mRedActive.getAppText2());
        shareUtils = new ShareUtils(mContext);
        mShareLineInfo = new ShareLineInfo();

        //Click wechat friend share
        lly_share_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share type 0 is set for friends, and the moments button sets 1. Each is set
                // before the request, so the response callback shares with the tapped type.
                mShareLineInfo.setShareType(0);
                doGetRedGeneration();
                onEvent(R.string.tk_a1_2_2);
            }
        });
        //Click on the share friends circle
        lly_share_wx_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLineInfo.setShareType(1);
                doGetRedGeneration();
                onEvent(R.string.tk_a1_2_3);
            }
        });
        //Click cancel
        lly_share_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without any request.
                mShareDialog.dismiss();
                onEvent(R.string.tk_a1_2_4);
            }
        });
        mShareDialog.show();
        // The size adjustment runs after show, with 300 dp converted to pixels.
        DialogUtils.adjustDialogSize(mShareDialog, UIUtils.dp2px(300));
    }
}
