/*
 * Describes one line primitive (id, type, colour, width, origin, points, display level, priority,
 * visibility and collision ids) and serializes it as JCE tags 0 to 10. origin, points and
 * collisions are written only when non-null, and every tag is read back as optional. pointsCount
 * travels as its own tag; neither method derives it from the points list.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 线属性表
 */
public final class PolylineInfo extends JceStruct {
    /**
     * Templates for tags 5, 6 and 10; the sample Point and Integer added in the static block give
     * the decoder the list element types.
     */
    public static Point cache_origin = new Point();
    public static ArrayList<Point> cache_points = new ArrayList<>();
    public static ArrayList<Integer> cache_collisions;

    static {
        cache_points.add(new Point());
        cache_collisions = new ArrayList<>();
        cache_collisions.add(0);
    }

    /**
     * 线id，对应叠加物中的数据id
     */
    public int primitiveID = -1;

    /**
     * 线类型（面或模型）
     */
    public int type = 0;

    /**
     * 线条颜色
     */
    public int color = 0;

    /**
     * 线条宽度，直线 或  贝塞尔为0
     */
    public float lineWidth = 0.0f;

    /**
     * 线条点的数量
     */
    public int pointsCount = 0;

    /**
     * 原点
     */
    public Point origin = null;

    /**
     * 线条点集合,从origin开始算起，（距离：1:10000）缩小10000倍
     */
    public ArrayList<Point> points = null;

    /**
     * 显示层级
     */
    public int displayLevel = 0;

    /**
     * 优先级
     */
    public int priority = 0;

    /**
     * 是否可见
     */
    public boolean isVisible = true;

    /**
     * 碰撞元素
     */
    public ArrayList<Integer> collisions = null;

    public PolylineInfo() {

    }

    /**
     * origin and points are kept by reference; pointsCount is taken as given rather than computed
     * from points.
     */
    public PolylineInfo(int primitiveID, int type, int color, float lineWidth, int pointsCount, Point origin, ArrayList<Point> points, int displayLevel, int priority, boolean isVisible, ArrayList<Integer> collisions) {
        this.primitiveID = primitiveID;
        this.type = type;
        this.color = color;
        this.lineWidth = lineWidth;
        this.pointsCount = pointsCount;
        this.origin = origin;
        this.points = points;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.isVisible = isVisible;
        this.collisions = collisions;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // primitiveID is always written, including the -1 it starts with.
        _os.write(this.primitiveID, 0);
        _os.write(this.type, 1);
        _os.write(this.color, 2);
        _os.write(this.lineWidth, 3);
        _os.write(this.pointsCount, 4);
        if (this.origin != null) {
            _os.write(this.origin, 5);
        }
        if (this.points != null) {
            _os.write(this.points, 6);
        }
        _os.write(this.displayLevel, 7);
        _os.write(this.priority, 8);
        _os.write(this.isVisible, 9);
        if (this.collisions != null) {
            _os.write(this.collisions, 10);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // The fallback keeps -1 for primitiveID and true for isVisible when those tags are missing
        // from the stream.
        this.primitiveID = _is.read(this.primitiveID, 0, false);
        this.type = _is.read(this.type, 1, false);
        this.color = _is.read(this.color, 2, false);
        this.lineWidth = _is.read(this.lineWidth, 3, false);
        this.pointsCount = _is.read(this.pointsCount, 4, false);
        // cache_origin only supplies the struct type for tag 5; the decoded Point is cast and
        // stored.
        this.origin = (Point) _is.read(cache_origin, 5, false);
        this.points = (ArrayList) _is.read(cache_points, 6, false);
        this.displayLevel = _is.read(this.displayLevel, 7, false);
        this.priority = _is.read(this.priority, 8, false);
        this.isVisible = _is.read(this.isVisible, 9, false);
        this.collisions = (ArrayList) _is.read(cache_collisions, 10, false);
    }
}
