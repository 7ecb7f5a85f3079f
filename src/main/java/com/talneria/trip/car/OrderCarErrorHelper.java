/*
 * Maps an error code from a car booking request to the way it is shown in the hosting
 * BaseActivity. Every code shows the message as a toast. Code 2088 also opens PaymentActivity
 * right away. A dialog variant can send the user to payment through a confirm button.
 */
package com.talneria.trip.car;

import android.content.Intent;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.payment.activity.PaymentActivity;

/**
 * 点击预定车辆请求响应错误类型，采用不同展示形式
 */
public class OrderCarErrorHelper {
	private BaseActivity activity;

	public OrderCarErrorHelper(BaseActivity activity) {
		this.activity = activity;
	}

	public void handle(int errorCode, String msg) {
		switch (errorCode) {
			//有未支付订单
			case 2088:
				// The toast is shown before navigation, so the message still appears as the
				// payment screen opens.
				showToast(msg);
				toPayment();
				break;
			default:
				showToast(msg);
				break;

		}
	}

	private void showToast(String msg) {
		activity.showToast(msg);

	}

	private void toPayment() {
		Intent toPayment = new Intent(activity, PaymentActivity.class);
		activity.startActivity(toPayment);
	}

	/**
	 * 弹窗前往支付
	 */
	private void showPaymentDialog(String msg) {
		CommonDialog dialog = new CommonDialog.Builder(activity).setMessage(msg)
				.setLeftButton(R.string.common_cancel)
				.setRightButton(R.string.order_car_no_pay_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
					@Override
					public void onClick(CommonDialog dialog, int which) {
						// The dialog is dismissed before navigating, so it is not left open on top
						// of the payment screen.
						dialog.dismiss();
						toPayment();
					}
				})
				.create();

		dialog.show();
	}

}
