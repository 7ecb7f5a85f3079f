/*
 * Gson model of the home menu list plus a flag for the seat menu. Each Menu carries a name, a type
 * code and a URL. Menu defines equals and hashCode over all three fields, so two menu lists can be
 * compared with List.equals.
 */
package com.talneria.trip.car.protocol;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页菜单(短租/长租)
 */
public class MenuListInfo {

    @SerializedName("list")
    private List<Menu> list;
    @SerializedName("show_seat_menu")
    private boolean showSeatMenu;

    public List<Menu> getList() {
        return list;
    }

    public boolean isShowSeatMenu() {
        return showSeatMenu;
    }

    /**
     * Compared by value, so a reloaded list with the same menus counts as unchanged.
     */
    public static class Menu {
        @SerializedName("name")
        private String name;
        /**
         * 1 地图, 2 内嵌H5, 3 浏览器打开
         */
        @SerializedName("type")
        private int type;
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Menu)) {
                return false;
            }
            Menu menu = (Menu) o;
            // TextUtils.equals treats two nulls as equal, so menus with a missing name or url can
            // still match.
            return type == menu.type && TextUtils.equals(name, menu.name) && TextUtils.equals(url, menu.url);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, with 31 as the multiplier, so equal menus always get
            // the same hash; a null string counts as 0. Example: type 1 with name and url both
            // null gives 31 * 31 = 961.
            return 31 * (31 * type + (name == null ? 0 : name.hashCode())) + (url == null ? 0 : url.hashCode());
        }
    }
}
