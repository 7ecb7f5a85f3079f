/*
 * Holds the addresses of the two map-marker icons for the car-use point, normal and pressed, which
 * Gson reads from "use_car_icon". It also holds Bitmap slots that callers fill after loading those
 * icons. Equality, hashing and toString look only at the two icon strings, so wrappers whose
 * addresses match compare equal.
 */
package com.talneria.trip.car.protocol;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @desc: 获取用车相关icon信息
 */
public class UseCarIconInfo {
    @SerializedName("use_car_icon")
    private UseCarIcon useCarIcon;

    public UseCarIcon getUseCarIcon() {
        return useCarIcon;
    }

    public void setUseCarIcon(UseCarIcon useCarIcon) {
        this.useCarIcon = useCarIcon;
    }

    @Override
    public String toString() {
        return "UseCarIconInfo{" +
                "useCarIcon=" + useCarIcon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UseCarIconInfo that = (UseCarIconInfo) o;

        // Null-safe comparison: two wrappers whose useCarIcon are both null are equal; otherwise
        // the result comes from UseCarIcon.equals.
        return useCarIcon != null ? useCarIcon.equals(that.useCarIcon) : that.useCarIcon == null;

    }

    @Override
    public int hashCode() {
        return useCarIcon != null ? useCarIcon.hashCode() : 0;
    }

    public static class UseCarIcon {
        @SerializedName("use_car_normal_icon")
        private String useCarNormalIcon;//换车点为空间状态下mar点默认图标

        @SerializedName("use_car_press_icon")
        private String useCarPressIcon;//换车点为空间状态下mar点选中图标

        /**
         * The bitmaps are left out of equals, hashCode and toString. Two UseCarIcon objects with
         * equal strings therefore compare equal even if one has loaded bitmaps and the other has
         * none.
         */
        @Expose(serialize = false, deserialize = false)
        private Bitmap useCarNormalBitmap;

        @Expose(serialize = false, deserialize = false)
        private Bitmap useCarPressBitmap;

        public String getUseCarNormalIcon() {
            return useCarNormalIcon;
        }

        public void setUseCarNormalIcon(String useCarNormalIcon) {
            this.useCarNormalIcon = useCarNormalIcon;
        }

        public String getUseCarPressIcon() {
            return useCarPressIcon;
        }

        public void setUseCarPressIcon(String useCarPressIcon) {
            this.useCarPressIcon = useCarPressIcon;
        }

        public Bitmap getUseCarNormalBitmap() {
            return useCarNormalBitmap;
        }

        public void setUseCarNormalBitmap(Bitmap useCarNormalBitmap) {
            this.useCarNormalBitmap = useCarNormalBitmap;
        }

        public Bitmap getUseCarPressBitmap() {
            return useCarPressBitmap;
        }

        public void setUseCarPressBitmap(Bitmap useCarPressBitmap) {
            this.useCarPressBitmap = useCarPressBitmap;
        }

        @Override
        public String toString() {
            return "UseCarIcon{" +
                    "useCarNormalIcon='" + useCarNormalIcon + '\'' +
                    ", useCarPressIcon='" + useCarPressIcon + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UseCarIcon that = (UseCarIcon) o;

            if (useCarNormalIcon != null ? !useCarNormalIcon.equals(that.useCarNormalIcon) : that.useCarNormalIcon != null)
                return false;
            return useCarPressIcon != null ? useCarPressIcon.equals(that.useCarPressIcon) : that.useCarPressIcon == null;

        }

        @Override
        public int hashCode() {
            int result = useCarNormalIcon != null ? useCarNormalIcon.hashCode() : 0;
            // Combines the two string hashes with the usual multiplier of 31. With both strings
            // null the result is 31*0+0 = 0, the same value the outer hashCode gives for a null
            // icon.
            result = 31 * result + (useCarPressIcon != null ? useCarPressIcon.hashCode() : 0);
            return result;
        }
    }
}
