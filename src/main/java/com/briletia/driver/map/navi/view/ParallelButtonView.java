/*
 * A toggle image button for switching roads, with a bitmap mode and a selector fallback like the
 * overview button. The icon set is chosen once, in init, from the parallelType XML attribute: 1
 * picks the elevated icons, 2 the opposite-road icons, and any other value the parallel-road
 * icons. The day and night backgrounds are the same for every type. When both bitmaps are set,
 * setChecked swaps between them, and otherwise it sets the selected state that the selector
 * drawables react to.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.driver.maplib.R;

import app.ui.NightModeAware;

/**
 * 平行路切换按钮
 */

public class ParallelButtonView extends AppCompatImageView implements NightModeAware {

    public Bitmap uncheckedBitmap; //未选中图标

    public Bitmap checkedBitmap; //选中图标

    public Drawable previewDayDrawable;//预览模式-白天样式

    public Drawable previewNightDrawable;//预览模式-黑夜样式

    public Drawable bgDayDrawable;//背景-白天样式

    public Drawable bgNightDrawable;//背景-黑夜样式

    public boolean checked = false;

    /**
     * 按钮类型，取自parallelType属性
     */
    public int parallelType = 0;

    /**
     * 构造器
     */
    public ParallelButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 构造器
     */
    public ParallelButtonView(Context context, AttributeSet attrs) {
        // init reads the attributes without a default style, so this -1 only reaches the
        // superclass constructor.
        this(context, attrs, -1);
    }

    /**
     * 构造器
     */
    public ParallelButtonView(Context context) {
        this(context, null);
    }


    /**
     * 设置两种状态图标
     */
    public void setBitmaps(Bitmap uncheckedBitmap, Bitmap checkedBitmap) {
        try {
            this.uncheckedBitmap = uncheckedBitmap;
            this.checkedBitmap = checkedBitmap;
            // Re-applies the stored checked state so that the new bitmaps take effect at once.
            setChecked(checked);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 回收资源
     */
    public void recycleBitmaps() {
        try {
            if (null != uncheckedBitmap || null != checkedBitmap) {
                // The day or night preview image is chosen by checking which background object is
                // currently set, then the selector state is restored before the bitmaps are freed.
                setImageDrawable(getBackground() == bgNightDrawable ? previewNightDrawable : previewDayDrawable);
                setSelected(checked);
            }
            // Each bitmap is recycled and set to null, so later setChecked calls fall back to
            // setSelected.
            if (null != uncheckedBitmap) {
                uncheckedBitmap.recycle();
                uncheckedBitmap = null;
            }
            if (null != checkedBitmap) {
                checkedBitmap.recycle();
                checkedBitmap = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化
     */
    public final void init(Context context, AttributeSet attrs) {
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallelButtonView);
            parallelType = typedArray.getInt(R.styleable.ParallelButtonView_parallelType, 0);
            // A TypedArray must be recycled once read. The type is already stored in a field.
            typedArray.recycle();
            // 高架切换
            if (parallelType == 1) {
                previewDayDrawable = getResources().getDrawable(R.drawable.navi_icon_parallel_elevate_bg_day_selector);
                previewNightDrawable = getResources().getDrawable(R.drawable.navi_icon_parallel_elevate_bg_night_selector);
            }
            // 对向道路切换
            else if (parallelType == 2) {
                previewDayDrawable = getResources().getDrawable(R.drawable.navi_icon_road_switch_opposite_day);
                previewNightDrawable = getResources().getDrawable(R.drawable.navi_icon_road_switch_opposite_night);
            }
            // 平行道路切换
            else {
                previewDayDrawable = getResources().getDrawable(R.drawable.navi_icon_parallel_road_bg_day_selector);
                previewNightDrawable = getResources().getDrawable(R.drawable.navi_icon_parallel_road_bg_night_selector);
            }
            // The backgrounds do not depend on the type. The day set is applied first, and
            // processNightMode can switch it later.
            bgDayDrawable = getResources().getDrawable(R.drawable.navi_icon_bg_day_selector);
            bgNightDrawable = getResources().getDrawable(R.drawable.navi_icon_bg_night_selector);
            setImageDrawable(previewDayDrawable);
            setBackground(bgDayDrawable);
            setChecked(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 日夜间模式切换
     */
    @Override
    public void processNightMode(boolean nightMode) {
        // Skipped while both bitmaps are set, so a night change does not overwrite the supplied
        // bitmaps.
        if (null == checkedBitmap || null == uncheckedBitmap) {
            setImageDrawable(nightMode ? previewNightDrawable : previewDayDrawable);
            setBackground(nightMode ? bgNightDrawable : bgDayDrawable);
        }
    }

    public void setChecked(boolean checked) {
        try {
            this.checked = checked;
            // If either bitmap is missing, the selected state drives the selector drawables
            // instead.
            if (null != checkedBitmap && null != uncheckedBitmap) {
                setImageBitmap(checked ? checkedBitmap : uncheckedBitmap);
            } else {
                setSelected(checked);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
