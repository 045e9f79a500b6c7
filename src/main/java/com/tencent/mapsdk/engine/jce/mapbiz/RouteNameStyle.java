/*
 * Carries a road-name label's text colour, background colour, font size and rank as four int JCE
 * tags, 0 to 3, all of them always written.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 路名风格
 */
public final class RouteNameStyle extends JceStruct {

    /**
     * 文字颜色
     */
    public int color = 0;

    /**
     * 文字的背景颜色
     */
    public int bgcolor = 0;

    /**
     * 文字大小
     */
    public int fontSize = 0;

    /**
     * 文字显示等级
     */
    public int rank = 0;

    public RouteNameStyle() {

    }

    /**
     * Values are stored as given; no range is enforced on fontSize or rank.
     */
    public RouteNameStyle(int color, int bgcolor, int fontSize, int rank) {
        this.color = color;
        this.bgcolor = bgcolor;
        this.fontSize = fontSize;
        this.rank = rank;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.color, 0);
        _os.write(this.bgcolor, 1);
        _os.write(this.fontSize, 2);
        _os.write(this.rank, 3);
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Each read is optional and falls back to the field's current value, so a partly filled
        // stream leaves the missing fields unchanged.
        this.color = _is.read(this.color, 0, false);
        this.bgcolor = _is.read(this.bgcolor, 1, false);
        this.fontSize = _is.read(this.fontSize, 2, false);
        this.rank = _is.read(this.rank, 3, false);
    }
}
