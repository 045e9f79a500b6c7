// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCHighwayFacility (not served): one service area or toll station ahead on the highway.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCHighwayFacility extends JceStruct {
    public int facility_type_;
    public String name_ = "";
    public int distance_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(facility_type_, 0);
        if (name_ != null) os.write(name_, 1);
        os.write(distance_, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        facility_type_ = is.read(facility_type_, 0, false);
        name_ = is.read(name_, 1, false);
        distance_ = is.read(distance_, 2, false);
    }
}
