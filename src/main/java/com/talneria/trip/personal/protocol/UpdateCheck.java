/*
 * Update check answer mapped by Gson. PersonalSettingActivity treats a null result or an empty
 * download_url as already up to date.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 检查更新结果；download_url 为空表示无需更新
 */
public class UpdateCheck {
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("app_name")
    private String appName;
    /**
     * Null or empty means no update.
     */
    @SerializedName("download_url")
    private String downloadUrl;
    /** 安装包字节数 */
    @SerializedName("size")
    private String size;
    @SerializedName("update_log")
    private String updateLog;
    /** 是否强制更新 */
    @SerializedName("enforce")
    private boolean enforce;

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The byte count is the string as sent; parse it before computing with it.
     */
    public String getSize() {
        return size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    /**
     * False when the key is missing, since Gson leaves absent booleans at their default.
     */
    public boolean isEnforce() {
        return enforce;
    }
}
