/*
 * Holds per-region verification settings that Gson parses from JSON: one settings object for the
 * inland region and one for the gat region, each read from the key in its annotation. The flags
 * and scores inside each object are only stored and returned through getters; nothing here checks
 * or combines them.
 */
package com.talneria.trip.auth.protocol;

import com.google.gson.annotations.SerializedName;

public class AuthControlInfo {

    /**
     * A region whose key is missing from the JSON stays null, so callers must check before reading
     * its settings.
     */
    @SerializedName("inland")
    private AuthControlBean inland;//国内的
    @SerializedName("gat")
    private AuthControlBean gat;//港澳台


    public AuthControlBean getInland() {
        return inland;
    }

    public void setInland(AuthControlBean inland) {
        this.inland = inland;
    }

    public AuthControlBean getGat() {
        return gat;
    }

    public void setGat(AuthControlBean gat) {
        this.gat = gat;
    }

    /**
     * Gson leaves a field at its Java default when its key is absent, so a missing flag reads
     * false and a missing score reads 0.0.
     */
    public static class AuthControlBean {
        @SerializedName("face_verify")
        private boolean faceVerify;
        @SerializedName("verify_score")
        private float verifyScore;
        @SerializedName("liveness_score")
        private float livenessScore;
        @SerializedName("hand_card")
        private boolean handCard;

        public boolean isFaceVerify() {
            return faceVerify;
        }

        public void setFaceVerify(boolean faceVerify) {
            this.faceVerify = faceVerify;
        }

        public float getVerifyScore() {
            return verifyScore;
        }

        public void setVerifyScore(float verifyScore) {
            this.verifyScore = verifyScore;
        }

        public float getLivenessScore() {
            return livenessScore;
        }

        public void setLivenessScore(float livenessScore) {
            this.livenessScore = livenessScore;
        }

        public boolean isHandCard() {
            return handCard;
        }

        public void setHandCard(boolean handCard) {
            this.handCard = handCard;
        }

    }
}
