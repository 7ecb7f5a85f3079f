/*
 * Builds and shows a styled dialog with a title, either a message or custom content, and either up
 * to three buttons or a single button. Callers configure it through the nested Builder, which
 * writes straight into the private fields of one CommonDialog. create() then inflates
 * common_dialog, reads those fields once to set texts, colors, visibility and listeners, and keeps
 * the platform Dialog for show(), dismiss() and cancel(). The order is fixed: setters first, then
 * create(), then show(); Builder.show() runs the last two. Clicks, dismissal, cancellation and key
 * events from the platform Dialog all arrive at this object, which forwards them to the caller's
 * listeners with itself as the argument.
 */
package com.talneria.trip.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;

/**
 * 通用的Dialog.
 */
public class CommonDialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {

	// Dialog对象
	private Dialog dialog;
	// 上下文
	private Context context;
	// 标题View
	private TextView titleTxt;
	// 内容中的 Message View
	private TextView messageTxt;
	// Dialog View
	private LinearLayout dialogLayout;
	// 取消按钮
	private Button leftButton;
	// 确定按钮
	private Button rightButton;
	/**
	 * Never looked up on its own: create() points it at leftButton, so in single-button mode the
	 * left button is the one that shows oneBtnText.
	 */
	private Button oneButton;
    // 中间按钮
    private Button centerButton;
	// 取消按钮监听
	private CommonDialogInterface.OnClickListener leftBtnClickListener;
	// 确定按钮监听
	private CommonDialogInterface.OnClickListener rightBtnClickListener;
	/**
	 * Receives BUTTON_ONE clicks, and is only reached while isOneBtn is true.
	 */
	private CommonDialogInterface.OnClickListener oneBtnClickListener;
    private CommonDialogInterface.OnClickListener centerBtnClickListener;
	// 左边按钮颜色
	private int leftBtnTextColor = Integer.MIN_VALUE;
	// 右边按钮颜色
	private int rightBtnTextColor = Integer.MIN_VALUE;
	// 在没有左右边按钮时使用
	private int oneBtnTextColor = Integer.MIN_VALUE;
	// 标题文本颜色
	private int titleTextColor = Integer.MIN_VALUE;
	// 单个按钮文本
    private CharSequence oneBtnText;
    // 中间按钮文本
    private CharSequence centerBtnText;
    // 左边按钮文本
	private CharSequence leftBtnText;
	// 标题文本
	private CharSequence title;
	// 内容中的 Message
	private CharSequence message;
	// 右边按钮文本
	private CharSequence rightBtnText;
	// 内容文本颜色
	private int messageTextColor = Integer.MIN_VALUE;
	// 对话框是能被返回键和ESC键取消(默认为true)
	private boolean cancelable = true;
	// 对话框外围触摸是否可以关闭对话框(默认为true)
	private boolean canceledOnTouchOutside = true;
	// 消息在视图中是否居中(默认为true)
	private boolean messageCenter = true;
	/**
	 * Top margin in pixels for the message view. Integer.MIN_VALUE means not set, as it does for
	 * the color fields, so a value equal to it can never be applied.
	 */
	private int messageTopMargin = Integer.MIN_VALUE;
	/**
	 * Layout resource inflated into content_layout in place of the message; 0 means none.
	 */
	private int mCustomContentViewLayoutResId;
	/**
	 * Ready-made content view, which takes precedence over mCustomContentViewLayoutResId when both
	 * are set.
	 */
	private View mCustomContentView;
	/**
	 * When true, create() hides the whole button row and its divider and attaches no button
	 * listeners.
	 */
	private boolean mCustomButton;
	/**
	 * Set by create(): true only when custom buttons are off and oneBtnText is non-empty. onClick
	 * needs it to tell a single-button click from a left-button click, since both come from the
	 * same view.
	 */
	private boolean isOneBtn;
	// 内容部分在xml文件中为android:id="@+id/content_layout"的View
	private ViewGroup contentLayout;
    // 按钮部分在xml文件中为android:id="@+id/button_layout"的View
	private ViewGroup buttonLayout;
    // 按钮部分上方的一条缝隙线（使用自定义按钮时会隐藏）
	private View buttonLayoutDivider;
    // 右边按钮左边的一条缝隙线（有oneBtn时会隐藏）
	private View rightButtonDivider;
    // 中间按钮右边的一条缝隙线（在没有centerBtn时会隐藏）
    private View centerButtonDivider;
	/**
	 * Caller callbacks receive this CommonDialog rather than the platform Dialog; each may be
	 * null.
	 */
	private CommonDialogInterface.OnDismissListener onDismissListener;
	private CommonDialogInterface.OnCancelListener onCancelListener;
	/**
	 * Consulted by onKey; while it is null, key events are left unconsumed.
	 */
	private DialogInterface.OnKeyListener onKeyListener;

