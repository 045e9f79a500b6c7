package com.briletia.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

/**
 * 标题栏：左侧返回、中间标题、右侧文字/图标；与 StatusBarHeadView 相同，只是不填充状态栏区域
 */
public class HeadView extends StatusBarHeadView {

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusBarSpace.setVisibility(GONE);
    }

    public void setTitleColor(@ColorInt int color) {
        titleTextView.setTextColor(color);
    }

    public interface OnLeftClickListener extends StatusBarHeadView.OnLeftClickListener {
    }

    public interface OnRightClickListener extends StatusBarHeadView.OnRightClickListener {
    }
}
