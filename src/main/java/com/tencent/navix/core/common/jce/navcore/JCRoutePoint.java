/*
 * Stores a position on a route and maps it to JCE tags 0, 1 and 2 for writeTo and readFrom. The
 * position is a JCLatLon, an integer point index defaulting to -1 and a double offset distance
 * defaulting to 0.0. display lists the fields by name for logging.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRoutePoint extends JceStruct implements Cloneable {
    /**
     * Shared static template that tells the JCE reader which struct type to decode for latLng_ at
     * tag 0.
     */
    public static JCLatLon cache_latLng_ = new JCLatLon();
    public JCLatLon latLng_ = null;
    public int point_index_ = -1;
    public double offset_distance_ = 0.0d;

    public JCRoutePoint() {
    }

    public JCRoutePoint(JCLatLon latLng_, int point_index_, double offset_distance_) {
        this.latLng_ = latLng_;
        this.point_index_ = point_index_;
        this.offset_distance_ = offset_distance_;
    }

    @Override
    public String className() {
        return "navcore.JCRoutePoint";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.latLng_, "latLng_");
        jceDisplayer.display(this.point_index_, "point_index_");
        jceDisplayer.display(this.offset_distance_, "offset_distance_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple((JceStruct) this.latLng_, true);
        jceDisplayer.displaySimple(this.point_index_, true);
        // false on the last field ends the output without a trailing separator.
        jceDisplayer.displaySimple(this.offset_distance_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRoutePoint point = (JCRoutePoint) obj;
        return JceUtil.equals(this.latLng_, point.latLng_) && JceUtil.equals(this.point_index_, point.point_index_) && JceUtil.equals(this.offset_distance_, point.offset_distance_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRoutePoint";
    }

    public JCLatLon getLatLng_() {
        return this.latLng_;
    }

    public double getOffset_distance_() {
        return this.offset_distance_;
    }

    public int getPoint_index_() {
        return this.point_index_;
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
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional. When tag 1 or 2 is missing, point_index_ and offset_distance_
        // keep their current values, for example -1 and 0.0 on a fresh object.
        this.latLng_ = (JCLatLon) jceInputStream.read((JceStruct) cache_latLng_, 0, false);
        this.point_index_ = jceInputStream.read(this.point_index_, 1, false);
        this.offset_distance_ = jceInputStream.read(this.offset_distance_, 2, false);
    }

    public void setLatLng_(JCLatLon latLng_) {
        this.latLng_ = latLng_;
    }

    public void setOffset_distance_(double offset_distance_) {
        this.offset_distance_ = offset_distance_;
    }

    public void setPoint_index_(int point_index_) {
        this.point_index_ = point_index_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null latLng_ is left out, so tag 0 may be absent while tags 1 and 2 are always
        // written.
        JCLatLon latLng_ = this.latLng_;
        if (latLng_ != null) {
            jceOutputStream.write((JceStruct) latLng_, 0);
        }
        jceOutputStream.write(this.point_index_, 1);
        jceOutputStream.write(this.offset_distance_, 2);
    }
}
