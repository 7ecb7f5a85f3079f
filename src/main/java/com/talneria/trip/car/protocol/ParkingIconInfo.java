/*
 * Holds parking-spot icon styles that Gson reads from JSON: three maps from string keys to
 * ParkingIcon entries, one per JSON key. Each ParkingIcon carries icon strings and text colours
 * from the payload, plus Bitmap fields that have no JSON name and are marked with @Expose to be
 * skipped in both directions. Equality and hashing in both classes use the JSON-backed strings
 * alone. Attaching bitmaps to an entry therefore never changes whether two configurations compare
 * equal.
 */
package com.talneria.trip.car.protocol;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Top-level container: the nested ParkingIcon describes one style, and the three map fields below
 * group such styles by state.
 */
public class ParkingIconInfo {
    /**
     * One icon style: strings taken from JSON, each icon string paired with a Bitmap slot that is
     * filled through its setter.
     */
    public static class ParkingIcon {

        @SerializedName("parking_normal_icon")
        private String parkingNormalIcon;

        @SerializedName("parking_select_icon")
        private String parkingSelectIcon;

        @SerializedName("parking_no_car_icon")
        private String parkingNoCarIcon;

        /**
         * With both flags false, Gson skips this field on read and on write, but only for a Gson
         * built with excludeFieldsWithoutExposeAnnotation(); the getter returns whatever the
         * setter last stored.
         */
        @Expose(deserialize = false, serialize = false)
        private Bitmap parkingNoCarBitmap;

        @SerializedName("parking_full_icon")
        private String parkingFullIcon;

        @Expose(deserialize = false, serialize = false)
        private Bitmap parkingFullBitmap;

        @SerializedName("parking_full_select_icon")
        private String parkingFullSelectIcon;

        @Expose(deserialize = false, serialize = false)
        private Bitmap parkingFullSelectBitmap;

        /**
         * Counterpart of parkingNormalIcon, as parkingSelectBitmap below is of parkingSelectIcon;
         * neither takes part in equals, hashCode or toString.
         */
        @Expose(deserialize = false, serialize = false)
        private Bitmap parkingNormalBitmap;

        @Expose(deserialize = false, serialize = false)
        private Bitmap parkingSelectBitmap;

        /**
         * Text colours are kept as the raw JSON strings; nothing in this class converts or checks
         * their format.
         */
        @SerializedName("parking_normal_text_color")
        private String parkingNormalTextColor;

        @SerializedName("parking_select_text_color")
        private String parkingSelectTextColor;

        @SerializedName("parking_no_car_text_color")
        private String parkingNoCarTextColor;

        @SerializedName("parking_full_text_color")
        private String parkingFullTextColor;

        public String getParkingFullSelectIcon() {
            return parkingFullSelectIcon;
        }

        public void setParkingFullSelectIcon(String parkingFullSelectIcon) {
            this.parkingFullSelectIcon = parkingFullSelectIcon;
        }

        public Bitmap getParkingFullSelectBitmap() {
            return parkingFullSelectBitmap;
        }

        public void setParkingFullSelectBitmap(Bitmap parkingFullSelectBitmap) {
            this.parkingFullSelectBitmap = parkingFullSelectBitmap;
        }

        public Bitmap getParkingFullBitmap() {
            return parkingFullBitmap;
        }

        public void setParkingFullBitmap(Bitmap parkingFullBitmap) {
            this.parkingFullBitmap = parkingFullBitmap;
        }

        public String getParkingFullIcon() {
            return parkingFullIcon;
        }

        public void setParkingFullIcon(String parkingFullIcon) {
            this.parkingFullIcon = parkingFullIcon;
        }

        public String getParkingNormalIcon() {
            return parkingNormalIcon;
        }

        public void setParkingNormalIcon(String parkingNormalIcon) {
            this.parkingNormalIcon = parkingNormalIcon;
        }

        public String getParkingSelectIcon() {
            return parkingSelectIcon;
        }

        public void setParkingSelectIcon(String parkingSelectIcon) {
            this.parkingSelectIcon = parkingSelectIcon;
        }

        public String getParkingNoCarIcon() {
            return parkingNoCarIcon;
        }

        public void setParkingNoCarIcon(String parkingNoCarIcon) {
            this.parkingNoCarIcon = parkingNoCarIcon;
        }

        public String getParkingNormalTextColor() {
            return parkingNormalTextColor;
        }

        public void setParkingNormalTextColor(String parkingNormalTextColor) {
            this.parkingNormalTextColor = parkingNormalTextColor;
        }

