/*
 * Shows an image, loaded from a URL into a PhotoView, in a dialog that fills the screen. The
 * nested Builder creates the object with the URL and sets its cancel flags. create() inflates the
 * layout, starts the image load and keeps the platform Dialog. show() then stretches the window to
 * match the screen with no decor padding, and tapping the root layout dismisses it.
 */
package com.talneria.trip.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.view.photoview.PhotoView;

/**
 * 通用 图片放大 Dialog .
 */
public class CommonImageMagnifyDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {
	// Dialog对象
	private Dialog dialog;
	// 上下文
	private Context context;
	// 对话框是能被返回键和ESC键取消(默认为true)
	private boolean cancelable = true;
	// 对话框外围触摸是否可以关闭对话框(默认为true)
	private boolean canceledOnTouchOutside = true;
	// 要显示的图片地址
	private String mUrl;

	/**
	 * create() is private, so show() works only after Builder.create() has built the Dialog.
	 */
	public CommonImageMagnifyDialog(Context context,String contentUrl) {
		this.context = context;
		this.mUrl = contentUrl;
	}

	public void show() {
		// The cancel flags are applied again on every show, after create() has already applied
		// them once.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		dialog.show();
		Window win = dialog.getWindow();
		// With no window, the sizing below is skipped.
		if (win == null) {
			return;
		}
		View decorView = win.getDecorView();
		// Zero decor padding lets the match-parent size reach the screen edges instead of being
		// inset.
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		// 使用ViewGroup.LayoutParams，以便Dialog宽度充满整个屏幕
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.CENTER;
		win.setAttributes(lp);
	}

	/**
	 * 创建对话框
	 */
	private Dialog create() {
		final Dialog dialog = new Dialog(context, R.style.CenterDialog);

		// 加载对话框样式(common_image_magn_dialog)
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_image_magn_dialog, null);
		// 点击任意位置关闭对话框
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		PhotoView imageMagnImg = (PhotoView)contentView.findViewById(R.id.image_magn_img);

		// A null or zero-length URL skips the load, leaving the PhotoView as the layout defines
		// it.
		if (!TextUtils.isEmpty(mUrl)) {
			ImageLoaderUtil.displayImageFromURL(imageMagnImg, mUrl);
		}

		dialog.setContentView(contentView);
		dialog.setOnDismissListener(this);
		dialog.setOnCancelListener(this);
		dialog.setOnKeyListener(this);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		this.dialog = dialog;
		return dialog;
	}

	// 关闭对话框
	public void dismiss() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 取消对话框
	public void cancel() {
		try {
			dialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Forwards the platform callback to this object's own dismiss() and cancel(), which catch
		// and print exceptions.
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		cancel();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Never consumes keys, so back-key handling follows the cancelable flag.
		return false;
	}

	/**
	 * Builder class
	 */
	public static class Builder{
		private CommonImageMagnifyDialog commonDialog;
		protected Context context;
		private String url;

		/**
		 * The object exists from here on, but its Dialog and views are built only by create().
		 */
		public Builder(Context context,String curUrl) {
			this.context = context;
			url = curUrl;
			commonDialog = new CommonImageMagnifyDialog(context,url);

		}

		public Builder setCancelable(boolean cancelable) {
			commonDialog.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			commonDialog.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public CommonImageMagnifyDialog create() {
			commonDialog.create();
			return commonDialog;
		}

		public CommonImageMagnifyDialog show() {
			CommonImageMagnifyDialog commonDialog = create();
			commonDialog.show();
			return commonDialog;
		}

	}
}
