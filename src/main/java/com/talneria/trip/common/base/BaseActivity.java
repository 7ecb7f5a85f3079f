/*
 * Base for the app's activities. onCreate registers the activity with ActivityStackManager and
 * sets up swipe-back, then runs a fixed chain: the subclass sets its layout, views are bound, the
 * load-state page helper and status bar are prepared, the title buttons are wired, and init runs.
 * Lifecycle callbacks keep the foreground flag, the stack manager, statistics and the UMeng share
 * SDK in step, and onDestroy undoes the registration. Helpers cover a lazily created loading
 * dialog, a weakly held message handler, fragment transactions, keyboard hiding and a click
 * throttle shared by every activity.
 */
package com.talneria.trip.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.talneria.trip.R;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.common.dialog.LoadingDialog;
import com.talneria.trip.common.page.LoadDataPageHelper;
import com.talneria.trip.common.page.Page;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.swipebacklayout.SwipeBackActivityBase;
import com.talneria.trip.common.swipebacklayout.SwipeBackActivityHelper;
import com.talneria.trip.common.swipebacklayout.SwipeBackLayout;
import com.talneria.trip.common.swipebacklayout.Utils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.StatusBarUtils;
import com.talneria.trip.common.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @description: 所有 Activity 基类.
 */
public abstract class BaseActivity extends AppCompatActivity implements Page, View.OnClickListener, CommonActionCallback, SwipeBackActivityBase {

    /**
     * getClass() returns the runtime subclass, so each activity logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    private SwipeBackActivityHelper mHelper;
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * Public and non-final, so any code can change the throttle window for every activity at once.
     * lastClickTime is static too, so a tap accepted in one activity counts against the next check
     * in any other.
     */
    public static long DOUBLE_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private Dialog mLoadingDialog;

    private LoadDataPageHelper mLoadDataPageHelper;

    /**
     * A Handler built with no looper binds to the looper of the thread constructing the activity,
     * normally the main thread. Its messages are passed on to handleMessage.
     */
    protected Handler mHandler = new InnerHandler(this);

