/* Stand-in for Getui push SDK (not served by any registry): a pass-through message with its raw payload */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private byte[] mPayload;

    public byte[] getPayload() {
        return mPayload;
    }

    public void setPayload(byte[] payload) {
        mPayload = payload;
    }
}
