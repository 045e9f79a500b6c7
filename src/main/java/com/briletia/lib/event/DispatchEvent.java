/*
 * BaseEvent subtype for dispatch events, identified by the id constants below and built with zero
 * to two payload objects, which are forwarded unchanged to BaseEvent.
 */
package com.briletia.lib.event;

public class DispatchEvent extends BaseEvent {
    public final static int AIORDER_TASK = 7106;
    public final static int AIORDER_TASK_COMPENSATE = 7108;
    public final static int OFFLINE_DISPATCH_TASK = 7109;
    public final static int HEAT_RECOMMEND_PUSH = 7116; // 热门推荐点推送

    public DispatchEvent(int eventId) {
        super(eventId);
    }

    public DispatchEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    public DispatchEvent(int eventId, Object obj1, Object obj2) {
        super(eventId, obj1, obj2);
    }
}
