/*
 * A Glide BitmapTransformation that centre-crops the image to a square of its shorter side and
 * draws it as an anti-aliased circle on an ARGB_8888 bitmap taken from the pool, or newly created
 * if the pool has none.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形转换
 */

public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        int size = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square. Example: 200x100 gives size 100, x = 50 and y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the squared bitmap and CLAMP repeats its edge pixels; the circle lies
        // inside the bitmap anyway.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The radius is half the side, so the circle touches all four edges of the square.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output size comes only from the source's shorter
        // side.
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // The class name is the cache key, so every instance shares one key.
        return getClass().getName();
    }
}
