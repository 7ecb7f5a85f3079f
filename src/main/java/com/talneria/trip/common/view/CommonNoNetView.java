/*
 * Inflates a no-network panel into itself with an open-network action and a refresh action, and
 * forwards both to one OnClickToRefreshListener. Refresh is forwarded only when NetworkUtils
 * reports a connection; otherwise a toast shows the no-network message. setNoNet shows the panel
 * and a toast on demand.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talneria.trip.R;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;

/**
 * 公共是否连接网络的View
 */
public class CommonNoNetView extends LinearLayout {
    private LinearLayout loadingLl;
    private TextView openNetTxt;
    private TextView refreshTxt;

    public CommonNoNetView(Context context) {
        this(context, null);
    }

    public CommonNoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.common_no_net, this, true);
        loadingLl = view.findViewById(R.id.no_net_ll);
        openNetTxt = view.findViewById(R.id.opennet_txt);
        refreshTxt = view.findViewById(R.id.refresh_txt);
        // The listener is read at click time, so setOnClickToRefreshListener must be called before
        // the user can tap; a null listener would throw here.
        openNetTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickToRefreshListener.onClickToOpenNet(v);
            }
        });
        refreshTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected()) {
                    onClickToRefreshListener.onClickToRefresh(v, CommonNoNetView.this);
                } else {
                    ToastUtils.showToast(ResourceUtil.getString(R.string.common_no_net));
                }
            }
        });
    }

    public void setOnClickToRefreshListener(OnClickToRefreshListener onClickToRefreshListener) {
        this.onClickToRefreshListener = onClickToRefreshListener;
    }

    private OnClickToRefreshListener onClickToRefreshListener;

    /**
     * Makes the panel visible, resets the refresh label and shows a short toast with the given
     * context; nothing here hides the panel again.
     */
    public void setNoNet(Context context) {
        this.loadingLl.setVisibility(VISIBLE);
        refreshTxt.setText("刷新");
        Toast.makeText(context, "网络连接异常，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * onClickToRefresh fires only while connected; onClickToOpenNet fires on every tap of the
     * open-network text.
     */
    public interface OnClickToRefreshListener {
        void onClickToRefresh(View v, CommonNoNetView commonNoNetView);

        void onClickToOpenNet(View v);
    }
}
