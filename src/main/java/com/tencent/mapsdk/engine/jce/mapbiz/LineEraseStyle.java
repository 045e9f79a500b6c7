/*
 * Holds a flag, an optional Point and an index as a JCE struct under tags 0, 1 and 2, with writeTo
 * leaving out tag 1 when insertPoint is null.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LineEraseStyle extends JceStruct
{

    public boolean isEraseRoute;
    public Point insertPoint;
    public int insertPointIndex;

    public LineEraseStyle()
    {
        isEraseRoute = false;
        insertPoint = null;
        insertPointIndex = 0;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        isEraseRoute = jceinputstream.read(isEraseRoute, 0, false);
        insertPoint = (Point)jceinputstream.read(cache_insertPoint, 1, false);
        insertPointIndex = jceinputstream.read(insertPointIndex, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(isEraseRoute, 0);
        if(insertPoint != null)
            jceoutputstream.write(insertPoint, 1);
        jceoutputstream.write(insertPointIndex, 2);
    }

    public LineEraseStyle(boolean isEraseRoute, Point insertPoint, int insertPointIndex)
    {
        this.isEraseRoute = isEraseRoute;
        this.insertPoint = insertPoint;
        this.insertPointIndex = insertPointIndex;
    }

    /**
     * Assigning a field declared further down is legal here; because that declaration has no
     * initializer, this assignment is the value the field keeps, and adding one such as = null
     * would overwrite it, since static initializers run in source order.
     */
    static
    {
        cache_insertPoint = new Point();
    }

    public static Point cache_insertPoint;
}
