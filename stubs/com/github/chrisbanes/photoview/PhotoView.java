// Stand-in for the PhotoView library's zoomable image view (not served): shows the image as a plain ImageView, without pinch zoom;
// setScale zooms the whole view about its centre (clamped to the minimum and maximum scale) and reports the change.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;
    private OnScaleChangedListener onScaleChangedListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        float factor = target / this.scale;
        this.scale = target;
        setScaleX(target);
        setScaleY(target);
        if (onScaleChangedListener != null) {
            onScaleChangedListener.onScaleChange(factor, getWidth() / 2f, getHeight() / 2f);
        }
    }

    /** Draws the image through the given matrix; true when it was applied. */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        if (finalMatrix == null || getDrawable() == null) {
            return false;
        }
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(finalMatrix);
        return true;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangedListener = onScaleChangedListener;
    }
}
