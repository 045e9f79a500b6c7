/*
 * BaseEvent subtype for going on or off work and for cruise events, built with an id and at most
 * one payload. REQUEST_WORK_ON shares the value 1002 with SecurityEvent.FACE_SPOT_CHECK_FAILED, so
 * an id identifies an event only together with its class.
 */
package com.briletia.lib.event;

/**
 * on_work/off_work    1,出车，2 休整
 */

public class WorkEvent extends BaseEvent {

        /**
         * 恢复巡航
         */
        public static final int RESUME_CRUISE = 1001;
        /**
         * 请求上班
         */
        public static final int REQUEST_WORK_ON = 1002;
        /**
         * 首页首单开关
         */
        @Deprecated
        public static final int TOGGLE_HOME_ORDER = 1003;

        /**
         * 上班成功
         */
        public static final int WORK_ON_SUCCESS = 1004;

        /**
         * 下班成功
         */
        public static final int WORK_OFF_SUCCESS = 1005;

        /**
         * 强制不更新首页顶部的状态
         */
        public static final int ERROR_WORK_OFF = 2020;

        /**
         * 退出app，用来通知巡航任务更新
         */
        public static final int FORCE_EXIT = 2021;

    /**
     * Id-only form, for events that need no payload.
     */
    public WorkEvent(int eventId) {
        super(eventId);
    }

    public WorkEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }
}
