/*
 * Draws a filled arrow that points down and is scaled to the drawable bounds. A shaft about 30/225
 * of the width wide runs from the top edge into a head whose tip sits at bottom centre. The
 * outline is built only when the bounds size changes, and the cached Path is redrawn otherwise.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BasePaintDrawable {

    /**
     * Size the cached path was built for; starting at 0 forces a build on the first draw with
     * non-empty bounds.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path arrowPath = new Path();

    @Override public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width(), height = bounds.height();

        if (cachedWidth != width || cachedHeight != height) {
            // Shaft width, floored by integer division; for example a width of 225 gives 30.
            int arrowWidth = width * 30 / 225;

            arrowPath.reset();

            double degree = 45.0 / 180 * Math.PI;// 180deg = Pi^c
            // len is arrowWidth·sin45° (about 21.2 for 30) and diffHeight is arrowWidth/sin45°
            // (about 42.4); they place the back corners of the head.
            float len = (float) (arrowWidth * Math.sin(degree));
            float diffHeight = (float) (arrowWidth / Math.sin(degree));

            arrowPath.moveTo(width / 2, height);
            arrowPath.lineTo(0, height / 2);
            arrowPath.lineTo(len, height / 2 - len);
            // Inner corner where head meets shaft; for 225×225 this is x 112−15 = 97 and y
            // 225−42.4−15 ≈ 167.6.
            arrowPath.lineTo(width / 2 - arrowWidth / 2, height - diffHeight - arrowWidth / 2);

            arrowPath.lineTo(width / 2 - arrowWidth / 2, 0);
            arrowPath.lineTo(width / 2 + arrowWidth / 2, 0);

            arrowPath.lineTo(width / 2 + arrowWidth / 2, height - diffHeight - arrowWidth / 2);
            arrowPath.lineTo(width - len, height / 2 - len);
            arrowPath.lineTo(width, height / 2);

            arrowPath.close();

            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, paint);
    }
}
