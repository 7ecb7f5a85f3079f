/*
 * Base class for app fragments: onCreateView asks the subclass for its root view through
 * setLayout, stores it, binds views with ButterKnife, builds a LoadDataPageHelper over the shared
 * content layout and then calls init. The show*View methods delegate to that helper, so they work
 * only after the view has been created. Lifecycle hooks log and report resume and pause to
 * StatManager. Helpers cover a reused loading dialog, toasts that only show while attached, an
 * action callback to the host, child fragment transactions and a double-click check shared by all
 * instances.
 */
package com.talneria.trip.common.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.dialog.LoadingDialog;
import com.talneria.trip.common.page.LoadDataPageHelper;
import com.talneria.trip.common.page.Page;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements Page, View.OnClickListener {
    /**
     * Runtime simple name of the concrete subclass, so log lines name the real fragment rather
     * than this base class.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Static, so one timestamp is shared by every fragment instance for the double-click check.
     */
    private static long lastClickTime;
    /**
     * Created lazily by showLoadingDialog and reused on later calls.
     */
    protected Dialog mLoadingDialog;
    protected View mRootView;
    /**
     * Null until onCreateView has run; any show*View call before that throws NullPointerException.
     */
    private LoadDataPageHelper mLoadDataPageHelper;
    /**
     * May stay null; notifyFragmentCallback then only logs a warning.
     */
    private CommonActionCallback mFragmentCallback;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setLayout(inflater, container, savedInstanceState);
        // Must be stored before initInternal, because initLoadingPageHelper looks the content
        // layout up in mRootView.
        this.mRootView = view;
        initInternal(savedInstanceState, view);
        return view;
    }

    /**
     * Order matters: views are bound first, so both the helper setup and the subclass init already
     * see the injected fields.
     */
    private void initInternal(Bundle savedInstanceState, View view) {
        bind(view);
        initLoadingPageHelper();
        init(savedInstanceState, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in bind, since the view hierarchy is gone after
        // this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void bind(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {

    }

    /**
     * 初始化loading page
     */
    protected void initLoadingPageHelper() {
        // Looks for the shared content container id in the subclass layout; the helper receives
        // whatever findViewById returns, including null.
        ViewGroup contentLayout = (ViewGroup) mRootView.findViewById(R.id.common_content_layout);
        mLoadDataPageHelper = new LoadDataPageHelper(getActivity(), this, contentLayout);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void showLoadingView() {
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

    public void showEmptyView(String tip, int tipIcon) {
        mLoadDataPageHelper.showEmptyView(tip, tipIcon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
    }

    /**
     * Subclasses inflate and return the root view here; onCreateView stores it as mRootView and
     * returns it.
     */
    public abstract View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        StatManager.get().onResume(this);
    }

    @Override
    public void onPause() {
        // Stats are reported before the superclass pause runs, the reverse of onResume, where they
        // are reported after it.
        LogUtil.d(TAG, "onPause");
        StatManager.get().onPause(this);
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d(TAG, "onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
    }

    public void showLoadingDialog() {
        // A new dialog is built only while the fragment is attached, so getActivity supplies a
        // context; if it is detached and no dialog exists yet, nothing is shown.
        if (this.mLoadingDialog == null && isAdded()) {
            this.mLoadingDialog = new LoadingDialog(getActivity());
        }

        // Skips show when the dialog is already visible, so repeated calls do not show it twice.
        if (this.mLoadingDialog != null && !this.mLoadingDialog.isShowing()) {
            this.mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.dismiss();
        }
    }

    protected void showToast(int resId) {
        // Returns early when detached, since getString needs the attached context.
        if (!isAdded()) {
            return;
        }
        showToast(getString(resId));
    }

    protected void showToast(String msg) {
        if (!isAdded()) {
            return;
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        // The whole intent is turned into text only for this debug-level line.
        LogUtil.d(TAG, "onActivityResult Intent:" + CommonUtils.intent2String(data));
    }

    @Override
    public void onClick(View v) {
    }

    public CommonActionCallback getFragmentCallback() {
        return mFragmentCallback;
    }

    public void setFragmentCallback(CommonActionCallback callback) {
        this.mFragmentCallback = callback;
    }

    /**
     * Forwards an action and its parameters to the host callback; with no callback set, the action
     * is dropped after a warning.
     */
    protected void notifyFragmentCallback(String action, Map<String, Object> params) {
        if (mFragmentCallback != null) {
            mFragmentCallback.onAction(action, params);
        } else {
            LogUtil.w("notifyFragmentCallback mFragmentCallback is null");
        }
    }

    private FragmentManager getRightFragmentManager() {
        FragmentManager fm;
        // From API 17 on the child manager is used, so replaced or removed fragments belong to
        // this fragment; older releases fall back to the manager that holds this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fm = getChildFragmentManager();
        } else {
            fm = getFragmentManager();
        }
        return fm;
    }

    private void replaceFragment(int viewId, Fragment fragment, boolean now) {
        FragmentManager fm = getRightFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(viewId, fragment);
        // Committing is allowed after the state has been saved, so instead of throwing, the
        // transaction may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        // With now set, pending transactions run at once, so the replace has finished when the
        // method returns.
        if (now) {
            fm.executePendingTransactions();
        }
    }

    protected void replaceFragment(int viewId, Fragment fragment) {
        replaceFragment(viewId, fragment, false);
    }

    protected void replaceFragmentNow(int viewId, Fragment fragment) {
        replaceFragment(viewId, fragment, true);
    }

    private void removeFragment(Fragment fragment, boolean now) {
        FragmentManager fm = getRightFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(fragment);
        // Same commit rule as in replaceFragment; removeFragmentNow also flushes the transaction
        // before returning.
        transaction.commitAllowingStateLoss();
        if (now) {
            fm.executePendingTransactions();
        }
    }

    protected void removeFragment(Fragment fragment) {
        removeFragment(fragment, false);
    }

    protected void removeFragmentNow(Fragment fragment) {
        removeFragment(fragment, true);
    }


    public void onEvent(int eventId) {
        StatManager.get().onEvent(eventId);
    }

    public synchronized void onEvent(int eventId, String label) {
        StatManager.get().onEvent(eventId, label);
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, such as two calls in the same millisecond or a clock moved back,
        // counts as a new accepted click.
        if (0 < timeD && timeD < BaseActivity.DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
