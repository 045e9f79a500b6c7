/*
 * Carries one polygon's fill and border styling, outline points, holes, scale range, dash pattern,
 * texture and collision ids, and converts it to and from JCE tags 0 to 14. Lists and the texture
 * name are written only when non-null; every tag is read back as optional, and primitive fields
 * keep their current values when a tag is missing. Four static list templates, each seeded with
 * one sample element, tell the decoder the element types of the points, pattern, holes and
 * collisions lists.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 多边形属性表
 */
public final class PolygonInfo extends JceStruct {
    /**
     * Static templates shared by every PolygonInfo and used only by readFrom; each must keep its
     * one sample element, because the stream learns a list's element type from it.
     */
    public static ArrayList<Point> cache_points = new ArrayList<>();
    public static ArrayList<Integer> cache_pattern;
    public static ArrayList<HoleInfo> cache_holes;
    public static ArrayList<Integer> cache_collisions;

    static {
        // The sample Point and HoleInfo mark tags 3 and 13 as lists of those struct types.
        cache_points.add(new Point());
        cache_pattern = new ArrayList<>();
        cache_pattern.add(0);
        cache_holes = new ArrayList<>();
        cache_holes.add(new HoleInfo());
        cache_collisions = new ArrayList<>();
        cache_collisions.add(0);
    }

    /**
     * 多边形颜色
     */
    public int color = 0;

    /**
     * 边框颜色
     */
    public int borderColor = 0;

    /**
     * 边框宽度
     */
    public float borderWidth = 0.0f;

    /**
     * 多边形点集合
     */
    public ArrayList<Point> points = null;

    /**
     * 多边形id
     */
    public int polygonId = 0;

    /**
     * 第二层中使用的边框id
     */
    public int borderLineId = 0;

    /**
     * 3D层级
     */
    public int displayLevel = 2;

    /**
     * 优先级
     */
    public int priority = 0;

    /**
     * 最小显示比例尺级别
     */
    public int minScaleLevel = 0;

    /**
     * 最大显示比例尺级别
     */
    public int maxScaleLevel = 30;

    /**
     * 点与点间的间隔
     */
    public ArrayList<Integer> pattern = null;

    /**
     * 贴图名称
     */
    public String textureName = "";

    /**
     * 点与点间的间隔
     */
    public int textureSpacing = 0;

    /**
     * 镂空区域点集合
     */
    public ArrayList<HoleInfo> holes = null;

    /**
     * 碰撞元素
     */
    public ArrayList<Integer> collisions = null;

    public PolygonInfo() {

    }

    /**
     * Stores all lists by reference with no checks; points, pattern, holes and collisions may be
     * null, in which case writeTo leaves their tags out.
     */
    public PolygonInfo(int color, int borderColor, float borderWidth, ArrayList<Point> points, int polygonId, int borderLineId, int displayLevel, int priority, int minScaleLevel, int maxScaleLevel, ArrayList<Integer> pattern, String textureName, int textureSpacing, ArrayList<HoleInfo> holes,
                       ArrayList<Integer> collisions) {
        this.color = color;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.points = points;
        this.polygonId = polygonId;
        this.borderLineId = borderLineId;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.pattern = pattern;
        this.textureName = textureName;
        this.textureSpacing = textureSpacing;
        this.holes = holes;
        this.collisions = collisions;
    }

    /**
     * Example: with points set, textureName "" and pattern, holes and collisions null, this writes
     * tags 0 to 12 except 10, and writes neither 13 nor 14.
     */
    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.color, 0);
        _os.write(this.borderColor, 1);
        _os.write(this.borderWidth, 2);
        if (this.points != null) {
            _os.write(this.points, 3);
        }
        _os.write(this.polygonId, 4);
        _os.write(this.borderLineId, 5);
        _os.write(this.displayLevel, 6);
        _os.write(this.priority, 7);
        _os.write(this.minScaleLevel, 8);
        _os.write(this.maxScaleLevel, 9);
        if (this.pattern != null) {
            _os.write(this.pattern, 10);
        }
        if (this.textureName != null) {
            _os.write(this.textureName, 11);
        }
        _os.write(this.textureSpacing, 12);
        if (this.holes != null) {
            _os.write(this.holes, 13);
        }
        if (this.collisions != null) {
            _os.write(this.collisions, 14);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Passing the current value as fallback keeps the initial values for absent tags, such as
        // displayLevel 2 and maxScaleLevel 30 on a new object.
        this.color = _is.read(this.color, 0, false);
        this.borderColor = _is.read(this.borderColor, 1, false);
        this.borderWidth = _is.read(this.borderWidth, 2, false);
        // The list comes back as a raw ArrayList whose Point elements are typed by the sample in
        // cache_points.
        this.points = (ArrayList) _is.read(cache_points, 3, false);
        this.polygonId = _is.read(this.polygonId, 4, false);
        this.borderLineId = _is.read(this.borderLineId, 5, false);
        this.displayLevel = _is.read(this.displayLevel, 6, false);
        this.priority = _is.read(this.priority, 7, false);
        this.minScaleLevel = _is.read(this.minScaleLevel, 8, false);
        this.maxScaleLevel = _is.read(this.maxScaleLevel, 9, false);
        this.pattern = (ArrayList) _is.read(cache_pattern, 10, false);
        // No fallback is passed for tag 11, so an absent texture name is whatever the stream
        // returns, not the field's "" initial value.
        this.textureName = _is.readString(11, false);
        this.textureSpacing = _is.read(this.textureSpacing, 12, false);
        this.holes = (ArrayList) _is.read(cache_holes, 13, false);
        this.collisions = (ArrayList) _is.read(cache_collisions, 14, false);
    }
}
