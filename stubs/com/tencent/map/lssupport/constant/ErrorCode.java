// Stand-in for the Tencent passenger/driver sync SDK's error code table (com.tencent.map.lssupport.constant.ErrorCode),
// which no file holds. Plain code/message pairs as the sync internals use them; the numbers are this stand-in's own.
package com.tencent.map.lssupport.constant;

public enum ErrorCode {
    REQUEST_BAD(1001, "request failed"),
    RESPONSE_DATA_DECODE_BAD(1003, "response decode failed"),
    REQUEST_PARAMS_KEY_BAD(1006, "request parameter missing"),
    REQUEST_PARAMS_VALUE_BAD(1007, "request parameter value invalid"),
    REQUEST_ORDER_STATUS_BAD(1008, "order status does not allow the request"),
    NETWORK_TIMEOUT(1009, "network timeout"),
    SDK_EXCEPTION(1010, "sdk exception");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
