/*
 * Shows the turn-by-turn panel: a turn icon, a line of distance plus instruction, the next road
 * name, a GPS signal label and a nested RouteInfoView. setNaviInfo takes each NaviInfo update and
 * fills the icon from its bitmap or, failing that, its icon type. It builds a styled description
 * from the step's remaining distance and an instruction picked from a string array, then forwards
 * the info to RouteInfoView. The external navigation button calls useExtNavi on the action set
 * through setOrderRouteAction.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.NextTurnTipView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.ResUtils;

public class NavigateInfoView extends LinearLayout {

    private NextTurnTipView turnIconView;
    private TextView navigateDesView;
    private TextView roadNameView;
    private RouteInfoView routeInfoView;
    private TextView gpsStatusView;

    /**
     * Loaded once in initView from route_map_instruction and indexed by icon type minus 2.
     */
    private String[] instructions;
    private OrderRouteAction orderRouteAction;

    public NavigateInfoView(Context context) {
        this(context, null);
    }

    public NavigateInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.car_view_navigate_info, this, false);
        addView(view);
        turnIconView = view.findViewById(R.id.iv_navigate_icon);
        navigateDesView = view.findViewById(R.id.tv_navigate_des);
        roadNameView = view.findViewById(R.id.tv_road);
        routeInfoView = view.findViewById(R.id.route_info_view);
        gpsStatusView = view.findViewById(R.id.tv_gps_status);
        view.findViewById(R.id.iv_ext_navi).setOnClickListener(v -> onExtNaviClicked(v));

        instructions = getContext().getResources().getStringArray(R.array.route_map_instruction);
    }

    @SensorsDataInstrumented
    private void onExtNaviClicked(View v) {
        // With no action set, the click is only tracked.
        if (orderRouteAction != null) {
            orderRouteAction.useExtNavi();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void clearInfo() {
        // Only the turn icon, description and road name are cleared; the GPS label and route info
        // keep their last values.
        turnIconView.setImageBitmap(null);
        navigateDesView.setText("");
        roadNameView.setText("");
    }

    // gpsStatus: 2 weak, 3 smart, otherwise strong.
    public void updateGpsStatus(int gpsStatus) {
        int icon = R.drawable.ic_navi_gps_strong;
        int status = R.string.order_navi_gps_signal_strong;

        int colorId = R.color.white;
        if (gpsStatus == 2) {
            colorId = R.color.red_f16565;
            icon = R.drawable.ic_navi_gps_weak;
            status = R.string.order_navi_gps_signal_weak;
        } else if (gpsStatus == 3) {
            colorId = R.color.orange_ffcb00;
            icon = R.drawable.ic_navi_gps_smart;
            status = R.string.order_navi_gps_signal_smart;
        }

        Drawable drawable = getResources().getDrawable(icon);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size; the icon goes on the right of the text.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        gpsStatusView.setCompoundDrawables(null, null, drawable, null);
        gpsStatusView.setText(status);
        gpsStatusView.setTextColor(getResources().getColor(colorId));
    }

    public void setNaviInfo(NaviInfo info) {
        Bitmap bitmap = info.getIconBitmap();
        if (bitmap != null) {
            turnIconView.setImageBitmap(bitmap);
        } else {
            turnIconView.setIconType(info.getIconType());
        }

        int roadDis = info.getCurStepRetainDistance();

        // Icon types below 2 or beyond the array end skip the description, so the previous text
        // stays in place.
        int index = info.getIconType() - 2;
        if (index >= 0 && index < instructions.length) {
            String roadDiscription;
            String unit;
            String instructionText;
            // Kilometres use integer division: 2500 shows as 2 with the km unit, while 350 stays
            // 350 with the m unit.
            if (roadDis >= 1000) {
                unit = getContext().getString(R.string.distance_km);
                instructionText = instructions[index];
                roadDiscription = roadDis / 1000 + unit + " " + instructionText;
            } else {
                unit = getContext().getString(R.string.distance_m);
                instructionText = instructions[index];
                roadDiscription = roadDis + unit + " " + instructionText;
            }

            // The 16sp size spans the unit, the space and the instruction, so the number keeps the
            // view's own size; only the instruction gets the translucent color.
            int disStart = roadDiscription.indexOf(unit + " " + instructionText);
            int disEnd = disStart + (unit + " " + instructionText).length();
            int start = roadDiscription.indexOf(instructionText);
            int end = start + instructionText.length();
            SpannableString spannableString = new SpannableString(roadDiscription);
            spannableString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.color_99ffffff)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            float roadDisSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
            spannableString.setSpan(new AbsoluteSizeSpan((int) (roadDisSize)), disStart, disEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            navigateDesView.setText(spannableString);
        }

        // The road name and route info update on every call, even when the description was
        // skipped.
        roadNameView.setText(info.getNextRoadName());

        routeInfoView.setNaviInfo(info);
    }

    public void setOrderRouteAction(OrderRouteAction orderRouteAction) {
        this.orderRouteAction = orderRouteAction;
    }
}
