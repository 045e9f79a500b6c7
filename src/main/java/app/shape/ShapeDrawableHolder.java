/*
 * Wraps a ShapeDrawable so its Shape can be resized and its color and alpha set, with float alpha,
 * color and translation values kept alongside. Width and height are read from and written to the
 * drawable's current Shape, so a Shape must be set. The paint and translation fields are only
 * stored and returned; nothing here applies them to the drawable.
 */
package app.shape;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * 支持更新ShapeDrawable内部的Shape对象，指定宽高
 */

public class ShapeDrawableHolder {
    /**
     * Last value passed to setColor, 0 until then; it is not read back from the drawable's paint.
     */
    public int color;
    public Paint paint;
    public float translationX = 0;
    public float translationY = 0;
    /**
     * Stays 1 until setAlpha is called, whatever the drawable's own alpha is.
     */
    public float alpha = 1;
    public ShapeDrawable shapeDrawable;

    public ShapeDrawableHolder(ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public int getColor() {
        return this.color;
    }

    public float getHeight() {
        Shape shape = this.shapeDrawable.getShape();
        return shape.getHeight();
    }

    public Paint getPaint() {
        return this.paint;
    }

    public ShapeDrawable getShapeDrawable() {
        return this.shapeDrawable;
    }

    public float getWidth() {
        Shape shape = this.shapeDrawable.getShape();
        return shape.getWidth();
    }

    public float getTranslationX() {
        return this.translationX;
    }

    public float getTranslationY() {
        return this.translationY;
    }

    public void resizeShape(final float width, final float height) {
        final Shape shape = this.shapeDrawable.getShape();
        shape.resize(width, height);
    }

    public void setAlpha(final float alpha) {
        this.alpha = alpha;
        // Maps 0..1 to 0..255 with rounding: 0.5 gives 128 and 1 gives 255.
        this.shapeDrawable.setAlpha((int) (255.0f * alpha + 0.5f));
    }

    public void setColor(final int color) {
        this.shapeDrawable.getPaint().setColor(color);
        this.color = color;
    }

    /**
     * Changes one dimension and keeps the other at the Shape's current size.
     */
    public void setHeight(final float height) {
        final Shape shape = this.shapeDrawable.getShape();
        shape.resize(shape.getWidth(), height);
    }

    public void setPaint(final Paint paint) {
        this.paint = paint;
    }

    /**
     * Replacing the drawable leaves the stored color and alpha fields unchanged.
     */
    public void setShapeDrawable(final ShapeDrawable shapeDrawable) {
        this.shapeDrawable = shapeDrawable;
    }

    public void setWidth(final float width) {
        final Shape shape = this.shapeDrawable.getShape();
        shape.resize(width, shape.getHeight());
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

}
