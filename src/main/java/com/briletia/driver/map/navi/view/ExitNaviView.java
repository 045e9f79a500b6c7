package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.NightModeAware;

/**
 * 退出导航按钮，文字可由导航配置的标题替换
 */
public class ExitNaviView extends AppCompatTextView implements NightModeAware {

    public ExitNaviView(Context context) {
        this(context, null);
    }

    public ExitNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getText().length() == 0) {
            setText("退出导航");
        }
        processNightMode(false);
    }

    /**
     * 日夜间模式切换
     */
    @Override
    public void processNightMode(boolean nightMode) {
        setTextColor(nightMode ? Color.WHITE : Color.parseColor("#333333"));
        setBackgroundColor(nightMode ? Color.parseColor("#2B2F3A") : Color.WHITE);
    }
}
