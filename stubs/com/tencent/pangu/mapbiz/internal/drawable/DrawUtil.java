// Stand-in for the Tencent navigation SDK's pangu map-business drawing helper DrawUtil (not served): text at a top
// position, font heights, typefaces, icons at the map density and the rounded bubble background with its tail.
package com.tencent.pangu.mapbiz.internal.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;

final class DrawUtil {
    private DrawUtil() {
    }

    /** Height of one text line. */
    static float getFontHeight(Paint.FontMetrics fontMetrics) {
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /** Draws text whose top edge is at y. */
    static void canvasDrawText(Paint paint, Canvas canvas, float x, float y, String text, Paint.FontMetrics fontMetrics) {
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = fontMetrics != null ? fontMetrics : paint.getFontMetrics();
        canvas.drawText(text, x, y - fm.ascent, paint);
    }

    static Typeface createTypeFace(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return Typeface.DEFAULT;
        }
        return Typeface.create(fontName, Typeface.NORMAL);
    }

    static SpannableString applyLetterSpacing(String text, float spacing) {
        if (text == null) {
            return new SpannableString("");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(text.charAt(i));
            if (i + 1 < text.length()) {
                sb.append('\u00A0');
            }
        }
        SpannableString result = new SpannableString(sb);
        float scale = spacing > 0 ? Math.min(1.0f, spacing / 10.0f) : 0.0f;
        for (int i = 1; i < sb.length(); i += 2) {
            result.setSpan(new ScaleXSpan(scale), i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    static Bitmap getIcon(int drawableId, Context context, float density) {
        if (context == null || drawableId == 0) {
            return null;
        }
        return MBBitmapUtil.scaleBitmap(context.getResources(), drawableId, (int) density);
    }

    static Bitmap getIcon(String iconName, Context context, float density) {
        if (context == null || TextUtils.isEmpty(iconName)) {
            return null;
        }
        int id = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        if (id == 0) {
            try {
                java.io.InputStream in = context.getAssets().open(iconName + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception e) {
                return null;
            }
        }
        return getIcon(id, context, density);
    }

    /** A rectangle with its own radius at each corner: left-top, right-top, right-bottom, left-bottom. */
    static void drawRoundRect(Canvas canvas, Paint paint, RectF rect, float leftTop, float rightTop,
                              float rightBottom, float leftBottom) {
        Path path = new Path();
        path.addRoundRect(rect, new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom,
                leftBottom, leftBottom}, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /** A filled rectangle with half-circle ends. */
    static void drawSemicircleRect(Canvas canvas, Paint paint, int color, float left, float top, float width, float height) {
        int old = paint.getColor();
        paint.setColor(color);
        float r = height / 2;
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), r, r, paint);
        paint.setColor(old);
    }

    /**
     * Draws the bubble body with its shadow and the tail at the corner the direction names (0 left-top,
     * 1 right-top, 2 left-bottom, 3 right-bottom: the corner the anchor point sits at). The body is filled
     * with firstColor; when secondGap is set, the part below secondGap is filled with secondColor.
     * Returns the body rectangle.
     */
    static RectF drawNormalRoundBackground(int direction, Canvas canvas, Paint paint, float width, float height,
                                           float cornerRadius, float leftOffset, float bottomOffset,
                                           float anchorOffset, int backgroundColor, float shadowRadius,
                                           int shadowColor, float shadowDx, float shadowDy, int secondColor,
                                           float secondGap, int firstColor) {
        boolean anchorTop = direction == 0 || direction == 1;
        boolean anchorLeft = direction == 0 || direction == 2;
        RectF body = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
        if (anchorTop) {
            body.top += bottomOffset;
        } else {
            body.bottom -= bottomOffset;
        }
        Path tail = new Path();
        float tx = anchorLeft ? body.left + leftOffset : body.right - leftOffset;
        float ty = anchorTop ? body.top - bottomOffset : body.bottom + bottomOffset;
        float baseY = anchorTop ? body.top + cornerRadius : body.bottom - cornerRadius;
        tail.moveTo(tx, ty);
        tail.lineTo(anchorLeft ? tx + anchorOffset : tx - anchorOffset, anchorTop ? body.top : body.bottom);
        tail.lineTo(anchorLeft ? body.left : body.right, baseY);
        tail.close();

        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint);
        canvas.drawPath(tail, paint);
        paint.clearShadowLayer();

        paint.setColor(firstColor);
        canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint);
        canvas.drawPath(tail, paint);
        if (secondGap > 0 && body.top + secondGap < body.bottom) {
            paint.setColor(secondColor);
            drawRoundRect(canvas, paint, new RectF(body.left, body.top + secondGap, body.right, body.bottom),
                    0, 0, cornerRadius, cornerRadius);
        }
        paint.setColor(oldColor);
        return body;
    }
}
