package com.briletia.lib.event;

/**
 * EventBus 事件基类：type 为事件 id，obj1~obj4 为随事件传递的数据
 */
public class BaseEvent {
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;
    public Object obj4;

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, Object obj1) {
        this(type);
        this.obj1 = obj1;
    }

    public BaseEvent(int type, Object obj1, Object obj2) {
        this(type, obj1);
        this.obj2 = obj2;
    }

    public BaseEvent(int type, Object obj1, Object obj2, Object obj3) {
        this(type, obj1, obj2);
        this.obj3 = obj3;
    }

    public BaseEvent(int type, Object obj1, Object obj2, Object obj3, Object obj4) {
        this(type, obj1, obj2, obj3);
        this.obj4 = obj4;
    }

    public int getType() {
        return type;
    }
}
