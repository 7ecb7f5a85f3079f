/*
 * Detects the soft keyboard opening and closing by watching the decor view's visible display frame
 * on every global layout pass. setListener builds an instance, whose constructor registers the
 * layout listener, and then attaches the callback. Layout passes that arrive with no callback set
 * are ignored. Only a change in the frame's bottom edge leads to a callback, and the first bottom
 * seen is kept as the baseline without being reported.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Soft keyboard listener
 */
public class SoftKeyBoardListener {
	private View rootView;
	// rootView visible height
	private int rootViewBottom;

	/**
	 * Display height is read once at construction and never updated afterwards.
	 */
	private int mScreenHeight;

	private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardHide(int height);

		void keyBoardShow(int height);
	}

	public SoftKeyBoardListener(Activity activity) {
		// 获取屏幕高度
		mScreenHeight = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		// 获取Activity的根视图
		rootView = activity.getWindow().getDecorView();

		// 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (onSoftKeyBoardChangeListener == null){
					return;
				}

				// The rect represents the visible area within the window.
				Rect rect = new Rect();
				rootView.getWindowVisibleDisplayFrame(rect);
				// When the soft keyboard shows or hides, rect.bottom changes, triggering execution.
				if (rootViewBottom == 0) {
					// The first measured layout only records the baseline bottom, and nothing is
					// reported for it.
					rootViewBottom = rect.bottom;
					return;
				} else if (rootViewBottom == rect.bottom) {
					return;
				}
				rootViewBottom = rect.bottom;

				// Height of soft keyboard
				final int keyboardHeight = mScreenHeight - rect.bottom;
				// A drop of at least one fifth of the screen height counts as shown. With a 2000
				// px screen the threshold is 400, so a visible bottom of 1200 gives 800 and calls
				// keyBoardShow, while a bottom of 2000 gives 0 and calls keyBoardHide.
				final int minKeyboardHeight = mScreenHeight / 5;
				boolean isShowKeyboard = Math.abs(keyboardHeight) >= minKeyboardHeight;
				if (isShowKeyboard) {
					// The soft keyboard is popping up
					onSoftKeyBoardChangeListener.keyBoardShow(keyboardHeight);
				}else {
					// The soft keyboard is hidden
					onSoftKeyBoardChangeListener.keyBoardHide(keyboardHeight);
				}
			}
		});
	}

	private void setOnSoftKeyBoardChangeListener(
			OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
		this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
	}

	/**
	 * The created instance is not returned, and it stays reachable through the layout listener
	 * registered on the activity's decor view.
	 */
	public static void setListener(Activity activity,
								   OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
		SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
		softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
	}
}
