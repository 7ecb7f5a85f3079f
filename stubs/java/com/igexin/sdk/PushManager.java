/* Stand-in for Getui push SDK (not served by any registry): keeps the bound alias locally; nothing is sent to a push server */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager sInstance = new PushManager();

    private String mAlias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        return true;
    }

    public synchronized String getAlias() {
        return mAlias;
    }

    /**
     * Only the alias that is bound can be unbound.
     */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(mAlias)) {
            return false;
        }
        mAlias = null;
        return true;
    }
}
