/*
 * Holds a status code and message for an operation result, where a status of 0 means success.
 */
package com.tencent.map.lssupport.internal;

public final class StatusModel {
    public int status;

    public String message;

    private void setStatus(int status) {
        this.status = status;
    }

    private int getStatus() {
        return status;
    }

    private String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only exactly 0 succeeds. Since int fields default to 0, a new instance reports success until
     * status is set.
     */
    public final boolean isSuccess() {
        return status == 0;
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer("StatusModel{");
        sb.append("status=").append(status);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
