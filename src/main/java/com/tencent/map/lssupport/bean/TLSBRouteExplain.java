/*
 * Describes one explain entry on a route: a type, a text, a range of indexes from..to and its own
 * points. from and to start at -1, and getTrafficItemsWithInternalRoute() in TLSBRoute skips any
 * entry whose range is still unset, reversed or empty.
 */
package com.tencent.map.lssupport.bean;

import java.io.Serializable;
import java.util.List;

public class TLSBRouteExplain implements Serializable {
    private static final long serialVersionUID = -7034735534263678007L;

    /**
     * Compared with ROUTE_EXPLAIN_INTERNAL_ROUTE in TLSBRoute to pick the ranges drawn as internal
     * route.
     */
    private int mRouteExplainType;
    private String mContent = "";
    private int from = -1;
    private int to = -1;
    private List<TLSLatlng> mPoints;

    public String getContent() {
        return mContent;
    }

    public int getFrom() {
        return from;
    }

    public List<TLSLatlng> getPoints() {
        return mPoints;
    }

    public int getRouteExplainType() {
        return mRouteExplainType;
    }

    public int getTo() {
        return to;
    }
    public void setContent(String content) {
        this.mContent = content;
    }
    public void setFrom(int from) {
        this.from = from;
    }

    public void setPoints(List<TLSLatlng> points) {
        this.mPoints = points;
    }

    public void setRouteExplainType(int explainType) {
        this.mRouteExplainType = explainType;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
