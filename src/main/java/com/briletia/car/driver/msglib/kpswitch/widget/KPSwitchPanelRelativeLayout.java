/*
 * Turns a RelativeLayout into a bottom-sheet style panel. Its sizing, dragging, cancel and
 * visibility rules live in a PanelHelper built from the same attributes as the view. Every
 * constructor creates the helper, and most interface methods forward to it. onMeasure lets the
 * helper rewrite both measure specs before RelativeLayout measures its children. setVisibility
 * lets the helper consume a change before the normal path runs.
 */
package com.briletia.car.driver.msglib.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog2.BottomSheetController;
import app.dialog2.DialogSizeHolder;

import helper.PanelHelper;

public class KPSwitchPanelRelativeLayout extends RelativeLayout implements DialogSizeHolder, BottomSheetController {

    public PanelHelper panelHelper;

    public KPSwitchPanelRelativeLayout(Context context) {
        super(context);
        // No attributes exist for this constructor, so the helper is created with null attrs.
        initPanel(null);

    }

    @Override
    public void setDraggable(boolean draggable) {
        panelHelper.setDraggable(draggable);
    }

    @Override
    public void show() {
        // Goes straight to RelativeLayout, so unlike setVisibility below, the helper never gets a
        // chance to intercept showing.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isCancelable() {
        return panelHelper.isCancelable();
    }

    @Override
    public void setPeekHeight(int peekHeight) {
        panelHelper.setPeekHeight(peekHeight);
    }

    @Override
    public void hide() {
        panelHelper.hide();
    }

    public final void initPanel(AttributeSet attrs) {
        panelHelper =new PanelHelper(this,attrs);
    }

    @Override
    public boolean isVisible() {
        return panelHelper.isVisible();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // The helper returns a two-element array: index 0 is the width spec and index 1 the height
        // spec passed to the superclass.
        int[] m = panelHelper.measure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(m[0], m[1]);

    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHelper.setIgnoreRecommendHeight(ignoreRecommendHeight);
    }

    @Override
    public void setVisibility(int visibility) {
        // A true result means the helper handled the change itself, and the view's own visibility
        // is left untouched.
        if (panelHelper.handleVisibility(visibility)) {
            return;
        }
        super.setVisibility(visibility);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(attrs);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPanel(attrs);
    }
}
