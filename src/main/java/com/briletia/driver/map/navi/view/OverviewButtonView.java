/*
 * An image button that toggles route overview and has two ways of showing its state. When both
 * bitmaps are set through setBitmaps, setChecked swaps between them. Otherwise it falls back to
 * selector drawables driven by the view's selected state, with separate day and night sets.
 * processNightMode only swaps images in that fallback mode. recycleBitmaps returns the view to the
 * fallback before recycling, so no recycled bitmap stays displayed.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.driver.maplib.R;

import app.ui.NightModeAware;

/**
 * 导航全览按钮
 */

public class OverviewButtonView extends AppCompatImageView implements NightModeAware {

    public Bitmap uncheckedBitmap; //未选中图标
    public Bitmap checkedBitmap; //选中图标

    public Drawable previewDayDrawable;//预览模式-白天样式

    public Drawable previewNightDrawable;//预览模式-黑夜样式

    public Drawable bgDayDrawable;//预览模式-白天背景样式

    public Drawable bgNightDrawable;//预览模式-夜间背景样式

    /**
     * The checked state is kept apart from the view's selected state so that setBitmaps and
     * recycleBitmaps can re-apply it when they change display mode.
     */
    public boolean checked = false;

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

    public final void loadDrawables() {
        try {
            previewDayDrawable = getResources().getDrawable(R.drawable.navi_icon_preview_bg_day_selector);
            previewNightDrawable = getResources().getDrawable(R.drawable.navi_icon_preview_bg_night_selector);

            bgDayDrawable = getResources().getDrawable(R.drawable.navi_icon_bg_day_selector);
            bgNightDrawable = getResources().getDrawable(R.drawable.navi_icon_bg_night_selector);

            setImageDrawable(previewDayDrawable);
            setBackground(bgDayDrawable);
            // With no bitmaps yet, this becomes setSelected(false), so the selector shows its
            // unselected image.
            setChecked(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置全览操作两种状态图标
     */
    public void setBitmaps(Bitmap uncheckedBitmap, Bitmap checkedBitmap) {
        try {
            this.checkedBitmap = checkedBitmap;
            this.uncheckedBitmap = uncheckedBitmap;
            // Re-applies the current state to the new bitmaps. If only one of the two is non-null,
            // the selector path is used instead.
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
                // There is no night-mode field, so the current mode is inferred by comparing the
                // background object with bgNightDrawable.
                setImageDrawable(getBackground() == bgNightDrawable ? previewNightDrawable : previewDayDrawable);
                setSelected(checked);
            }
            // The fields are set to null after recycling, so setChecked and processNightMode go
            // back to the drawable path.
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
     * 日夜间模式切换
     */
    @Override
    public void processNightMode(boolean nightMode) {
        // When both bitmaps are present, nothing changes, so the supplied bitmaps keep priority
        // over the day and night drawables.
        if (null == checkedBitmap || null == uncheckedBitmap) {
            setImageDrawable(nightMode ? previewNightDrawable : previewDayDrawable);
            setBackground(nightMode ? bgNightDrawable : bgDayDrawable);
        }
    }

    public void setChecked(boolean checked) {
        try {
            this.checked = checked;
            // Both bitmaps are required. If either is missing, the state is shown through
            // setSelected on the selector drawables instead.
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
