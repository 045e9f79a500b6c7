package com.tencent.map.lssupport.bean;

import java.io.Serializable;

/**
 * 路线上的一段道路：对应 path 的起止点下标、长度和路名
 */
public class TLSBRouteSegment implements Serializable {
    private static final long serialVersionUID = 1L;

    private int from;
    private int to;
    private int length;
    private String name = "";

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }
}
