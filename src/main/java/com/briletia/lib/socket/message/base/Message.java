/*
 * Base of the socket protocol messages: a Serializable holder of message type, client uuid and
 * token. The no-argument constructor leaves all three null for setters or subclasses to fill.
 */
package com.briletia.lib.socket.message.base;

import java.io.Serializable;

public class Message implements Serializable {
    /**
     * Changing this value makes objects serialized with the old value fail to deserialize.
     */
    private final static long serialVersionUID = 1;

    private MessageType type;
    private String clientUuid;
    private String token;

    public Message() {
    }

    public Message(MessageType type, String clientUuid) {
        this.type = type;
        this.clientUuid = clientUuid;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public MessageType getType() {
        return type;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }
}
