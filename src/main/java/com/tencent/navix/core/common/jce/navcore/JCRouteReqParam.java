/*
 * Bundles the inputs of a route search request and serializes them with JCE tags 0 to 6. The
 * inputs are travel mode, vehicle type, start and end search points, a reason code and two session
 * id strings. writeTo and readFrom use the same tag order. On decode only tags 0 and 1 are
 * required, so a stream lacking travel mode or vehicle type is rejected while every other field
 * may be absent. Static cache fields act as decoding templates for the two nested points.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRouteReqParam extends JceStruct implements Cloneable {
    public static JCNaviSearchPoint cache_end_;
    public static int cache_reason_;
    public static JCNaviSearchPoint cache_start_;
    public static int cache_travel_mode_;
    public static int cache_vehicle_type_;
    public JCNaviSearchPoint end_;
    public int reason_;
    public String session_id_;
    public String session_id_v2_;
    public JCNaviSearchPoint start_;
    public int travel_mode_;
    public int vehicle_type_;

    static {
        cache_start_ = new JCNaviSearchPoint();
        cache_end_ = new JCNaviSearchPoint();
        cache_reason_ = 0;
    }

    /**
     * Defaults are mode and vehicle type 0, no start or end point, reason RouteSearchReason.Init
     * and empty session ids.
     */
    public JCRouteReqParam() {
        this.travel_mode_ = 0;
        this.vehicle_type_ = 0;
        this.start_ = null;
        this.end_ = null;
        this.reason_ = RouteSearchReason.Init.value();
        this.session_id_ = "";
        this.session_id_v2_ = "";
    }

    /**
     * Every default assignment is overwritten by the arguments. Null points or strings passed in
     * stay null and are skipped by writeTo.
     */
    public JCRouteReqParam(int travel_mode_, int vehicle_type_, JCNaviSearchPoint start_, JCNaviSearchPoint end_, int reason_, String session_id_, String session_id_v2_) {
        this.travel_mode_ = 0;
        this.vehicle_type_ = 0;
        this.start_ = null;
        this.end_ = null;
        this.reason_ = RouteSearchReason.Init.value();
        this.session_id_ = "";
        this.session_id_v2_ = "";
        this.travel_mode_ = travel_mode_;
        this.vehicle_type_ = vehicle_type_;
        this.start_ = start_;
        this.end_ = end_;
        this.reason_ = reason_;
        this.session_id_ = session_id_;
        this.session_id_v2_ = session_id_v2_;
    }

    @Override
    public String className() {
        return "navcore.JCRouteReqParam";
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
        jceDisplayer.display(this.travel_mode_, "travel_mode_");
        jceDisplayer.display(this.vehicle_type_, "vehicle_type_");
        jceDisplayer.display((JceStruct) this.start_, "start_");
        jceDisplayer.display((JceStruct) this.end_, "end_");
        jceDisplayer.display(this.reason_, "reason_");
        jceDisplayer.display(this.session_id_, "session_id_");
        jceDisplayer.display(this.session_id_v2_, "session_id_v2_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.travel_mode_, true);
        jceDisplayer.displaySimple(this.vehicle_type_, true);
        jceDisplayer.displaySimple((JceStruct) this.start_, true);
        jceDisplayer.displaySimple((JceStruct) this.end_, true);
        jceDisplayer.displaySimple(this.reason_, true);
        jceDisplayer.displaySimple(this.session_id_, true);
        jceDisplayer.displaySimple(this.session_id_v2_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRouteReqParam param = (JCRouteReqParam) obj;
        return JceUtil.equals(this.travel_mode_, param.travel_mode_) && JceUtil.equals(this.vehicle_type_, param.vehicle_type_) && JceUtil.equals(this.start_, param.start_) && JceUtil.equals(this.end_, param.end_) && JceUtil.equals(this.reason_, param.reason_) && JceUtil.equals(this.session_id_, param.session_id_) && JceUtil.equals(this.session_id_v2_, param.session_id_v2_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRouteReqParam";
    }

    public JCNaviSearchPoint getEnd_() {
        return this.end_;
    }

    public int getReason_() {
        return this.reason_;
    }

    public String getSession_id_() {
        return this.session_id_;
    }

    public String getSession_id_v2_() {
        return this.session_id_v2_;
    }

    public JCNaviSearchPoint getStart_() {
        return this.start_;
    }

    public int getTravel_mode_() {
        return this.travel_mode_;
    }

    public int getVehicle_type_() {
        return this.vehicle_type_;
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
        // true marks tags 0 and 1 required, so decoding demands them. The remaining reads pass
        // false, and the int reason_ keeps its current value when tag 4 is absent.
        this.travel_mode_ = jceInputStream.read(this.travel_mode_, 0, true);
        this.vehicle_type_ = jceInputStream.read(this.vehicle_type_, 1, true);
        this.start_ = (JCNaviSearchPoint) jceInputStream.read((JceStruct) cache_start_, 2, false);
        this.end_ = (JCNaviSearchPoint) jceInputStream.read((JceStruct) cache_end_, 3, false);
        this.reason_ = jceInputStream.read(this.reason_, 4, false);
        this.session_id_ = jceInputStream.readString(5, false);
        this.session_id_v2_ = jceInputStream.readString(6, false);
    }

    public void setEnd_(JCNaviSearchPoint end_) {
        this.end_ = end_;
    }

    public void setReason_(int reason_) {
        this.reason_ = reason_;
    }

    public void setSession_id_(String session_id_) {
        this.session_id_ = session_id_;
    }

    public void setSession_id_v2_(String session_id_v2_) {
        this.session_id_v2_ = session_id_v2_;
    }

    public void setStart_(JCNaviSearchPoint start_) {
        this.start_ = start_;
    }

    public void setTravel_mode_(int travel_mode_) {
        this.travel_mode_ = travel_mode_;
    }

    public void setVehicle_type_(int vehicle_type_) {
        this.vehicle_type_ = vehicle_type_;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0, 1 and 4 are primitives and always written, which supplies the required tags 0
        // and 1 for any decoder of this message. Tags 2, 3, 5 and 6 are omitted when their field
        // is null.
        jceOutputStream.write(this.travel_mode_, 0);
        jceOutputStream.write(this.vehicle_type_, 1);
        JCNaviSearchPoint start_ = this.start_;
        if (start_ != null) {
            jceOutputStream.write((JceStruct) start_, 2);
        }
        JCNaviSearchPoint end_ = this.end_;
        if (end_ != null) {
            jceOutputStream.write((JceStruct) end_, 3);
        }
        jceOutputStream.write(this.reason_, 4);
        String session_id_ = this.session_id_;
        if (session_id_ != null) {
            jceOutputStream.write(session_id_, 5);
        }
        String session_id_v2_ = this.session_id_v2_;
        if (session_id_v2_ != null) {
            jceOutputStream.write(session_id_v2_, 6);
        }
    }
}
