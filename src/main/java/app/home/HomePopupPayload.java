/*
 * Defines string keys and builds small JSON objects by filling a HashMap and serializing it with
 * GsonUtils.mapToJson. Each build method sets "content" to a fixed value of its own.
 */
package app.home;

import com.briletia.lib.utils.gson.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePopupPayload {
    public static final String HOME_USER_CENTER = "home_user_center";
    public static final String HOME_SERVICE = "home_service";
    public static final String HOME_OFFLINE = "home_offline";
    public static final String HOME_ONLINE = "home_online";
    public static final String ORDER_WAIT_PASSENGER = "order_wait_passsger";
    public static final String ORDER_GET_PASSAGER = "order_get_passager";
    public static final String ORDER_TO_DESTINATION = "order_to_destination";
    public static final String ORDER_CONFIRM_FARE = "order_confirm_fare";
    public static final String HOME_DISPATCH_NAVI = "home_dispatch_navi";

    public static String buildOfflineJson() {
        Map<String, Object> objMap = new HashMap<>();
        objMap.put("content", "B_home_offline_1_HGSJBC");
        return GsonUtils.mapToJson(objMap);
    }

    /**
     * Nests the caller's text under popupParm, e.g. "x" gives content set to the fixed value plus
     * popupParm holding content "x". Output key order follows HashMap iteration, not insertion.
     */
    public static String buildPopupJson(String content) {
        Map<String, Object> objMap = new HashMap<>();
        objMap.put("content", "B_home_offline_1_YCXXLX1");
        Map<String, Object> popupMap = new HashMap<>();
        popupMap.put("content", content);
        objMap.put("popupParm", popupMap);
        return GsonUtils.mapToJson(objMap);
    }
}
