/*
 * Describes a reroute that switches to a parallel road as a JCE struct with two int fields:
 * reroute_reason_ on tag 0 and user_hint_type_ on tag 1. writeTo emits both tags in ascending
 * order and readFrom reads them back in that order, while display, displaySimple and equals work
 * over the same pair.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCSwitchParallelRoadRerouteParam extends JceStruct implements Cloneable {
    public static int cache_reroute_reason_ = 0;
    public static int cache_user_hint_type_ = 0;
    /**
     * Defaults to the SwitchParallelRoad reason, so a struct from the no-argument constructor is
     * already labelled; the two-argument constructor and setReroute_reason_ can replace it.
     */
    public int reroute_reason_ = RouteSearchReason.SwitchParallelRoad.value();
    public int user_hint_type_ = 0;

    public JCSwitchParallelRoadRerouteParam() {
    }

    public String className() {
        return "navcore.JCSwitchParallelRoadRerouteParam";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCSwitchParallelRoadRerouteParam";
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Both ints are written even at their defaults, so the output from this method carries tags 0
     * and 1 every time.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reroute_reason_, 0);
        jceOutputStream.write(this.user_hint_type_, 1);
    }

    /**
     * Tag 0 is read as optional with the current reroute_reason_ passed in, while tag 1 is flagged
     * as required.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.reroute_reason_ = jceInputStream.read(this.reroute_reason_, 0, false);
        this.user_hint_type_ = jceInputStream.read(this.user_hint_type_, 1, true);
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
        jceDisplayer.display(this.user_hint_type_, "user_hint_type_");
    }

    /**
     * Writes values only, in tag order; the false on the second call marks user_hint_type_ as the
     * last field.
     */
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.reroute_reason_, true);
        jceDisplayer.displaySimple(this.user_hint_type_, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCSwitchParallelRoadRerouteParam param = (JCSwitchParallelRoadRerouteParam) obj;
        return JceUtil.equals(this.reroute_reason_, param.reroute_reason_) && JceUtil.equals(this.user_hint_type_, param.user_hint_type_);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Takes values in tag order and overrides both defaults, including the SwitchParallelRoad
     * reason.
     */
    public JCSwitchParallelRoadRerouteParam(int reroute_reason_, int user_hint_type_) {
        this.reroute_reason_ = reroute_reason_;
        this.user_hint_type_ = user_hint_type_;
    }

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }

    public int getUser_hint_type_() {
        return this.user_hint_type_;
    }

    public void setUser_hint_type_(int user_hint_type_) {
        this.user_hint_type_ = user_hint_type_;
    }
}