    /**
     * Set in onDestroy. isActivityDestroyed reads it only on API levels below 17, where
     * Activity.isDestroyed is not available.
     */
    private boolean mActivityDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        LogUtil.i(TAG, "onCreate taskId : " + getTaskId());
        // Runs before the layout is set and takes the keep-screen-on decision from the overridable
        // isKeepScreenOn.
        setKeepScreenOn();
        // The helper must exist before onPostCreate and getSwipeBackLayout, which both dereference
        // it.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        ActivityStackManager.getInstance().addActivity(this);
        // The decor view is passed as rootView, so view lookups search the whole window.
        initInternal(savedInstanceState, this.getWindow().getDecorView());
    }

    /**
     * @param savedInstanceState
     */
    private void initInternal(Bundle savedInstanceState, View rootView) {
        // Order matters. The layout must be in place before ButterKnife binds views, and before
        // common_content_layout and the title buttons are looked up. The subclass's init runs
        // last, so it can use the bound views.
        setLayout();
        bind(rootView);
        initLoadingPageHelper();
        initStatusBar();
        initTitle(rootView);
        init(savedInstanceState, rootView);
    }

    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.common_status_bar_bg), true);
    }

    /**
     * 初始化title click listener.
     */
    private void initTitle(View rootView) {

        View leftBtn = rootView.findViewById(R.id.common_title_left_btn);
        if (null != leftBtn) {
            leftBtn.setOnClickListener(this);
        }

        View rightBtn = rootView.findViewById(R.id.common_title_right_btn);
        if (null != rightBtn) {
            rightBtn.setOnClickListener(this);
        }

    }

    /**
     * 初始化布局
     */
    protected abstract void setLayout();

    @Override
    public void onAction(String action, Map<String, Object> context) {

    }

    @Override
    public void bind(View rootLayout) {
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void loadData() {

    }

    protected void initLoadingPageHelper() {
        // findViewById returns null when the subclass layout has no view with this id; the helper
        // is created either way.
        ViewGroup contentLayout = findViewById(R.id.common_content_layout);
        mLoadDataPageHelper = new LoadDataPageHelper(this, this, contentLayout);
    }

    @Override
    public void showLoadingView() {
        // mLoadDataPageHelper is assigned during onCreate, so calling any show*View before
        // onCreate throws NullPointerException.
        mLoadDataPageHelper.showLoadingView();
    }

    @Override
    public void showSuccessView() {
        mLoadDataPageHelper.showSuccessView();
    }

    @Override
    public void showErrorView() {
        mLoadDataPageHelper.showErrorView();
    }

    @Override
    public void showEmptyView() {
        mLoadDataPageHelper.showEmptyView();
    }

    public void showEmptyView(String text, int drawable) {
        mLoadDataPageHelper.showEmptyView(text, drawable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    private boolean isForeground;

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // Read through isForeground(); it is true only between onResume and onPause.
        isForeground = true;

        StatManager.get().onResume(this);

        ActivityStackManager.getInstance().setForegroundActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
        isForeground = false;

        StatManager.get().onPause(this);

        // Clears the foreground entry on pause; the next activity to resume sets itself again.
        ActivityStackManager.getInstance().setForegroundActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy");
        mActivityDestroyed = true;
        // Releases the view references bound in bind.
        ButterKnife.unbind(this);

        ActivityStackManager.getInstance().removeActivity(this);
        UMShareAPI.get(this).release();
    }

    /**
     * Static nested class holding a WeakReference, so a queued message does not keep a finished
     * activity reachable. Once the activity has been collected, messages are dropped silently.
     */
    private static class InnerHandler extends Handler {

        private WeakReference<BaseActivity> activityRef;

        public InnerHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }

            activity.handleMessage(msg);
        }
    }

    /**
     * Subclasses override this to receive messages sent through mHandler; the default ignores
     * them.
     */
    protected void handleMessage(Message msg) {

    }

    /**
     * Only the left title button is handled here. The right button also gets this listener in
     * initTitle, but a subclass must override onClick for it to do anything.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.talneria.trip.R.id.common_title_left_btn) {
            // Throttled so that two quick back taps do not pop two screens.
            if (isFastDoubleClick()) {
                return;
            }
            onBackPressed();
        }
    }

    /**
     * 显示loading
     */
    public void showLoadingDialog() {
        // Created once and reused for the activity's life; the isShowing check keeps repeated
        // calls from showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏loading
     */
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 跳到系统设置网络界面的方法
     */
    protected void setNet() {
        // GINGERBREAD_MR1 (API 10) is the last pre-3.0 release. Newer releases use the public settings action; older
        // ones open the settings component directly.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
            startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
        } else {
            // Both branches use request code 0, so the return from settings arrives in
            // onActivityResult with requestCode 0.
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            startActivityForResult(intent, 0);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void showActivity(Class<?> cls) {
        showActivity(this, cls);
    }

    public void showActivity(Context context, Class<?> cls) {
        // The intent is built from the given context but is always started from this activity.
        Intent intent = new Intent(context, cls);
        startActivity(intent);
    }

    protected void skipActivity(Class<?> cls) {
        // The launch is requested first and this activity finishes afterwards.
        showActivity(cls);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.i(TAG, "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        LogUtil.d(TAG, "onActivityResult Intent:" + CommonUtils.intent2String(intent));
        // Forwarded so the UMeng share SDK can complete share or login flows that return through
        // activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so a press on blank
        // space hides the soft keyboard through onSpaceTouch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onSpaceTouch();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Override to change or suppress the reaction to a tap on blank space.
     */
    protected void onSpaceTouch() {
        hideSystemKeyBoard();
    }

    /**
     * 隐藏系统键盘.
     */
    public void hideSystemKeyBoard() {
        View view = this.getWindow().peekDecorView();
        // peekDecorView returns null if the window has no decor view yet, and the token is null
        // until the view is attached. In either case the keyboard is left alone.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * 手势滑动开关
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Delegates to the swipe helper once the content view exists.
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 设置屏幕常亮
     *
     * @param open
     */
    protected void setKeepScreenOn(boolean open) {
        Activity activity = this;
        // An activity embedded as a child uses its parent's window, so the flag is applied there.
        if (isChild()) {
            activity = this.getParent();
        }

        if (open) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 如果需要屏幕一直是常亮状态，可以覆盖此方法并返回true
     *
     * @return
     */
    protected boolean isKeepScreenOn() {
        // With the default of false, onCreate clears FLAG_KEEP_SCREEN_ON.
        return false;
    }

    protected void setKeepScreenOn() {
        boolean isKeepScreenOn = isKeepScreenOn();
        LogUtil.i(TAG, "isKeepScreenOn = " + isKeepScreenOn);
        setKeepScreenOn(isKeepScreenOn);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent intent:" + CommonUtils.intent2String(intent));
    }

    protected boolean isActivityDestroyed() {
        // API 17 and above use isDestroyed; older levels fall back to the flag set in onDestroy. A
        // finishing activity also counts as destroyed, so callers can skip UI work once finish has
        // been called.
        boolean activityDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : mActivityDestroyed;
        return activityDestroyed || isFinishing();
    }

    protected void addFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
        // lost if the activity is later restored from saved state.
        transaction.commitAllowingStateLoss();
    }

    protected void replaceFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(resId, fragment);
        transaction.commitAllowingStateLoss();
    }

    protected void removeFragment(Fragment fragment) {
        removeFragment(fragment, false);
    }

    protected void removeFragmentNow(Fragment fragment) {
        removeFragment(fragment, true);
    }

    private void removeFragment(Fragment fragment, boolean now) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        if (now) {
            // executePendingTransactions runs the removal at once, so the fragment is gone when
            // removeFragmentNow returns.
            fragmentManager.executePendingTransactions();
        }
    }


    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // With a 500 ms window, a tap at t=1000 is accepted and stored. A tap at t=1300 differs by
        // 300, so it is rejected and the stored time is not updated. A tap at t=1600 differs by
        // 600 from 1000 and is accepted. The first call compares against 0 and is accepted. A
        // difference of zero or less, as when the clock moves back, is also accepted and resets
        // the stored time.
        boolean result = false;
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < DOUBLE_CLICK_INTERVAL) {
            result = true;
        } else
            lastClickTime = time;

        return result;
    }

    //--统计分析--

    /**
     * 计数事件. 用于统计某个事件的发生次数
     *
     * @param eventId：事件Id.
     */
    public void onEvent(int eventId) {
        StatManager.get().onEvent(eventId);
    }

    public synchronized void onEvent(int eventId, String arg) {
        StatManager.get().onEvent(eventId, arg);
    }
}
