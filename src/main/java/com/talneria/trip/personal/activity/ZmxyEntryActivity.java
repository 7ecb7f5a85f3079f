/*
 * Handles a callback launch that returns from an external authorization. It takes the launching
 * intent's data URI, wraps it in a ZmxyAuthResult and posts it on the default EventBus for
 * subscribers. It then finishes at once without setting any layout.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.personal.ZmxyAuthResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 芝麻信用认证后的回调界面
 */

public class ZmxyEntryActivity extends BaseActivity {

    public ZmxyEntryActivity() {
    }

    @Override
    protected void setLayout() {

    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        LogUtil.d(TAG, "init Intent:" + CommonUtils.intent2String(getIntent()));
        Intent intent = getIntent();
        // getData can be null when the launch carries no URI; the result is posted anyway with
        // that null.
        Uri uri = intent.getData();
        ZmxyAuthResult uriResult = new ZmxyAuthResult();
        uriResult.setUri(uri);
        EventBus.getDefault().post(uriResult);
        finish();
    }
}
