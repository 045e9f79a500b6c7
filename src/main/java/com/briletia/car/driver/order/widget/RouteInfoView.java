/*
 * Displays the remaining distance and time of a navigation route, each as a number plus a unit
 * text. setNaviInfo reads both values from the navigation data and picks each unit by threshold.
 * The view changes only when setNaviInfo is called again.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.navi.model.NaviInfo;
import com.briletia.car.driver.orderlib.R;

public class RouteInfoView extends LinearLayout {
    private TextView distanceTipView;
    private TextView distanceUnitView;
    private TextView timeView;
    private TextView timeUnitView;

    public RouteInfoView(Context context) {
        this(context, null);
    }

    public RouteInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot false and then added by hand, so the layout becomes a single
        // child of this LinearLayout.
        View childView = LayoutInflater.from(context).inflate(R.layout.view_route_info, this, false);
        addView(childView);

        distanceTipView = childView.findViewById(R.id.tv_distance_tip);
        timeView = childView.findViewById(R.id.tv_time);

        distanceUnitView = childView.findViewById(R.id.tv_distance_unit);
        timeUnitView = childView.findViewById(R.id.tv_time_unit);
    }

    /**
     * From 1000 m the distance shows in km with one decimal, so 1500 becomes "1.5"; below that the
     * metre count shows as is, such as 850. String.format uses the default locale's decimal
     * separator.
     */
    public void setNaviInfo(NaviInfo naviInfo) {
        // 距离
        distanceTipView.setText("" +
                ((naviInfo.getPathRetainDistance() >= 1000) ? String.format("%.1f", ((float) naviInfo.getPathRetainDistance() / 1000f)) : naviInfo.getPathRetainDistance()) +
                "");
        distanceUnitView.setText(naviInfo.getPathRetainDistance() >= 1000 ? getContext().getString(R.string.distance_km) : getContext().getString(R.string.distance_m));

        // 时间
        if (naviInfo.getPathRetainTime() >= 3600) {
            // From 3600 s the time shows as hours with one decimal, so 5400 gives "1.5". The
            // branches below give whole minutes, truncated (150 gives 2), and then plain seconds.
            timeView.setText(String.format("%.1f", ((float) naviInfo.getPathRetainTime() / 3600f)));
            timeUnitView.setText(getContext().getString(R.string.time_hour));
        } else if (naviInfo.getPathRetainTime() >= 60) {
            timeView.setText("" + naviInfo.getPathRetainTime() / 60);
            timeUnitView.setText(getContext().getString(R.string.time_minute));
        } else {
            timeView.setText("" + naviInfo.getPathRetainTime());
            timeUnitView.setText(getContext().getString(R.string.time_second));
        }
    }
}
