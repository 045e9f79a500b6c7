/*
 * Top panel showing the next turn, the next road name with the distance to it, and the remaining
 * time and distance for the whole route, all refreshed from each NaviInfo passed to
 * updateNaviInfo.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DataUtils;

/**
 * 转弯图标和线路名
 */
public class NaviInfoView extends LinearLayout {
    private TextView roadDistanceView;
    private TextView roadNameView;
    private TextView costInfoView;
    private com.amap.api.navi.view.NextTurnTipView turnTipView;

    public NaviInfoView(Context context) {
        super(context);
        initView(context);
    }

    public NaviInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_navi_info, this);

        roadDistanceView = (TextView) findViewById(R.id.tv_next_road_distance);
        roadNameView = (TextView) findViewById(R.id.tv_next_road_name);
        costInfoView = (TextView) findViewById(R.id.tv_left_cost_info);
        turnTipView = (com.amap.api.navi.view.NextTurnTipView) findViewById(R.id.iv_next_turn_tip);
    }

    /**
     * 更新过来的参数
     */
    public void updateNaviInfo(NaviInfo naviInfo) {
        // A turn bitmap in the update takes precedence; without one, the view draws the turn from
        // its icon type.
        if (naviInfo.getIconBitmap() != null) {
            turnTipView.setImageBitmap(naviInfo.getIconBitmap());
        } else {
            turnTipView.setIconType(naviInfo.getIconType());
        }

        roadNameView.setText(naviInfo.getNextRoadName());

        // Distance left in the current step, formatted by DataUtils.
        roadDistanceView.setText(DataUtils.formatDistanceText(naviInfo.getCurStepRetainDistance()));

        int retainTime = naviInfo.getPathRetainTime();
        int retainDistance = naviInfo.getPathRetainDistance();
        // Uses the same thresholds as the action bar, joined on one line. Above 5400 seconds it
        // shows hours with one decimal, otherwise minutes rounded up; above 1000 metres it shows
        // kilometres, otherwise metres. For example, 6000 s and 800 m give 1.7小时 800米, and 300 s
        // and 2500 m give 5分钟 2.5公里.
        if (retainTime > 5400) {
            if (retainDistance > 1000) {
                costInfoView.setText(String.format("%.1f小时 %.1f公里", (retainTime / 3600f), retainDistance / 1000f));
            } else {
                costInfoView.setText(String.format("%.1f小时 %d米", (retainTime / 3600f), retainDistance));
            }
        } else {
            if (retainDistance > 1000) {
                costInfoView.setText(String.format("%d分钟 %.1f公里", (retainTime + 59) / 60, retainDistance / 1000f));
            } else {
                costInfoView.setText(String.format("%d分钟 %d米", (retainTime + 59) / 60, retainDistance));
            }
        }
    }
}
