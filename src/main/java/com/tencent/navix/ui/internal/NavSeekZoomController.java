/*
 * Vertical drag control that turns the finger's distance from the view's middle into a map zoom
 * amount. It intercepts every touch, and a down event near the middle starts a drag. Each move
 * clamps the finger position, computes a zoom value and reports only the change since the last
 * report to the ZoomListener, while the zoom button is laid out under the finger. Up resets the
 * reported total.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.core.util.NightThemeResolver;
import com.tencent.navix.publish.R;

/**
 * 拖动以缩放地图的控件
 */
public class NavSeekZoomController extends RouteItem implements DayNightStatusListener {

    static private String TAG         = "SeekZoomController";
    /**
     * Shared by all instances and set again by each initViews.
     */
    private static       int     edgeMarginPx;
    private              int     stepPx;
    private              int     downY;
    private              int     lastY;
    /**
     * Zoom value already reported during the current drag, so each callback carries only the
     * difference.
     */
    private              float   lastZoom = 0;
    private              Context context;
    private              View    lineView;
    private              ImageView zoomButton;
    private              ZoomListener zoomListener;

    public NavSeekZoomController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NavSeekZoomController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public NavSeekZoomController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View.inflate(context, R.layout.navix_ui_zoom_layout, this);
        lineView = findViewById(R.id.zoom_controllor_line);
        zoomButton = findViewById(R.id.zoom_button);
        edgeMarginPx = DimenUtil.dpToPx(5f);
    }

    public void refreshStyle() {
        zoomButton.setImageResource(
                NightThemeResolver.resolveNightDrawable(
                        getContext(), R.drawable.navix_ui_icon_zoom));
        // The line colour is fixed and does not follow the theme.
        lineView.setBackgroundColor(Color.parseColor("#111111"));
    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus newStatus) {
        refreshStyle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so child views never get touches and every gesture goes to
        // onTouchEvent.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        int height = getHeight();
        int buttonHeight = zoomButton.getHeight();
        // Travel allowed for the button centre. With a 60 px button and a 10 px margin, range is
        // 40.
        int range = buttonHeight - (edgeMarginPx * 2);
        // Integer division: with height 1000 and range 40, stepPx = 960 / 200 = 4.
        stepPx = (height - range) / 200;// 每 1 个手势位移, 对应 1/20 缩放值


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int center = height / 2;
                // A down outside center ± range is refused by returning false, so the rest of that
                // gesture is not delivered here.
                if (y < center - range || y > center + range) {
                    // down 事件不在控制点像素可触及范围内
                    return false;
                }
                downY = y;
                lineView.setVisibility(View.VISIBLE);
                zoomButton.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int halfRange = range / 2;
                // Clamps y to [range / 2, height - range / 2] so the button centre stays inside
                // the view.
                if (y > height - halfRange) {
                    y = height - halfRange;
                }

                if (y < halfRange) {
                    y = halfRange;
                }

                // 以中点为基准
                float zoomFraction = (float) (height / 2 - y);
                // Upward drags give positive values. With height 1000, stepPx 4 and y 400, zoomBy
                // = 100 / 4 / 20 = 1.25. A stepPx of 0 yields 0 instead of dividing by zero.
                float zoomBy = stepPx == 0 ? 0f : zoomFraction / stepPx / 20;
                // If the previous report was 1.0 and this move gives 1.25, the listener gets 0.25.
                // An unchanged value sends nothing.
                if (zoomListener != null && zoomBy != lastZoom) {
                    zoomListener.onZoomChanged(zoomBy - lastZoom);
                }
                Log.d(TAG, "zoom : " + zoomBy + " zoomBy : " + (zoomBy - lastZoom));
                lastZoom = zoomBy;

                // Positions the button directly as a square centred vertically on y.
                zoomButton.layout(0, y - buttonHeight / 2, buttonHeight, y + buttonHeight / 2);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Resetting lastZoom makes the next drag report from 0.
                lastZoom = 0f;
                lineView.setVisibility(View.GONE);
                zoomButton.setPressed(false);
                break;
        }

        return true;
    }

    public interface ZoomListener {
        void onZoomChanged(float zoomBy);
    }

    public void setOnZoomChangeListener(ZoomListener listener) {
        this.zoomListener = listener;
    }
}
