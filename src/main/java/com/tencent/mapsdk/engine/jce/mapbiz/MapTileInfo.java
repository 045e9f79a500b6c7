/*
 * Holds a string, a byte array and four ints as a JCE struct under tags 0 to 5; writeTo leaves out
 * tag 0 or 1 whenever url or data is null.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapTileInfo extends JceStruct
{

    public static byte cache_data[];

    public String url;
    public byte data[];
    public int x;
    public int y;
    public int z;
    public int tileOverlayId;

    /**
     * A new instance writes tag 0 with an empty url but omits tag 1, since data starts null.
     */
    public MapTileInfo()
    {
        url = "";
        data = null;
        x = 0;
        y = 0;
        z = 0;
        tileOverlayId = 0;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        url = jceinputstream.readString(0, false);
        // The shared one-byte static array, filled at class load, tells the stream to decode tag 1
        // as bytes; the result replaces data outright.
        data = jceinputstream.read(cache_data, 1, false);
        x = jceinputstream.read(x, 2, false);
        y = jceinputstream.read(y, 3, false);
        z = jceinputstream.read(z, 4, false);
        tileOverlayId = jceinputstream.read(tileOverlayId, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        if(url != null)
            jceoutputstream.write(url, 0);
        if(data != null)
            jceoutputstream.write(data, 1);
        jceoutputstream.write(x, 2);
        jceoutputstream.write(y, 3);
        jceoutputstream.write(z, 4);
        jceoutputstream.write(tileOverlayId, 5);
    }

    public MapTileInfo(String url, byte data[], int x, int y, int z, int tileOverlayId)
    {
        this.url = url;
        this.data = data;
        this.x = x;
        this.y = y;
        this.z = z;
        this.tileOverlayId = tileOverlayId;
    }

    static
    {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
