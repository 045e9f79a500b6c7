/*
 * Unchecked exception carrying an error code and a message, built either from explicit values or
 * from a ResponseBean's code and msg.
 */
package com.briletia.lib.network;

/**
 * 自定义请求异常class
 */
public class RequestErrorException extends RuntimeException{
    private String message;
    private int errCode;
    private String data;

    public RequestErrorException(int errCode,String message) {
        super();
        this.message = message;
        this.errCode = errCode;
    }

    public RequestErrorException(ResponseBean bean){
        // A null bean leaves message null and errCode 0, so getMessage then returns null.
        if(bean == null) return;
        message = bean.getMsg();
        errCode = bean.getCode();
    }

    public String getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Overridden because the message is kept in this class's own field rather than being passed to
     * super.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RequestErrorException{" +
                "message='" + message + '\'' +
                ", errCode=" + errCode +
                ", data='" + data + '\'' +
                '}';
    }
}
