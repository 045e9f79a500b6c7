// Stand-in for the Tencent navigation SDK's UI NavBottomView (not served): the bottom bar of the drive
// navigation layer. Here plain text views: a tip line that shows a route explain (title and text) or a
// recommended route (tapping it selects that route), and the "设置" (open the settings) and "退出导航" (stop
// navigation) buttons, each handed on to the BottomActionListener, which also hears each new tip text.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navix.api.model.NavRecommendRouteInfo;

public class NavBottomView extends NavBaseView {
    public interface BottomActionListener {
        default void onOpenSettings() {
        }

        default void onStopNavigation() {
        }

        default void onMainRouteSelected(String routeId) {
        }

        default void onTextChanged(String text) {
        }
    }

    private final TextView tipView;
    private BottomActionListener actionListener;
    private String recommendRouteId;

    public NavBottomView(Context context) {
        this(context, null);
    }

    public NavBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        tipView = new TextView(context);
        tipView.setVisibility(GONE);
        tipView.setOnClickListener(v -> onTipClicked());
        column.addView(tipView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "设置", () -> {
            if (actionListener != null) {
                actionListener.onOpenSettings();
            }
        }));
        buttons.addView(button(context, "退出导航", () -> {
            if (actionListener != null) {
                actionListener.onStopNavigation();
            }
        }));
        column.addView(buttons);

        addView(column);
    }

    private static TextView button(Context context, String text, Runnable action) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    public void setActionCallback(BottomActionListener listener) {
        this.actionListener = listener;
    }

    public void showRouteExplain(NavRouteRouteExplainView.ExplainInfo explainInfo) {
        if (explainInfo == null || !explainInfo.valid) {
            return;
        }
        recommendRouteId = null;
        showTip(explainInfo.content == null ? explainInfo.title : explainInfo.title + "\n" + explainInfo.content);
    }

    public void showRecommendRoute(NavRecommendRouteInfo routeInfo) {
        if (routeInfo == null || routeInfo.recommendRouteId == null) {
            return;
        }
        recommendRouteId = routeInfo.recommendRouteId;
        showTip(routeInfo.recommendText);
    }

    private void showTip(String text) {
        tipView.setText(text);
        tipView.setVisibility(VISIBLE);
        if (actionListener != null) {
            actionListener.onTextChanged(text);
        }
    }

    private void onTipClicked() {
        String routeId = recommendRouteId;
        recommendRouteId = null;
        tipView.setVisibility(GONE);
        if (routeId != null && actionListener != null) {
            actionListener.onMainRouteSelected(routeId);
        }
    }
}
