/*
 * Builds a bottom-anchored help menu for the car map whose entries open web pages, the order list
 * or an accident rescue flow, and records a statistics event for most taps. A Builder makes the
 * instance, and create inflates the layout, wires each entry, sets the listeners and stores the
 * Dialog in the dialog field, so create must run before show, dismiss or cancel. The order status
 * passed in decides whether the order list entry or the emergency entry appears. The emergency
 * entry shows a loading dialog, asks the server for a rescue check, then starts the activity
 * chosen by the returned process status.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.car.protocol.OrderStatus;
import com.talneria.trip.common.dialog.LoadingDialog;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;
import com.talneria.trip.dutydetail.activity.AccidentFlowStopActivity;
import com.talneria.trip.dutydetail.activity.AccidentProcessSuccActivity;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.RescureCheckInfo;
import com.talneria.trip.order.activity.OrderListActivity;
import com.talneria.trip.order.protocol.CarUsingOrder;
import com.talneria.trip.order.protocol.OrderProtocol;

import java.util.concurrent.ExecutionException;

/**
 * Acts as its own dismiss, cancel and key listener for the wrapped Dialog; these callbacks do
 * nothing, and onKey returns false so keys keep their default handling.
 */
public class CarHelpDialog implements View.OnClickListener, Dialog.OnDismissListener,
        DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {

    /**
     * Assigned only in create; show, dismiss and cancel all act on it.
     */
    private Dialog dialog;

    private Context context;
    /**
     * Copied onto the Dialog in create; nothing in this class changes these two flags, so back and
     * outside-touch dismissal stay enabled.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    private LoadingDialog mLoadingDialog;
    /**
     * Set in initContentView when the emergency entry gets its highlighted icon, and read by
     * toUrgency to clear the stored flag after the tap.
     */
    private boolean mShowAccidentRed = false;

    public CarHelpDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog first and only then adjusts its window: full width, height wrapping the
     * content, anchored at the bottom, with the decor padding removed so the panel reaches the
     * screen edges.
     */
    public void show() {
        dialog.show();
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }

    /**
     * Builds the dialog with no order, so a tap on the emergency entry passes a null order and the
     * accident form gets no pick-up extras.
     */
    private Dialog create(final OrderStatus status) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.car_map_custom_layout, null);
        initContentView(contentView, status, null);
        dialog.setContentView(contentView);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.dialog = dialog;
        return dialog;
    }

    /**
     * Same as the other create, but keeps curOrder so its pick-up time, address and short id can
     * reach the accident form.
     */
    private Dialog create(final OrderStatus status, final CarUsingOrder curOrder) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.car_map_custom_layout, null);
        initContentView(contentView, status, curOrder);
        dialog.setContentView(contentView);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.dialog = dialog;
        return dialog;
    }

    /**
     * Binds a click handler to each entry, then sets visibility by status; each handler starts its
     * target before dismissing the dialog.
     */
    private void initContentView(View contentView, final OrderStatus status, final CarUsingOrder curOrder) {
        View useTipsTxt = contentView.findViewById(R.id.use_tips_txt);
        View fixTxt = contentView.findViewById(R.id.fix_txt);
        View feedbackTxt = contentView.findViewById(R.id.feedback_txt);
        contentView.findViewById(R.id.customer_txt);
        View orderTxt = contentView.findViewById(R.id.order_txt);
        final View urgencyTxt = contentView.findViewById(R.id.urgency_txt);
        useTipsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", AppConfig.USE_TIPS);
                intent.putExtra("title", ResourceUtil.getString(R.string.car_help_use_tips));
                context.startActivity(intent);
                dismiss();
                // The label comes from getCurStatusEventLabel, so a null status logs an empty
                // label.
                onEvent(R.string.tk_1_6_5, getCurStatusEventLabel(status));
            }
        });
        fixTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", AppConfig.CONSULT_CONKOUT);
                // The order id is attached only while status is ORDER_STATUS_RESERVE or ORDER_STATUS_USING.
                if (status != null && (status.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE || status.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING)) {
                    intent.putExtra("order_id", status.getOrderId());
                }
                intent.putExtra("title", ResourceUtil.getString(R.string.car_help_fix));
                context.startActivity(intent);
                dismiss();
                onEvent(R.string.tk_1_6_6, getCurStatusEventLabel(status));
            }
        });
        feedbackTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", AppConfig.CONSULT_USER_SUGGESTION);
                intent.putExtra("title", ResourceUtil.getString(R.string.car_help_feedback));
                context.startActivity(intent);
                dismiss();
                onEvent(R.string.tk_1_6_2, getCurStatusEventLabel(status));
            }
        });
        orderTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, OrderListActivity.class);
                intent.putExtra("from_clz", "CarMapFragment");
                context.startActivity(intent);
                dismiss();
                // Unlike the other entries, this tap is logged without a status label.
                onEvent(R.string.tk_1_6_3);
            }
        });
        urgencyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed at once, while the rescue check request is still
                // pending.
                toUrgency(status.getOrderId(), curOrder);
                dismiss();
            }
        });

        // Reserve status hides both the order list and emergency entries; using status hides the
        // order list and shows emergency; any other status, null included, shows the order list
        // and hides emergency.
        if (status != null && status.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE) {
            orderTxt.setVisibility(View.GONE);
            urgencyTxt.setVisibility(View.GONE);
        } else if (status != null && status.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING) {
            orderTxt.setVisibility(View.GONE);
            urgencyTxt.setVisibility(View.VISIBLE);
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
            // The stored flag picks the highlighted icon, and mShowAccidentRed remembers that
            // choice so toUrgency can clear the flag.
            if (preferenceManager.isNeedShowAccidentRed()) {
                mShowAccidentRed = true;
                ((TextView) urgencyTxt).setCompoundDrawablesWithIntrinsicBounds(R.drawable.help_urgency_new_ic, 0, 0, 0);
            }
        } else {
            orderTxt.setVisibility(View.VISIBLE);
            urgencyTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Casts context to Activity for the loading dialog, so the dialog must be built with an
     * Activity context. On a successful check it starts the screen for the returned process
     * status; on failure it toasts the server message.
     */
    public void toUrgency(final String orderId, final CarUsingOrder curOrder) {
        showLoadingDialog((Activity) context);

        DutyDetailModel curDutyDetailModel = new DutyDetailModel();
        curDutyDetailModel.rescureCheck(orderId, new OnResponseListener<RescureCheckInfo>() {
            @Override
            public void onResponse(Response<RescureCheckInfo> response) throws ExecutionException, InterruptedException {
                // Closed before any branch, so the loading dialog comes down on success and
                // failure alike.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    final RescureCheckInfo data = response.getData();
                    // Route to the screen matching the current rescue process state
                    switch (data.getProcessStatus()) {
                        // Process statuses 1 and 5 both open the main accident flow, keyed by the
                        // rescue id.
                        case 1:
                        case 5:
                            Intent intentAccidentFlowMain = new Intent(context, AccidentFlowMainActivity.class);
                            intentAccidentFlowMain.putExtra("create_accident_rescure_id", data.getRescureId());
                            context.startActivity(intentAccidentFlowMain);
                            break;
                        // Status 2 opens the stop screen with both the order id and the rescue id.
                        case 2:
                            Intent intentStop = new Intent(context, AccidentFlowStopActivity.class);
                            intentStop.putExtra("order_id", orderId);
                            intentStop.putExtra("create_accident_rescure_id", data.getRescureId());
                            context.startActivity(intentStop);
                            break;
                        // Status 3 opens the success screen, which gets the rescue id under the
                        // key rescure_id rather than create_accident_rescure_id.
                        case 3:
                            Intent intentDealFinsh = new Intent(context, AccidentProcessSuccActivity.class);
                            intentDealFinsh.putExtra("rescure_id", data.getRescureId());
                            context.startActivity(intentDealFinsh);
                            break;
                        // Any other process status starts a new accident order; the pick-up extras
                        // are added only when an order was given to create.
                        default:
                            Intent intent = new Intent(context, CreateAccidentOrderActivity.class);
                            intent.putExtra("order_id", orderId);
                            if (curOrder != null) {
                                intent.putExtra("pick_car_time", curOrder.getPickCarTime());
                                intent.putExtra("pick_car_address", curOrder.getBorrowName());
                                intent.putExtra("short_id", curOrder.getShortOrderId());
                            }
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
        // Runs right after the request is sent rather than inside the callback, so the flag is
        // cleared whatever the server answers.
        if (mShowAccidentRed) {
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
            preferenceManager.clearNeedShowAccidentRed();
        }
    }

    /**
     * One LoadingDialog is created on first use and reused after that; show is skipped while it is
     * already showing.
     */
    protected void showLoadingDialog(Activity activity) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Any exception from the Dialog, including a call made before create, is printed and swallowed
     * instead of reaching the caller.
     */
    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike dismiss, this fires the Dialog's cancel listener as well; errors are swallowed the
     * same way.
     */
    public void cancel() {
        try {
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The single CarHelpDialog is made in the constructor, so repeated create calls rebuild the
     * Dialog of that same instance and return it.
     */
    public static class Builder {
        protected Context context;
        private CarHelpDialog carHelpDialog;

        public Builder(Context context) {
            this.context = context;
            carHelpDialog = new CarHelpDialog(context);
        }

        public CarHelpDialog create(OrderStatus status) {
            carHelpDialog.create(status);
            return carHelpDialog;
        }

        public CarHelpDialog create(OrderStatus status, CarUsingOrder order) {
            carHelpDialog.create(status, order);
            return carHelpDialog;
        }

        /**
         * Only the status-only path has a show shortcut; with an order, call create(status, order)
         * and then show.
         */
        public CarHelpDialog show(OrderStatus status) {
            CarHelpDialog commonDialog = create(status);
            commonDialog.show();
            return commonDialog;
        }
    }

    /**
     * Null gives an empty string, order status 1 and 2 each get their own label, and any other
     * value keeps the default label.
     */
    public String getCurStatusEventLabel(OrderStatus status) {
        if (status == null) {
            return "";
        }
        String label = "找车中";
        switch (status.getOrderStatus()) {
            case 1:
                label = "预约中";
                break;
            case 2:
                label = "用车中";
                break;
        }
        return label;
    }

    /**
     * Only this labelled overload is synchronized.
     */
    public synchronized void onEvent(int statKey, String data) {
        StatManager.get().onEvent(statKey, data);

    }

    public void onEvent(int statKey) {
        StatManager.get().onEvent(statKey);
    }
}
