/*
 * Holds two ints, traffic_time_sec_ and distance_, and moves them through the Jce wire format as
 * tags 0 and 1, with display, equality and accessors over the same pair.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCWaypointTrafficItem extends JceStruct implements Cloneable {
    /**
     * Carries tag 1 even though it is declared first; the tag, not the declaration order, fixes
     * where the value sits on the wire.
     */
    public int distance_ = 0;
    public int traffic_time_sec_ = 0;

    public JCWaypointTrafficItem() {
    }

    /**
     * Arguments follow tag order, time first and then distance, so new JCWaypointTrafficItem(120,
     * 800) sets traffic_time_sec_ to 120 and distance_ to 800, the reverse of the declaration
     * order.
     */
    public JCWaypointTrafficItem(int traffic_time_sec_, int distance_) {
        this.traffic_time_sec_ = traffic_time_sec_;
        this.distance_ = distance_;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCWaypointTrafficItem";
    }

    @Override
    public String className() {
        return "navcore.JCWaypointTrafficItem";
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Both tags are optional and pass the current field value as the fallback, so an absent
        // tag leaves a value already set, such as 0 on a fresh instance, unchanged.
        this.traffic_time_sec_ = ois.read(this.traffic_time_sec_, 0, false);
        this.distance_ = ois.read(this.distance_, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.write(this.traffic_time_sec_, 0);
        oos.write(this.distance_, 1);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.traffic_time_sec_, "traffic_time_sec_");
        jceDisplayer.display(this.distance_, "distance_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.traffic_time_sec_, true);
        jceDisplayer.displaySimple(this.distance_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCWaypointTrafficItem item = (JCWaypointTrafficItem) obj;
        // Equal only when both time and distance match; a null argument returns false.
        if (JceUtil.equals(this.traffic_time_sec_, item.traffic_time_sec_) && JceUtil.equals(this.distance_, item.distance_)) {
            return true;
        }
        return false;
    }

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
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public int getTraffic_time_sec_() {
        return this.traffic_time_sec_;
    }

    public void setTraffic_time_sec_(int traffic_time_sec) {
        this.traffic_time_sec_ = traffic_time_sec;
    }

    public int getDistance_() {
        return this.distance_;
    }

    public void setDistance_(int distance) {
        this.distance_ = distance;
    }
}
