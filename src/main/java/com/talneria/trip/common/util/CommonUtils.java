/*
 * Independent static helpers share only the precompiled patterns, which are immutable. They cover
 * null-tolerant emptiness checks, tolerance-based double comparison, phone and id validation and
 * masking, whitespace stripping for strings and input fields, and display formatting for
 * distances, sizes and discount texts. A few reach into other singletons: the location manager
 * from AppRuntime, colours through ResourceUtil, and the device key from PhoneUtils.
 */
package com.talneria.trip.common.util;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.security.AESUtils;
import com.talneria.trip.common.security.MD5;
import com.talneria.trip.power.protocol.PowerProtocol;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers used all over the app
 */
public class CommonUtils {

    /**
     * This is an absolute tolerance, so isEqual(1e-7, 0) is true. Large values that differ only in
     * their last bits still count as unequal.
     */
    private static final double EPSILON = 1e-6;

    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * The 18-character form checks that the year starts 18, 19 or 20, the month is 01–12 and the
     * day is 01–31. A lowercase x is accepted, and the day is not checked against its month. The
     * 15-digit form only needs a nonzero first digit.
     */
    private static final Pattern ID_NUMBER_PATTERN = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$|^[1-9]\\d{14}$");
    private static final Pattern BLANK_PATTERN = Pattern.compile("\\t|\\r|\\n");
    private static final Pattern SPACE_PATTERN = Pattern.compile("\\s");

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static int getCollectionSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }

    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean equalsZero(double value) {
        return isEqual(value, 0);
    }

    /**
     * Float values such as 0.9f are a little below 0.9d, so they count as equal within EPSILON.
     */
    public static boolean isLargeOrEqual(double a, double b) {
        return a > b || isEqual(a, b);
    }

    public static boolean matchPhone(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Mainland id card: 18 characters (last may be X) or the old 15 digits.
     */
    public static boolean matchIdNumber(String idNumber) {
        return idNumber != null && ID_NUMBER_PATTERN.matcher(idNumber).matches();
    }

    /**
     * Keeps the first and last four characters, e.g. 110101********1234.
     */
    public static String hideIdNumber(String idNumber) {
        // Null and strings of up to eight characters come back unchanged. An 18-character number
        // keeps 4 characters, then 10 stars, then the last 4.
        if (idNumber == null || idNumber.length() <= 8) {
            return idNumber;
        }
        char[] stars = new char[idNumber.length() - 8];
        Arrays.fill(stars, '*');
        return idNumber.substring(0, 4) + new String(stars) + idNumber.substring(idNumber.length() - 4);
    }

    public static boolean isPrintableAsciiOnly(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The printable range includes the space. An empty string has nothing to reject, so it
            // returns true.
            if (c < 0x20 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    public static String removeStringSpace(String str) {
        return str == null ? "" : SPACE_PATTERN.matcher(str).replaceAll("");
    }

    /**
     * Removes tabs and line breaks.
     */
    public static String replaceBlank(CharSequence str) {
        return str == null ? "" : BLANK_PATTERN.matcher(str).replaceAll("");
    }

    /**
     * Whitespace typed or pasted into the field is dropped; filters already set are kept.
     */
    public static void setNoSpaceFilter(EditText editText) {
        InputFilter noSpace = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        // When any whitespace is found, the whole inserted range comes back with
                        // whitespace removed. Returning null at the end keeps the input as typed.
                        return SPACE_PATTERN.matcher(source.subSequence(start, end)).replaceAll("");
                    }
                }
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The old filters stay in place and this one is added last.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }

    /**
     * Meters below 1000 as "350m", above as "1.2km".
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            // Negative values show as "0m". Rounding happens inside this branch, so 999.6 gives
            // "1000m", not "1.0km"; 1234 gives "1.2km".
            return String.format(Locale.CHINA, "%dm", Math.round(Math.max(meters, 0)));
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    /**
     * Distance from the current location; empty when the location is not known yet.
     */
    public static String getFormatDistance(LatLng latLng) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng now = locationManager == null ? null : locationManager.getNowLatLng();
        if (now == null || latLng == null) {
            return "";
        }
        return formatDistance(DistanceUtil.getDistance(now, latLng));
    }

    public static CharSequence getPowerDesc(String desc, String discount) {
        return getPowerDesc(desc, discount, PowerProtocol.SCORE_ADJUST_TYPE_DECREASE);
    }

    /**
     * The discount is filled into a "%s" of the description and coloured: red when the price is
     * raised, green when it is lowered.
     */
    public static CharSequence getPowerDesc(String desc, String discount, int priceAdjustmentType) {
        if (TextUtils.isEmpty(desc)) {
            return "";
        }
        if (TextUtils.isEmpty(discount)) {
            return desc;
        }
        // Every "%s" is replaced, but only the first place where the discount appears is coloured.
        // For "减%s元" with discount "5", the span covers index 1 to 2. That first match may lie in
        // the description's own text.
        String text = desc.contains("%s") ? desc.replace("%s", discount) : desc;
        int start = text.indexOf(discount);
        if (start < 0) {
            return text;
        }
        // Any type other than increase, including unknown values, is coloured green.
        int color = priceAdjustmentType == PowerProtocol.SCORE_ADJUST_TYPE_INCREASE
                ? ResourceUtil.getColor(R.color.cfe6666) : ResourceUtil.getColor(R.color.c12bc65);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, start + discount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals.
     */
    public static String getDataSize(long size) {
        if (size < 0) {
            size = 0;
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // size is at least 1024 here, so the loop runs at least once and unit ends at 0 or above.
        // 1536 gives 1.5 and "1.50KB". Sizes past the GB range stay in GB, so 5 TiB gives
        // "5120.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }

    /**
     * Extension of the url's last path segment with its dot, e.g. ".jpg"; empty when it has none.
     */
    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot <= slash || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot);
    }

    /**
     * A stable file name for a url: its md5 plus its extension.
     */
    public static String urlToFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The hash covers the whole url, query included, so two urls that differ only in their
        // query get different names with the same extension.
        return MD5.encodeString(url) + getFileExtension(url);
    }

    public static String intent2String(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(" extras{");
            for (String key : extras.keySet()) {
                sb.append(key).append('=').append(extras.get(key)).append(' ');
            }
            sb.append('}');
        }
        return sb.toString();
    }

    /**
     * Encrypted with a key bound to this device, see PhoneUtils.
     */
    public static String encryptByDeviceId(String content) {
        return AESUtils.encryptNotThrow(PhoneUtils.getDeviceEncryptKey(), content);
    }

    public static String decryptByDeviceId(String content) throws Exception {
        return AESUtils.decrypt(PhoneUtils.getDeviceEncryptKey(), content);
    }

    /**
     * Runs on the thread pool so several tasks can work at once.
     */
    @SafeVarargs
    public static <P, T extends AsyncTask<P, ?, ?>> T executeAsyncTask(T task, P... params) {
        // The task is returned so the caller can keep it, for example to cancel it. An AsyncTask
        // can only be executed once.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return task;
    }

    /**
     * Moves the rect so that its centre is at (x, y), keeping its size.
     */
    public static void offsetCenterTo(RectF rect, float x, float y) {
        // For example, a rect 10 wide and 4 high centred at (50, 20) ends with left 45 and top 18.
        rect.offsetTo(x - rect.width() / 2f, y - rect.height() / 2f);
    }

    public static void setBounds(Drawable drawable) {
        if (drawable != null) {
            // A drawable without an intrinsic size reports -1, which gives bounds that are not
            // usable.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }
}
