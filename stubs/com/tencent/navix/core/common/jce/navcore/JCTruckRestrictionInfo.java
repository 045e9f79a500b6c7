// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCTruckRestrictionInfo (not served): one truck restriction (size/weight limit) on the route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCTruckRestrictionInfo extends JceStruct {
    private static final JCRoutePoint cache_route_point_ = new JCRoutePoint();

    public int type_;
    public JCRoutePoint route_point_;
    public float limit_width_;
    public float limit_height_;
    public float limit_length_;
    public float limit_weight_;
    public String roadname_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        if (route_point_ != null) os.write(route_point_, 1);
        os.write(limit_width_, 2);
        os.write(limit_height_, 3);
        os.write(limit_length_, 4);
        os.write(limit_weight_, 5);
        if (roadname_ != null) os.write(roadname_, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        route_point_ = (JCRoutePoint) is.read(cache_route_point_, 1, false);
        limit_width_ = is.read(limit_width_, 2, false);
        limit_height_ = is.read(limit_height_, 3, false);
        limit_length_ = is.read(limit_length_, 4, false);
        limit_weight_ = is.read(limit_weight_, 5, false);
        roadname_ = is.read(roadname_, 6, false);
    }
}