        public String getParkingSelectTextColor() {
            return parkingSelectTextColor;
        }

        public void setParkingSelectTextColor(String parkingSelectTextColor) {
            this.parkingSelectTextColor = parkingSelectTextColor;
        }

        public String getParkingNoCarTextColor() {
            return parkingNoCarTextColor;
        }

        public void setParkingNoCarTextColor(String parkingNoCarTextColor) {
            this.parkingNoCarTextColor = parkingNoCarTextColor;
        }

        public Bitmap getParkingNormalBitmap() {
            return parkingNormalBitmap;
        }

        public void setParkingNormalBitmap(Bitmap parkingNormalBitmap) {
            this.parkingNormalBitmap = parkingNormalBitmap;
        }

        public Bitmap getParkingSelectBitmap() {
            return parkingSelectBitmap;
        }

        public void setParkingSelectBitmap(Bitmap parkingSelectBitmap) {
            this.parkingSelectBitmap = parkingSelectBitmap;
        }

        public Bitmap getParkingNoCarBitmap() {
            return parkingNoCarBitmap;
        }

        public void setParkingNoCarBitmap(Bitmap parkingNoCarBitmap) {
            this.parkingNoCarBitmap = parkingNoCarBitmap;
        }

        /**
         * Compares the four icon strings parkingNormalIcon, parkingSelectIcon, parkingNoCarIcon
         * and parkingFullIcon and the four text colours, each null-safely. Bitmap fields play no
         * part, so an entry with decoded images equals a freshly parsed one with the same strings.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // getClass() rather than instanceof means an instance of any subclass never equals a
            // plain ParkingIcon, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ParkingIcon that = (ParkingIcon) o;

            // Null-safe check: a non-null field must equal the other's, and a null field requires
            // the other to be null too; for example, null against "a" returns false, and null
            // against null passes on.
            if (parkingNormalIcon != null
                    ? !parkingNormalIcon.equals(that.parkingNormalIcon)
                    : that.parkingNormalIcon != null) {
                return false;
            }
            if (parkingSelectIcon != null
                    ? !parkingSelectIcon.equals(that.parkingSelectIcon)
                    : that.parkingSelectIcon != null) {
                return false;
            }
            if (parkingNoCarIcon != null
                    ? !parkingNoCarIcon.equals(that.parkingNoCarIcon)
                    : that.parkingNoCarIcon != null) {
                return false;
            }
            if (parkingFullIcon != null
                    ? !parkingFullIcon.equals(that.parkingFullIcon)
                    : that.parkingFullIcon != null) {
                return false;
            }
            if (parkingNormalTextColor != null
                    ? !parkingNormalTextColor.equals(that.parkingNormalTextColor)
                    : that.parkingNormalTextColor != null) {
                return false;
            }
            if (parkingSelectTextColor != null
                    ? !parkingSelectTextColor.equals(that.parkingSelectTextColor)
                    : that.parkingSelectTextColor != null) {
                return false;
            }
            if (parkingNoCarTextColor != null
                    ? !parkingNoCarTextColor.equals(that.parkingNoCarTextColor)
                    : that.parkingNoCarTextColor != null) {
                return false;
            }
            // The last field's result is returned directly instead of through another if.
            return parkingFullTextColor != null
                    ? parkingFullTextColor.equals(that.parkingFullTextColor)
                    : that.parkingFullTextColor == null;
        }

        /**
         * Hashes the same eight strings that equals compares, so equal entries always hash alike.
         * HashMap lookups and the outer class's map hashing rely on this.
         */
        @Override
        public int hashCode() {
            // A null field contributes 0, and each later step multiplies by 31 with int overflow
            // wrapping. If every field is null the result is 0. If only parkingNormalIcon is set,
            // with hash h, the result is h·31^7.
            int result = parkingNormalIcon != null ? parkingNormalIcon.hashCode() : 0;
            result = 31 * result + (parkingSelectIcon != null ? parkingSelectIcon.hashCode() : 0);
            result = 31 * result + (parkingNoCarIcon != null ? parkingNoCarIcon.hashCode() : 0);
            result = 31 * result + (parkingFullIcon != null ? parkingFullIcon.hashCode() : 0);
            result = 31 * result + (parkingNormalTextColor != null
                    ? parkingNormalTextColor.hashCode()
                    : 0);
            result = 31 * result + (parkingSelectTextColor != null
                    ? parkingSelectTextColor.hashCode()
                    : 0);
            result = 31 * result + (parkingNoCarTextColor != null
                    ? parkingNoCarTextColor.hashCode()
                    : 0);
            result = 31 * result + (parkingFullTextColor != null
                    ? parkingFullTextColor.hashCode()
                    : 0);
            return result;
        }

