/*
 * Wraps a PopupWindow around a given content view and dims the host Activity while the popup is
 * shown. A createPPW overload must be called before any show or alpha method, because it stores
 * the Activity whose window backgroundAlpha changes. It also sets touch, focus and input modes,
 * asks the listener to fill the content, and sets the Activity window's alpha to 0.3. When the
 * popup is dismissed, the listener is told first and the Activity's alpha is then restored to 1.
 * The other methods return this, so sizing, animation and showing can be chained after createPPW.
 */
package com.talneria.trip.common.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.util.LogUtil;

public class PopupWindowUtils {
    private static final String TAG = PopupWindowUtils.class.getSimpleName();
    /**
     * Created once in the constructor and reused by every later call.
     */
    private PopupWindow ppw;
    private OnLtbPpwDismissShowListner onPpwDismissShowListner;
    /**
     * 默认 透明度参数
     */
    private float alpha_30 = 0.3f;
    private float alpha_100 = 1f;
    /**
     * 弹出PPW 窗口的Activity
     */
    private Activity context;

    /**
     * Full width, with height taken from the content; setWidth and setHeight can change both
     * later.
     */
    public PopupWindowUtils(View viewContent) {
        ppw = new PopupWindow(viewContent, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    public PopupWindow getPopupWindow() {
        return ppw;
    }

    /**
     * ppw 业务创建的实现
     *
     * @param context
     * @param listner :事件的接口
     */
    public PopupWindowUtils createPPW(Activity context, OnLtbPpwDismissShowListner listner) {
        // Each call replaces the stored Activity and listener and installs a new dismiss listener
        // on the same PopupWindow.
        this.context = context;
        this.onPpwDismissShowListner = listner;
        ppw.setTouchable(true);
        ppw.setFocusable(true);
        ppw.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent)); // 若是没这一句 点击空出ppw不会消失
        // INPUT_METHOD_NEEDED together with ADJUST_RESIZE lets the keyboard open for fields in the
        // popup and resize it.
        ppw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        ppw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /**
         * 设置ppw 消失的触发的回调函数
         *
         */
        ppw.setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss() {
                if (onPpwDismissShowListner != null) {
                    onPpwDismissShowListner.setOnPpwDismissListner();
                }
                //设置屏幕透明度
                backgroundAlpha(alpha_100);
            }
        });
        // 显示 内容的展示
        if (onPpwDismissShowListner != null) {
            // The listener sets up the content before the background is dimmed; the dimming
            // happens even when there is no listener.
            onPpwDismissShowListner.setOnPpwContent();
        }

        backgroundAlpha(alpha_30);
        return this;
    }

    /**
     * <p>Title:createPPW
     *
     * @param context  持有该ppw 上下文
     * @param isTouch  设置 可否触摸
     * @param isFocus  设置 可否获取焦点
     * @param listener:接口监听
     * @return this
     */
    public PopupWindowUtils createPPW(Activity context, boolean isTouch, boolean isFocus,
                                      OnLtbPpwDismissShowListner listener) {
        // Works like the other overload, but touch and focus are chosen by the caller and no soft
        // input mode is set here; showAtLocation sets ADJUST_RESIZE itself.
        this.context = context;
        this.onPpwDismissShowListner = listener;
        ppw.setTouchable(isTouch);
        ppw.setFocusable(isFocus);
        ppw.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));// 若是没这一句 点击空出ppw不会消失
        ppw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        /**
         * 设置ppw 消失的触发的回调函数
         *
         */
        ppw.setOnDismissListener(new OnDismissListener() {


            @Override
            public void onDismiss() {
                if (onPpwDismissShowListner != null) {
                    onPpwDismissShowListner.setOnPpwDismissListner();
                }
                //设置屏幕透明度
                backgroundAlpha(alpha_100);
            }
        });
        // 显示 内容的展示
        if (onPpwDismissShowListner != null) {
            onPpwDismissShowListner.setOnPpwContent();
        }
        backgroundAlpha(alpha_30);
        return this;

    }

    public void dismiss() {
        ppw.dismiss();
        LogUtil.d("dismiss");
    }

    /**
     * 设置背景的透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // context is set by createPPW and is null before that call.
        LayoutParams lp = context.getWindow().getAttributes();
        // Exact comparison: only 1 clears FLAG_DIM_BEHIND, and any other value, such as 0.3, adds
        // it; lp.alpha then sets the whole Activity window to that opacity.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 是否对 背景的 透明度进行设置
     *
     * @param b
     * @return this
     */
    public PopupWindowUtils isBackgroudAlphaChange(boolean b) {
        // Passing false restores full opacity right after createPPW has dimmed the window; passing
        // true leaves it dimmed.
        if (!b) {
            backgroundAlpha(alpha_100);
        }
        return this;
    }


    /**
     * set animation
     *
     * @param anim
     * @return this
     */
    public PopupWindowUtils setAnim(int anim) {
        ppw.setAnimationStyle(anim);
        return this;
    }


    /**
     * set height
     *
     * @param height
     * @return this
     */
    public PopupWindowUtils setHeight(int height) {
        ppw.setHeight(height);
        return this;
    }

    /**
     * set width
     *
     * @param width
     * @return this
     */
    public PopupWindowUtils setWidth(int width) {
        ppw.setWidth(width);
        return this;
    }


    /**
     * showAsDropDown
     *
     * @param viewAnchor
     * @return this
     */
    public PopupWindowUtils showAsDropDown(View viewAnchor) {
        // Shows the popup below the anchor, using its current width and height.
        ppw.showAsDropDown(viewAnchor);
        return this;
    }

    /**
     * showAtLocation
     *
     * @param viewParent
     * @return this
     */
    public PopupWindowUtils showAtLocation(View viewParent, int gravity) {
        // The offsets are 0,0, so the gravity alone places the popup relative to viewParent's
        // window.
        ppw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ppw.showAtLocation(viewParent, gravity, 0, 0);
        return this;
    }

    /**
     * 界面上对PPW的对应 的事件回调处理
     */
    public interface OnLtbPpwDismissShowListner {
        /**
         * 设置 ppw 的业务逻辑
         */
        void setOnPpwContent();

        /**
         * 设置 ppw 弹框 消失的监听处理
         */
        void setOnPpwDismissListner();
    }


}
