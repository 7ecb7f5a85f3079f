/*
 * Gson model for the city list response, holding a hot list and the full list. Both lists are made
 * of CityBean, each with a name and a first letter.
 */
package com.talneria.trip.user.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市列表: 热门城市及按首字母排序的全部城市
 */
public class CityListInfo {

    @SerializedName("hot_list")
    private List<CityBean> hotList;
    /**
     * Sorted by firstSpell, so cities of one letter come together.
     */
    @SerializedName("all_list")
    private List<CityBean> allList;

    public List<CityBean> getHotList() {
        return hotList;
    }

    public List<CityBean> getAllList() {
        return allList;
    }

    public static class CityBean {
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("first_spell")
        private String firstSpell;  // 拼音首字母(大写)

        /**
         * transient, so Gson neither reads nor writes it; it stays false after parsing until
         * setFirstItemInGroup marks the group starts that ChooseCityAdapter shows as headers.
         */
        private transient boolean firstItemInGroup;

        public String getCityName() {
            return cityName;
        }

        public String getFirstSpell() {
            return firstSpell;
        }

        public boolean isFirstItemInGroup() {
            return firstItemInGroup;
        }

        public void setFirstItemInGroup(boolean firstItemInGroup) {
            this.firstItemInGroup = firstItemInGroup;
        }
    }
}
