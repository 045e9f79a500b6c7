package com.briletia.lib.event;

/**
 * 拍照相关事件（如收车后需拍照：type 2）
 */
public class TakePhotoEvent extends BaseEvent {

    public TakePhotoEvent(int type) {
        super(type);
    }

    public TakePhotoEvent(int type, Object obj1) {
        super(type, obj1);
    }
}
