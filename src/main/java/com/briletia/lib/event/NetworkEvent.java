package com.briletia.lib.event;

/**
 * 网络状态变化事件：type 1 网络恢复，2 网络断开（socket 另有 3、4）
 */
public class NetworkEvent extends BaseEvent {

    public NetworkEvent(int type) {
        super(type);
    }
}
