// Stand-in for the AMap SCTX (driver-passenger trip sync) SDK's controller NaviController (not served). The SDK copy
// under src/main/java needs the SDK's obfuscated internals (com.amap.api.col._3nslsc) and its sync engine, which are
// not in the tree, so it stays out of the build. The real constructor first checks the SDK key with the SCTX
// authorization service; that service is not rebuilt and the check never passes here. As the real class does after a
// failed check, the InitCallback hears false, no engine is built, and every later call is dropped.
package app.route3;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.WayPointInfo;

import java.util.List;

/**
 * 导航控制器
 */
public class NaviController {

    public NaviController(Context ctx, AMap map, RouteOverlayOptions2 opts, NaviOptions options, InitCallback callback) {
        reportNotAuthorized(callback);
    }

    public NaviController(Context ctx, RouteOverlayOptions2 opts, SCTXNaviView navi, NaviOptions options, InitCallback callback) {
        reportNotAuthorized(callback);
    }

    private static void reportNotAuthorized(InitCallback callback) {
        if (callback != null) {
            callback.onInit(false);
        }
    }

    /**
     * 打开日志输出
     */
    public static void setNaviLogging(boolean openDebug, boolean saveLog) {
    }

    public void attachView(SCTXNaviView view) {
    }

    public void submitOrder(OrderInfo data) throws AMapException {
    }

    public void submitOrderWithPois(OrderInfo data, Poi start, Poi end, List<Poi> wayPoint) throws AMapException {
    }

    public void submitRelayOrder(SCTXRelayOrderInfo data) throws AMapException {
    }

    public void setWayPoints(List<WayPointInfo> list) {
    }

    /**
     * 设置订单状态
     */
    public void setRouteSpeed(int state) {
    }

    public void clearRoute() {
    }

    public void setMapType(int i) {
    }

    public void setLocationListener(boolean status, PassengerLocationCallback f) {
    }

    public void setCurrentLocation(LatLng i) {
    }

    public void destroy() {
    }

    public void setSimulateEnabled(boolean b) {
    }

    public void setRouteSmoothing(float dx) {
    }

    public void setCameraTilt(int tilt) {
    }

    public void setScaleEnabled(boolean b) {
    }

    public void setLocationVisible(boolean b) {
    }

    public void setSatelliteEnabled(boolean b) {
    }

    public void setRotateEnabled(boolean b) {
    }

    public void setCompassEnabled(boolean b) {
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
    }

    public void setZoomLimit(int i) {
    }

    public void setNaviListener(NaviListener listener) {
    }

    public void setRouteIndex(int i) {
    }

    /**
     * 导航监听器
     */
    public interface NaviListener {
        boolean onSelectRoute(List<NaviPathInfo> b);

        void onCalculateRouteSuccess(int[] idxList);

        void onCalculateRouteFailed();

        void onError(int i, String s);

        void onReachOrderStart();

        void onArriveDestination();

        void onNaviInfoUpdate(float f, long l, float f2, long l2);

        void onWayPointPassed(WayPointInfo info);

        void onOnceOverSpeed(OverSpeedInfo info);
    }

    /**
     * 乘客位置数据回调
     */
    public interface PassengerLocationCallback {
        void onSubOrderLocations(List<PassengerPoint> points);

        void onPickupLocation(LatLng location);
    }
}
