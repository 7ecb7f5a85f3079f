/*
 * A dialog the user cannot cancel, showing an animated loading image loaded with Glide. The
 * framework runs onCreate, which builds the content view, on the first show(), so show() loads the
 * image only after calling super.show(). Showing is skipped when the owning Activity is finishing.
 */
package com.talneria.trip.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talneria.trip.R;

public class LoadingDialog extends Dialog {

    private static String TAG = LoadingDialog.class.getSimpleName();

    protected Activity mContext;

    protected View mView;


    private ImageView mDrawView;

    protected boolean backKeyEvent = false;


    public LoadingDialog(Activity context) {
        super(context, R.style.Dialog_Tips_Wait);
        mContext = context;
        // Neither the back key nor a touch outside closes it, so callers must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(-1);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.common_dialog_loading, null);
        mDrawView = mView.findViewById(R.id.main_drawview);
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // addContentView with WRAP_CONTENT keeps the view at its natural size inside the styled
        // window.
        addContentView(mView, vlp);

    }

    @Override
    public void show() {
        if (!mContext.isFinishing()) {
            super.show();
            Glide.with(mContext).load(R.drawable.loading).into(mDrawView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls dismiss() whenever the window is detached, however the detach came about.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void hide() {
        super.hide();
    }

    public boolean isBackKeyEvent() {
        return backKeyEvent;
    }

    public void setBackKeyEvent(boolean backKeyEvent) {
        this.backKeyEvent = backKeyEvent;
    }

}
