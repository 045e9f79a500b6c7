/*
 * Pairs a POI name with a MapCoordinate and serializes them as JCE tags 0 and 1, each written only
 * when non-null and read back as optional.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PoiInfo extends JceStruct {
    public String name = "";
    public MapCoordinate latlng = null;

    public PoiInfo() {
    }

    public PoiInfo(String name, MapCoordinate latlng) {
        this.name = name;
        this.latlng = latlng;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        if (null != this.latlng) {
            _os.write(this.latlng, 1);
        }
    }

    /**
     * Type template for decoding tag 1, static and shared by every PoiInfo.
     */
    public static MapCoordinate cache_latlng = new MapCoordinate();

    @Override
    public final void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.latlng = (MapCoordinate) _is.read(cache_latlng, 1, false);
    }
}
