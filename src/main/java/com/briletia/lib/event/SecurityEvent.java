/*
 * BaseEvent subtype for safety alerts and face spot checks, with two nested payload types that
 * each parse obj1 through GsonUtils.fromJson. The two parsers expect different payloads:
 * OrderSecurityEntity reads obj1 as a raw JSON String, while FaceSpotCheckEntity decodes the
 * content field of a SocketData. Each parser returns null when obj1 is null or of the other type.
 */
package com.briletia.lib.event;

import com.google.gson.JsonSyntaxException;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;

public class SecurityEvent extends BaseEvent {

    public final static int SECURITY_ALERT = 7007;

    public final static int PASSENGER_LOST_THING = 7009;

    /**
     * 有人脸抽查、紧急联系人电话等安全操作提醒信息
     */
    public final static int SECURITY_ORDER_INFO = 7200;

    /**
     * 人脸抽查
     */
    public final static int DRIVER_FACE_SPOT_CHECK = 7006;

    /**
     * 人脸抽查失败
     */
    public final static int FACE_SPOT_CHECK_FAILED = 1002;

    /**
     * 暂无通道接入
     */
    public final static int NO_PASSAGE = 7105;

    public SecurityEvent(int eventId, Object obj1) {
        super(eventId, obj1);
    }

    /**
     * Delegates with a null payload, so both parse methods return null for events built this way.
     */
    public SecurityEvent(int eventId) {
        this(eventId, null);
    }


    public static class OrderSecurityEntity{
        public int countdownTime;
        public String leftLabel;
        public String title;
        public String report;
        public String rightLabel;
        public String secType;

        /**
         * Returns null unless obj1 is a String. A malformed string throws JsonSyntaxException,
         * which is caught and swallowed, so the result is also null. Other exceptions still
         * propagate, and a null event throws NullPointerException.
         */
        public static OrderSecurityEntity parse(SecurityEvent securityEvent) {
            OrderSecurityEntity securityEntity = null;
            try {
                if (securityEvent.obj1 instanceof String) {
                    securityEntity = GsonUtils.fromJson((String) securityEvent.obj1, OrderSecurityEntity.class);
                }
            } catch (JsonSyntaxException e) {

            }
            return securityEntity;
        }
    }

    public static class FaceSpotCheckEntity{
        public String title;
        public String taskId;
        public String content;
        public boolean canDelay;

        public String getContent() {
            return content;
        }

        public boolean isCanDelay() {
            return canDelay;
        }

        public void setCanDelay(boolean canDelay) {
            this.canDelay = canDelay;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static FaceSpotCheckEntity parse(SecurityEvent securityEvent) {
            FaceSpotCheckEntity faceSpotCheckEntity = null;
            try {
                // Only SocketData payloads are parsed, and it is their content string that is
                // decoded, not the SocketData itself.
                if (securityEvent.obj1 instanceof SocketData) {
                    faceSpotCheckEntity = GsonUtils.fromJson(((SocketData) securityEvent.obj1).content, FaceSpotCheckEntity.class);
                }
            } catch (JsonSyntaxException e) {

            }
            return faceSpotCheckEntity;
        }
    }
}
