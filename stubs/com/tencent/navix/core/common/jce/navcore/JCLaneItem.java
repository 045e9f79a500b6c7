// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCLaneItem (not served): one lane of a lane guide.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCLaneItem extends JceStruct {
    public String lane_name_ = "";
    public boolean recommend_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (lane_name_ != null) os.write(lane_name_, 0);
        os.write(recommend_, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lane_name_ = is.read(lane_name_, 0, false);
        recommend_ = is.read(recommend_, 1, false);
    }

    public String getLane_name_() {
        return lane_name_;
    }
}
