/*
 * A toggle image button with two display modes. Once setBitmaps has supplied both bitmaps, the
 * checked state picks which bitmap is shown. Without them, it shows the preview selector drawables
 * and passes the checked state to the view's selected state. Day/night switching and background
 * changes only happen in selector mode. recycleBitmaps returns the view to selector mode before
 * freeing the bitmaps.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.car.driver.maplib.R;

public class OverviewButtonView extends AppCompatImageView implements DayNightView {

    /**
     * The last checked value is kept so that setBitmaps and recycleBitmaps can reapply it after a
     * mode change.
     */
    private boolean checked = false;
    private Bitmap checkedBitmap;
    private Bitmap uncheckedBitmap;

    private Drawable dayPreviewBackground;
    private Drawable nightPreviewBackground;
    private Drawable dayBackground;
    private Drawable nightBackground;

    public OverviewButtonView(Context context) {
        super(context);

        loadDrawables();
    }

    public OverviewButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadDrawables();
    }

    public OverviewButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadDrawables();
    }

    /**
     * Every constructor runs this. It starts in day mode with the preview icon and checked set to
     * false. Any failure is printed and swallowed, which can leave some drawable fields null.
     */
    private void loadDrawables() {
        try {
            dayPreviewBackground = getResources().getDrawable(R.drawable.navi_icon_preview_bg_day_selector);
            nightPreviewBackground = getResources().getDrawable(R.drawable.navi_icon_preview_bg_night_selector);
            dayBackground = getResources().getDrawable(R.drawable.navi_icon_bg_day_selector);
            nightBackground = getResources().getDrawable(R.drawable.navi_icon_bg_night_selector);

            setImageDrawable(dayPreviewBackground);
            setBackground(dayBackground);
            setChecked(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Note the argument order: the unchecked bitmap comes first. Reapplying the stored checked
     * value makes the bitmap matching the current state appear at once.
     */
    public void setBitmaps(Bitmap uncheckedBitmap, Bitmap checkedBitmap) {
        try {
            this.checkedBitmap = checkedBitmap;
            this.uncheckedBitmap = uncheckedBitmap;
            setChecked(checked);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Before recycling, the view switches back to the selector drawables, and both fields end up null.
     */
    public void recycleBitmaps() {
        try {
            // No night flag is stored. Night is inferred by comparing the current background by
            // identity with nightBackground. Putting the selector back before recycling means the
            // view never holds a recycled bitmap.
            setImageDrawable(getBackground() == nightBackground ? nightPreviewBackground : dayPreviewBackground);
            setSelected(checked);

            if (uncheckedBitmap != null) {
                uncheckedBitmap.recycle();
                uncheckedBitmap = null;
            }

            if (checkedBitmap != null) {
                checkedBitmap.recycle();
                checkedBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processNightMode(boolean nightMode) {
        // In bitmap mode the call does nothing, so the bitmaps and background stay as they are.
        // Theme changes apply only when at least one bitmap is missing.
        if ( checkedBitmap == null || uncheckedBitmap == null ) {
            setImageDrawable(nightMode?nightPreviewBackground:dayPreviewBackground);
            setBackground(nightMode?nightBackground:dayBackground);
        }
    }

    public void setChecked(boolean checked) {
        try {
            this.checked = checked;
            // Both bitmaps must be present. If only one was supplied, the view stays in selector
            // mode.
            if (checkedBitmap != null && uncheckedBitmap != null) {
                setImageBitmap(checked ? checkedBitmap : uncheckedBitmap);
            } else {
                setSelected(checked);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
