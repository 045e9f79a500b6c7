/*
 * Names one stretch of a route between two segment numbers, with a colour, and serializes it as
 * JCE tags 0 to 3.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 路名数据信息
 */
public final class RouteNameSection extends JceStruct {

    /**
     * 起始点段号
     */
    public int startNum = 0;

    /**
     * 终点段号
     */
    public int endNum = 0;

    /**
     * 颜色
     */
    public int color = 0;

    /**
     * 路名
     */
    public String roadName = "";

    public RouteNameSection() {

    }

    public RouteNameSection(int startNum, int endNum, int color, String roadName) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.color = color;
        this.roadName = roadName;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // The three ints are always written; only roadName is skipped, and only when null.
        _os.write(this.startNum, 0);
        _os.write(this.endNum, 1);
        _os.write(this.color, 2);
        if (this.roadName != null) {
            _os.write(this.roadName, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Absent int tags fall back to the current values, 0 on a new object; no check keeps
        // startNum at or below endNum.
        this.startNum = _is.read(this.startNum, 0, false);
        this.endNum = _is.read(this.endNum, 1, false);
        this.color = _is.read(this.color, 2, false);
        this.roadName = _is.readString(3, false);
    }
}
