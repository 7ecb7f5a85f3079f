/*
 * Gson model mapping the JSON keys msg and copy_txt to two string fields, each null when its key
 * is missing.
 */
package com.talneria.trip.common.web;

import com.google.gson.annotations.SerializedName;

public class CommonWebCopyTxt {
    @SerializedName("msg")
    private String msg;
    @SerializedName("copy_txt")
    private String copyTxt;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String curMsg) {
        this.msg = curMsg;
    }

    public String getCopyTxt() {
        return copyTxt;
    }

    public void setCopyTxt(String copyTxt) {
        this.copyTxt = copyTxt;
    }
}
