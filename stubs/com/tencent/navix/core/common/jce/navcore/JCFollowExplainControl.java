// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCFollowExplainControl (not served): explain-bubble control of one route (no field is read in the tree).
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCFollowExplainControl extends JceStruct {

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}
