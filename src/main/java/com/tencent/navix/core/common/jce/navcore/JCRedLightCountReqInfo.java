/*
 * Bundles an inlink and an outlink id, a JCRoutePoint and an int callback type into a request
 * struct encoded with JCE tags 0 to 3. writeTo omits any null string or route point and always
 * writes the callback type. readFrom reads the tags back in the same order, decoding the nested
 * route point by handing the stream the static cache_route_point_ template. Equality, display and
 * simple display all walk the four fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCRedLightCountReqInfo extends JceStruct implements Cloneable {
    /**
     * Template instance passed to the stream by readFrom when decoding tag 2; the static
     * initializer creates it once, so it exists before any read.
     */
    public static JCRoutePoint cache_route_point_;
    public int callback_type_;
    public String inlink_;
    public String outlink_;
    public JCRoutePoint route_point_;

    static {
        cache_route_point_ = new JCRoutePoint();
    }

    /**
     * route_point_ starts null, so a default instance writes no tag 2 until a point is set.
     */
    public JCRedLightCountReqInfo() {
        this.inlink_ = "";
        this.outlink_ = "";
        this.route_point_ = null;
        this.callback_type_ = 0;
    }

    @Override
    public String className() {
        return "navcore.JCRedLightCountReqInfo";
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone and the original refer to the same JCRoutePoint object, so a
            // change made to that point through one is visible through the other.
            return super.clone();
        } catch (CloneNotSupportedException ignored) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.inlink_, "inlink_");
        jceDisplayer.display(this.outlink_, "outlink_");
        jceDisplayer.display(this.route_point_, "route_point_");
        jceDisplayer.display(this.callback_type_, "callback_type_");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.inlink_, true);
        jceDisplayer.displaySimple(this.outlink_, true);
        jceDisplayer.displaySimple(this.route_point_, true);
        jceDisplayer.displaySimple(this.callback_type_, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCRedLightCountReqInfo other = (JCRedLightCountReqInfo) obj;
        // The nested route point is compared through JceUtil.equals, so the result depends on
        // JCRoutePoint's own equality.
        return JceUtil.equals(this.inlink_, other.inlink_) && JceUtil.equals(this.outlink_, other.outlink_) && JceUtil.equals(this.route_point_, other.route_point_) && JceUtil.equals(this.callback_type_, other.callback_type_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCRedLightCountReqInfo";
    }

    public int getCallback_type_() {
        return this.callback_type_;
    }

    public String getInlink_() {
        return this.inlink_;
    }

    public String getOutlink_() {
        return this.outlink_;
    }

    public JCRoutePoint getRoute_point_() {
        return this.route_point_;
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
        this.inlink_ = jceInputStream.readString(0, false);
        this.outlink_ = jceInputStream.readString(1, false);
        // The returned struct is cast to JCRoutePoint and assigned to route_point_, replacing the
        // previous reference rather than filling it in.
        this.route_point_ = (JCRoutePoint) jceInputStream.read(cache_route_point_, 2, false);
        this.callback_type_ = jceInputStream.read(this.callback_type_, 3, false);
    }

    public void setCallback_type_(int callbackType) {
        this.callback_type_ = callbackType;
    }

    public void setInlink_(String inlink) {
        this.inlink_ = inlink;
    }

    public void setOutlink_(String outlink) {
        this.outlink_ = outlink;
    }

    public void setRoute_point_(JCRoutePoint routePoint) {
        this.route_point_ = routePoint;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String inlink = this.inlink_;
        if (inlink != null) {
            jceOutputStream.write(inlink, 0);
        }
        String outlink = this.outlink_;
        if (outlink != null) {
            jceOutputStream.write(outlink, 1);
        }
        // The nested struct is written only when non-null, by the same rule as the two strings
        // above.
        JCRoutePoint routePoint = this.route_point_;
        if (routePoint != null) {
            jceOutputStream.write(routePoint, 2);
        }
        // Always written, so callback_type_ is the one tag every encoding contains.
        jceOutputStream.write(this.callback_type_, 3);
    }

    /**
     * Arguments, including a null routePoint, are stored as given.
     */
    public JCRedLightCountReqInfo(String inlink, String outlink, JCRoutePoint routePoint, int callbackType) {
        this.inlink_ = inlink;
        this.outlink_ = outlink;
        this.route_point_ = routePoint;
        this.callback_type_ = callbackType;
    }
}