	/**
	 * Private: instances are made only through Builder.
	 */
	private CommonDialog(Context context) {
		this.context = context;
	}

	/**
	 * Requires create() to have run first, since dialog is null until then and this would throw
	 * NullPointerException. Size adjustment runs after dialog.show(), on a dialog that is already
	 * showing.
	 */
	public void show() {
		dialog.show();
		DialogUtils.adjustDialogSize(dialog);
	}

	/**
	 * 创建对话框
	 */
	private Dialog create() {
		// A fresh platform Dialog on each call, so calling create() again replaces the stored
		// dialog and rebinds every view field to the new layout.
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);

		// 加载对话框样式(common_dialog)
		LinearLayout contentView = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.setContentView(contentView);

		// 获取控件
		titleTxt = (TextView)contentView.findViewById(R.id.title_txt);
		leftButton = (Button)contentView.findViewById(R.id.left_button);
		rightButton = (Button)contentView.findViewById(R.id.right_button);
        centerButton = (Button)contentView.findViewById(R.id.center_button);
		// oneButton is the same view as leftButton. oneBtnTextColor is applied after
		// leftBtnTextColor, so it wins when both are set: left red, then one blue, leaves the
		// button blue.
		oneButton = leftButton;
		dialogLayout = (LinearLayout)contentView.findViewById(R.id.dialog_bg_view);
		messageTxt = (TextView)contentView.findViewById(R.id.msg_txt);
		contentLayout = (ViewGroup)contentView.findViewById(R.id.content_layout);
		buttonLayout = (ViewGroup)contentView.findViewById(R.id.button_layout);
		buttonLayoutDivider = contentView.findViewById(R.id.button_layout_divider);
		rightButtonDivider = contentView.findViewById(R.id.right_button_divider);
        centerButtonDivider = contentView.findViewById(R.id.center_button_divider);

		// 对控件设置信息
		if (leftBtnTextColor != Integer.MIN_VALUE) {
			// Each color is applied only when a setter changed it from Integer.MIN_VALUE;
			// otherwise the layout's color stays.
			leftButton.setTextColor(leftBtnTextColor);
		}

		if (rightBtnTextColor != Integer.MIN_VALUE) {
			rightButton.setTextColor(rightBtnTextColor);
		}

		if (oneBtnTextColor != Integer.MIN_VALUE) {
			oneButton.setTextColor(oneBtnTextColor);
		}

		if (titleTextColor != Integer.MIN_VALUE) {
			titleTxt.setTextColor(titleTextColor);
		}

		if (messageTextColor != Integer.MIN_VALUE) {
			messageTxt.setTextColor(messageTextColor);
		}

		// A null or zero-length title hides the title view instead of leaving a blank row.
		if (!TextUtils.isEmpty(title)) {
			titleTxt.setText(title);
		} else {
			titleTxt.setVisibility(View.GONE);
		}

