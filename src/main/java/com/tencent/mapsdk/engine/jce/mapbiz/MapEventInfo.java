/*
 * Carries an event as a JCE struct: an int type and an int parameter that are always written, plus
 * a string and a byte array under tags 2 and 3 that writeTo omits when null.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapEventInfo extends JceStruct
{

    public static byte cache_paramBytes[];

    public int type;
    public int paramInt;
    public String paramStr;
    public byte paramBytes[];

    public MapEventInfo()
    {
        type = 0;
        paramInt = 0;
        // paramStr starts as an empty string, so a fresh instance writes tag 2, while paramBytes
        // starts null and leaves tag 3 out.
        paramStr = "";
        paramBytes = null;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        type = jceinputstream.read(type, 0, false);
        paramInt = jceinputstream.read(paramInt, 1, false);
        paramStr = jceinputstream.readString(2, false);
        // Reading against the one-byte static array marks tag 3 as a byte array; paramBytes gets
        // whatever the stream returns, and its prior value plays no part.
        paramBytes = jceinputstream.read(cache_paramBytes, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(type, 0);
        jceoutputstream.write(paramInt, 1);
        if(paramStr != null)
            jceoutputstream.write(paramStr, 2);
        if(paramBytes != null)
            jceoutputstream.write(paramBytes, 3);
    }

    public MapEventInfo(int type, int paramInt, String paramStr, byte paramBytes[])
    {
        this.type = type;
        this.paramInt = paramInt;
        this.paramStr = paramStr;
        this.paramBytes = paramBytes;
    }

    static
    {
        cache_paramBytes = new byte[1];
        cache_paramBytes[0] = 0;
    }
}
