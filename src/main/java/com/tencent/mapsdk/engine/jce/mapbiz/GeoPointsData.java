/*
 * Wraps one optional list of Point values as a JCE struct under tag 0, so a point sequence can be
 * written to and read from a tagged binary stream, with tag 0 left out when the list is null. The
 * static one-element list, built at class load, is shared by all instances as the element template
 * for readFrom.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GeoPointsData extends JceStruct
{

    public static ArrayList<Point> cache_points;

    public ArrayList<Point> points;

    public GeoPointsData()
    {
        points = null;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        points = (ArrayList)jceinputstream.read(cache_points, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        if(points != null)
            jceoutputstream.write(points, 0);
    }

    public GeoPointsData(ArrayList<Point> points)
    {
        this.points = points;
    }

    // Sample element lets JceInputStream know which element type to read.
    static 
    {
        cache_points = new ArrayList<Point>();
        Point point = new Point();
        cache_points.add(point);
    }
}
