// Stand-in for the Tencent navigation SDK's pangu map-business MBBitmapUtil (not served): view snapshots, scaling
// and the ARGB-to-ABGR pixel packing the map engine takes.
package com.tencent.pangu.mapbiz.internal.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public final class MBBitmapUtil {
    private MBBitmapUtil() {
    }

    public static void convertArgbToABGR(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff00ff00) | ((p & 0x00ff0000) >>> 16) | ((p & 0x000000ff) << 16);
        }
    }

    public static byte[] convertToByteArray(int[] pixels) {
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Little-endian: an ABGR int becomes the bytes R, G, B, A.
            bytes[i * 4] = (byte) p;
            bytes[i * 4 + 1] = (byte) (p >>> 8);
            bytes[i * 4 + 2] = (byte) (p >>> 16);
            bytes[i * 4 + 3] = (byte) (p >>> 24);
        }
        return bytes;
    }

    public static Bitmap getViewDrawingCache(View view) {
        if (view == null) {
            return null;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap == null || scale <= 0 || scale == 1.0f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap scaleBitmap(Resources resources, int drawableId, int density) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);
        if (bitmap == null) {
            return null;
        }
        float deviceDensity = resources.getDisplayMetrics().density;
        return scaleBitmap(bitmap, deviceDensity > 0 ? density / deviceDensity : 1.0f);
    }
}
