// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCRouteTrafficItem (not served): traffic state of one stretch of a route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCRouteTrafficItem extends JceStruct {
    private static final JCLatLon cache_from_latlng_ = new JCLatLon();
    private static final JCLatLon cache_to_latlng_ = new JCLatLon();

    public int from_;
    public int to_;
    public JCLatLon from_latlng_;
    public JCLatLon to_latlng_;
    public int pass_time_;
    public int distance_;
    public float speed_;
    public int traffic_status_;
    public int shape_type_;
    public int event_type_;
    public int point_event_type_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(from_, 0);
        os.write(to_, 1);
        if (from_latlng_ != null) os.write(from_latlng_, 2);
        if (to_latlng_ != null) os.write(to_latlng_, 3);
        os.write(pass_time_, 4);
        os.write(distance_, 5);
        os.write(speed_, 6);
        os.write(traffic_status_, 7);
        os.write(shape_type_, 8);
        os.write(event_type_, 9);
        os.write(point_event_type_, 10);
    }

    @Override
    public void readFrom(JceInputStream is) {
        from_ = is.read(from_, 0, false);
        to_ = is.read(to_, 1, false);
        from_latlng_ = (JCLatLon) is.read(cache_from_latlng_, 2, false);
        to_latlng_ = (JCLatLon) is.read(cache_to_latlng_, 3, false);
        pass_time_ = is.read(pass_time_, 4, false);
        distance_ = is.read(distance_, 5, false);
        speed_ = is.read(speed_, 6, false);
        traffic_status_ = is.read(traffic_status_, 7, false);
        shape_type_ = is.read(shape_type_, 8, false);
        event_type_ = is.read(event_type_, 9, false);
        point_event_type_ = is.read(point_event_type_, 10, false);
    }
}
