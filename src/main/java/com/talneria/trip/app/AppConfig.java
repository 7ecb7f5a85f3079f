/*
 * Computes the server base URL and the H5 page URLs for the selected environment and publishes
 * them as static fields. init runs once from the static block and again whenever callers ask. Each
 * run overwrites every field in one synchronized pass, so values copied elsewhere before a later
 * init keep the old address.
 */
package com.talneria.trip.app;

import android.text.TextUtils;

import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;

/**
 * 服务器环境与 H5 页面地址。
 * 环境保存在 GlobalPreferenceManager.getUrlTest()：""=测试（默认），"preOnLine"=预发布，"online"=线上，"dev"=开发。
 * 各环境的服务器地址来自系统属性 trip.server.url.&lt;环境&gt;，未设置时用 trip.server.url，
 * 再未设置时指向本机 http://127.0.0.1:8089/ 。
 */
public class AppConfig {
    public static final String ENV_TEST = "";
    public static final String ENV_DEV = "dev";

    public static final String SERVER_URL_PROPERTY = "trip.server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/";

    /**
     * 当前环境
     */
    public static String ENV;
    /**
     * 接口根地址，以 / 结尾
     */
    public static String BASE_URL;
    /**
     * H5 页面根地址
     */
    public static String H5_BASE_URL;

    /**
     * Every H5 entry below is H5_BASE_URL plus a fixed path, rebuilt on each init.
     */
    public static String USER_AGREEMENT;
    public static String CHARGE_AGREEMENT;
    public static String APP_DEPOSIT;
    public static String APP_INVITE;
    public static String CAR_REIMBURSEMENT;
    public static String CONSULT_CONKOUT;
    public static String CONSULT_USER_SUGGESTION;
    public static String USE_TIPS;
    public static String MAIN_INSTRUCTIONS;
    public static String PARKING_IMAGE;
    public static String VOUCHER_USE_RULER;
    public static String INVOICE_USER_GUIDE;
    public static String ENTERPRISE_VIP_GOT;
    public static String ENTERPRISE_VIP_NOT_GOT;

    static {
        init();
    }

    /**
     * 按保存的环境重新计算地址，启动和切换环境后调用
     */
    public static synchronized void init() {
        // Before UIUtils has a context the stored preference cannot be read, so a run from the
        // static block falls back to the test environment. AppContext calls init again after
        // UIUtils.init.
        String env = ENV_TEST;
        if (UIUtils.getContext() != null) {
            env = new GlobalPreferenceManager().getUrlTest();
        }
        // A null preference also means the test environment.
        ENV = env == null ? ENV_TEST : env;
        BASE_URL = getServerUrl(ENV);
        H5_BASE_URL = BASE_URL + "h5/";

        USER_AGREEMENT = H5_BASE_URL + "agreement/user";
        CHARGE_AGREEMENT = H5_BASE_URL + "agreement/charge";
        APP_DEPOSIT = H5_BASE_URL + "deposit";
        APP_INVITE = H5_BASE_URL + "invite";
        CAR_REIMBURSEMENT = H5_BASE_URL + "reimbursement";
        CONSULT_CONKOUT = H5_BASE_URL + "consult/conkout";
        CONSULT_USER_SUGGESTION = H5_BASE_URL + "consult/suggestion";
        USE_TIPS = H5_BASE_URL + "use_tips";
        MAIN_INSTRUCTIONS = H5_BASE_URL + "instructions";
        PARKING_IMAGE = H5_BASE_URL + "parking_image";
        VOUCHER_USE_RULER = H5_BASE_URL + "voucher_rule";
        INVOICE_USER_GUIDE = H5_BASE_URL + "invoice_guide";
        ENTERPRISE_VIP_GOT = H5_BASE_URL + "enterprise_vip/got";
        ENTERPRISE_VIP_NOT_GOT = H5_BASE_URL + "enterprise_vip/not_got";
        LogUtil.i("AppConfig env:" + ENV + ",baseUrl:" + BASE_URL);
    }

    /**
     * 环境对应的服务器地址
     */
    private static String getServerUrl(String env) {
        String url = null;
        // The test environment is the empty string, so it skips the per-environment property and
        // reads trip.server.url directly.
        if (!TextUtils.isEmpty(env)) {
            url = System.getProperty(SERVER_URL_PROPERTY + "." + env);
        }
        // Example: for env dev with trip.server.url.dev unset, trip.server.url is used if set, and
        // otherwise DEFAULT_SERVER_URL.
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        }
        // Appends a missing slash so the path concatenation in init yields well-formed URLs; a
        // value ending in /api becomes /api/.
        return url.endsWith("/") ? url : url + "/";
    }
}
