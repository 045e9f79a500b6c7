/*
 * Holds one map marker's position, icon, anchor, transform, visibility range and collision
 * settings as a JCE struct, and converts it to and from a JCE stream. writeTo emits the fields
 * under tags 0 to 22 in declaration order, leaving out the string, nested-struct and list tags
 * whose reference is null. readFrom reads the same tags back, every one as optional. The static
 * cache fields are shared by all instances and tell the decoder the types of the nested
 * SubMarkerInfo and the Integer list. Any peer reading or writing this data has to use the same
 * tag numbers.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Marker坐标信息
 */
public final class MarkerInfo extends JceStruct {
    /**
     * Static and shared by every MarkerInfo; readFrom hands it to the stream only so the stream
     * knows tag 21 holds a SubMarkerInfo.
     */
    public static SubMarkerInfo cache_subMarkerInfo = new SubMarkerInfo();
    public static ArrayList<Integer> cache_collisions = new ArrayList<>();

    static {
        // The one sample element tells the stream that tag 22 is a list of Integer; an empty
        // template list would give it no element type to decode against.
        cache_collisions.add(0);
    }

    /**
     * 0:普通Marker, 1:icon参数Marker 2:带布局的Marker
     */
    public int type = 1;

    /**
     * icon资源在资源库中的路径
     */
    public String iconName = "";

    /**
     * 纬度
     */
    public double latitude = 0.0;

    /**
     * 经度
     */
    public double longitude = 0.0;

    /**
     * 宽度比例（0-1）
     */
    public float anchorX = 0.0f;

    /**
     * 高度比例（0-1）
     */
    public float anchorY = 0.0f;

    /**
     * 旋转角度
     */
    public float angle = 0.0f;

    /**
     * 透明度
     */
    public float alpha = 0.0f;

    /**
     * X方向缩放（0-Float.MAX）
     */
    public float scaleX = 0.0f;

    /**
     * Y方向缩放
     */
    public float scaleY = 0.0f;

    /**
     * 点标注是否避让标注
     */
    public boolean avoidAnnotation = false;

    /**
     * 是否取样,ture:可选
     */
    public boolean interactive = true;

    /**
     * 显示层级
     */
    public int displayLevel = 0;

    /**
     * 优先级
     */
    public int priority = 0;

    /**
     * 是否始终加载
     */
    public boolean forceLoad = true;

    /**
     * 最小显示级别
     */
    public int minScaleLevel = 0;

    /**
     * 最大显示级别
     */
    public int maxScaleLevel = 30;

    /**
     * 是否显示
     */
    public boolean visibility = true;

    /**
     * 是否参与碰撞
     */
    public boolean avoidOtherMarker = false;

    /**
     * icon 宽度
     */
    public int iconWidth = 0;

    /**
     * icon 高度
     */
    public int iconHeight = 0;

	/*
     infowindow布局元素
	 */
    public SubMarkerInfo subMarkerInfo = null;

    /**
     * 碰撞元素
     */
    public ArrayList<Integer> collisions = null;

    public MarkerInfo() {

    }

    /**
     * Assigns every argument as given, with no range checks; subMarkerInfo and collisions are kept
     * by reference, so later changes to the caller's objects show up in the next writeTo.
     */
    public MarkerInfo(int type, String iconName, double latitude, double longitude, float anchorX, float anchorY, float angle, float alpha, float scaleX, float scaleY, boolean avoidAnnotation, boolean interactive, int displayLevel, int priority, boolean forceLoad, int minScaleLevel, int maxScaleLevel, boolean visibility, boolean avoidOtherMarker, int iconWidth, int iconHeight, SubMarkerInfo subMarkerInfo,
                      ArrayList<Integer> collisions) {
        this.type = type;
        this.iconName = iconName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.angle = angle;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.avoidAnnotation = avoidAnnotation;
        this.interactive = interactive;
        this.displayLevel = displayLevel;
        this.priority = priority;
        this.forceLoad = forceLoad;
        this.minScaleLevel = minScaleLevel;
        this.maxScaleLevel = maxScaleLevel;
        this.visibility = visibility;
        this.avoidOtherMarker = avoidOtherMarker;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.subMarkerInfo = subMarkerInfo;
        this.collisions = collisions;
    }

