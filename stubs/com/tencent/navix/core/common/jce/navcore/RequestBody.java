// Stand-in for the Tencent navigation SDK's JCE struct navcore.RequestBody (not served): the body of one SDK network
// request, handed to its error callback. The in-tree callers set no field of it, so it carries none.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RequestBody extends JceStruct {

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}
