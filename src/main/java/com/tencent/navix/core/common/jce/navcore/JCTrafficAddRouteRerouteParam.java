/*
 * Marks a reroute that adds routes as a JCE struct with one int, reroute_reason_, on tag 0.
 * writeTo, readFrom, display, displaySimple and equals all work on that single field.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCTrafficAddRouteRerouteParam extends JceStruct implements Cloneable {
    public static int cache_reroute_reason_ = 0;
    /**
     * Starts at the AddRoutes reason, so the no-argument constructor yields a struct that already
     * names this reroute type; the int constructor or the setter can change it.
     */
    public int reroute_reason_ = RouteSearchReason.AddRoutes.value();

    public JCTrafficAddRouteRerouteParam() {
    }

    public String className() {
        return "navcore.JCTrafficAddRouteRerouteParam";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCTrafficAddRouteRerouteParam";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * The reason is written on tag 0 whatever its value, so the output always holds exactly this
     * one tag.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reroute_reason_, 0);
    }

    /**
     * Tag 0 is optional here, and the current reroute_reason_ is passed along with it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.reroute_reason_ = jceInputStream.read(this.reroute_reason_, 0, false);
    }

    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.reroute_reason_, "reroute_reason_");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).displaySimple(this.reroute_reason_, false);
    }

    /**
     * Null is never equal; otherwise the result depends only on reroute_reason_.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.reroute_reason_, ((JCTrafficAddRouteRerouteParam) obj).reroute_reason_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public JCTrafficAddRouteRerouteParam(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }
}
