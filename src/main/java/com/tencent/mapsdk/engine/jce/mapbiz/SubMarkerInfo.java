package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The sub-marker part of a MarkerInfo (its tag 21). No caller reads or sets a field of it, so it
 * carries none: reading skips whatever fields the stream holds, and writing gives an empty struct.
 */
public final class SubMarkerInfo extends JceStruct {

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
    }
}
