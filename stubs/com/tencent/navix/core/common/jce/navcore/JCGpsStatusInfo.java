// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCGpsStatusInfo (not served): GPS signal change reported by the engine.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCGpsStatusInfo extends JceStruct {
    public int change_status_;
    public String tips_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(change_status_, 0);
        if (tips_ != null) os.write(tips_, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        change_status_ = is.read(change_status_, 0, false);
        tips_ = is.read(tips_, 1, false);
    }
}
