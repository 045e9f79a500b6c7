/*
 * BaseEvent subtype for login, account, address, selection-mode and driver popup events, built
 * with zero to three payload objects that are passed through to BaseEvent.
 */
package com.briletia.lib.event;

public class UserEvent extends BaseEvent {

    public static final int LOGIN = 0x01;

    public static final int LOGOUT = 0x02;

    public static final int LOGIN_SUCCESS = 0x03;

    public static final int ACCOUNT_WAS_CREATED = 0x04;

    /**
     * Declared before 0x05, but the ids 0x01 to 0x08 are still distinct, one per constant.
     */
    public final static int ADD_OR_MODIFY_HOME_ADDRESS = 0x06;

    public final static int SELECT_YEAR_OF_STAT_LIST = 0x05;

    public static final int MULTI_SELECT_MODE = 0x07;

    public static final int CANCEL_MULTI_SELECT_MODE = 0x08;

    /**
     * Unlike the 0x01 to 0x08 ids above, this id and those after it use larger decimal values such
     * as 7005.
     */
    public static final int DRIVER_COMMON_DIALOG = 7005;

    /**
     * socket推送 - 出租车转网约车司机 1100
     */
    public static final int SOCKET_TAXI_TO_NET_DRIVER = 1100;

    /**
     * socket推送 - 每日发单
     */
    public static final int SOCKET_DRIVER_DAILY_POP = 17005;

    /**
     * 司机第一次完单后，调用查询逻辑推送惊喜单事件
     */
    public static final int SOCKET_SURPRISE_ORDER_POP = 17006;

    /**
     * 收车仪式模块
     * 司机看到勋章 升级界面
     */
    public static final int DRIVER_HONOR_DIALOG = 7008;

    /**
     * 上班提醒 事件
     */
    public static final int WORK_ON_TIP_UPDATE = 7201;

    /**
     * One-payload form; the other constructors add a second and a third payload in a fixed order
     * by position.
     */
    public UserEvent(int eventId, Object obj) {
        super(eventId, obj);

    }

    public UserEvent(int eventId) {
        super(eventId);

    }

    public UserEvent(int eventId, Object obj, Object obj2) {
        super(eventId, obj, obj2);

    }

    public UserEvent(int eventId, Object obj, Object obj2, Object obj3) {
        super(eventId, obj, obj2, obj3);

    }

}
