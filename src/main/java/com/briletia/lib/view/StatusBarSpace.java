/*
 * Blank view whose height is always the status-bar height read once at construction, whatever
 * height its parent or layout asks for.
 */
package com.briletia.lib.view;

import app.common.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarSpace extends View{
    public final int statusBarHeight;

    public StatusBarSpace(Context context) {
        this(context, null);
    }

    public StatusBarSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusBarHeight = DensityUtils.getStatusBarHeight(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height spec; the parent's width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Overriding draw without calling super skips all drawing, including any background, so the
     * view only reserves space.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        //donothing
    }
}
