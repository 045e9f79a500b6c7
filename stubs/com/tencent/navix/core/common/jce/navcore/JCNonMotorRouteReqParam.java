// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCNonMotorRouteReqParam (not served): a walk/ride route request to the engine.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JCNonMotorRouteReqParam extends JceStruct {
    private static final JCRouteReqParam cache_theSuper = new JCRouteReqParam();

    public JCRouteReqParam theSuper;
    public boolean is_multi_route_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (theSuper != null) os.write(theSuper, 0);
        os.write(is_multi_route_, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        theSuper = (JCRouteReqParam) is.read(cache_theSuper, 0, false);
        is_multi_route_ = is.read(is_multi_route_, 1, false);
    }
}
