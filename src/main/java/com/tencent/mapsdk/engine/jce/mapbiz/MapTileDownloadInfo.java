/*
 * Describes one download request as a JCE struct: a string under tag 0 and six ints under tags 1
 * to 6, with writeTo skipping tag 0 when url is null.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MapTileDownloadInfo extends JceStruct
{

    public String url;
    public int priority;
    public int x;
    public int y;
    public int z;
    public int datasource;
    public int tileTag;

    /**
     * url starts empty rather than null, so a freshly built instance writes all seven tags.
     */
    public MapTileDownloadInfo()
    {
        url = "";
        priority = 0;
        x = 0;
        y = 0;
        z = 0;
        datasource = 0;
        tileTag = 0;
    }

    @Override
    public final void readFrom(JceInputStream jceinputstream)
    {
        // readString takes no default, so unlike the int fields below, the url read from a stream
        // without tag 0 does not depend on what url held before.
        url = jceinputstream.readString(0, false);
        priority = jceinputstream.read(priority, 1, false);
        x = jceinputstream.read(x, 2, false);
        y = jceinputstream.read(y, 3, false);
        z = jceinputstream.read(z, 4, false);
        datasource = jceinputstream.read(datasource, 5, false);
        tileTag = jceinputstream.read(tileTag, 6, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceoutputstream)
    {
        if(url != null)
            jceoutputstream.write(url, 0);
        jceoutputstream.write(priority, 1);
        jceoutputstream.write(x, 2);
        jceoutputstream.write(y, 3);
        jceoutputstream.write(z, 4);
        jceoutputstream.write(datasource, 5);
        jceoutputstream.write(tileTag, 6);
    }

    public MapTileDownloadInfo(String url, int priority, int x, int y, int z, int datasource, int tileTag)
    {
        this.url = url;
        this.priority = priority;
        this.x = x;
        this.y = y;
        this.z = z;
        this.datasource = datasource;
        this.tileTag = tileTag;
    }
}
