/*
 * Holds the request code and the extra keys used to pass a selected or shared location's
 * coordinates, address, name and URL.
 */
package cn.udesk.ponycar;

public interface PonycarConstants {
    int PONYCAR_SELECT_LOCATION_REQUEST_CODE = 0x3ed;
    String LOCATION_SHARE_LATLNG = "location_share_latlng";
    String LOCATION_SHARE_ADDRESS = "location_share_address";
    String LOCATION_SHARE_NAME = "location_share_name";
    String LOCATION_SHARE_URL = "location_share_url";
}
