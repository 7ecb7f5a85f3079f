/*
 * Web page screen that, when closed as the root of its task, first opens MainActivity so closing
 * it does not leave the app with nothing underneath.
 */
package com.talneria.trip.message.activity;

import android.content.Intent;

import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.web.CommonWebViewActivity;

/**
 * 广告、活动页面（消息、首页弹窗、还车完成页的活动图）。从通知栏直接打开时没有其它页面在下面，
 * 关闭后回到首页。
 */
public class AdWebViewActivity extends CommonWebViewActivity {

    @Override
    public void finish() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }
}
