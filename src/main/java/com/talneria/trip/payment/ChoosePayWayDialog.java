/*
 * Builds a bottom-anchored dialog that shows a formatted amount and a list of payment types, and
 * reports the chosen type when OK is tapped. Instances come only from Builder, which sets the
 * amount, charge type and listener before create() inflates the layout, binds views, fills the
 * amount and loads the list. The list comes from the server switch configuration only when
 * chargeType is 5 and that list is non-empty. Otherwise two built-in entries are used.
 */
package com.talneria.trip.payment;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.serverConfig.SwitchControl;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.personal.adapter.PayTypeAdapter;
import com.talneria.trip.personal.protocol.RechargePrivilege;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆单付款弹框
 */
public class ChoosePayWayDialog implements View.OnClickListener {
    private Context context;
    /**
     * Null until create() runs; show() dereferences it directly, while dismiss() and cancel()
     * catch whatever it throws.
     */
    private Dialog dialog;

    /**
     * Assigned by the view binder during create(); package-private so that binder can set them.
     */
    TextView okBtn;
    TextView amountTv;
    ListView paymentLv;

    private PayTypeAdapter payItemAdapter;

    private OnOkClickListener onOkClickListener;


    /**
     * Written by Builder before create(); amount is passed raw to formatPrice, and chargeType
     * picks the payment list source.
     */
    private String amount;
    private int chargeType;


    /**
     * Private, so the only way to build one is through Builder.
     */
    private ChoosePayWayDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog.show();
        Window win = dialog.getWindow();
        // When there is no window, the dialog stays shown with its default layout.
        if (win == null) {
            return;
        }
        // Cleared padding, full width and bottom gravity make the dialog span the screen edge to
        // edge at the bottom; the attributes are applied after show().
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    private Dialog create() {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout diaLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.choose_pay_way_dialog, null);

        dialog.setContentView(diaLayout);

        // Binding has to precede the following steps, which use okBtn, amountTv and paymentLv.
        ButterKnife.bind(this, diaLayout);

        okBtn.setOnClickListener(this);

        setAmountValue();

        initPayList();

        // Assigned last, so the field stays null if any earlier step throws.
        this.dialog = dialog;
        return dialog;
    }


    private void initPayList() {
        List<RechargePrivilege.PaymentBean> payList = getPayList();
        payItemAdapter = new PayTypeAdapter(context);
        paymentLv.setAdapter(payItemAdapter);
        // The first entry's pay type is the initial selection. The list is not empty here, because
        // the default list has two entries and the configured list is used only when
        // CommonUtils.isEmpty rejects it.
        payItemAdapter.setData(payList, payList.get(0).getPayType());
    }


    private void setAmountValue() {
        // Appends the unit string to NumberFormatManager's formatting of the raw amount, so amount
        // must be set before create().
        String formatAmount = NumberFormatManager.formatPrice(amount) + ResourceUtil.getString(R.string.money_unit_yuan);
        amountTv.setText(formatAmount);
    }

    /**
     * Any exception, including the null dialog when create() never ran, is printed and swallowed.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the listener hears of it, and the type passed on is read
        // from the adapter's current selection.
        if (v.getId() == R.id.ok_btn) {
            cancel();
            if (onOkClickListener != null) {
                final int payType = payItemAdapter.getChooseType();
                onOkClickListener.onClick(payType);
            }
        }
    }

    //-------------获取支付方式--------------
    private List<RechargePrivilege.PaymentBean> getPayList() {
        // Only chargeType 5 consults the switch configuration; every other value, including the
        // default 0, uses the built-in list.
        if (chargeType != 5) {
            return getDefaultPayList();
        }
        final GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        final SwitchControl switchControl = globalDataManager.getSwitchControl();

        // Falls back to the built-in list when no switch configuration is loaded or its payment
        // list is empty.
        if (switchControl != null && !CommonUtils.isEmpty(switchControl.getPaymentList())) {
            return switchControl.getPaymentList();
        }

        return getDefaultPayList();
    }

    /**
     * Builds a fresh list with pay types 1 then 2, so type 1 becomes the default selection in
     * initPayList.
     */
    private List<RechargePrivilege.PaymentBean> getDefaultPayList() {
        List<RechargePrivilege.PaymentBean> payList = new ArrayList<>();
        final RechargePrivilege.PaymentBean weixin = new RechargePrivilege.PaymentBean();
        weixin.setPayType(1);
        final RechargePrivilege.PaymentBean ali = new RechargePrivilege.PaymentBean();
        ali.setPayType(2);
        payList.add(weixin);
        payList.add(ali);
        return payList;
    }

    public interface OnOkClickListener {
        void onClick(int type);
    }


    /**
     * Setters write straight into the wrapped dialog, so they may come in any order but must all
     * precede create().
     */
    public static class Builder {
        private ChoosePayWayDialog commonDialog;
        protected Context context;

        public Builder(Context context) {
            this.context = context;
            commonDialog = new ChoosePayWayDialog(context);
        }

        public Builder setOnOkClickListener(OnOkClickListener onOkClickListener) {
            commonDialog.onOkClickListener = onOkClickListener;
            return this;
        }

        public Builder setAmount(String amount) {
            commonDialog.amount = amount;
            return this;
        }

        public Builder setChargeType(int chargeType) {
            commonDialog.chargeType = chargeType;
            return this;

        }

        /**
         * Each call re-runs the dialog's create(), inflating a new Dialog and replacing the stored
         * one.
         */
        public ChoosePayWayDialog create() {
            commonDialog.create();
            return commonDialog;
        }

        /**
         * Creates and shows in one step; the returned object is the same dialog the builder holds.
         */
        public ChoosePayWayDialog show() {
            ChoosePayWayDialog commonDialog = this.create();
            commonDialog.show();
            return commonDialog;
        }
    }
}
