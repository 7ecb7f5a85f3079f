/*
 * Builds intents and starts screens for the rest of the app through static methods. Most take the
 * calling Activity as the context and return silently when it is null. The browser path is split
 * in two: getToBrowserIntent assembles the extras and task flag, and toBrowser checks its inputs
 * before starting it.
 */
package com.talneria.trip.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;
import com.talneria.trip.user.ChooseCityActivity;

/**
 * Screen navigation shared by the whole app
 */
public class ActivityUtils {

    private static final String TAG = ActivityUtils.class.getSimpleName();

    // Kotlin screen, started by name so this class does not depend on the Kotlin build
    private static final String MALL_ACTIVITY = "com.talneria.trip.mall.activity.MallActivity";

    public static void toActivity(Activity activity, Class<? extends Activity> clz) {
        // Starts the class with no extras or flags.
        activity.startActivity(new Intent(activity, clz));
    }

    public static void removeActivityAnimation(Activity activity) {
        // Called right after startActivity or finish, the 0, 0 pair turns off the transition
        // animation.
        activity.overridePendingTransition(0, 0);
    }

    public static Intent getToBrowserIntent(Context context, String url, String title) {
        // Same as the four-argument form with no extra parameters.
        return getToBrowserIntent(context, url, title, null);
    }

    /**
     * extraParams are appended to the url as query parameters by the web screen.
     */
    public static Intent getToBrowserIntent(Context context, String url, String title, Bundle extraParams) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.BrowserParams.PARAMS_URL, url);
        if (!TextUtils.isEmpty(title)) {
            // An empty or null title adds no extra, so the web screen receives only the url.
            intent.putExtra(CommonWebViewActivity.BrowserParams.PARAMS_TITLE, title);
        }
        if (extraParams != null) {
            // The whole Bundle is stored as a single extra under PARAMS_EXTRA_PARAMS.
            intent.putExtra(CommonWebViewActivity.BrowserParams.PARAMS_EXTRA_PARAMS, extraParams);
        }
        // Started from the application context (push messages) the intent needs its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void toBrowser(Activity activity, String url) {
        toBrowser(activity, url, null, null);
    }

    public static void toBrowser(Activity activity, String url, String title) {
        toBrowser(activity, url, title, null);
    }

    /**
     * An empty url opens nothing.
     */
    public static void toBrowser(Activity activity, String url, String title, Bundle extraParams) {
        if (activity == null || TextUtils.isEmpty(url)) {
            // Logs the rejected url and returns without starting anything.
            LogUtil.w(TAG, "toBrowser ignored, url:" + url);
            return;
        }
        // The activity itself is the context, so the intent gets no new-task flag.
        activity.startActivity(getToBrowserIntent(activity, url, title, extraParams));
    }

    public static void toLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        // Opens login with no extras; a null activity is ignored.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void toLoginForResult(Fragment fragment, int requestCode) {
        // A fragment with no activity is not attached, and starting a screen from it would fail,
        // so the call is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Started through the fragment, so the result comes back to the fragment's
        // onActivityResult with this requestCode.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), requestCode);
    }

    /**
     * Brings the existing main screen to the front and closes every screen above it.
     */
    public static void toMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP lets the existing main screen receive the intent in
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void toChooseCityActivity(Activity activity, boolean canBack) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        // Passes canBack through EXTRA_CAN_BACK for the city screen to read.
        intent.putExtra(ChooseCityActivity.EXTRA_CAN_BACK, canBack);
        activity.startActivity(intent);
    }

    public static void toAuth(Activity activity) {
        // This method and the next three open a screen with no extras and do nothing for a null
        // activity.
        if (activity != null) {
            activity.startActivity(new Intent(activity, PersonalEditIdentityAuthActivity.class));
        }
    }

    public static void toSupplementaryAuth(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, SupplementaryAuthActivity.class));
        }
    }

    public static void toRechargeGuarantee(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, PersonalGuaranteeChargeActivity.class));
        }
    }

    public static void toChargeActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, PersonalRechargeActivity.class));
        }
    }

    public static void toOrderDetail(Activity activity, String orderId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // A null orderId is passed along as it is; no check happens here.
        intent.putExtra(OrderDetailActivity.EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    public static void toMall(Activity activity) {
        Intent intent = new Intent();
        // Only the class name string is given, so a wrong or missing class is found only when
        // startActivity runs.
        intent.setClassName(activity, MALL_ACTIVITY);
        activity.startActivity(intent);
    }

    public static void toSetNetActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Where there is no wireless settings screen, the general settings screen opens
            // instead.
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            LogUtil.w("toSetNetActivity", e);
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
