/*
 * Route explanation card and its map marker. showRouteExplain turns a route's first explanation
 * into an ExplainInfo, fills the title and content, wires the close and detail buttons and queues
 * a hide 5000 ms later on the main looper. showExplainMarker places a single marker for that
 * ExplainInfo and centres the camera on it, using the map API injected through onMapApiInjected. A
 * mode change with camera animation removes the marker, and stopping navigation hides the card. A
 * detail click hands the ExplainInfo to the ActionCallback.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.core.map.NavMapApi;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class NavRouteRouteExplainView extends RouteItem implements NavigationLifecycle, NavModeListener,
        NavDataListener {

    /**
     * Null until onMapApiInjected runs. showExplainMarker adds nothing without it.
     */
    public NavMapApi mapApi;
    /**
     * The single marker this view owns. removeMarker takes it off the map and clears the field
     * before a new one is added.
     */
    public Marker marker;
    public ActionCallback actionCallback;
    /**
     * Message code for the delayed auto-hide. The handler below calls hide only for this code, on
     * the main thread.
     */
    public final int hideMessageWhat = 1001;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == hideMessageWhat) {
                hide();
            }
        }
    };
    /**
     * Set by showRouteExplain even when parsing fails, so an invalid result replaces an earlier
     * valid one. Its users check valid before acting.
     */
    public ExplainInfo currentExplain;

    public NavRouteRouteExplainView(Context context) {
        super(context);
        initView();
    }

    public NavRouteRouteExplainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavRouteRouteExplainView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_route_explain, this);
        // Hidden until showRouteExplain finds a valid explanation.
        setVisibility(GONE);
    }

    @Override
    public void onMapApiInjected(NavMapApi mapApi) {
        this.mapApi = mapApi;
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onViewUnBound() {

    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onNavigationStartReal() {
        
    }

    @Override
    public void onNavigationStopReal() {
        // Only the card is hidden. A marker already on the map stays.
        setVisibility(GONE);
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isCameraAnimation) {
        // Camera animation clears the marker, and the card's visibility is left as it is.
        if (isCameraAnimation) {
            removeMarker();
        }
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo naviData) {

    }

    /**
     * Adds a marker for the current explain and moves the camera to it.
     */
    public void showExplainMarker() {
        // Needs a parsed, valid explanation, so calling this before showRouteExplain does nothing.
        if (currentExplain == null) {
            return;
        }
        if (!currentExplain.valid) {
            return;
        }

        //去除原来存在的Marker
        removeMarker();
        // The old marker was removed before this check, so even with no map API the call clears a
        // previous marker.
        if (mapApi == null) {
            return;
        }

        // Anchor fractions are relative to the icon. (0.5, 0.5) centres it on the point, while (0,
        // 1) puts its bottom-left corner there.
        marker = mapApi.addMarker(new MarkerOptions(currentExplain.anchorPoint)
                .icon(BitmapDescriptorFactory.fromResource(currentExplain.iconRes))
                .anchor(currentExplain.anchorX, currentExplain.anchorY));

        if (mapApi != null) {
            mapApi.moveCamera(CameraUpdateFactory.newLatLng(currentExplain.anchorPoint));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * currentExplain is non-null here because the listener is attached only after showRouteExplain
     * assigns it. Invalid explanations are not forwarded.
     */
    private void onDetailClicked(View view) {
        if (actionCallback != null && currentExplain.valid) {
            actionCallback.onExplainClicked(currentExplain);
        }
    }

    private void onCloseClicked(View view) {
        hide();
    }

    public void showRouteExplain(NavDriveRoute route) {
        // A null route, or one with no explanations, leaves the card and currentExplain unchanged.
        if (route == null) return;
        final List<NavRouteExplain> routeExplains = route.getRouteExplains();

        if (routeExplains == null || routeExplains.size() <= 0)
            return;

        //取第一个就好，多的不展示了
        this.currentExplain = ExplainInfo.parse(routeExplains.get(0));
        // An explanation with no points or an unlisted type returns here, leaving the visibility
        // as it was.
        if (!currentExplain.valid) {
            return;
        }
        setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.navix_ui_route_explain_title)).setText(currentExplain.title);
        ((TextView) findViewById(R.id.navix_ui_route_explain_content)).setText(currentExplain.content);

        // Listeners are attached on every call, replacing earlier ones.
        findViewById(R.id.navix_ui_route_explain_close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.navix_ui_route_explain_go_detail).setOnClickListener(this::onDetailClicked);

        // Each call queues its own hide message 5000 ms ahead.
        handler.sendEmptyMessageDelayed(hideMessageWhat, 5000);
    }

    private void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }


    /**
     * Receives the ExplainInfo when the detail button is tapped on a valid explanation.
     */
    public interface ActionCallback {
        void onExplainClicked(ExplainInfo explainInfo);
    }

    /**
     * Map-ready form of a NavRouteExplain. valid stays false unless parse recognised the type and
     * found at least one point.
     */
    public static class ExplainInfo {
        public boolean valid;
        public String title;
        public String content;

        public float anchorX;
        public float anchorY;
        public LatLng anchorPoint;

        public List<LatLng> points;

        public int iconRes;

        public ExplainInfo() {
            this.valid = false;
        }

        /**
         * Returns an empty, invalid ExplainInfo when the explanation has no points or an unlisted
         * type. Title, content and points are filled only for a recognised type.
         */
        public static ExplainInfo parse(NavRouteExplain explain) {
            ExplainInfo explainInfo = new ExplainInfo();
            List<LatLng> anchorPoints = explain.getPoints();

            if (anchorPoints == null || anchorPoints.size() == 0) {
                return explainInfo;
            }

            // -1 marks "no icon". Every listed case overwrites it, and the default branch returns
            // with it still -1 and valid false.
            explainInfo.iconRes = -1;
            // Types 2, 3, 5, 7, 17, 18 and 19 put the icon's centre on the first point. Types 20
            // to 23 put its bottom-left corner on the last point, so a type 21 explanation with
            // three points is placed at the third.
            switch (explain.getType().asValue()) {
                case 2: {
                    //traffic
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_jam_type;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 3:
                case 17: {
                    //城市道路施工中
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_new_closing_road;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 19: {
                    //禁入
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_prohibited_enter;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 18: {
                    //限高 限重 限宽 限长
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_limit_road;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 5: {
                    //狭窄
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_narrow_road_type;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 7: {
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_mountain_road;
                    explainInfo.anchorX = 0.5f;
                    explainInfo.anchorY = 0.5f;
                    explainInfo.anchorPoint = anchorPoints.get(0);
                }
                break;
                case 20: {
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_no_turning_bigger;
                    explainInfo.anchorX = 0f;
                    explainInfo.anchorY = 1f;
                    explainInfo.anchorPoint = anchorPoints.get(anchorPoints.size() - 1);
                }
                break;
                case 21: {
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_no_right_turning_bigger;
                    explainInfo.anchorX = 0f;
                    explainInfo.anchorY = 1f;
                    explainInfo.anchorPoint = anchorPoints.get(anchorPoints.size() - 1);
                }
                break;
                case 22: {
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_no_left_turning_bigger;
                    explainInfo.anchorX = 0f;
                    explainInfo.anchorY = 1f;
                    explainInfo.anchorPoint = anchorPoints.get(anchorPoints.size() - 1);
                }
                break;
                case 23: {
                    explainInfo.iconRes = R.drawable.navix_ui_icon_explain_avoid_no_straight_ahead_bigger;
                    explainInfo.anchorX = 0f;
                    explainInfo.anchorY = 1f;
                    explainInfo.anchorPoint = anchorPoints.get(anchorPoints.size() - 1);
                }
                break;
                default: {
                    //未知的特征信息 跳过
                    return explainInfo;
                }
            }

            explainInfo.valid = true;
            explainInfo.title = explain.getTitle();
            explainInfo.content = explain.getContent();
            explainInfo.points = new ArrayList<>();
            // The points are read again from the explanation and added to a new ArrayList owned by
            // this ExplainInfo.
            explainInfo.points.addAll(explain.getPoints());

            return explainInfo;
        }
    }
}
