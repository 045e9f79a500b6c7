/*
 * Holds a reason code and a waypoint list for a reroute request and moves them through the Jce
 * wire format as tags 0 and 1. A static one-element list serves readFrom as the element type
 * template for the waypoint list. writeTo sends the instance fields under the same tags.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCWaypointRerouteParam extends JceStruct implements Cloneable {
    /**
     * Filled in the static block with one default JCNaviSearchPoint; readFrom passes it to the Jce
     * reader so it knows the list's element type, and every instance shares this one list.
     */
    public static ArrayList<JCNaviSearchPoint> cache_waypoints_;
    public static int cache_reroute_reason_ = 0;
    /**
     * Defaults to the value of RouteSearchReason.ChangeWaypoints; readFrom passes the current
     * value as the fallback for an absent tag 0.
     */
    public int reroute_reason_ = RouteSearchReason.ChangeWaypoints.value();
    public ArrayList<JCNaviSearchPoint> waypoints_ = null;

    static {
        ArrayList<JCNaviSearchPoint> waypoints = new ArrayList<>();
        cache_waypoints_ = waypoints;
        waypoints.add(new JCNaviSearchPoint());
    }

    public JCWaypointRerouteParam() {
    }

    public JCWaypointRerouteParam(int reroute_reason_, ArrayList<JCNaviSearchPoint> waypoints_) {
        this.reroute_reason_ = reroute_reason_;
        this.waypoints_ = waypoints_;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCWaypointRerouteParam";
    }

    @Override
    public String className() {
        return "navcore.JCWaypointRerouteParam";
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // Tag 0 is optional and keeps the current reason when it is absent, while tag 1 is read
        // with required set to true, so the stream must carry the waypoint list.
        this.reroute_reason_ = ois.read(this.reroute_reason_, 0, false);
        this.waypoints_ = (ArrayList) ois.read(cache_waypoints_, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // Writes the reason as tag 0 and then the list as tag 1, the same tags readFrom expects.
        oos.write(this.reroute_reason_, 0);
        oos.write(this.waypoints_, 1);
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
        jceDisplayer.display(this.waypoints_, "waypoints_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.reroute_reason_, true);
        jceDisplayer.displaySimple(this.waypoints_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCWaypointRerouteParam param = (JCWaypointRerouteParam) obj;
        if (JceUtil.equals(this.reroute_reason_, param.reroute_reason_) && JceUtil.equals(this.waypoints_, param.waypoints_)) {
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

    public int getReroute_reason_() {
        return this.reroute_reason_;
    }

    public void setReroute_reason_(int reroute_reason_) {
        this.reroute_reason_ = reroute_reason_;
    }

    public ArrayList<JCNaviSearchPoint> getWaypoints_() {
        return this.waypoints_;
    }

    public void setWaypoints_(ArrayList<JCNaviSearchPoint> waypoints_) {
        this.waypoints_ = waypoints_;
    }
}
