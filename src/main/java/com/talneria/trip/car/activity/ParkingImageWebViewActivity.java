/*
 * Web page screen that adds a refresh label on the right of the title bar and reloads the page
 * when it is tapped. The reload is skipped when isFastDoubleClick reports a fast repeated tap.
 */
package com.talneria.trip.car.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.web.CommonWebViewActivity;

/**
 * Web page with a refresh button in the title bar.
 */
public class ParkingImageWebViewActivity extends CommonWebViewActivity{

    @Override
    public void init(Bundle savedInstanceState, View parent) {
        super.init(savedInstanceState, parent);
        // Shows the right-hand title text with the refresh string and the title bar's text color.
        commonTitleBar.setRightTextVisible(View.VISIBLE, getString(R.string.common_refresh)
                , ContextCompat.getColor(this, R.color.common_title_bar_text_color));
    }

    @Override
    public void onClick(View v) {
        // The parent's onClick runs first for every click, and only the right title button is
        // handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_right_btn:
                // Returns early on a fast repeated tap, so quick taps do not start several
                // reloads.
                if (isFastDoubleClick()) {
                    return;
                }
                bridgeWebview.reload();
                break;
            default:
                break;
        }
    }
}
