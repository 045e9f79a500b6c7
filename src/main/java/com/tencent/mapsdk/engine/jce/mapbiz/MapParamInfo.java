/*
 * Holds a double, an int, an optional Point and another int as a JCE struct with tags 0 to 3,
 * omitting tag 2 on write when cameraOrigin is null.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapParamInfo extends JceStruct
{

    public double scale;
    public int scaleLevel;
    public Point cameraOrigin;
    public int mapStyle;

    public MapParamInfo()
    {
        scale = 0.0D;
        scaleLevel = 0;
        cameraOrigin = null;
        mapStyle = 0;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        scale = jceinputstream.read(scale, 0, false);
        scaleLevel = jceinputstream.read(scaleLevel, 1, false);
        cameraOrigin = (Point)jceinputstream.read(cache_cameraOrigin, 2, false);
        mapStyle = jceinputstream.read(mapStyle, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(scale, 0);
        jceoutputstream.write(scaleLevel, 1);
        if(cameraOrigin != null)
            jceoutputstream.write(cameraOrigin, 2);
        jceoutputstream.write(mapStyle, 3);
    }

    public MapParamInfo(double scale, int scaleLevel, Point cameraOrigin, int mapStyle)
    {
        this.scale = scale;
        this.scaleLevel = scaleLevel;
        this.cameraOrigin = cameraOrigin;
        this.mapStyle = mapStyle;
    }

    /**
     * This block assigns the template declared just below; since that declaration has no
     * initializer, the Point made here is kept, and the shared instance only shows readFrom which
     * struct type tag 2 holds.
     */
    static
    {
        cache_cameraOrigin = new Point();
    }

    public static Point cache_cameraOrigin;
}
