/*
 * Shows the turn-by-turn panel: the maneuver icon, the distance to the next junction with its
 * number enlarged, the road name, the GPS status, the remaining distance and the remaining time.
 * The constructors inflate the layout and bind the child views, and setNaviInfo then fills them
 * from a MapMarker. In that marker, zIndex holds the junction distance, description holds the road
 * name, offsetX holds the remaining distance and offsetY holds the remaining seconds. visibleFlag
 * gates setVisibility, so after setVisible(false) any request to become VISIBLE is ignored until
 * setVisible(true) or resetViews sets the flag back. Every touch is intercepted, so no child view
 * receives touches.
 */
package com.briletia.driver.map.navi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import map.navi2.DensityUtil;
import map.navi2.DistanceFormatter;

import com.briletia.driver.maplib.R;

import app.navigation.MapMarker;

import app.ui.Visibility;

/**
 * 导航信息view
 */
public class NavigateInfoView extends LinearLayout implements Visibility {

    /**
     * 左侧导航箭头
     */
    public SafeBitmapView naviIconView;
    /**
     * 路口距离
     */
    public TextView naviDesText;
    /**
     * 道路名称
     */
    public TextView roadText;

    /**
     * GPS状态
     */
    public TextView gpsStatusText;


    /**
     * 剩余距离
     */
    public TextView distanceTipText;
    public TextView distanceUnitText;

    /**
     * 小时
     */
    public TextView hourText;

    public TextView hourUnitText;

    /**
     * 分钟
     */
    public TextView minuteText;



    /**
     * When false, setVisibility drops any request to become VISIBLE. It is written by setVisible
     * and set back to true by resetViews.
     */
    public boolean visibleFlag = true;

    public NavigateInfoView(Context context) {
        this(context, null);
    }

    public NavigateInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates with attachToRoot false and then adds the result, so the layout root becomes
        // the single child of this LinearLayout that the findViewById calls below search.
        View view = layoutInflater.inflate(R.layout.view_navigate_info, this, false);
        addView(view);

        naviIconView = view.findViewById(R.id.iv_navigate_icon);
        naviDesText = view.findViewById(R.id.tv_navigate_des);
        gpsStatusText = view.findViewById(R.id.tv_gps_status);
        roadText = view.findViewById(R.id.tv_road);
        distanceTipText = view.findViewById(R.id.tv_distance_tip);
        distanceUnitText = view.findViewById(R.id.tv_distance_unit);
        hourText = view.findViewById(R.id.tv_hour);
        hourUnitText = view.findViewById(R.id.tv_hour_unit);
        minuteText = view.findViewById(R.id.tv_minute);
    }

    /**
     * Restores the "--" placeholders and hides the hour pair. It re-allows showing but does not
     * itself change the current visibility, so a hidden panel stays hidden until setVisibility or
     * setVisible is called.
     */
    public void resetViews() {
        visibleFlag = true;
        naviIconView.setImageBitmap(null);
        naviDesText.setText("");
        roadText.setText("");
        distanceTipText.setText("--");
        distanceUnitText.setText("");
        hourText.setVisibility(GONE);
        hourUnitText.setVisibility(GONE);
        minuteText.setText("--");
    }

    /**
     * 更新GPS信号状态
     */
    public void updateGpsSignal(int gpsSignal) {
        int drawableId;
        int stringId;
        int colorId;
        // Only 2 (weak) and 3 (smart) are matched. Any other value, including 0 or a negative
        // number, takes the strong branch.
        if (gpsSignal == 2) {
            //弱GPS
            drawableId = R.drawable.ic_navi_gps_weak;
            stringId = R.string.order_navi_gps_signal_weak;
            colorId = R.color.color_gps_weak;

        } else if (gpsSignal == 3) {
            // 智能导航
            drawableId = R.drawable.ic_navi_gps_smart;
            stringId = R.string.order_navi_gps_signal_smart;
            colorId = R.color.color_smart_navi;

        } else {
            //强GPS
            drawableId = R.drawable.ic_navi_gps_strong;
            stringId = R.string.order_navi_gps_signal_strong;
            colorId = R.color.color_gps_strong;

        }
        Drawable startDrawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so the
        // intrinsic size is set first or the icon would not appear. The icon is placed on the
        // right side of the text.
        startDrawable.setBounds(0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
        gpsStatusText.setCompoundDrawables(null, null, startDrawable, null);
        gpsStatusText.setText(stringId);
        gpsStatusText.setTextColor(getResources().getColor(colorId));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch event away from the children and routes it to this
        // view's onTouchEvent.
        return true;
    }

    /**
     * 更新导航信息
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void setNaviInfo(MapMarker marker) {
        // 更新导航图标
        if (marker.getIcon() != null && !marker.getIcon().isRecycled()) {
            // A recycled bitmap is skipped, and the marker index is then used as a drawable
            // resource id. If the bitmap is unusable and the index is -1, the previous icon stays.
            naviIconView.setImageBitmap(marker.getIcon());
        } else if (marker.getIndex() != -1) {
            naviIconView.setImageResource(marker.getIndex());
        }

        //更新路口距离
        int routeDistance = marker.getZIndex();
        String distanceNumber;
        // distanceNumber is never shown. It only sets how many leading characters of naviDes get
        // the 40sp span. For example, 850 gives "850", so the first 3 characters are enlarged.
        // This relies on naviDes starting with that same number and being at least as long, since
        // setSpan rejects an end past the text length.
        if (routeDistance < 1000) {
            distanceNumber = routeDistance + "";
        } else {
            distanceNumber = DistanceFormatter.formatKilometers(routeDistance);
        }
        String naviDes = DistanceFormatter.formatDistanceChinese(routeDistance);

        //更新文字样式，放大开头的距离数字
        Spannable spannable = new SpannableString(naviDes);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.sp2px(getContext(), 40.0F));
        spannable.setSpan(span, 0, distanceNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        naviDesText.setText(spannable);

        //更新道路名称
        roadText.setText(marker.getDescription());

        //更新剩余距离
        distanceTipText.setText((marker.getOffsetX() >= 1000 ? String.format("%.1f", marker.getOffsetX() / 1000f) : marker.getOffsetX() + "") + "");
        distanceUnitText.setText(marker.getOffsetX() >= 1000 ? getContext().getString(R.string.distance_km) : getContext().getString(R.string.distance_m));

        //更新路程剩余时间
        int hour = marker.getOffsetY() / 3600;
        int minute = marker.getOffsetY() % 3600 / 60;

        // The hour number and its unit are hidden together when less than an hour remains, so only
        // minutes show.
        if (hour == 0) {
            hourText.setVisibility(GONE);
            hourUnitText.setVisibility(GONE);
        } else {
            hourText.setVisibility(VISIBLE);
            hourUnitText.setVisibility(VISIBLE);
            hourText.setText(String.valueOf(hour));
        }
        // The minute value is never shown as 0. For example, 40 seconds left shows 1 minute, and
        // exactly 7200 seconds shows 2 hours 1 minute.
        if (minute == 0) {
            minute = 1;
        }
        minuteText.setText(String.valueOf(minute));

    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding requests always pass. Showing is refused while visibleFlag is false, which keeps
        // outside callers from re-showing a panel that was switched off.
        if (!visibleFlag && visibility == View.VISIBLE) {
            return;
        }
        super.setVisibility(visibility);
    }

    /**
     * 设置是否允许显示
     */
    @Override
    public void setVisible(boolean visible) {
        // The flag is stored before setVisibility so that setVisible(true) passes its own gate.
        visibleFlag = visible;
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
