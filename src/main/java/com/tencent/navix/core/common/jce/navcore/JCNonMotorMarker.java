/*
 * Holds a marker as a JCE struct: an int distance at tag 0, a coordinate at tag 1 and an int from_
 * value at tag 2. writeTo emits all three tags without any null check, and readFrom treats tags 0
 * and 1 as required and tag 2 as optional. A marker therefore needs latlon_ set before it is
 * written, or the reading side cannot decode it. The static cache_latlon_ only tells the stream
 * which struct to build at tag 1.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNonMotorMarker extends JceStruct implements Cloneable {
    /**
     * Shared by every marker; it is used only as the decoding prototype for tag 1.
     */
    public static JCLatLon cache_latlon_ = new JCLatLon();
    public int distance_;
    public int from_;
    public JCLatLon latlon_;

    /**
     * from_ starts at 0, which readFrom keeps when tag 2 is absent.
     */
    public JCNonMotorMarker() {
        this.distance_ = 0;
        this.latlon_ = null;
        this.from_ = 0;
    }

    public JCNonMotorMarker(int distance, JCLatLon latlon, int from) {
        this.distance_ = 0;
        this.latlon_ = null;
        this.from_ = 0;
        this.distance_ = distance;
        this.latlon_ = latlon;
        this.from_ = from;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNonMotorMarker";
    }

    @Override
    public String className() {
        return "navcore.JCNonMotorMarker";
    }

    /**
     * Returns 0 for every marker and prints the stack trace of an exception raised inside the
     * method.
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
        JCNonMotorMarker other = (JCNonMotorMarker) obj;
        // Compares distance, coordinate and from_ through JceUtil.equals, in tag order, stopping
        // at the first difference.
        return JceUtil.equals(this.distance_, other.distance_) && JceUtil.equals(this.latlon_, other.latlon_) && JceUtil.equals(this.from_, other.from_);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.distance_, "distance_");
        _ds.display((JceStruct) this.latlon_, "latlon_");
        _ds.display(this.from_, "from_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The true flag is set on each field but from_, the last one.
        _ds.displaySimple(this.distance_, true);
        _ds.displaySimple((JceStruct) this.latlon_, true);
        _ds.displaySimple(this.from_, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.distance_, 0);
        // No null guard, unlike the optional fields in the other structs here, because readFrom
        // requires tag 1.
        _os.write((JceStruct) this.latlon_, 1);
        _os.write(this.from_, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Required read; the current distance_ gives only the int type here, since a required tag
        // has no fallback.
        this.distance_ = _is.read(this.distance_, 0, true);
        this.latlon_ = (JCLatLon) _is.read(cache_latlon_, 1, true);
        // Optional read: if tag 2 is missing, from_ keeps its current value.
        this.from_ = _is.read(this.from_, 2, false);
    }

    /**
     * Calls the superclass clone and returns null when CloneNotSupportedException is thrown.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public int getDistance_() {
        return this.distance_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public int getFrom_() {
        return this.from_;
    }

    public void setFrom_(int from_) {
        this.from_ = from_;
    }

    public JCLatLon getLatlon_() {
        return this.latlon_;
    }

    public void setLatlon_(JCLatLon latlon_) {
        this.latlon_ = latlon_;
    }
}
