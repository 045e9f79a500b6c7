package com.briletia.lib.event;

/**
 * 语音播报事件：type 1 开始播报
 */
public class TTSEvent extends BaseEvent {

    public TTSEvent(int type) {
        super(type);
    }
}
