/*
 * A two-state image button that draws either the road icon or the elevated-road icon, chosen once
 * from an XML attribute. Like the overview button, it has two modes. Once setBitmaps supplies both
 * bitmaps, checked shows the sub bitmap and unchecked shows the main one. Otherwise it shows
 * selector drawables driven by the selected state and follows day/night changes. init runs from
 * the three-argument constructor, which the other two constructors delegate to.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.car.driver.maplib.R;

public class ParallelButtonView extends AppCompatImageView implements DayNightView {

    private Bitmap mainBitmap;
    private Bitmap subBitmap;

    private Drawable dayBackground;
    private Drawable dayIcon;
    private Drawable nightBackground;
    private Drawable nightIcon;

    private boolean checked = false;
    /**
     * Read from the parallelType XML attribute. 0 picks the road selectors and any other value
     * picks the elevated ones.
     */
    private int parallelType = 0;

    public ParallelButtonView(Context context) {
        this(context, null);
    }

    public ParallelButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParallelButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * The TypedArray is recycled as soon as the single value is read. An absent attribute yields
     * the default 0, which gives the road icons. Any failure is printed and swallowed, which may
     * leave drawables null.
     */
    private void init(Context context, AttributeSet attrs) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ParallelButtonView);
            parallelType = array.getInt(R.styleable.ParallelButtonView_parallelType, 0);
            array.recycle();

            if (parallelType == 0) {
                dayIcon = getResources().getDrawable(R.drawable.navi_icon_parallel_road_bg_day_selector);
                nightIcon = getResources().getDrawable(R.drawable.navi_icon_parallel_road_bg_night_selector);
            } else {
                dayIcon = getResources().getDrawable(R.drawable.navi_icon_parallel_elevate_bg_day_selector);
                nightIcon = getResources().getDrawable(R.drawable.navi_icon_parallel_elevate_bg_night_selector);
            }

            dayBackground = getResources().getDrawable(R.drawable.navi_icon_bg_day_selector);
            nightBackground = getResources().getDrawable(R.drawable.navi_icon_bg_night_selector);

            setImageDrawable(dayIcon);
            setBackground(dayBackground);
            setChecked(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The main bitmap is shown when unchecked and the sub bitmap when checked. The stored checked
     * value is reapplied so the correct one appears immediately.
     */
    public void setBitmaps(Bitmap parallelMainBitmap, Bitmap parallelSubBitmap) {
        try {
            mainBitmap = parallelMainBitmap;
            subBitmap = parallelSubBitmap;
            setChecked(checked);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void recycleBitmaps() {
        try {
            // Night is inferred by comparing the background by identity with nightBackground. The
            // icon is switched back to a drawable before recycling so the view keeps no reference
            // to a recycled bitmap.
            setImageDrawable(getBackground() == nightBackground ? nightIcon : dayIcon);
            setSelected(checked);

            if (mainBitmap != null) {
                mainBitmap.recycle();
                mainBitmap = null;
            }

            if (subBitmap != null) {
                subBitmap.recycle();
                subBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processNightMode(boolean nightMode) {
        // Theme changes are skipped while both bitmaps are present.
        if ( subBitmap == null || mainBitmap == null ) {
            setImageDrawable(nightMode?nightIcon:dayIcon);
            setBackground(nightMode?nightBackground:dayBackground);
        }
    }

    public void setChecked(boolean checked) {
        try {
            this.checked = checked;
            if (subBitmap != null && mainBitmap != null) {
                // Both bitmaps must be non-null. With only one of them, the view falls back to the
                // selected-state selector.
                setImageBitmap(checked ? subBitmap : mainBitmap);
            } else {
                setSelected(checked);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
