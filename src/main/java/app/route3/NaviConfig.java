/*
 * Defines the integer result and status codes used across routing, a table that maps many of those
 * codes to message text, and static methods that pass global settings on. The table is filled once
 * by the static initializer when the class loads, and getMessage reads it by plain int key. Each
 * setter either forwards a flag plus the key from AuthConfig.getSdkKey() to ns, or writes a static
 * field on SctxWebSocketClient or ApiRequest and logs the change. Every setting is therefore
 * process-wide, and the last call wins.
 */
package app.route3;

import android.content.Context;

import com.amap.api.col._3nslsc.ns;
import com.amap.api.col._3nslsc.sc_2;

import app.log.ForbidErrorInfo;
import app.log.SctxLogger;
import app.log.ForbidResult;
import app.map.util.AuthConfig;
import position.websocket.SctxWebSocketClient;
import push.net.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class NaviConfig {

    /**
     * Result codes are grouped by their thousands digit (1xxx, 2xxx, 3xxx, 4xxx, 5xxx, 6xxx).
     * SUCCESS alone is 0, which is also the value of every STATUS_ZERO_* constant below, so an int
     * on its own cannot tell them apart.
     */
    public static final int SUCCESS = 0;

    public static final int NETWORK_ERROR = 1000;

    public static final int CALC_ERROR = 1001;

    public static final int TRACK_FETCH_FAILED_DEGRADE = 1002;

    public static final int ROUTE_TRACK_OK_EXIT_DEGRADE = 1003;

    public static final int ROUTE_POINT_CHANGED = 1004;

    public static final int DEST_CHANGED_REPLAN = 1005;

    public static final int DEST_CHANGE_DONE = 1006;

    public static final int DEST_CHANGE_FAILED = 1007;

    public static final int VIA_CHANGE_DONE = 1008;

    public static final int VIA_CHANGE_FAILED = 1009;

    /**
     * No entry is put for 1010, so getMessage(VIA_CHANGE_REPLAN) returns null.
     */
    public static final int VIA_CHANGE_REPLAN = 1010;

    public static final int PICKUP_CHANGED_REPLAN = 1011;

    public static final int PICKUP_CHANGE_DONE = 1012;

    public static final int PICKUP_CHANGE_FAILED = 1013;

    public static final int DRIVER_PICKUP_CHANGED = 1014;

    public static final int DRIVER_DEST_CHANGED = 1015;

    public static final int DRIVER_VIA_CHANGED = 1016;

    public static final int ORDER_NOT_FOUND = 2001;

    public static final int PARAM_ERROR = 2002;

    public static final int ORDER_STATUS_MISMATCH = 2003;

    /**
     * The 21xx codes sit between the 2xxx order errors and the 3xxx route codes, and both of them
     * have entries in MESSAGES.
     */
    public static final int RECEIVE_ORDER_CLEAR_FAILED = 2100;

    public static final int RECEIVE_ORDER_MISSING = 2101;

    /**
     * 3001 has no entry in MESSAGES, so getMessage returns null for it. No constant has the value
     * 3010, so the 3xxx series skips from 3009 to 3011.
     */
    public static final int ROUTE_SWITCH_STATE_3001 = 3001;

    public static final int ROUTE_PULL_FAILED = 3002;

    public static final int ROUTE_PUSH_OK = 3003;

    public static final int ROUTE_PUSH_FAILED = 3004;

    /**
     * 司机端,切换行程前选择路线成功
     */
    public static final int SWITCH_PRE_SELECT_OK = 3005;

    /**
     * 司机端,切换行程前选择路线失败
     */
    public static final int SWITCH_PRE_SELECT_FAILED = 3006;

    /**
     * 司机端,切换行程中选择路线成功
     */
    public static final int SWITCH_IN_SELECT_OK = 3007;

    /**
     * 司机端,切换行程中选择路线失败
     */
    public static final int SWITCH_IN_SELECT_FAILED = 3008;

    public static final int DEVIATION_RECALC = 3009;

    public static final int RECALC_SAME_RETRY = 3011;

    public static final int DEST_CHANGED_SWITCH_FAILED = 3012;

    /**
     *司机端,行中还原服务推送路线成功
     */
    public static final int IN_TRIP_RESTORE_OK = 3013;

    /**
     *司机端,行中还原服务推送路线失败
     */
    public static final int IN_TRIP_RESTORE_FAILED = 3014;

    public static final int RESTORE_FAILED_WITH_VIA = 3015;

    public static final int RESTORE_FAILED_DEST_CHANGED = 3016;

    public static final int PUSH_SWITCH_SHARED_FAIL = 3017;

    public static final int PASSENGER_PUSH_SWITCH_OK = 3018;

    public static final int PASSENGER_PUSH_SWITCH_RESTORE_FAIL = 3019;

    public static final int PASSENGER_PUSH_STATE_MISMATCH = 3020;

    public static final int PASSENGER_PUSH_END_CHANGED = 3021;

    public static final int PASSENGER_ACK_TIMEOUT = 3022;

    public static final int RESTORE_VIA_MISMATCH = 3023;

    public static final int PASSENGER_SELF_ROUTE_UNSUPPORTED = 3024;

    /**
     * 接驾中:切换来自于服务推送的路线失败- 司机端状态不匹配
     */
    public static final int TAKEOVER_PUSH_STATE_MISMATCH = 3025;

    /**
     * 司机端,接驾中:切换来自于服务推送的路线成功
     */
    public static final int TAKEOVER_PUSH_OK = 3026;

    /**
     * 司机端,接驾中:切换来自于服务推送的路线失败
     */
    public static final int TAKEOVER_PUSH_FAILED = 3027;

    public static final int MODIFY_RESTORE_OK = 3028;

    public static final int MODIFY_RESTORE_QUERY_FAILED = 3029;

    public static final int MODIFY_END_MISMATCH = 3030;

    public static final int MODIFY_VIA_MISMATCH = 3031;

    public static final int MODIFY_NOT_DRIVING = 3032;

    /**
     * The STATUS_* constants form separate groups keyed by their letter suffix, each counting up
     * from 0 or 1 (group A runs 0 to 5). Values repeat across groups, so they only mean something
     * within one group, and constants from two groups cannot share one switch statement.
     */
    public static final int STATUS_ZERO_A = 0;

    public static final int STATUS_ONE_A = 1;

    public static final int STATUS_TWO_A = 2;

    public static final int STATUS_THREE_A = 3;

    public static final int STATUS_FOUR_A = 4;

    public static final int STATUS_FIVE_A = 5;

    public static final int STATUS_ZERO_B = 0;

    public static final int STATUS_ONE_B = 1;

    public static final int STATUS_ZERO_C = 0;

    public static final int STATUS_ONE_C = 1;

    /**
     * Group D has no zero value and starts at 1.
     */
    public static final int STATUS_ONE_D = 1;

    public static final int STATUS_TWO_D = 2;

    public static final int STATUS_ZERO_E = 0;

    public static final int STATUS_ONE_E = 1;

    public static final int STATUS_ZERO_F = 0;

    public static final int STATUS_ONE_F = 1;

    public static final int STATUS_TWO_F = 2;

    public static final int STATUS_ZERO_G = 0;

    public static final int STATUS_ONE_G = 1;

    public static final int STATUS_TWO_G = 2;

    public static final int STATUS_ZERO_H = 0;

    public static final int STATUS_ONE_H = 1;

    public static final int STATUS_TWO_H = 2;

    public static final int STATUS_ZERO_I = 0;

    public static final int STATUS_ONE_I = 1;

    public static final int STATUS_ZERO_J = 0;

    public static final int STATUS_ONE_J = 1;

    public static final int STATUS_ZERO_K = 0;

    public static final int STATUS_ONE_K = 1;

    /**
     * The GPS, mode and history codes from here on all have message entries.
     */
    public static final int GPS_SIGNAL_WEAK = 4001;

    public static final int GPS_SIGNAL_STRONG = 4002;

    public static final int NAV_MODE_SWITCH_DENIED = 5001;

    public static final int VIEW_NOT_BOUND = 5002;

    public static final int HISTORY_NO_NAV_INFO = 6001;

    /**
     * This map is public, static and mutable, so any code can put or remove entries and every
     * later lookup sees the change. Keys are raw ints, so passing a STATUS value to getMessage
     * returns null for 1 to 5 and the SUCCESS text for 0.
     */
    public static Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        // Entries use literal keys rather than the constants above, so renumbering a constant
        // means changing the matching put too. A repeated key would overwrite the earlier text,
        // because HashMap keeps one value per key. The put order is not numeric, which does not
        // affect lookups.
        MESSAGES.put(0, "\u6210\u529f");
        MESSAGES.put(1000, "\u7f51\u7edc\u95ee\u9898\u8bf7\u6c42\u5931\u8d25");
        MESSAGES.put(2001, "\u8bf7\u6c42\u7684\u8ba2\u5355\u4e0d\u5b58\u5728");
        MESSAGES.put(2002, "\u8bf7\u6c42\u7684\u53c2\u6570\u6709\u8bef");
        MESSAGES.put(2003, "\u8ba2\u5355\u72b6\u6001\u4e0d\u5339\u914d");
        MESSAGES.put(4001, "\u53f8\u673a\u7aefGPS\u4fe1\u53f7\u5f31\uff0c\u4f4d\u7f6e\u66f4\u65b0\u53ef\u80fd\u5ef6\u65f6");
        MESSAGES.put(4002, "\u53f8\u673a\u7aefGPS\u4fe1\u53f7\u5f3a");
        MESSAGES.put(1001, "\u53f8\u673a\u7aef\u7b97\u8def\u5931\u8d25\uff0c\u8be6\u7ec6\u9519\u8bef\u7801[");
        MESSAGES.put(1002,
                "\u83b7\u53d6\u8f68\u8ff9\u5931\u8d25\u8fdb\u5165\u964d\u7ea7\u6a21\u5f0f\uff0c\u91c7\u7528\u672c\u5730\u8def\u5f84\u89c4\u5212");
        MESSAGES.put(1003, "\u83b7\u53d6\u8f68\u8ff9\u6210\u529f\u7ed3\u675f\u964d\u7ea7\u6a21\u5f0f");
        MESSAGES.put(1004, "\u4e58\u5ba2\u4fee\u6539\u9014\u7ecf\u70b9\uff0c\u5373\u5c06\u91cd\u65b0\u89c4\u5212");
        MESSAGES.put(1008, "\u9014\u7ecf\u70b9\u53d8\u66f4\u5b8c\u6210");
        MESSAGES.put(1009, "\u53d8\u66f4\u9014\u7ecf\u70b9\u5931\u8d25");
        MESSAGES.put(1005, "\u4e58\u5ba2\u4fee\u6539\u76ee\u7684\u5730\uff0c\u5373\u5c06\u91cd\u65b0\u89c4\u5212");
        MESSAGES.put(1006, "\u76ee\u7684\u5730\u53d8\u66f4\u5b8c\u6210");
        MESSAGES.put(1007, "\u53d8\u66f4\u76ee\u7684\u5730\u5931\u8d25");
        MESSAGES.put(1011, "\u4e58\u5ba2\u4fee\u6539\u4e0a\u8f66\u70b9\uff0c\u5373\u5c06\u91cd\u65b0\u89c4\u5212");
        MESSAGES.put(1012, "\u4e0a\u8f66\u70b9\u53d8\u66f4\u5b8c\u6210");
        MESSAGES.put(1013, "\u53d8\u66f4\u4e0a\u8f66\u70b9\u5931\u8d25");
        MESSAGES.put(1014, "\u53f8\u673a\u7aef\u4fee\u6539\u4e0a\u8f66\u70b9");
        MESSAGES.put(1016, "\u53f8\u673a\u7aef\u4fee\u6539\u9014\u7ecf\u70b9");
        MESSAGES.put(1015, "\u53f8\u673a\u7aef\u4fee\u6539\u76ee\u7684\u5730");
        MESSAGES.put(3002, "\u4e58\u5ba2\u7aef\uff0c\u62c9\u53d6\u9009\u62e9\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3003, "\u4e58\u5ba2\u7aef\uff0c\u63a8\u9001\u9009\u62e9\u8def\u7ebf\u5230\u53f8\u673a\u7aef\u6210\u529f");
        MESSAGES.put(3004, "\u4e58\u5ba2\u7aef\uff0c\u63a8\u9001\u9009\u62e9\u8def\u7ebf\u5230\u53f8\u673a\u7aef\u5931\u8d25");
        MESSAGES.put(3005, "\u53f8\u673a\u7aef\uff0c\u5207\u6362\u884c\u7a0b\u524d\u9009\u62e9\u8def\u7ebf\u6210\u529f");
        MESSAGES.put(3006, "\u53f8\u673a\u7aef\uff0c\u5207\u6362\u884c\u7a0b\u524d\u9009\u62e9\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3007, "\u53f8\u673a\u7aef\uff0c\u5207\u6362\u884c\u7a0b\u4e2d\u9009\u62e9\u8def\u7ebf\u6210\u529f");
        MESSAGES.put(3008, "\u53f8\u673a\u7aef\uff0c\u5207\u6362\u884c\u7a0b\u4e2d\u9009\u62e9\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3009, "\u53f8\u673a\u7aef\u504f\u822a\u91cd\u7b97");
        MESSAGES.put(3011,
                "\u4e58\u5ba2\u7aef\uff0c\u91cd\u7b97\u8def\u5f84\u4e0e\u5f53\u524d\u4e00\u81f4\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        MESSAGES.put(3012,
                "\u8be5\u884c\u7a0b\u76ee\u7684\u5730\u6709\u53d8\u66f4\uff0c\u53f8\u673a\u7aef\u5207\u6362\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(5001, "\u5f53\u524d\u8ba2\u5355\u72b6\u6001\u65e0\u6cd5\u5207\u6362\u5230\u5bfc\u822a\u6a21\u5f0f");
        MESSAGES.put(5002,
                "SCTXNaviView\u672a\u7ed1\u5b9a\u5230DriverRouteManager\uff0c\u4e0d\u5141\u8bb8\u8fdb\u884c\u6a21\u5f0f\u5207\u6362");
        MESSAGES.put(6001,
                "\u8bf7\u6c42\u5386\u53f2\u4e8b\u6545\u6570\u636e\u65f6\uff0c\u6ca1\u6709\u5bfc\u822a\u4fe1\u606f\uff08\u5bfc\u822a\u8fd8\u672a\u8fd4\u56de\u8def\u7ebf\u5bfc\u822a\u4fe1\u606f/\u5bfc\u822a\u5df2\u505c\u6b62\uff09");
        MESSAGES.put(3013, "\u53f8\u673a\u7aef\uff0c\u884c\u4e2d\u8fd8\u539f\u670d\u52a1\u63a8\u9001\u8def\u7ebf\u6210\u529f");
        MESSAGES.put(3014, "\u53f8\u673a\u7aef\uff0c\u884c\u4e2d\u8fd8\u539f\u670d\u52a1\u63a8\u9001\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3015,
                "\u53f8\u673a\u7aef\uff0c\u8be5\u884c\u7a0b\u6709\u8bbe\u7f6e\u9014\u7ecf\u70b9,\u884c\u4e2d\u8fd8\u539f\u670d\u52a1\u63a8\u9001\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3016,
                "\u53f8\u673a\u7aef\uff0c\u8be5\u884c\u7a0b\u76ee\u7684\u5730\u6709\u53d8\u66f4,\u884c\u4e2d\u8fd8\u539f\u670d\u52a1\u63a8\u9001\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3017,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u670d\u52a1\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u8def\u7ebf\u6765\u81ea\u5171\u4eab\u7ed1\u8def,\u4f46\u8ba2\u5355\u4e0d\u662f\u5171\u4eab\u8ba2\u5355");
        MESSAGES.put(3018,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e58\u5ba2\u7aef\u63a8\u9001\u7684\u8def\u7ebf\u6210\u529f");
        MESSAGES.put(3019,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e58\u5ba2\u7aef\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u8fd8\u539f\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(3020,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e58\u5ba2\u7aef\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u53f8\u673a\u7aef\u72b6\u6001\u4e0d\u5339\u914d");
        MESSAGES.put(3021,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e58\u5ba2\u7aef\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u7ec8\u70b9\u53d1\u751f\u6539\u53d8");
        MESSAGES.put(3022,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e58\u5ba2\u7aef\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u4e58\u5ba2\u7aef\u7b49\u5f85\u56de\u6267\u8d85\u65f6");
        MESSAGES.put(3023,
                "\u53f8\u673a\u7aef\uff0c\u8fd8\u539f\u8def\u7ebf\u5931\u8d25\u2014\u2014\u9014\u7ecf\u70b9\u4e0d\u4e00\u81f4");
        MESSAGES.put(3024,
                "\u4e58\u5ba2\u7aef\uff0c\u9001\u9a7e\u4e2d\u4e58\u5ba2\u7aef\u81ea\u4e3b\u884c\u4e2d\u9009\u8def\uff0c\u6682\u4e0d\u652f\u6301\u5e26\u9014\u7ecf\u70b9\u7684\u8ba2\u5355");
        MESSAGES.put(3025,
                "\u53f8\u673a\u7aef\uff0c\u63a5\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e8e\u670d\u52a1\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25-\u53f8\u673a\u7aef\u72b6\u6001\u4e0d\u5339\u914d");
        MESSAGES.put(3026,
                "\u53f8\u673a\u7aef\uff0c\u63a5\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e8e\u670d\u52a1\u63a8\u9001\u7684\u8def\u7ebf\u6210\u529f");
        MESSAGES.put(3027,
                "\u53f8\u673a\u7aef\uff0c\u63a5\u9a7e\u4e2d\u5207\u6362\u6765\u81ea\u4e8e\u670d\u52a1\u63a8\u9001\u7684\u8def\u7ebf\u5931\u8d25");
        MESSAGES.put(2100, "\u53f8\u673a\u7aef\uff0c\u6e05\u9664\u63a5\u529b\u5355\u4fe1\u606f\u5931\u8d25");
        MESSAGES.put(2101, "\u53f8\u673a\u7aef\uff0c\u63a5\u529b\u5355\u4e0d\u5b58\u5728");
        MESSAGES.put(3028,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\uff0c\u4fee\u6539\u9014\u7ecf\u70b9/\u7ec8\u70b9\uff0c\u7ed1\u5b9a\u8def\u7ebf\uff0c\u8fd8\u539f\u6210\u529f");
        MESSAGES.put(3029,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\uff0c\u4fee\u6539\u9014\u7ecf\u70b9/\u7ec8\u70b9\uff0c\u7ed1\u5b9a\u8def\u7ebf\uff0c\u8fd8\u539f\u5931\u8d25\uff0c\u67e5\u8be2\u7ed1\u8def\u4fe1\u606f\u5931\u8d25");
        MESSAGES.put(3030,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\uff0c\u4fee\u6539\u9014\u7ecf\u70b9/\u7ec8\u70b9\uff0c\u7ed1\u5b9a\u8def\u7ebf\uff0c\u8fd8\u539f\u5931\u8d25\uff0c\u7ec8\u70b9\u4e0d\u4e00\u81f4");
        MESSAGES.put(3031,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\uff0c\u4fee\u6539\u9014\u7ecf\u70b9/\u7ec8\u70b9\uff0c\u7ed1\u5b9a\u8def\u7ebf\uff0c\u8fd8\u539f\u5931\u8d25\uff0c\u9014\u7ecf\u70b9\u4e0d\u4e00\u81f4");
        MESSAGES.put(3032,
                "\u53f8\u673a\u7aef\uff0c\u9001\u9a7e\u4e2d\uff0c\u4fee\u6539\u9014\u7ecf\u70b9/\u7ec8\u70b9\uff0c\u7ed1\u5b9a\u8def\u7ebf\uff0c\u8fd8\u539f\u5931\u8d25\uff0c\u975e\u9001\u9a7e\u72b6\u6001");
    }

    // 注意：传给 ns.j 的两个开关顺序与本方法参数顺序相反
    public static void setNaviOption(Context context, boolean isSDKTrackUpload, boolean isNeedLocationOfForegroundServiceEnable) {
        // The key is read from AuthConfig.getSdkKey() on each call, so a key set later only
        // affects later calls.
        ns.j(context, isNeedLocationOfForegroundServiceEnable, isSDKTrackUpload, AuthConfig.getSdkKey());
    }

    /**
     * 获取SDK当前版本号
     */
    public static String getVersion() {
        // The string is fixed here and not read at runtime, so it changes only when this literal
        // is edited.
        return "4.9.0";
    }

    /**
     * 设置导航功能开关
     */
    public static void setNaviEnabled(Context context, boolean isNaviEnable) {
        // This follows the same pattern as setNaviOption: the flag and the key from
        // AuthConfig.getSdkKey() go to ns.i on every call.
        ns.i(context, isNaviEnable, AuthConfig.getSdkKey());
    }

    /**
     * 设置上报轨迹是否需要采用长连接上报
     */
    public static void setLongLinkUpload(boolean isSDKTrackUpload) {
        // Assigning a static field makes the choice hold for the whole process. The logged
        // ForbidErrorInfo carries the labels SCTXConfig and setKeepAliveEnable, which differ from
        // this method's name, so search logs by those labels.
        SctxWebSocketClient.useLongConnection = isSDKTrackUpload;
        SctxLogger.logInfo(true, "设置是否使用长链接上传位置： " + isSDKTrackUpload,
                ForbidResult.create(null, new ForbidErrorInfo(true, "SCTXConfig", "setKeepAliveEnable")));
    }

    /**
     * The id is stored in a static field of ApiRequest without any check, so null or empty strings
     * are stored and logged as given.
     */
    public static void setProductId(String productId) {
        ApiRequest.productId = productId;
        SctxLogger.logInfo(true, "设置productId: " + productId,
                ForbidResult.create(null, new ForbidErrorInfo(true, "SCTXConfig", "setProductId")));
    }

    /**
     * 设置运力方的 productId
     */
    public static void setDriverProductId(String productId) {
        // This writes ApiRequest.driverProductId, a field separate from productId, so calling one
        // setter leaves the other value unchanged.
        ApiRequest.driverProductId = productId;
        SctxLogger.logInfo(true, "设置运力方productId: " + productId,
                ForbidResult.create(null, new ForbidErrorInfo(true, "SCTXConfig", "setDriverProductId")));
    }

    /**
     * The int is boxed for the lookup, and any code without an entry, such as 1010 or 3001, yields
     * null. Callers that build text from the result need a null check.
     */
    public static String getMessage(int id) {
        return MESSAGES.get(id);
    }

    /**
     * 获取key
     */
    public static String getKeyFromContext(Context context) {
        // This delegates entirely to sc_2.Z with the given context. Unlike the setters, it does
        // not use AuthConfig.getSdkKey().
        return sc_2.Z(context);
    }
}
