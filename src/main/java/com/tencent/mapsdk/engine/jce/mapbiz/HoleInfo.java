/*
 * Pairs an integer id with an optional list of Point values as a JCE struct, writing them under
 * tags 0 and 1 and reading them back in the same order. The static sample list is shared by every
 * instance and must exist before readFrom runs, which the static block ensures at class load.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class HoleInfo extends JceStruct {

    public static ArrayList<Point> cache_points;

    public int borderLineId;
    public ArrayList<Point> points;

    public HoleInfo() {
        this.borderLineId = 0;
        this.points = null;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.borderLineId = jceInputStream.read(this.borderLineId, 0, false);
        this.points = (ArrayList) jceInputStream.read(cache_points, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.borderLineId, 0);
        // When points is null, tag 1 is left out entirely, and readFrom marks it optional.
        if (this.points != null) {
            jceOutputStream.write(this.points, 1);
        }
    }

    public HoleInfo(int borderLineId, ArrayList<Point> points) {
        this.borderLineId = borderLineId;
        this.points = points;
    }

    // Sample element lets JceInputStream know which element type to read.
    static {
        cache_points = new ArrayList<Point>();
        Point point = new Point();
        cache_points.add(point);
    }
}
