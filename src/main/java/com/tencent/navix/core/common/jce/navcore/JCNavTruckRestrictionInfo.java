/*
 * Pairs a truck restriction record with a distance as a JCE struct. The nested
 * JCTruckRestrictionInfo is optional on the wire: writeTo emits tag 0 only when the record is set,
 * and readFrom accepts its absence. The distance is always written as tag 1.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavTruckRestrictionInfo extends JceStruct implements Cloneable {

    /**
     * This shared static instance is handed to the stream in readFrom as the template for the
     * nested record; every instance of this class uses the same one.
     */
    public static JCTruckRestrictionInfo cache_truck_restriction_info_ = new JCTruckRestrictionInfo();

    public JCTruckRestrictionInfo truck_restriction_info_;

    public int distance_;


    public void setTruck_restriction_info_(JCTruckRestrictionInfo truck_restriction_info_) {
        this.truck_restriction_info_ = truck_restriction_info_;
    }

    public void setDistance_(int distance_) {
        this.distance_ = distance_;
    }

    public JCNavTruckRestrictionInfo() {
        // A default instance has no nested record, so writing it produces only tag 1.
        this.truck_restriction_info_ = null;
        this.distance_ = 0;
    }

    public JCNavTruckRestrictionInfo(JCTruckRestrictionInfo truck_restriction_info_, int distance_) {
        this.truck_restriction_info_ = truck_restriction_info_;
        this.distance_ = distance_;
    }

    @Override
    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.truck_restriction_info_, "truck_restriction_info_");
        _jd.display(this.distance_, "distance_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.truck_restriction_info_, true);
        _jd.displaySimple(this.distance_, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JCNavTruckRestrictionInfo t = (JCNavTruckRestrictionInfo) o;
        // The nested record is compared with JceUtil.equals, the same helper used for the int
        // distance.
        return (JceUtil.equals(this.truck_restriction_info_, t.truck_restriction_info_)
        && JceUtil.equals(this.distance_, t.distance_));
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

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null record is simply left out, which is why readFrom marks tag 0 as not required.
        if (null != this.truck_restriction_info_) {
            _os.write(this.truck_restriction_info_, 0);
        }
        _os.write(this.distance_, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The nested record is read against the static template with required set to false, so a
        // stream without tag 0 still decodes.
        this.truck_restriction_info_ = (JCTruckRestrictionInfo) _is.read(cache_truck_restriction_info_, 0, false);
        // The current distance_ is passed as the default, so a missing tag 1 keeps its prior
        // value, which is 0 on a fresh object.
        this.distance_ = _is.read(this.distance_, 1, false);
    }

    public JCTruckRestrictionInfo getTruck_restriction_info_() {
        return this.truck_restriction_info_;
    }

    public int getDistance_() {
        return this.distance_;
    }

    @Override
    public String className() {
        // className gives the short name with its module prefix, and fullClassName gives the Java
        // package path.
        return "navcore.JCNavTruckRestrictionInfo";
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNavTruckRestrictionInfo";
    }
}