    /**
     * Tags here must stay equal to the ones readFrom uses. Example: an object from the no-argument
     * constructor writes tags 0 to 20 (iconName is "" and so is written) but neither 21 nor 22,
     * because subMarkerInfo and collisions start as null.
     */
    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        // A null iconName is not written at all, so tag 1 is simply absent from the stream instead
        // of carrying an empty value.
        if (this.iconName != null) {
            _os.write(this.iconName, 1);
        }
        _os.write(this.latitude, 2);
        _os.write(this.longitude, 3);
        _os.write(this.anchorX, 4);
        _os.write(this.anchorY, 5);
        _os.write(this.angle, 6);
        _os.write(this.alpha, 7);
        _os.write(this.scaleX, 8);
        _os.write(this.scaleY, 9);
        _os.write(this.avoidAnnotation, 10);
        _os.write(this.interactive, 11);
        _os.write(this.displayLevel, 12);
        _os.write(this.priority, 13);
        _os.write(this.forceLoad, 14);
        _os.write(this.minScaleLevel, 15);
        _os.write(this.maxScaleLevel, 16);
        _os.write(this.visibility, 17);
        _os.write(this.avoidOtherMarker, 18);
        _os.write(this.iconWidth, 19);
        _os.write(this.iconHeight, 20);
        if (this.subMarkerInfo != null) {
            _os.write(this.subMarkerInfo, 21);
        }
        if (this.collisions != null) {
            _os.write(this.collisions, 22);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as the fallback, so an absent tag
        // leaves the initial value in place; on a new object type stays 1 and maxScaleLevel stays
        // 30.
        this.type = _is.read(this.type, 0, false);
        // readString gets no fallback argument, so for an absent tag 1 the result comes from the
        // stream rather than from this field's "" initial value.
        this.iconName = _is.readString(1, false);
        this.latitude = _is.read(this.latitude, 2, false);
        this.longitude = _is.read(this.longitude, 3, false);
        this.anchorX = _is.read(this.anchorX, 4, false);
        this.anchorY = _is.read(this.anchorY, 5, false);
        this.angle = _is.read(this.angle, 6, false);
        this.alpha = _is.read(this.alpha, 7, false);
        this.scaleX = _is.read(this.scaleX, 8, false);
        this.scaleY = _is.read(this.scaleY, 9, false);
        this.avoidAnnotation = _is.read(this.avoidAnnotation, 10, false);
        this.interactive = _is.read(this.interactive, 11, false);
        this.displayLevel = _is.read(this.displayLevel, 12, false);
        this.priority = _is.read(this.priority, 13, false);
        this.forceLoad = _is.read(this.forceLoad, 14, false);
        this.minScaleLevel = _is.read(this.minScaleLevel, 15, false);
        this.maxScaleLevel = _is.read(this.maxScaleLevel, 16, false);
        this.visibility = _is.read(this.visibility, 17, false);
        this.avoidOtherMarker = _is.read(this.avoidOtherMarker, 18, false);
        this.iconWidth = _is.read(this.iconWidth, 19, false);
        this.iconHeight = _is.read(this.iconHeight, 20, false);
        // cache_subMarkerInfo only tells the stream which struct type to decode; the returned
        // object is cast and stored in the field.
        this.subMarkerInfo = (SubMarkerInfo) _is.read(cache_subMarkerInfo, 21, false);
        // Raw ArrayList cast: the element type comes from the sample element in cache_collisions,
        // not from compile-time generics.
        this.collisions = (ArrayList) _is.read(cache_collisions, 22, false);
    }
}
