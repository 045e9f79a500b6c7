/*
 * A LinearLayout root that reports the size it is offered in each measure pass to a RootHelper,
 * then measures itself as usual; every constructor creates the helper first.
 */
package com.briletia.car.driver.msglib.kpswitch.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import helper.RootHelper;

public class KPSwitchRootLinearLayout extends LinearLayout {


    public RootHelper rootHelper;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        initHelper();
    }


    public final void initHelper() {
        rootHelper =new RootHelper(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getSize drops the mode bits, so an EXACTLY 1080 by AT_MOST 1920 pass records 1080 and
        // 1920 whatever the modes are.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Recorded before the superclass measures, so the helper gets the offered size rather than
        // the size the layout settles on.
        rootHelper.setMeasuredSize(widthSize, heightSize);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }
}
