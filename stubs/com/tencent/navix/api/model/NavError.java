// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavError {
    public final int errorCode;
    public final String message;

    public NavError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public Code getErrorCode() { return Code.valueOf(errorCode); }
    public String getMessage() { return message; }

    public enum Code {
        SUCCESS(0), NETWORK_ERROR(1), PARAM_ERROR(2), SERVER_ERROR(3), AUTHENTICATION_ERROR(4),
        NO_ROUTE(8), UNKNOWN(-1);

        private final int value;

        Code(int value) { this.value = value; }

        public int asValue() { return value; }

        public static Code valueOf(int value) {
            for (Code c : values()) {
                if (c.value == value) return c;
            }
            return UNKNOWN;
        }
    }
}
