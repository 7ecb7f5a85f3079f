/*
 * Shows the user's state-1 vouchers in a paged list with pull-to-refresh and load-more, plus a
 * list header where a code can be typed and exchanged. Pages are requested through
 * PersonalVoucherPresenter, which calls back showVoucherListSuccess or showVoucherListError. mPage
 * tracks the requested page: it is reset to 1 on refresh, raised before a load-more and lowered
 * after a failed one. Each successful load also hands the total voucher count to the host activity
 * as its result, and a successful exchange clears the code field and runs a full refresh.
 */
package com.talneria.trip.personal.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.personal.adapter.AvailableVoucherAdapter;
import com.talneria.trip.personal.contract.PersonalVoucherContract;
import com.talneria.trip.personal.model.PersonalVoucherModel;
import com.talneria.trip.personal.presenter.PersonalVoucherPresenter;
import com.talneria.trip.personal.protocol.Voucher;

import java.util.List;

/**
 * 可用优惠券
 */
public class PersonalAvailableVoucherFragment extends BaseFragment implements PersonalVoucherContract.View {
    private PersonalVoucherPresenter mPersonalVoucherPresenter;
    private Context mContext;
    ListView voucherLv;
    SwipeRefreshView swipeLy;
    private Button exchangeBtn;
    private EditText exchangeEdt;
    LinearLayout noVoucherLl;
    private AvailableVoucherAdapter mVoucherAdapter;

    /**
     * Trimmed text of the code field, kept current by mTextWatcher and read by exchangeVoucher.
     */
    private String mCurCode;
    /**
     * Starts at -1 to mean no count has been loaded yet; setResult posts nothing until a response
     * sets it to zero or more.
     */
    private int mVoucherNum = -1;
    /**
     * Page of the latest request; load-more raises it before asking, so on success it equals the
     * page just received.
     */
    private int mPage = 1;
    private int mTotalPages = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_available_voucher_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = getActivity();
        mPersonalVoucherPresenter = new PersonalVoucherPresenter(this);
        mVoucherAdapter = new AvailableVoucherAdapter(mContext);

        // The exchange box and the empty-list notice sit in a list header rather than the fragment
        // layout, so noVoucherLl is looked up here instead of being bound by the ViewBinder.
        View exchangeLayout = UIUtils.inflate(R.layout.personal_exchange_voucher_layout);
        exchangeEdt = (EditText) exchangeLayout.findViewById(R.id.exchange_edt);
        exchangeBtn = (Button) exchangeLayout.findViewById(R.id.exchange_btn);
        noVoucherLl = (LinearLayout) exchangeLayout.findViewById(R.id.no_voucher_ll);

