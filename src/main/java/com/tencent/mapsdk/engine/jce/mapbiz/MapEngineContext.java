/*
 * Carries an int and two longs as a JCE struct under tags 0, 1 and 2, always writing all three.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapEngineContext extends JceStruct
{

    public int engineCode;
    public long engineAddress;
    public long engineHandle;

    public MapEngineContext()
    {
        engineCode = 0;
        engineAddress = 0L;
        engineHandle = 0L;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        // These reads pass true as the required flag, unlike the other structs here, so data that
        // lacks any of the three tags makes JceInputStream fail instead of keeping the current
        // value.
        engineCode = jceinputstream.read(engineCode, 0, true);
        engineAddress = jceinputstream.read(engineAddress, 1, true);
        engineHandle = jceinputstream.read(engineHandle, 2, true);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(engineCode, 0);
        jceoutputstream.write(engineAddress, 1);
        jceoutputstream.write(engineHandle, 2);
    }

    public MapEngineContext(int engineCode, long engineAddress, long engineHandle)
    {
        this.engineCode = engineCode;
        this.engineAddress = engineAddress;
        this.engineHandle = engineHandle;
    }
}
