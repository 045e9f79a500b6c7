/*
 * Wraps a single int reroute reason for JCE transfer under tag 0, defaulting to
 * RouteSearchReason.Refresh's value when none is given. readFrom falls back to the current value
 * when tag 0 is absent, so a default instance read from a stream without that tag keeps the
 * Refresh reason.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRefreshRerouteParam extends JceStruct implements Cloneable {
    public static int cache_reroute_reason_;
    public int reroute_reason_;

    public JCRefreshRerouteParam() {
        this.reroute_reason_ = RouteSearchReason.Refresh.value();
    }

    @Override
    public String className() {
        return "navcore.JCRefreshRerouteParam";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.reroute_reason_, "reroute_reason_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.reroute_reason_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equal when the reasons match; null gives false, and any other argument must be a
        // JCRefreshRerouteParam for the cast to succeed.
        return JceUtil.equals(this.reroute_reason_, ((JCRefreshRerouteParam) obj).reroute_reason_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRefreshRerouteParam";
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    // No key fields are defined, so hashing only logs a trace and yields 0.
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.reroute_reason_ = jceInputStream.read(this.reroute_reason_, 0, false);
    }

    public void setReroute_reason_(int rerouteReason) {
        this.reroute_reason_ = rerouteReason;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Always written, so every encoding carries tag 0.
        jceOutputStream.write(this.reroute_reason_, 0);
    }

    /**
     * The Refresh default is overwritten at once by the argument.
     */
    public JCRefreshRerouteParam(int rerouteReason) {
        this.reroute_reason_ = RouteSearchReason.Refresh.value();
        this.reroute_reason_ = rerouteReason;
    }
}
