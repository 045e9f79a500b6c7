/*
 * One traffic segment of a route, covering indexes from up to but not including to, with a colour
 * and a level. TLSBRoute only uses items whose range is non-negative with to above from. It builds
 * new items from from, to and colour alone, leaving distance and level at 0.
 */
package com.tencent.map.lssupport.bean;

import java.io.Serializable;

/**
 * 路线的路况段
 */
public class TLSBRouteTrafficItem implements Serializable {
    private static final long serialVersionUID = -2291765374810651790L;

    /**
     * 路况段的长度
     */
    private int distance;
    /**
     * 路况段等级
     */
    private int level;
    /**
     * 路况段的颜色
     */
    private int color;
    /**
     * 路况段对应的path起始点
     */
    private int from;
    /**
     * 路况段对应的path终点
     */
    private int to;

    public int getColor() {
        return color;
    }

    public int getDistance() {
        return distance;
    }

    public int getFrom() {
        return from;
    }

    public int getLevel() {
        return level;
    }

    public int getTo() {
        return to;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
