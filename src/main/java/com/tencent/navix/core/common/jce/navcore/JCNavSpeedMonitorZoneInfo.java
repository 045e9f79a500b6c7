/*
 * Carries the state of a speed-monitoring zone as a JCE struct. Its fields are an in-zone flag,
 * the speed limit, start and end indices, the average speed, the distance to the zone end, a
 * status code and a zone limit length. Every field is an int or a boolean, so writeTo emits all
 * eight under tags 0 to 7 with no null checks. readFrom treats each tag as optional and passes the
 * field's current value as the default, so a missing tag keeps whatever the object already held.
 * display, displaySimple and equals all walk the same eight fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavSpeedMonitorZoneInfo extends JceStruct implements Cloneable {


    /**
     * These field initialisers set the same zeros that the no-argument constructor assigns again,
     * so a change to a default has to be made in both places.
     */
    public boolean inMonitorZone_ = false;

    public int limit_speed_ = 0;

    public int start_idx_ = 0;

    public int end_idx_ = 0;

    public int average_speed_ = 0;

    public int distance_to_zone_end_ = 0;

    /**
     * status_ holds a raw int. The no-argument constructor fills it from Status.Normal.value(),
     * and on the wire it travels only as that int under tag 6.
     */
    public int status_;

    /**
     * Unlike the six fields above it, this one has no initialiser; it gets its value only from a
     * constructor or a setter.
     */
    public int speed_zone_limit_length_;


    public void setInMonitorZone_(boolean inMonitorZone_) {
        this.inMonitorZone_ = inMonitorZone_;
    }

    public void setLimit_speed_(int limit_speed_) {
        this.limit_speed_ = limit_speed_;
    }

    public void setStart_idx_(int start_idx_) {
        this.start_idx_ = start_idx_;
    }

    public void setEnd_idx_(int end_idx_) {
        this.end_idx_ = end_idx_;
    }

    public void setAverage_speed_(int average_speed_) {
        this.average_speed_ = average_speed_;
    }

    public void setDistance_to_zone_end_(int distance_to_zone_end_) {
        this.distance_to_zone_end_ = distance_to_zone_end_;
    }

    public void setStatus_(int status_) {
        this.status_ = status_;
    }

    public JCNavSpeedMonitorZoneInfo() {
        this.inMonitorZone_ = false;
        this.limit_speed_ = 0;
        this.start_idx_ = 0;
        this.end_idx_ = 0;
        this.average_speed_ = 0;
        this.distance_to_zone_end_ = 0;
        // The status is stored as its int value so that it can be written and read as a plain int
        // tag.
        this.status_ = Status.Normal.value();
        this.speed_zone_limit_length_ = 0;
    }

    /**
     * Copies each argument exactly as given, with no range checks. For example, start_idx_ 10 with
     * end_idx_ 5 is stored as is.
     */
    public JCNavSpeedMonitorZoneInfo(boolean inMonitorZone_, int limit_speed_, int start_idx_, int end_idx_, int average_speed_, int distance_to_zone_end_, int status_, int speed_zone_limit_length_) {
        Status.Normal.value();
        this.inMonitorZone_ = inMonitorZone_;
        this.limit_speed_ = limit_speed_;
        this.start_idx_ = start_idx_;
        this.end_idx_ = end_idx_;
        this.average_speed_ = average_speed_;
        this.distance_to_zone_end_ = distance_to_zone_end_;
        this.status_ = status_;
        this.speed_zone_limit_length_ = speed_zone_limit_length_;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        // Each field is printed under its own name as a label, in tag order 0 to 7.
        _jd.display(this.inMonitorZone_, "inMonitorZone_");
        _jd.display(this.limit_speed_, "limit_speed_");
        _jd.display(this.start_idx_, "start_idx_");
        _jd.display(this.end_idx_, "end_idx_");
        _jd.display(this.average_speed_, "average_speed_");
        _jd.display(this.distance_to_zone_end_, "distance_to_zone_end_");
        _jd.display(this.status_, "status_");
        _jd.display(this.speed_zone_limit_length_, "speed_zone_limit_length_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.inMonitorZone_, true);
        _jd.displaySimple(this.limit_speed_, true);
        _jd.displaySimple(this.start_idx_, true);
        _jd.displaySimple(this.end_idx_, true);
        _jd.displaySimple(this.average_speed_, true);
        _jd.displaySimple(this.distance_to_zone_end_, true);
        _jd.displaySimple(this.status_, true);
        // The last field passes false, so no separator follows it; each of the seven before it
        // passes true.
        _jd.displaySimple(this.speed_zone_limit_length_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavSpeedMonitorZoneInfo t = (JCNavSpeedMonitorZoneInfo) o;
        // Fields are compared one by one with JceUtil.equals in tag order, and the first field
        // that differs ends the chain with false.
        return (JceUtil.equals(this.inMonitorZone_, t.inMonitorZone_)
        && JceUtil.equals(this.limit_speed_, t.limit_speed_)
        && JceUtil.equals(this.start_idx_, t.start_idx_)
        && JceUtil.equals(this.end_idx_, t.end_idx_)
        && JceUtil.equals(this.average_speed_, t.average_speed_)
        && JceUtil.equals(this.distance_to_zone_end_, t.distance_to_zone_end_)
        && JceUtil.equals(this.status_, t.status_)
        && JceUtil.equals(this.speed_zone_limit_length_, t.speed_zone_limit_length_));
    }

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
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public static int cache_status_;

    @Override
    public void writeTo(JceOutputStream _os) {
        // All eight fields are primitives, so each one is written every time. The tags 0 to 7 here
        // must match those in readFrom.
        _os.write(this.inMonitorZone_, 0);
        _os.write(this.limit_speed_, 1);
        _os.write(this.start_idx_, 2);
        _os.write(this.end_idx_, 3);
        _os.write(this.average_speed_, 4);
        _os.write(this.distance_to_zone_end_, 5);
        _os.write(this.status_, 6);
        _os.write(this.speed_zone_limit_length_, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read falls back to the current field value when its tag is absent. For example, a
        // stream without tag 7 leaves speed_zone_limit_length_ at 0 on a freshly built object.
        this.inMonitorZone_ = _is.read(this.inMonitorZone_, 0, false);
        this.limit_speed_ = _is.read(this.limit_speed_, 1, false);
        this.start_idx_ = _is.read(this.start_idx_, 2, false);
        this.end_idx_ = _is.read(this.end_idx_, 3, false);
        this.average_speed_ = _is.read(this.average_speed_, 4, false);
        this.distance_to_zone_end_ = _is.read(this.distance_to_zone_end_, 5, false);
        this.status_ = _is.read(this.status_, 6, false);
        this.speed_zone_limit_length_ = _is.read(this.speed_zone_limit_length_, 7, false);
    }

    public boolean getInMonitorZone_() {
        return this.inMonitorZone_;
    }

    public int getLimit_speed_() {
        return this.limit_speed_;
    }

    public int getStart_idx_() {
        return this.start_idx_;
    }

    public int getEnd_idx_() {
        return this.end_idx_;
    }

    public int getAverage_speed_() {
        return this.average_speed_;
    }

    public int getDistance_to_zone_end_() {
        return this.distance_to_zone_end_;
    }

    public int getStatus_() {
        return this.status_;
    }

    public int getSpeed_zone_limit_length_() {
        return this.speed_zone_limit_length_;
    }

    public void setSpeed_zone_limit_length_(int speed_zone_limit_length_) {
        this.speed_zone_limit_length_ = speed_zone_limit_length_;
    }

    @Override
    public String className() {
        // className gives the short name with its module prefix, and fullClassName below gives the
        // Java package path.
        return "navcore.JCNavSpeedMonitorZoneInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavSpeedMonitorZoneInfo";
    }
}
