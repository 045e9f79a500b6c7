package com.briletia.lib.event;

public class SocketEvent extends BaseEvent {

    /**
     * Connection states use 1 and 2. Command ids run from 101 to 110, with 107 unassigned and 108
     * declared after 109.
     */
    public static final int CONNECT = 1;//socket连接上
    public static final int DISCONNECT = 2;//socket断开

    /**
     * 参数：int socketWhat(what对应下方public static final int ARRIVE_DEST, SET_ORDER_SPECIAL_INFO, SET_ORDER_SPECIAL_INFO_RIGHT_NOW); 对象：SocketWriteEntity entity
     */
    public static final int GET_LAST_SPECIAL_INFO = 101;//单点登录，获取最新特殊指令列表
    public static final int SET_SPECIAL_INFO = 102;//单点登录，延迟特殊指令上报
    public static final int ARRIVE_DEST = 103;//单点登录，送达目的地特殊指令
    public static final int SET_SPECIAL_INFO_RIGHT_NOW = 104;//单点登录，即刻上报
    public static final int WORKING_STATUS = 105;//单点登录，工作状态通知(上班，下班等)
    public static final int BIZ_STATUS = 106;//参数：int type, int status***********//bizType（1,待机，2上班，3，听单，4听单中，5关闭听单，6，开始行程，7，送达目的地）
    /**
     * 自己算
     */
    public static final int REAL_TIME_POSITION = 109;//消息体：IOrderMessage.EVENT_POSITION:{ "lat":"纬度，string类型", "lng":"经度，string类型", "timestamp":"iso8601时间，string类型" }

    //>>>>>>>> 特别注意，由于司机端不需要上报位置，这个没用!!!!!!!!!!!!!!!!!!!!!!
    /**
     * 消息体：IOrderMessage.EVENT_POSITION:{ "lat":"纬度，string类型", "lng":"经度，string类型", "timestamp":"iso8601时间，string类型" }
     */
    public static final int SEND_POSITION = 108;

    /**
     * 上报位置时，顺带上报路线剩余距离， 时间预估
     */
    public static final int SEND_PATH_RETAIN_DISTANCE_TIME = 110;


    /**
     * Accepts up to three untyped payload objects. Each command id fixes what obj1 to obj3 hold,
     * and the receiver casts to match.
     */
    public SocketEvent(int eventId, Object obj1, Object obj2) {
        super(eventId, obj1, obj2);
    }

    public SocketEvent(int eventId, Object obj1, Object obj2, Object obj3) {
        super(eventId, obj1, obj2, obj3);
    }

    public SocketEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    public SocketEvent(int eventId) {
        super(eventId);
    }
}
