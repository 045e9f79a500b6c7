/*
 * Serializes a longitude/latitude pair as JCE tags 0 and 1, longitude first.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 地理坐标点类,对应函数（地图操作）：添加地理坐标点\添加点标记(3D/2D)
 */
public final class Point extends JceStruct {

    /**
     * 经度
     */
    public double longitude = 0.0;

    /**
     * 纬度
     */
    public double latitude = 0.0;

    public Point() {

    }

    public Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.longitude, 0);
        _os.write(this.latitude, 1);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Both reads pass true as the required flag, unlike the other structs here, so a stream
        // missing either tag is rejected by the stream instead of falling back to the current
        // value.
        this.longitude = _is.read(this.longitude, 0, true);
        this.latitude = _is.read(this.latitude, 1, true);
    }
}
