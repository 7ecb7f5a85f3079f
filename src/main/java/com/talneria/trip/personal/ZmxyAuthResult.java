/*
 * Mutable holder that carries the callback Uri from the authorization flow to whoever reads it.
 */
package com.talneria.trip.personal;

import android.net.Uri;

/**
 * 芝麻信用授权回调，携带回调地址
 */
public class ZmxyAuthResult {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