        /**
         * Prints the eight strings, each wrapped in single quotes; a null prints as 'null', and
         * bitmaps are left out.
         */
        @Override
        public String toString() {
            return "ParkingIcon{"
                    + "parkingNormalIcon='"
                    + parkingNormalIcon
                    + '\''
                    + ", parkingSelectIcon='"
                    + parkingSelectIcon
                    + '\''
                    + ", parkingNoCarIcon='"
                    + parkingNoCarIcon
                    + '\''
                    + ", parkingFullIcon='"
                    + parkingFullIcon
                    + '\''
                    + ", parkingNormalTextColor='"
                    + parkingNormalTextColor
                    + '\''
                    + ", parkingSelectTextColor='"
                    + parkingSelectTextColor
                    + '\''
                    + ", parkingNoCarTextColor='"
                    + parkingNoCarTextColor
                    + '\''
                    + ", parkingFullTextColor='"
                    + parkingFullTextColor
                    + '\''
                    + '}';
        }
    }

    /**
     * 停车点样式
     */
    @SerializedName("parking_icon")
    private Map<String, ParkingIcon> parkingIconMap;

    /**
     * 预约的停车点样式
     */
    @SerializedName("reserve_parking_icon")
    private Map<String, ParkingIcon> reserveParkingIconMap;

    /**
     * 用车中的停车点样式
     */
    @SerializedName("using_parking_icon")
    private Map<String, ParkingIcon> usingParkingIconMap;

    /**
     * Returns the stored map reference, not a copy, so changes made through it alter this object
     * and its equals and hashCode results.
     */
    public Map<String, ParkingIcon> getParkingIconMap() {
        return parkingIconMap;
    }

    /**
     * Stores the reference as given; null is accepted and handled by equals, hashCode and
     * toString.
     */
    public void setParkingIconMap(Map<String, ParkingIcon> parkingIconMap) {
        this.parkingIconMap = parkingIconMap;
    }

    /**
     * Like the other map accessors, hands out and stores the live reference with no copy or null
     * check.
     */
    public Map<String, ParkingIcon> getReserveParkingIconMap() {
        return reserveParkingIconMap;
    }

    public void setReserveParkingIconMap(Map<String, ParkingIcon> reserveParkingIconMap) {
        this.reserveParkingIconMap = reserveParkingIconMap;
    }

    public Map<String, ParkingIcon> getUsingParkingIconMap() {
        return usingParkingIconMap;
    }

    public void setUsingParkingIconMap(Map<String, ParkingIcon> usingParkingIconMap) {
        this.usingParkingIconMap = usingParkingIconMap;
    }

    /**
     * Each map prints through its own toString, which renders every value with
     * ParkingIcon.toString.
     */
    @Override
    public String toString() {
        return "ParkingIconInfo{"
                + "parkingIconMap="
                + parkingIconMap
                + ", reserveParkingIconMap="
                + reserveParkingIconMap
                + ", usingParkingIconMap="
                + usingParkingIconMap
                + '}';
    }

    /**
     * Map.equals compares entry by entry and calls ParkingIcon.equals on values, so bitmaps held
     * in entries never affect the result; null maps match only null maps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParkingIconInfo that = (ParkingIconInfo) o;

        if (parkingIconMap != null
                ? !parkingIconMap.equals(that.parkingIconMap)
                : that.parkingIconMap != null) {
            return false;
        }
        if (reserveParkingIconMap != null
                ? !reserveParkingIconMap.equals(that.reserveParkingIconMap)
                : that.reserveParkingIconMap != null) {
            return false;
        }
        return usingParkingIconMap != null
                ? usingParkingIconMap.equals(that.usingParkingIconMap)
                : that.usingParkingIconMap == null;
    }

    /**
     * Map.hashCode sums its entries' hashes, built on ParkingIcon.hashCode. If all three maps are
     * null the result is 0. If only parkingIconMap is set, with hash m, the result is m·31·31.
     */
    @Override
    public int hashCode() {
        int result = parkingIconMap != null ? parkingIconMap.hashCode() : 0;
        result = 31 * result + (reserveParkingIconMap != null ? reserveParkingIconMap.hashCode() : 0);
        result = 31 * result + (usingParkingIconMap != null ? usingParkingIconMap.hashCode() : 0);
        return result;
    }
}