        exchangeEdt.addTextChangedListener(mTextWatcher);
        // The fragment itself is the click listener; onClick sends the exchange button's id to
        // exchangeVoucher.
        exchangeBtn.setOnClickListener(this);
        // The header scrolls with the list and takes position 0, ahead of the adapter's rows.
        voucherLv.addHeaderView(exchangeLayout);
        voucherLv.setAdapter(mVoucherAdapter);
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        swipeLy.setAutoRefresh(true);
    }

    /**
     * Pull-to-refresh restarts at page 1, so the success handler replaces the adapter data instead
     * of appending to it.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
                LogUtil.d("onRefresh");
                mPage = 1;
                doAvailableVoucher();
        }
    };

    private void doAvailableVoucher() {
        // The state argument is fixed at 1; only the page changes between a refresh and a
        // load-more.
        mPersonalVoucherPresenter.getVoucherList(1, mPage);
    }

    public void closeInputMethod() {

        // 关闭软键盘
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // isActive() with no argument asks whether any view is currently the input target; the
            // hide request then uses exchangeEdt's window token.
            final boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(exchangeEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showVoucherListSuccess(Voucher data) {
        // Callbacks that arrive after the fragment is detached are dropped, and a null page
        // returns before the refresh and loading indicators are cleared.
        if (!isAdded()) return;
        if (data == null) return;
        if (null != swipeLy) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        // Both totals are taken from every response, so the count passed to the activity always
        // follows the latest page received.
        mVoucherNum = data.getTotalRows();
        mTotalPages = data.getTotalPage();
        setResult();
        final List<Voucher.ListBean> list = data.getList();
        // Page 1 replaces the adapter's rows and toggles the empty notice; later pages are
        // appended to the list returned by getData, so after two pages of 10 rows each the list
        // holds 20.
        if (mPage > 1) {
            List<Voucher.ListBean> oldData = mVoucherAdapter.getData();
            if (list != null) {
                oldData.addAll(list);
            }
        } else {
            mVoucherAdapter.setData(list);
            if (!CommonUtils.isEmpty(list)) {
                if (null != noVoucherLl) {
                    noVoucherLl.setVisibility(View.GONE);
                }
            } else {
                if (null != noVoucherLl) {
                    noVoucherLl.setVisibility(View.VISIBLE);
                }
            }
        }
        mVoucherAdapter.notifyDataSetChanged();

        // The load listener is set again after each success, so load-more only works once a first
        // page has arrived; it reads mPage and mTotalPages when it fires, not when it is created.
        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With mTotalPages 3 and mPage 2, this requests page 3; at mPage 3 it only stops
                // the loading indicator, and shows the no-more toast unless the list has a single
                // page.
                if (mPage < mTotalPages) {
                    mPage++;
                    doAvailableVoucher();
                } else {
                    if (mPage != 1) {
                        ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                    }
                    swipeLy.setLoading(false);
                }
            }
        });
    }

    private void setResult() {
        // Called only from showVoucherListSuccess after its isAdded check, so getActivity() has a
        // host here; the count goes back as the voucher_num extra with RESULT_OK.
        if (mVoucherNum >= 0) {
            Intent curIntent = new Intent();
            curIntent.putExtra("voucher_num", mVoucherNum);
            getActivity().setResult(Activity.RESULT_OK, curIntent);
        }
    }

    @Override
    public void showVoucherListError(String msg) {
        // A failed load-more leaves its page unloaded, so the next load-more asks for it again.
        if (mPage > 1) mPage--;
        // The page rollback above runs before this check, so the page count stays correct even
        // when the callback is otherwise ignored.
        if (!isAdded()) return;
        if (null != swipeLy) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        showToast(msg);
    }

    /**
     * Left empty because the presenter is created in init and kept in mPersonalVoucherPresenter.
     */
    @Override
    public void setPresenter(PersonalVoucherContract.Presenter presenter) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.exchange_btn){
            exchangeVoucher();
        }
    }

    void exchangeVoucher(){
        // The button is only enabled for a non-empty code, and this check also stops a call made
        // with an empty mCurCode.
        if(TextUtils.isEmpty(mCurCode)){
            LogUtil.w("mCurCode isEmpty:"+mCurCode);
            return;
        }
        // The dialog is dismissed on every response before success is checked, and the server's
        // message is toasted whether or not the exchange worked.
        showLoadingDialog();
        PersonalVoucherModel model = new PersonalVoucherModel();
        model.exchangeVoucher(mCurCode, new OnResponseListener<Voucher.ListBean>() {
            @Override
            public void onResponse(Response<Voucher.ListBean> response) {
                dismissLoadingDialog();
                if(response.isSuccess()){
                    // Clearing the text fires mTextWatcher, which empties mCurCode and disables
                    // the button again.
                    exchangeEdt.setText("");
                    // Calling the listener directly skips the swipe gesture, so the spinner is
                    // switched on first; the refresh then reloads page 1 so the new voucher
                    // appears.
                    swipeLy.setRefreshing(true);
                    mOnRefreshListener.onRefresh();
                }
                showToast(response.getMessage());
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Input made only of spaces trims to empty, so the button stays disabled.
            mCurCode = s.toString().trim();
            boolean btnEnable = !TextUtils.isEmpty(mCurCode);
            exchangeBtn.setEnabled(btnEnable);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
