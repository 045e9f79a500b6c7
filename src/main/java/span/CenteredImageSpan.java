/*
 * An ImageSpan that centres its drawable vertically in the line instead of aligning it to the
 * baseline. getSize reshapes the font metrics around the image height so the line is tall enough,
 * and draw shifts the canvas to the middle of the line box before painting.
 */
package span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final Bitmap b) {
        super(context,b);
    }

    public CenteredImageSpan(Context context, final Bitmap b, int verticalAlignment) {
        super(context,b,verticalAlignment);
    }

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text,
                     final int start, final int end, final float x,
                     final int top, final int y, final int bottom, final Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // Centres the drawable between top and bottom; with top 0, bottom 60 and image bottom
            // 40, it is drawn at (60 - 40) / 2 = 10.
            int transY = bottom - top - b.getBounds().bottom;
            transY = top + (transY / 2);

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // When the metrics object is null, only the width is being asked for and no metrics
            // are changed.
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // With font height 40 and image height 60, ascent = -30 - 10 = -40 and descent =
                // 30 - 10 = 20, so the line spans the image's 60 pixels, shifted up by a quarter
                // of the font height.
                int centerY = drHeight / 2 - fontHeight / 4;
                fontMetricsInt.ascent = -drHeight / 2 - fontHeight / 4;
                fontMetricsInt.top = fontMetricsInt.ascent;
                fontMetricsInt.bottom = centerY;
                fontMetricsInt.descent = centerY;
            }
            return rect.right;
        } catch (Exception e) {
        }

        // Any failure reports a fixed width of 20.
        return 20;
    }
}
