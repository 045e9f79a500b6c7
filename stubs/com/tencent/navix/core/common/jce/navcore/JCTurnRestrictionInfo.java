// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCTurnRestrictionInfo (not served): one turn restriction on the route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCTurnRestrictionInfo extends JceStruct {
    private static final JCRoutePoint cache_route_point_ = new JCRoutePoint();

    public int type_;
    public JCRoutePoint route_point_;
    public boolean always_;
    public String time_desc_ = "";
    public String limit_car_type_ = "";
    public String roadname_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        if (route_point_ != null) os.write(route_point_, 1);
        os.write(always_, 2);
        if (time_desc_ != null) os.write(time_desc_, 3);
        if (limit_car_type_ != null) os.write(limit_car_type_, 4);
        if (roadname_ != null) os.write(roadname_, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        route_point_ = (JCRoutePoint) is.read(cache_route_point_, 1, false);
        always_ = is.read(always_, 2, false);
        time_desc_ = is.read(time_desc_, 3, false);
        limit_car_type_ = is.read(limit_car_type_, 4, false);
        roadname_ = is.read(roadname_, 5, false);
    }
}
