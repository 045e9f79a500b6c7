/*
 * Draws a compound button whose button drawable is centered horizontally and placed vertically by
 * the view's gravity, painted after the superclass so it sits over the text. Neither
 * setButtonDrawable override calls super, so CompoundButton's own left-aligned button drawable
 * stays unset and only onDraw here paints buttonDrawable. drawableStateChanged keeps that
 * drawable's state in step with checked and pressed.
 */
package com.briletia.car.driver.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class DrawableTopCenterButton extends android.widget.CompoundButton {

    /**
     * Drawable painted by onDraw; the int overload of setButtonDrawable resolves buttonDrawableRes
     * into it.
     */
    public Drawable buttonDrawable;
    /**
     * Last resource id passed to setButtonDrawable(int), used to skip reloading the same nonzero
     * id; 0 means no resource.
     */
    public int buttonDrawableRes;

    public DrawableTopCenterButton(Context context) {
        super(context);
    }

    public DrawableTopCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            final int verticalGravity =
                    (getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
            final int drawableHeight = buttonDrawable.getIntrinsicHeight();
            final int drawableWidth  = buttonDrawable.getIntrinsicWidth();

            final int drawableTop;
            // Only BOTTOM and CENTER_VERTICAL move the drawable; TOP or no vertical gravity pins
            // it to the top edge. Example: view height 100 and drawable height 40 give top 30 for
            // CENTER_VERTICAL and 60 for BOTTOM.
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    drawableTop = getHeight() - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    drawableTop = (getHeight() - drawableHeight) / 2;
                    break;
                default:
                    drawableTop = 0;
                    break;
            }

            // Always centered across the width: a 40-wide drawable in an 80-wide view starts at x
            // 20.
            final int drawableLeft = (getWidth() - drawableWidth)/2;
            buttonDrawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawableWidth, drawableTop + drawableHeight);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The drawable follows the button's checked and pressed state.
        if (buttonDrawable != null && buttonDrawable.setState(getDrawableState())) {
            invalidate();
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        if (resId != 0 && resId == buttonDrawableRes) {
            return;
        }

        buttonDrawableRes = resId;

        Drawable d = null;
        if (buttonDrawableRes != 0) {
            d = getResources().getDrawable(buttonDrawableRes);
        }
        setButtonDrawable(d);
    }

    @Override
    public void setButtonDrawable(@Nullable Drawable d) {
        if (d != null) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }

            // The callback lets animated or level-changing drawables invalidate this view; the
            // previous drawable's callback is cleared above so it stops doing so.
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);

            buttonDrawable = d;

            // Keeps the view at least as tall as the drawable's intrinsic height.
            setMinHeight(buttonDrawable.getIntrinsicHeight());
        }

        refreshDrawableState();
    }
}
