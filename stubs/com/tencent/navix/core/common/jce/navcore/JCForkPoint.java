// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCForkPoint (not served): a point where an alternative route forks off.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCForkPoint extends JceStruct {
    private static final JCLatLon cache_latlon_ = new JCLatLon();

    public JCLatLon latlon_;
    public int point_index_;
    public String fork_route_id_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (latlon_ != null) os.write(latlon_, 0);
        os.write(point_index_, 1);
        if (fork_route_id_ != null) os.write(fork_route_id_, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        latlon_ = (JCLatLon) is.read(cache_latlon_, 0, false);
        point_index_ = is.read(point_index_, 1, false);
        fork_route_id_ = is.read(fork_route_id_, 2, false);
    }
}
