package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.NightModeAware;

/**
 * 当前道路名称
 */
public class CurrentRoadView extends AppCompatTextView implements NightModeAware {

    public CurrentRoadView(Context context) {
        this(context, null);
    }

    public CurrentRoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentRoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        processNightMode(false);
    }

    /**
     * 日夜间模式切换
     */
    @Override
    public void processNightMode(boolean nightMode) {
        setTextColor(nightMode ? Color.WHITE : Color.parseColor("#333333"));
        setBackgroundColor(nightMode ? Color.parseColor("#CC2B2F3A") : Color.parseColor("#CCFFFFFF"));
    }
}
