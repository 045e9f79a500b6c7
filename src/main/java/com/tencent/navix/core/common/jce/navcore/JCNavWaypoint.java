/*
 * Holds one navigation waypoint as a JCE struct: the originally searched point at tag 0, a route
 * point at tag 1, and two integers, time_ at tag 2 and distance_ at tag 3. writeTo and readFrom
 * use the same tag for each field, so a waypoint written here decodes field by field on the
 * reading side. The two static cache_ instances serve only as type prototypes that tell the input
 * stream which struct to build at tags 0 and 1. They are shared by every instance.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavWaypoint extends JceStruct implements Cloneable {
    /**
     * Static and shared by all waypoints; readFrom passes it to the stream at tag 0, so it should
     * never carry data for any one waypoint.
     */
    public static JCNaviSearchPoint cache_orig_search_point_ = new JCNaviSearchPoint();
    public static JCRoutePoint cache_adsorb_route_point_ = new JCRoutePoint();
    public int distance_;
    public JCRoutePoint adsorb_route_point_;
    public JCNaviSearchPoint orig_search_point_;
    public int time_;

    /**
     * These defaults matter on read: readFrom passes the current int values back as fallbacks, so
     * a fresh waypoint decoded without tags 2 or 3 ends with 0 in those fields.
     */
    public JCNavWaypoint() {
        this.orig_search_point_ = null;
        this.adsorb_route_point_ = null;
        this.time_ = 0;
        this.distance_ = 0;
    }

    public JCNavWaypoint(JCNaviSearchPoint orig_search_point, JCRoutePoint adsorb_route_point, int time, int distance) {
        this.orig_search_point_ = null;
        this.adsorb_route_point_ = null;
        this.time_ = 0;
        this.distance_ = 0;
        this.orig_search_point_ = orig_search_point;
        this.adsorb_route_point_ = adsorb_route_point;
        this.time_ = time;
        this.distance_ = distance;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavWaypoint";
    }

    @Override
    public String className() {
        return "navcore.JCNavWaypoint";
    }

    /**
     * Returns 0 for every waypoint after printing the stack trace of an exception it raises and
     * catches itself, so the hash never depends on any field.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNavWaypoint other = (JCNavWaypoint) obj;
        // Compares all four fields in tag order through JceUtil.equals and stops at the first
        // mismatch; two waypoints with the same search point, route point, time and distance
        // compare equal.
        return JceUtil.equals(this.orig_search_point_, other.orig_search_point_) && JceUtil.equals(this.adsorb_route_point_, other.adsorb_route_point_) && JceUtil.equals(this.time_, other.time_) && JceUtil.equals(this.distance_, other.distance_);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display((JceStruct) this.orig_search_point_, "orig_search_point_");
        _ds.display((JceStruct) this.adsorb_route_point_, "adsorb_route_point_");
        _ds.display(this.time_, "time_");
        _ds.display(this.distance_, "distance_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple((JceStruct) this.orig_search_point_, true);
        _ds.displaySimple((JceStruct) this.adsorb_route_point_, true);
        _ds.displaySimple(this.time_, true);
        _ds.displaySimple(this.distance_, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written without a null check, and readFrom treats tag 0 as required, so a
        // waypoint is expected to hold orig_search_point_ before it is serialized.
        _os.write((JceStruct) this.orig_search_point_, 0);
        // The route point is optional on both sides: this write is skipped when it is null, and
        // readFrom reads tag 1 with the required flag off.
        if (this.adsorb_route_point_ != null) {
            _os.write((JceStruct) this.adsorb_route_point_, 1);
        }
        _os.write(this.time_, 2);
        _os.write(this.distance_, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The cached prototype tells the stream what type to decode; the decoded struct is what
        // gets stored in the field.
        this.orig_search_point_ = (JCNaviSearchPoint) _is.read(cache_orig_search_point_, 0, true);
        this.adsorb_route_point_ = (JCRoutePoint) _is.read(cache_adsorb_route_point_, 1, false);
        // The current value supplies both the int type and the fallback, so if tag 2 is absent
        // time_ keeps what it held before, which is 0 on a new waypoint.
        this.time_ = _is.read(this.time_, 2, false);
        this.distance_ = _is.read(this.distance_, 3, false);
    }

    /**
     * Delegates to the superclass clone and returns null instead of propagating
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public JCRoutePoint getAdsorb_route_point_() {
        return this.adsorb_route_point_;
    }

    public void setAdsorb_route_point_(JCRoutePoint adsorbRoutePoint_) {
        this.adsorb_route_point_ = adsorbRoutePoint_;
    }

    public int getDistance_() {
        return this.distance_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public JCNaviSearchPoint getOrig_search_point_() {
        return this.orig_search_point_;
    }

    public void setOrig_search_point_(JCNaviSearchPoint origSearchPoint_) {
        this.orig_search_point_ = origSearchPoint_;
    }

    public int getTime_() {
        return this.time_;
    }

    public void setTime_(int time_) {
        this.time_ = time_;
    }
}
