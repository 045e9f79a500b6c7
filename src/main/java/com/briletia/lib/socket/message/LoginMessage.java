/*
 * Builds the socket login request. The constructor fixes the type to LOGIN and takes appid and
 * driType from AppConfig, leaving the caller to say who is logging in; the token is set
 * afterwards.
 */
package com.briletia.lib.socket.message;

import com.briletia.lib.config.AppConfig;
import com.briletia.lib.socket.message.base.Message;
import com.briletia.lib.socket.message.base.MessageType;

public class LoginMessage extends Message {

    public enum From {
        PASSENGER,  // 乘客
        DRIVER,     // 司机
        SERVER      // 服务器
    }

    private String appid;
    private int driType;
    private From from;
    private String token;

    public LoginMessage(From from) {
        setType(MessageType.LOGIN);
        this.appid = AppConfig.YUEYUE_APPKEY;
        this.from = from;
        this.driType = AppConfig.DRITYPE;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getDriType() {
        return driType;
    }

    public void setDriType(int driType) {
        this.driType = driType;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    /**
     * Overrides the base accessors with its own token field, so a LoginMessage keeps its token
     * here and Message's private token field stays untouched.
     */
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
