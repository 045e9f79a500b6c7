// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCRouteSegmentRoadName (not served): one named road within a route segment.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCRouteSegmentRoadName extends JceStruct {
    private static final JCRoutePoint cache_point_ = new JCRoutePoint();

    public int from_;
    public int to_;
    public JCRoutePoint point_;
    public String name_ = "";
    public int offset_distance_;
    public int funcclass_;
    public int form_;
    public int grade_;
    public int length_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(from_, 0);
        os.write(to_, 1);
        if (point_ != null) os.write(point_, 2);
        if (name_ != null) os.write(name_, 3);
        os.write(offset_distance_, 4);
        os.write(funcclass_, 5);
        os.write(form_, 6);
        os.write(grade_, 7);
        os.write(length_, 8);
    }

    @Override
    public void readFrom(JceInputStream is) {
        from_ = is.read(from_, 0, false);
        to_ = is.read(to_, 1, false);
        point_ = (JCRoutePoint) is.read(cache_point_, 2, false);
        name_ = is.read(name_, 3, false);
        offset_distance_ = is.read(offset_distance_, 4, false);
        funcclass_ = is.read(funcclass_, 5, false);
        form_ = is.read(form_, 6, false);
        grade_ = is.read(grade_, 7, false);
        length_ = is.read(length_, 8, false);
    }
}
