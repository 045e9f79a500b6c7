// Stand-in for the Tencent navigation SDK's BitmapUtil (not served): bitmap helpers of the navigation UI.
// roundCorners gives a copy of the bitmap clipped to a rounded rectangle; radii holds the x/y radius pair
// of each corner (top-left, top-right, bottom-right, bottom-left), as Path.addRoundRect takes them. A null
// bitmap gives null.
package com.tencent.navix.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static Bitmap roundCorners(Bitmap source, float[] radii) {
        if (source == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
