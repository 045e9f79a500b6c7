/*
 * Holds a route line's id, texture type, image name, width, draw type, arrow and load flags,
 * change list, colour-format flags and collision ids, and converts it to and from JCE tags 0 to
 * 11. imageName, changelist and collisions are written only when non-null. Every tag is read as
 * optional, with primitive fields keeping their current values when a tag is missing. Two static
 * Integer-list templates type the list tags during decoding.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 路线参数
 */
public final class RouteLineInfo extends JceStruct {
    /**
     * Each template holds a single 0 so the stream knows tags 7 and 11 are Integer lists; both are
     * static and shared by all instances.
     */
    public static ArrayList<Integer> cache_changelist = new ArrayList<>();
    public static ArrayList<Integer> cache_collisions;

    static {
        cache_changelist.add(0);
        cache_collisions = new ArrayList<>();
        cache_collisions.add(0);
    }

    /**
     * 路线ID
     */
    public int routeID = 0;

    /**
     * 路线纹理类型（0 create /1 change）
     */
    public int type = 0;

    /**
     * 图片名
     */
    public String imageName = "";

    /**
     * 路线宽度
     */
    public float lineWidth = 0.0f;

    /**
     * 路线绘制类型（虚线，实线）
     */
    public int routeDrawType = 0;

    /**
     * 是否显示转向箭头
     */
    public boolean turnArrow = true;

    /**
     * 是否强制加载
     */
    public boolean forceLoad = true;

    /**
     * 路线链
     */
    public ArrayList<Integer> changelist = null;

    /**
     * 图片资源是否是ARGB格式
     */
    public boolean isARGBColor = false;

    /**
     * 颜色种类
     */
    public boolean isSingleColor = false;

    /**
     * 是否是线性渐变
     */
    public boolean isGradient = false;

    /**
     * 碰撞元素
     */
    public ArrayList<Integer> collisions = null;

    public RouteLineInfo() {

    }

    /**
     * Lists are stored by reference and the flags are not cross-checked, so for example
     * isSingleColor and isGradient may both be true.
     */
    public RouteLineInfo(int routeID, int type, String imageName, float lineWidth, int routeDrawType, boolean turnArrow, boolean forceLoad, ArrayList<Integer> changelist, boolean isARGBColor, boolean isSingleColor, boolean isGradient, ArrayList<Integer> collisions) {
        this.routeID = routeID;
        this.type = type;
        this.imageName = imageName;
        this.lineWidth = lineWidth;
        this.routeDrawType = routeDrawType;
        this.turnArrow = turnArrow;
        this.forceLoad = forceLoad;
        this.changelist = changelist;
        this.isARGBColor = isARGBColor;
        this.isSingleColor = isSingleColor;
        this.isGradient = isGradient;
        this.collisions = collisions;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Tag numbers must match readFrom and the peer; a null changelist drops tag 7 while tags 8
        // to 10 are still written.
        _os.write(this.routeID, 0);
        _os.write(this.type, 1);
        if (this.imageName != null) {
            _os.write(this.imageName, 2);
        }
        _os.write(this.lineWidth, 3);
        _os.write(this.routeDrawType, 4);
        _os.write(this.turnArrow, 5);
        _os.write(this.forceLoad, 6);
        if (this.changelist != null) {
            _os.write(this.changelist, 7);
        }
        _os.write(this.isARGBColor, 8);
        _os.write(this.isSingleColor, 9);
        _os.write(this.isGradient, 10);
        if (this.collisions != null) {
            _os.write(this.collisions, 11);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        this.routeID = _is.read(this.routeID, 0, false);
        this.type = _is.read(this.type, 1, false);
        // Unlike the neighbouring reads, no fallback is supplied for tag 2, so the "" initial
        // value does not govern an absent image name.
        this.imageName = _is.readString(2, false);
        this.lineWidth = _is.read(this.lineWidth, 3, false);
        this.routeDrawType = _is.read(this.routeDrawType, 4, false);
        // turnArrow and forceLoad stay true on a new object when tags 5 and 6 are missing, because
        // their current values are the fallback.
        this.turnArrow = _is.read(this.turnArrow, 5, false);
        this.forceLoad = _is.read(this.forceLoad, 6, false);
        this.changelist = (ArrayList) _is.read(cache_changelist, 7, false);
        this.isARGBColor = _is.read(this.isARGBColor, 8, false);
        this.isSingleColor = _is.read(this.isSingleColor, 9, false);
        this.isGradient = _is.read(this.isGradient, 10, false);
        this.collisions = (ArrayList) _is.read(cache_collisions, 11, false);
    }
}
