/*
 * Gson model of one page of place search results: the total page count, the places on this page,
 * and whether the search was limited by distance. PlaceBean mixes ordinary places and parking
 * places, and searchType tells which of its fields apply.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 地点/网点搜索结果(分页)
 */
public class SearchPlaceInfo {

    /**
     * The page count for the whole search, not the size of placeList.
     */
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("place_list")
    private List<PlaceBean> placeList;
    /**
     * True when the search was limited to places within limitDistance.
     */
    @SerializedName("no_only_nearby")
    private boolean noOnlyNearby;
    /**
     * Kept as text, just as the server sends it; it is read together with noOnlyNearby.
     */
    @SerializedName("limit_distance")
    private String limitDistance;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PlaceBean> getPlaceList() {
        return placeList;
    }

    public boolean isNoOnlyNearby() {
        return noOnlyNearby;
    }

    public String getLimitDistance() {
        return limitDistance;
    }

    /**
     * Passed between screens as an intent extra.
     */
    public static class PlaceBean implements Serializable {
        /**
         * 2 停车点 (parkingPlaceId and cityId are set), other values 普通地点
         */
        @SerializedName("search_type")
        private int searchType;
        @SerializedName("name")
        private String name;
        @SerializedName("address")
        private String address;
        @SerializedName("distance")
        private double distance;
        @SerializedName("longitude")
        private double longitude;
        @SerializedName("latitude")
        private double latitude;
        /**
         * Defaults to 0 when the JSON leaves it out, as it does for results that are not parking
         * places.
         */
        @SerializedName("parking_place_id")
        private int parkingPlaceId;
        /**
         * Null when the JSON leaves it out.
         */
        @SerializedName("city_id")
        private String cityId;

        public int getSearchType() {
            return searchType;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public int getParkingPlaceId() {
            return parkingPlaceId;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
