// Stand-in for the Tencent navigation SDK's JCE struct navcore.RawMessageInfo (not served): a raw message of the engine, passed through to extension observers.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RawMessageInfo extends JceStruct {
    public int type_;
    public byte[] data_;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type_, 0);
        if (data_ != null) os.write(data_, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type_ = is.read(type_, 0, false);
        data_ = is.read(data_, 1, false);
    }
}
