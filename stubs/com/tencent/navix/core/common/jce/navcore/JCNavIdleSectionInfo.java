// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCNavIdleSectionInfo (not served): a stretch without guidance ahead.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCNavIdleSectionInfo extends JceStruct {
    public int distance_;
    public int type_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(distance_, 0);
        os.write(type_, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        distance_ = is.read(distance_, 0, false);
        type_ = is.read(type_, 1, false);
    }
}
