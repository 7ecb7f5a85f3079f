/*
 * Holds two URL strings that Gson maps from the zhima_code_url and zhima_auth_url keys, each null
 * when its key is absent.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

public class AgreementCheckInfo {

    /**
     * These fields are package-private, so same-package code can read them without the getters.
     */
    @SerializedName("zhima_code_url")
    String zhimaCodeUrl;

    @SerializedName("zhima_auth_url")
    String zhimaAuthUrl;

    public String getZhimaCodeUrl() {
        return zhimaCodeUrl;
    }

    public void setZhimaCodeUrl(String zhimaCodeUrl) {
        this.zhimaCodeUrl = zhimaCodeUrl;
    }

    public String getZhimaAuthUrl() {
        return zhimaAuthUrl;
    }

    public void setZhimaAuthUrl(String zhimaAuthUrl) {
        this.zhimaAuthUrl = zhimaAuthUrl;
    }

}
