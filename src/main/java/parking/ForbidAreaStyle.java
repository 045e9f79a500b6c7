/*
 * Holds how a no-parking area is drawn on the map: a fill colour, a line width, a texture bitmap
 * and a bitmap for its vertex markers. The constructor fills in defaults, two of them bitmaps
 * loaded by file name from the app's assets. Each setter returns this, so calls can be chained.
 */
package parking;

import android.graphics.Color;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * 负责控制禁停区域样式
 */
public class ForbidAreaStyle {
    public int color;
    public float width;
    public BitmapDescriptor texture;
    public BitmapDescriptor marker;

    public ForbidAreaStyle() {
        // An alpha of 70 out of 255 makes the default red about 27% opaque, so the map under the
        // area still shows through.
        this.color = Color.argb(70, 250, 21, 0);//默认红色
        // Both default bitmaps are built here, so every new style loads them even when a caller
        // replaces them right away; the fields are public and can also be set without the setters.
        this.texture = BitmapDescriptorFactory.fromAsset("amap_sctx_no_parking_texture.png");
        this.marker = BitmapDescriptorFactory.fromAsset("amap_sctx_no_parking_marker.png");
        this.width = 44;//默认宽度
    }

    /**
     * 设置禁停区域颜色
     */
    public ForbidAreaStyle setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * @return 获取禁停区域颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * 设置禁停区域纹理样式
     */
    public ForbidAreaStyle setTexture(BitmapDescriptor stretchMatrixBitmap) {
        this.texture = stretchMatrixBitmap;
        return this;
    }

    /**
     * @return 获取禁停区域纹理样式
     */
    public BitmapDescriptor getTexture() {
        return texture;
    }

    /**
     * 设置禁停区域折点位置图标
     */
    public ForbidAreaStyle setMarker(BitmapDescriptor markBitmap) {
        this.marker = markBitmap;
        return this;
    }

    /**
     * @return 获取禁停区域折点位置图标
     */
    public BitmapDescriptor getMarker() {
        return marker;
    }

    /**
     * 设置禁停区域宽度
     */
    public ForbidAreaStyle setWidth(float width) {
        this.width = width;
        return this;
    }

    /**
     * @return 获取禁停区域宽度
     */
    public float getWidth() {
        return width;
    }
}