		// Content precedence is a custom View, then a layout resource, then the plain message.
		// Both custom branches remove the first child of content_layout and put the new content in
		// its place.
		if (mCustomContentView != null) {
			contentLayout.removeViewAt(0);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Added with match-parent width and wrap-content height, whatever params the caller's
			// view carried before.
			contentLayout.addView(mCustomContentView, layoutParams);
		} else if (mCustomContentViewLayoutResId != 0) {
			contentLayout.removeViewAt(0);
			LayoutInflater inflater = LayoutInflater.from(context);
			// attachToRoot true adds the inflated layout directly into contentLayout, so its root
			// params come from its own XML.
			inflater.inflate(mCustomContentViewLayoutResId, contentLayout, true);
		}else {
			//TextView 要设置这个属性,否则有ScrollBar时无法滚动
			messageTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
			// The message styling below applies only in this branch. With custom content, message,
			// messageCenter and messageTopMargin are all ignored.
			messageTxt.setText(message);
			if (messageCenter) {
				messageTxt.setGravity(Gravity.CENTER);
			} else {
				messageTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}

			if (messageTopMargin != Integer.MIN_VALUE) {
				// Edits the message view's existing params object in place. The cast expects
				// MarginLayoutParams from the layout and throws ClassCastException otherwise.
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) messageTxt.getLayoutParams();
				layoutParams.topMargin = messageTopMargin;
			}
		}

		// Single-button mode wins whenever oneBtnText is non-empty. The right button and its
		// divider are hidden, and leftBtnText, rightBtnText and centerBtnText are not applied.
		if (!mCustomButton) {
			if (!TextUtils.isEmpty(oneBtnText)) {
				rightButtonDivider.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);

				oneButton.setText(oneBtnText);

				isOneBtn = true;
			} else {
				// Both texts are set even when null, so a side that was never given text shows no
				// text but stays visible.
				leftButton.setText(leftBtnText);
				rightButton.setText(rightBtnText);
				isOneBtn = false;
				// A null centerBtnText leaves the middle button and its divider at their layout
				// visibility. Any non-null text makes both visible.
				if (centerBtnText != null) {
				    centerButton.setText(centerBtnText);
                    centerButton.setVisibility(View.VISIBLE);
                    centerButtonDivider.setVisibility(View.VISIBLE);
                }
			}

			// All four buttons are registered even if some are hidden, and onClick compares the
			// view to pick the listener.
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			oneButton.setOnClickListener(this);
            centerButton.setOnClickListener(this);
		} else {
			buttonLayout.setVisibility(View.GONE);
			buttonLayoutDivider.setVisibility(View.GONE);
		}

		dialog.setOnDismissListener(this);
		dialog.setOnCancelListener(this);
		dialog.setOnKeyListener(this);
		dialog.setCancelable(cancelable);
		// Outside-touch cancel is allowed only when the dialog is cancelable at all: cancelable
		// false with canceledOnTouchOutside true gives false.
		dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
		this.dialog = dialog;
		return dialog;
	}

	// 关闭对话框
	public void dismiss() {
		// Exceptions are caught and printed, for example the NullPointerException raised when
		// create() was never called.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 取消对话框
	public void cancel() {
		// Same guard as dismiss(). The platform cancel also leads to onCancel and then onDismiss.
		try {
			dialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Checked first because oneButton and leftButton are one view. In single-button mode that
		// view's click goes to oneBtnClickListener with BUTTON_ONE; otherwise it goes to
		// leftBtnClickListener with BUTTON_LEFT. A null listener makes the click do nothing.
		if (isOneBtn && v == oneButton) {
			if (oneBtnClickListener != null) {
				oneBtnClickListener.onClick(this, CommonDialogInterface.BUTTON_ONE);
			}
		} else if (v == leftButton) {
			if (leftBtnClickListener != null) {
				leftBtnClickListener.onClick(this, CommonDialogInterface.BUTTON_LEFT);
			}
		} else if (v == rightButton) {
			if (rightBtnClickListener != null) {
				rightBtnClickListener.onClick(this, CommonDialogInterface.BUTTON_RIGHT);
			}
		} else if (v == centerButton) {
			if (centerBtnClickListener != null) {
				centerBtnClickListener.onClick(this, CommonDialogInterface.BUTTON_CENTER);
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs for every dismissal, whether it comes from dismiss(), cancel() or a default button
		// listener.
		if (onDismissListener != null) {
			onDismissListener.onDismiss(this);
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (onCancelListener != null) {
			onCancelListener.onCancel(this);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The caller's result decides whether a key such as back is consumed. Returning false lets
		// the Dialog handle it, so back cancels only when cancelable.
		if (onKeyListener != null) {
			return onKeyListener.onKey(dialog, keyCode, event);
		}
		return false;
	}

	/**
	 * Builder class
	 */
	public static class Builder {
		/**
		 * One CommonDialog filled in by every setter. Setters called after create() change fields
		 * that create() has already read, so they never reach the built views.
		 */
		private CommonDialog commonDialog;
		protected Context context;

		public Builder(Context context) {
			this.context = context;
			commonDialog = new CommonDialog(context);
		}

		/**
		 * 设置标题,这里需要传字符串的id
		 * 
		 * @param title
		 * @return Builder
		 */
		public Builder setTitle(int title) {
			// Resource-id overloads resolve the string through the context and delegate to the
			// CharSequence versions.
			return setTitle(context.getResources().getString(title));
		}

		/**
		 * 设置标题,这里是要传字符串
		 * 
		 * @param title
		 * @return Builder
		 */
		public Builder setTitle(CharSequence title) {
			commonDialog.title = title;
			return this;
		}

		/**
		 * 设置窗口信息,这里需要传字符串的id
		 * 
		 * @param message
		 * @return Builder
		 */
		public Builder setMessage(int message) {
			return setMessage(context.getResources().getString(message));
		}

		/**
		 * 设置窗口信息,这里是要传字符串
		 * 
		 * @param message
		 * @return Builder
		 */
		public Builder setMessage(CharSequence message) {
			commonDialog.message = message;
			return this;
		}

		/**
		 * 设置取消按钮 文本信息,这里需要传字符串的id
		 * 
		 * @param leftBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setLeftButton(int leftBtnText, CommonDialogInterface.OnClickListener listener) {
			return setLeftButton(context.getResources().getString(leftBtnText), listener);
		}

		/**
		 * 设置取消按钮 文本信息,这里是要传字符串
		 * 
		 * @param leftBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setLeftButton(CharSequence leftBtnText, CommonDialogInterface.OnClickListener listener) {
			commonDialog.leftBtnText = leftBtnText;
			// A null listener is replaced by CommonDialogClickListener, so any button set through
			// the Builder dismisses the dialog by default. The right, center and single-button
			// setters do the same.
			if (listener == null) {
				listener = new CommonDialogClickListener();
			}
			commonDialog.leftBtnClickListener = listener;
			return this;
		}

		/**
		 * 设置取消按钮文本信息,这里需要传字符串的id
		 * 
		 * @param leftBtnText
		 * @return Builder
		 */
		public Builder setLeftButton(int leftBtnText) {
			// Passing null falls through to the default dismissing listener.
			return setLeftButton(leftBtnText, null);
		}

		/**
		 * 设置取消按钮文本信息,这里是要传字符串
		 * 
		 * @param leftBtnText
		 * @return Builder
		 */
		public Builder setLeftButton(CharSequence leftBtnText) {
			return setLeftButton(leftBtnText, null);
		}

		/**
		 * 设置确定按钮 文本信息,这里需要传字符串的id
		 * 
		 * @param rightBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setRightButton(int rightBtnText, CommonDialogInterface.OnClickListener listener) {
			return setRightButton(context.getResources().getString(rightBtnText), listener);
		}

		/**
		 * 设置确定按钮 文本信息,这里是要传字符串
		 * 
		 * @param rightBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setRightButton(CharSequence rightBtnText, CommonDialogInterface.OnClickListener listener) {
			commonDialog.rightBtnText = rightBtnText;
			if (listener == null) {
				listener = new CommonDialogClickListener();
			}
			commonDialog.rightBtnClickListener = listener;
			return this;
		}

		/**
		 * 设置确定按钮文本信息,这里需要传字符串的id
		 * 
		 * @param rightBtnText
		 * @return Builder
		 */
		public Builder setRightButton(int rightBtnText) {
			return setRightButton(rightBtnText, null);
		}

		/**
		 * 设置确定按钮文本信息,这里是要传字符串
		 * 
		 * @param rightBtnText
		 * @return Builder
		 */
		public Builder setRightButton(CharSequence rightBtnText) {
			return setRightButton(rightBtnText, null);
		}

        /**
         * 设置中间按钮文本信息,这里需要传字符串的id
         *
         * @param centerBtnText
         * @return Builder
         */
        public Builder setCenterButton(int centerBtnText) {
            return setCenterButton(centerBtnText, null);
        }

        /**
         * 设置中间按钮文本信息,这里是要传字符串
         *
         * @param centerBtnText
         * @return Builder
         */
        public Builder setCenterButton(CharSequence centerBtnText) {
            return setCenterButton(centerBtnText, null);
        }

        /**
         * 设置中间按钮 文本信息,这里需要传字符串的id
         *
         * @param centerBtnText
         * @param listener
         * @return Builder
         */
        public Builder setCenterButton(int centerBtnText, CommonDialogInterface.OnClickListener listener) {
            return setCenterButton(context.getResources().getString(centerBtnText), listener);
        }

        /**
         * 设置中间按钮 文本信息,这里是要传字符串
         *
         * @param centerBtnText
         * @param listener
         * @return Builder
         */
        public Builder setCenterButton(CharSequence centerBtnText, CommonDialogInterface.OnClickListener listener) {
            commonDialog.centerBtnText = centerBtnText;
            if (listener == null) {
                listener = new CommonDialogClickListener();
            }
            commonDialog.centerBtnClickListener = listener;
            return this;
        }

		/**
		 * 设置一个按钮 文本信息,这里是要传字符串
		 * 
		 * @param oneBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setOneButton(CharSequence oneBtnText, CommonDialogInterface.OnClickListener listener) {
			// Any non-empty text here switches create() into single-button mode, overriding the
			// left, right and center settings.
			commonDialog.oneBtnText = oneBtnText;
			if (listener == null) {
				listener = new CommonDialogClickListener();
			}
			commonDialog.oneBtnClickListener = listener;
			return this;
		}

		/**
		 * 设置一个按钮 文本信息,这里需要传字符串的id
		 * 
		 * @param oneBtnText
		 * @param listener
		 * @return Builder
		 */
		public Builder setOneButton(int oneBtnText, CommonDialogInterface.OnClickListener listener) {
			return setOneButton(context.getResources().getString(oneBtnText), listener);
		}

		/**
		 * 设置一个按钮的文本,这里需要传字符串的id
		 * 
		 * @param oneBtnText
		 * @return Builder
		 */
		public Builder setOneButton(int oneBtnText) {
			return setOneButton(oneBtnText, null);
		}

		/**
		 * 设置一个按钮的文本,这里是要传字符串
		 * 
		 * @param oneBtnText
		 * @return Builder
		 */
		public Builder setOneButton(CharSequence oneBtnText) {
			return setOneButton(oneBtnText, null);
		}

		/**
		 * 设置左边按钮文本颜色
		 * 
		 * @param color
		 * @return Builder
		 */
		public Builder setLeftButtonTextColor(int color) {
			commonDialog.leftBtnTextColor = color;
			return this;
		}

		/**
		 * 设置右边按钮文本颜色
		 * 
		 * @param color
		 * @return Builder
		 */
		public Builder setRightButtonTextColor(int color) {
			commonDialog.rightBtnTextColor = color;
			return this;
		}

		/**
		 * 设置一个按钮的文本颜色
		 * 
		 * @param color
		 * @return Builder
		 */
		public Builder setOneButtonTextColor(int color) {
			commonDialog.oneBtnTextColor = color;
			return this;
		}

		/**
		 * 设置标题文本颜色
		 * 
		 * @param color
		 * @return Builder
		 */
		public Builder setTitleTextColor(int color) {
			commonDialog.titleTextColor = color;
			return this;
		}

		/**
		 * 设置窗口文本颜色
		 * 
		 * @param color
		 * @return Builder
		 */
		public Builder setMessageTextColor(int color) {
			commonDialog.messageTextColor = color;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			commonDialog.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			commonDialog.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder setOnCancelListener(CommonDialogInterface.OnCancelListener onCancelListener) {
			commonDialog.onCancelListener = onCancelListener;
			return this;
		}

		public Builder setOnDismissListener(CommonDialogInterface.OnDismissListener onDismissListener) {
			commonDialog.onDismissListener = onDismissListener;
			return this;
		}

		public Builder setMessageCenter(boolean messageCenter) {
			commonDialog.messageCenter = messageCenter;
			return this;
		}

		/**
		 * Value in pixels, because it is written to MarginLayoutParams.topMargin.
		 */
		public Builder setMessageTopMargin(int topMargin) {
			commonDialog.messageTopMargin = topMargin;
			return this;
		}

		/**
		 * Used only when no View has been set through setView(View).
		 */
		public Builder setView(int layoutResId) {
			commonDialog.mCustomContentViewLayoutResId = layoutResId;
			return this;
		}

		public Builder setView(View view) {
			commonDialog.mCustomContentView = view;
			return this;
		}

		/**
		 * True drops the built-in buttons, so button text, color and listener setters then have no
		 * visible effect.
		 */
		public Builder setCustomButton(boolean customButton) {
			commonDialog.mCustomButton = customButton;
			return this;
		}

		/**
		 * Builds the views now. Every call returns the same CommonDialog, but each call rebuilds
		 * its Dialog.
		 */
		public CommonDialog create() {
			commonDialog.create();
			return commonDialog;
		}

		public CommonDialog show() {
			CommonDialog commonDialog = create();
			commonDialog.show();
			return commonDialog;
		}

	}

}
