/* Stand-in for Baidu OCR SDK (not served by any registry): ID card recognition result ("front" or "back" side) */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String mIdCardSide;
    private String mJsonRes;
    private Word mIdNumber;
    private Word mName;
    private Word mGender;
    private Word mSignDate;
    private Word mExpiryDate;
    private Word mIssueAuthority;

    public String getIdCardSide() {
        return mIdCardSide;
    }

    public String getJsonRes() {
        return mJsonRes;
    }

    public Word getIdNumber() {
        return mIdNumber;
    }

    public Word getName() {
        return mName;
    }

    public Word getGender() {
        return mGender;
    }

    public Word getSignDate() {
        return mSignDate;
    }

    public Word getExpiryDate() {
        return mExpiryDate;
    }

    public Word getIssueAuthority() {
        return mIssueAuthority;
    }
}
