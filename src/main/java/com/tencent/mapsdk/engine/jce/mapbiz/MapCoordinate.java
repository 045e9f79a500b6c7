/*
 * Packs four doubles into a JCE struct under tags 0 to 3; with no reference fields there is
 * nothing to null-check, so writeTo always emits all four tags.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapCoordinate extends JceStruct {

    public double x;
    public double y;
    public double z;
    public double w;

    public MapCoordinate() {
        this.x = 0.0;
        this.y = 0.0;
        this.z = 0.0;
        this.w = 0.0;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value as its default, so a stream lacking, say, tag 3
        // leaves w at 0.0 on a new instance, or at whatever it held before on a reused one.
        this.x = jceInputStream.read(this.x, 0, false);
        this.y = jceInputStream.read(this.y, 1, false);
        this.z = jceInputStream.read(this.z, 2, false);
        this.w = jceInputStream.read(this.w, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.x, 0);
        jceOutputStream.write(this.y, 1);
        jceOutputStream.write(this.z, 2);
        jceOutputStream.write(this.w, 3);
    }

    public MapCoordinate(double x, double y, double z, double w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
