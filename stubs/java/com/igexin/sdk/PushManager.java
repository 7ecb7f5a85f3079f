/* Stand-in for Getui push SDK (not served by any registry): keeps the bound alias and the app's registered
   intent service locally, and hands that service its client id and each message that the host gives it;
   nothing is sent to or received from a push server */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager sInstance = new PushManager();

    private String mAlias;
    private String mClientId;
    private GTIntentService mService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    /**
     * Starts push for the app: it gets its client id.
     */
    public synchronized void initialize(Context context) {
        // The client id is a random 32-digit hex string made here, not one assigned by Getui's
        // server, so it changes every time push is initialised.
        mClientId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Creates the app's service on the app's context and hands it the client id, as the SDK does once it is online.
     */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        try {
            mService = serviceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        mService.start(context.getApplicationContext());
        final GTIntentService service = mService;
        final String clientId = mClientId;
        if (clientId != null) {
            post(() -> service.onReceiveClientId(service, clientId));
        }
    }

    /**
     * For the host, in place of Getui's server: a pass-through message for this app, handed to the registered
     * service on the main thread. Dropped, as by the SDK, before the app has initialised push and registered it.
     */
    public synchronized boolean deliverMessage(byte[] payload) {
        final GTIntentService service = mService;
        if (mClientId == null || service == null) {
            return false;
        }
        final GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(payload);
        post(() -> service.onReceiveMessageData(service, msg));
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        // The alias is kept only in this object, and true comes back at once. Unlike the SDK, no
        // command result ever reaches onReceiveCommandResult.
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
