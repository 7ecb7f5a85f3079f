/*
 * Sets up the activity window's status bar as either a solid colour or a transparent bar with
 * content drawn beneath it, with optional dark icons. Both setters clear translucent status, make
 * the window draw the bar background itself, and then overwrite the decor view's system UI flags
 * in setDarkFont. Below Lollipop everything is skipped, because Window.setStatusBarColor is
 * missing there. The two-argument transparent variant also pushes a title view down by
 * getStatusBarHeight.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and transparency
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // The system dimen is looked up by name. getIdentifier returns 0 when it is absent, and
        // the 24dp fallback from UIUtils.dp2px is used instead.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : UIUtils.dp2px(24);
    }

    /**
     * darkFont asks for dark icons, which needs Android M; below it the colour alone is set.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean darkFont) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status would override the colour set below, so it is cleared before
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // layoutFullScreen is false, so content stays below the coloured bar. The flags written
        // here replace any earlier ones, including a fullscreen layout left by
        // setStatusBarTransparent.
        setDarkFont(window, darkFont, false);
    }

    /**
     * Content is laid out under a transparent status bar; the caller keeps room for it (the main
     * screen sizes its own status view).
     */
    public static void setStatusBarTransparent(Activity activity, View titleView, boolean darkFont) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setDarkFont(window, darkFont, true);
    }

    /**
     * Transparent status bar with light icons; the title view is padded down by the status bar
     * height so it stays below it.
     */
    public static void setStatusBarTransparent(Activity activity, View titleView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        setStatusBarTransparent(activity, titleView, false);
        if (titleView != null) {
            int top = getStatusBarHeight(activity);
            // Padding is added on top of the current value, so each call on the same view adds
            // another status bar height.
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + top,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            // A fixed height grows by the same amount so the extra padding does not squeeze the
            // content; a 48dp title under a 24dp bar becomes 72dp. wrap_content and match_parent
            // are negative values and are left alone.
            if (titleView.getLayoutParams() != null && titleView.getLayoutParams().height > 0) {
                titleView.getLayoutParams().height += top;
            }
        }
    }

    private static void setDarkFont(Window window, boolean darkFont, boolean layoutFullScreen) {
        // Starts from SYSTEM_UI_FLAG_VISIBLE, which is 0, so setSystemUiVisibility clears every
        // flag not set here.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (layoutFullScreen) {
            // LAYOUT_FULLSCREEN lets content extend under the bar, and LAYOUT_STABLE keeps the
            // insets steady when bars change.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
