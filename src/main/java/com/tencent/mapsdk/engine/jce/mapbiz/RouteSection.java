/*
 * Marks a route segment range with a colour and a float value, and serializes the four fields as
 * JCE tags 0 to 3 in declaration order.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 数据分段显示参数
 */
public final class RouteSection extends JceStruct {

    /**
     * 起始节点段号
     */
    public int startNum = 0;

    /**
     * 终点节点段号
     */
    public int endNum = 0;

    /**
     * 颜色（拥堵程度）
     */
    public int color = 0;

    /**
     * 进度
     */
    public float speed = 0.0f;

    public RouteSection() {

    }

    public RouteSection(int startNum, int endNum, int color, float speed) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.color = color;
        this.speed = speed;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // No field can be null, so all four tags are always written.
        _os.write(this.startNum, 0);
        _os.write(this.endNum, 1);
        _os.write(this.color, 2);
        _os.write(this.speed, 3);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Optional reads: an absent speed keeps its current value, 0.0 on a new object, and
        // startNum and endNum are kept as sent, with no ordering check.
        this.startNum = _is.read(this.startNum, 0, false);
        this.endNum = _is.read(this.endNum, 1, false);
        this.color = _is.read(this.color, 2, false);
        this.speed = _is.read(this.speed, 3, false);
    }
}
