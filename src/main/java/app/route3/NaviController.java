/*
 * Wraps a DriverRouteManager engine in one controller for driver route display and navigation.
 * Each constructor first runs a check on the context and SDK info and reports the result to a
 * NaviReadyListener; only a passing check builds the shared MapConfig and the engine, so otherwise
 * both stay null. Most methods forward to the engine behind a null guard, and when it is missing
 * they do nothing or return null, false or a default. Display setters change the one MapConfig and
 * send it again, order submitters validate start and end names first, and the nested types are
 * callbacks and options handed to the engine.
 */
package app.route3;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.ns;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.trace.SCTXTraceLocation;

import app.log.SctxLogger;
import app.map.options.DriverRouteManager;
import app.map.options.MapConfig;
import app.map.util.AuthConfig;
import parking.ForbidAreaListener;
import parking.ForbidAreaStyle;
import route2.RouteListener;

import java.util.HashMap;
import java.util.List;

/**
 * 导航控制器
 */
public class NaviController {
    /**
     * 行程控制引擎
     */
    public DriverRouteManager engine = null;

    /**
     * 显示设置，通过它改变内部设置
     */
    public MapConfig config = null;

    /**
     * 是否启动计算
     * @return true，启动；否则，false
     */
    public final boolean isStarted() {
        // True only when construction passed its check and the engine reports it can switch to
        // navigation mode; after a failed check or destroy, engine is null and this is false.
        return engine != null && engine.canChangeToNaviMode();
    }

    /**
     * 是否可以发起导航操作
     * @return true，可以操作；否则，false
     */
    public final boolean isRouteReady() {
        // Depends on the engine holding a navigation view; false whenever engine is null,
        // including inside onReady(true), which fires before the engine is created.
        return engine != null && engine.hasNaviView();
    }

    /**
     * 打开日志输出
     *
     * @param openDebug true,调试
     * @param saveLog   true,生成日志文件
     */
    public static void setNaviLogging(boolean openDebug, boolean saveLog) {
        // The first SctxLogger argument is fixed to true, so only the debug and save-to-file flags
        // vary. Being static, this works with no controller instance at all.
        SctxLogger.setDebugEnabled(true, openDebug, saveLog);
    }

    /**
     * 构造函数
     *
     * @param ctx           上下文
     * @param map           地图
     * @param opts          路线图层参数
     * @param onReadyListen 通知校验结果
     */
    public NaviController(Context ctx, AMap map, RouteOverlayOptions2 opts, NaviReadyListener onReadyListen) {
        // Delegates with a null DriverInfoConfig, which the full constructor passes unchanged to
        // the engine's setDriverInfoConfig.
        this(ctx, map, opts, null, onReadyListen);
    }

    /**
     * 构造函数
     *
     * @param ctx           上下文
     * @param map           地图
     * @param opts          路线图层参数
     * @param config        司机配置
     * @param onReadyListen 通知校验结果
     */
    public NaviController(Context ctx, AMap map, RouteOverlayOptions2 opts, DriverInfoConfig config, NaviReadyListener onReadyListen) {
        //校验授权
        if (ns.a(ctx, AuthConfig.getSdkInfo()).a_6 != ns.c_2.SuccessCode) {
            // When the result code differs from the success code, the listener hears false and the
            // constructor returns before initConfig, leaving engine and config null so each
            // guarded method below becomes a no-op.
            if (onReadyListen != null) {
                onReadyListen.onReady(false);
            }
            return;
        }

        // The listener is told true before initConfig and engine creation run, so code inside
        // onReady(true) still sees a null engine and controller calls made there do nothing.
        if (onReadyListen != null) {
            onReadyListen.onReady(true);
        }

        //已通过验证

        //创建默认配置
        initConfig(opts);

        // 创建引擎并设置属性
        this.engine = new DriverRouteManager(ctx, map, opts);
        // This passes the MapConfig that initConfig just built, so initConfig must run first or
        // the engine would get null. On the next line config means the DriverInfoConfig parameter,
        // which shadows the field and is null through the four-argument overload.
        this.engine.setConfig(this.config);

        //设置司机配置
        this.engine.setDriverInfoConfig(config);
    }

    /**
     * 构造函数
     *
     * @param ctx       上下文
     * @param opts      导航图层参数
     * @param navi      导航视图
     * @param onReadyListen 校验结果
     */
    public NaviController(Context ctx, RouteOverlayOptions2 opts, SCTXNaviView navi, NaviReadyListener onReadyListen) {
        // Delegates with a null DriverInfoConfig; the SCTXNaviView is still linked to this
        // controller by the full constructor.
        this(ctx, opts, navi, null, onReadyListen);
    }

    /**
     * 构造函数
     *
     * @param ctx       上下文
     * @param opts      导航图层参数
     * @param navi      导航视图
     * @param config    司机配置
     * @param onReadyListen 校验结果
     */
    public NaviController(Context ctx, RouteOverlayOptions2 opts, SCTXNaviView navi, DriverInfoConfig config, NaviReadyListener onReadyListen) {
        //校验授权
        if (ns.a(ctx, AuthConfig.getSdkInfo()).a_6 != ns.c_2.SuccessCode) {
            // Same check as the map constructor: a mismatch reports false and returns, so navi is
            // never linked to this controller.
            if (onReadyListen != null) {
                onReadyListen.onReady(false);
            }
            return;
        }

        // Reported before the engine exists, exactly as in the map constructor.
        if (onReadyListen != null) {
            onReadyListen.onReady(true);
        }

        //已通过验证

        //创建默认配置
        initConfig(opts);

        // 创建引擎并设置属性
        this.engine = new DriverRouteManager(ctx, opts, navi);
        // config here is the MapConfig field; the setDriverInfoConfig call below uses the
        // shadowing DriverInfoConfig parameter instead.
        this.engine.setConfig(this.config);

        //设置司机配置
        this.engine.setDriverInfoConfig(config);

        //设置导航视图的管理器
        if (navi != null) {
            // Gives the view a back reference to this controller, the same link attachView makes;
            // skipped for a null view.
            navi.setDriverRouteManager(this);
        }
    }

    /**
     * 初始化配置
     *
     * @param ops 导航控制项
     */
    public final void initConfig(RouteOverlayOptions2 ops) {
        // Each call replaces the shared MapConfig with a fresh one but does not send it to the
        // engine, which keeps its previous config until a constructor or setter calls setConfig.
        this.config = new MapConfig();

        // With null options the MapConfig defaults stand unchanged.
        if (ops != null) {
            // Option values are read once, at this call; the later display setters change config,
            // not the options object.
            this.config.setTimeoutMillis(ops.getWriteTimeout());
            this.config.setBuildingsEnabled(ops.isIconListEnabled());
            this.config.setTrafficEnabled(ops.isEnabledAnimation());
            this.config.setOverlookEnabled(ops.isTapEnabled());

            //设置间距
            this.config.setMargins(ops.getPaddingLeft(), ops.getPaddingTop(), ops.getPaddingRight(), ops.getPaddingBottom());

            this.config.setSatelliteEnabled(ops.isReverseDirection());
        }
    }

    /**
     * 启动导航接口
     */
    public void startNavi() {
        if (this.engine != null) {
            this.engine.switchToNaviMode();
        }
    }

    /**
     * 停止导航
     */
    public void stopNavigation() {
        if (this.engine != null) {
            // Returns the engine to SCTX mode; unlike destroy, the engine is kept, so the other
            // methods keep working.
            this.engine.switchToSctxMode();
        }
    }

    /**
     * 设置算路方式
     *
     * @param i 算路方式
     */
    public void setRouteIndex(int i) {
        // Like most methods here, returns silently when engine is null, so a value set before a
        // successful construction or after destroy is dropped rather than stored for later.
        if (this.engine == null) {
            return;
        }
        this.engine.setNaviStrategy(i);
    }

    /**
     * 是否显示实时交通
     *
     * @param b true,显示实时交通
     */
    public void setTrafficLayerEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }
        // Changes the shared config in place and hands the setter's result to the engine; because
        // the same config object is kept, each display setter builds on all earlier changes.
        this.engine.setConfig(this.config.setBuildingsEnabled(b));
    }

    /**
     * 设置导航数据
     *
     * @param data 导航数据
     * @throws AMapException 异常
     */
    public void submitOrder(OrderInfo data) throws AMapException {
        // Unlike the submitters below, this one skips validateOrderInput, and with no engine the
        // order is dropped without an exception.
        if (this.engine == null) {
            return;
        }

        //设置司机订单信息
        this.engine.setOrderInfo(data);
    }

    /**
     * 验证起终点
     *
     * @param start 起点
     * @param end   终点
     * @param sn    起点名称
     * @param tn    终点名称
     * @throws AMapException 异常
     */
    public static void validateOrderInput(LatLng start, LatLng end, String sn, String tn) throws AMapException {
        //1.起点有效
        if (start != null && TextUtils.isEmpty(sn)) {
            // A name is required only for a point that is given: start null with an empty sn
            // passes, while a non-null start with sn null or empty throws, since TextUtils.isEmpty
            // treats both alike.
            throw new AMapException("订单起点名称为空！");
        }

        //2.终点有效
        if (end != null && TextUtils.isEmpty(tn)) {
            // Checked after the start, so when both names are missing the message names the start.
            throw new AMapException("订单终点名称为空！");
        }
    }

    /**
     * 设置导航数据
     *
     * @param data 导航数据
     * @param s    起点
     * @param e    终点
     * @param sn   起点名称
     * @param tn   终点名称
     * @throws AMapException 异常
     */
    public void submitOrderRoute(OrderInfo data, LatLng s, LatLng e, String sn, String tn) throws AMapException {
        //验证起终点
        validateOrderInput(s, e, sn, tn);

        //1.引擎无效
        if (this.engine == null) {
            // Validation runs before this guard, so bad names throw even when no engine exists,
            // while valid input is silently dropped.
            return;
        }

        //设置司机订单信息
        this.engine.setOrderProperty3(data, s, e, sn, tn);
    }

    /**
     * 设置导航数据
     *
     * @param data     导航数据
     * @param s        起点
     * @param e        终点
     * @param sn       起点名称
     * @param tn       终点名称
     * @param wayPoint 途经点
     * @throws AMapException 异常
     */
    public void submitOrderWithWaypoints(OrderInfo data, LatLng s, LatLng e, String sn, String tn,
                                         List<LatLng> wayPoint) throws AMapException {
        //验证起终点
        validateOrderInput(s, e, sn, tn);


        //1.引擎无效
        if (this.engine == null) {
            // Waypoints are not validated; the list goes to the engine as given, null included.
            return;
        }

        //设置司机订单信息
        this.engine.setOrderProperty2(data, s, e, sn, tn, wayPoint);
    }

    /**
     * 设置导航数据
     *
     * @param data     导航数据
     * @param start    起点
     * @param end      终点
     * @param wayPoint 途经点
     * @throws AMapException 异常
     */
    public void submitOrderWithPois(OrderInfo data, Poi start, Poi end, List<Poi> wayPoint) throws AMapException {
        //验证起终点
        validateOrderInput(start.getCoordinate(), end.getCoordinate(), start.getName(), end.getName());

        //1.引擎无效
        if (this.engine == null) {
            // start and end must be non-null: their getters run for validation before this guard,
            // so a null Poi throws NullPointerException even without an engine.
            return;
        }

        //设置司机订单信息
        this.engine.setOrderProperty1(data, start, end, wayPoint);
    }

    /**
     * 提交中转订单信息
     *
     * @param data         中转订单信息
     * @throws AMapException 异常
     */
    public void submitRelayOrder(SCTXRelayOrderInfo data) throws AMapException {
        if (this.engine == null) {
            return;
        }

        // Relay orders skip validateOrderInput and reach the engine as given.
        this.engine.setRelayOrderInfo(data);
    }

    /**
     * 设置导航轨迹点
     *
     * @param list 轨迹点集合
     */
    public void setTraceLocations(List<SCTXTraceLocation> list) {
        if (this.engine == null) {
            return;
        }

        this.engine.setHistoryPoints(list);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Any throwable from engine.destroy is swallowed; in that case the assignment below is
        // skipped and engine keeps its reference.
        try {
            if (this.engine != null) {
                this.engine.destroy();
            }
            // With engine cleared the controller goes inert: guarded setters do nothing and
            // getters return null, false or 200. Calling destroy again is harmless because the
            // null check skips the engine.
            this.engine = null;
        } catch (Throwable t) {
            //捕获到了异常
        }
    }

    /**
     * 获取导航数据
     *
     * @return 导航数据
     */
    public BasePointOverlay getRouteOverlay() {
        // Callers must handle null here, returned whenever there is no engine.
        if (this.engine == null) {
            return null;
        }

        return this.engine.getRouteBasePointOverlay();
    }

    /**
     * 设置结果回调
     *
     * @param listener 结果回调
     */
    public void setResultCallback(FailureCallback listener) {
        if (this.engine == null) {
            return;
        }

        // The listener becomes the engine's error callback; one set while engine is null is
        // dropped, not queued.
        this.engine.setErrorCallback(listener);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        if (this.engine == null) {
            return;
        }

        engine.setInfoWindowAdapter(adapter);
    }

    /**
     * 是否显示用户角标
     *
     * @param b true，可见
     */
    public void setLabelEnabled(boolean b) {
    }

    /**
     * 设置地图
     *
     * @param map 地图
     */
    public void setMap(AMap map) {
        if (this.engine == null) {
            return;
        }

        // Swaps the map the engine uses; this method does not resend config.
        this.engine.setMap(map);
    }

    public void setMapType(int i) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setTimeoutMillis(i));
    }

    /**
     * 开关室内图
     *
     * @param b true,打开室内标注
     */
    public void setSatelliteEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setGestureEnabled(b));
    }

    /**
     * 设置间距
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    public void setPadding(int left, int top, int right, int bottom) {
        if (this.engine == null) {
            return;
        }

        // Overwrites the margins that initConfig first copied from the overlay options.
        this.engine.setConfig(this.config.setMargins(left, top, right, bottom));
    }

    /**
     * 显示指定id的导航线路
     *
     * @param i 线路id
     * @return 是否成功
     */
    public boolean selectRoute(String i) {
        if (this.engine == null) {
            return false;
        }

        // False covers both a missing engine and an id the engine rejects; callers cannot tell the
        // two apart.
        return this.engine.selectRoute(i);
    }

    /**
     * 显示指定id的导航线路
     *
     * @param i 线路id
     * @return 是否成功
     */
    public boolean selectRouteById(long i) {
        if (this.engine == null) {
            return false;
        }

        // Same result rules as selectRoute, with a numeric id.
        return this.engine.selectRouteById(i);
    }

    /**
     * 设置显示模式
     *
     * @param i 模式
     */
    public void setDisplayMode(int i) {
        if (this.engine != null) {
            this.engine.setDriverRole(i);
        }
    }

    /**
     * 获取视角，引擎不存在时为200
     */
    public float getCameraZoom() {
        return this.engine == null ? 200 : this.engine.getWayPointArriveRadius();
    }

    /**
     * 设置视角
     */
    public void setZoomLevel(float f) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setZoomSpeed(f));
    }

    /**
     * 设置自定义样式
     */
    public void setStyleName(String i) {
        if (this.engine != null) {
            this.engine.setEhStrategy(i);
        }
    }

    /**
     * 设置乘客位置变化监听器
     */
    public void setLocationListener(boolean status, PassengerLocationCallback f) {
        if (this.engine != null) {
            // The on/off flag and the passenger callback go to the engine together in one call.
            this.engine.setGarveNixEnabled(status, f);
        }
    }

    /**
     * 设置车辆位置更新时间间隔
     */
    public void setUpdateInterval(long l) {
        if (this.engine == null) {
            return;
        }

        this.engine.setRouteRecalcInterval(l);
    }

    /**
     * 设置自定义路线尺寸
     */
    public void setRouteLineStyle(ForbidAreaListener t) {
        if (this.engine != null) {
            this.engine.setTrafficStatus(t);
        }
    }

    /**
     * 设置终点Marker样式
     */
    public void setRouteMarkerStyle(ForbidAreaStyle s) {
        if (this.engine != null) {
            this.engine.setTrafficListener(s);
        }
    }

    /**
     * 设置面模式
     *
     * @param b true,面
     */
    public void setFlatMode(boolean b) {
        if (this.engine == null) {
            return;
        }
        // true maps to setLogoPosition(1) and false to 0; the config field itself is then sent.
        if (b) {
            this.config.setLogoPosition(1);
        } else {
            this.config.setLogoPosition(0);
        }

        this.engine.setConfig(this.config);
    }

    /**
     * 设置导航3D楼块显示
     */
    public void setBuildingsEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setTrafficEnabled(b));
    }

    /**
     * 开始导航服务
     */
    public void startLocation() {
        if (this.engine != null) {
            this.engine.start();
        }
    }

    /**
     * 停止导航服务
     */
    public void stopLocation() {
        if (this.engine != null) {
            this.engine.stopOrderHelper();
        }
    }

    /**
     * 设置路径
     */
    public void setLayerConfig(RouteListener p) {
        if (this.engine != null) {
            this.engine.updateRouteConfig(p);
        }
    }

    /**
     * 设置Styleid
     */
    public void setRouteStyleId(int i) {
        if (this.engine != null) {
            this.engine.setPickupPointType(i);
        }
    }

    /**
     * 更新导航的 Marker 位置
     */
    public void setCurrentLocation(LatLng i) {
        if (this.engine == null) {
            return;
        }

        this.engine.removeWayPoint(i);
    }

    /**
     * 设置相机偏离车的最大限制
     */
    public void setZoomLimit(int paramInt) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setLogoPosition(paramInt));
    }

    /**
     * 瞄准角度
     */
    public void setCameraTilt(int paramInt) {
        if (this.engine != null) {
            this.engine.setConfig(this.config.setRefreshRate(paramInt));
        }
    }

    /**
     * 地图放大倍数
     */
    public void setLineWidth(int paramInt) {
        if (this.engine != null) {
            this.engine.setConfig(this.config.setCameraTimeout(paramInt));
        }
    }

    /**
     * 设置动画时间
     */
    public void setAnimationTime(int paramInt) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setAnimationTime(paramInt));
    }

    /**
     * 失败回调
     */
    public interface FailureCallback {
        /**
         * 回调函数
         *
         * @param errorCode 错误码
         * @param errorDes  错误原因描述
         */
        void onFailure(int errorCode, String errorDes);
    }

    /**
     * 设置样式选项
     */
    public void setStyleOption(String extensions, int interpolator) {
        if (this.engine != null) {
            this.engine.changeUserStatus(extensions, interpolator);
        }
    }

    /**
     * 行驶速度
     */
    public void setRouteSpeed(int dx) {
        if (this.engine == null) {
            return;
        }

        this.engine.setOrderState(dx);
    }

    /**
     * 获取终点 Marker
     */
    public Marker getEndMarker() {
        return this.engine == null ? null : this.engine.getEndMarker();
    }

    /**
     * 路线平滑，取值不在(0,1]时使用0.2
     */
    public void setRouteSmoothing(float dx) {
        // Worked cases: 0.5 and 1 pass through; 0, -0.3 and 1.5 become 0.2; NaN fails both
        // comparisons, so the negated test replaces it with 0.2 too.
        if (!(dx > 0 && dx <= 1f)) {
            dx = 0.2f;
        }

        // The clamp runs even without an engine, but the value is then discarded because nothing
        // stores it.
        if (this.engine != null) {
            this.engine.setSpeedTolerance(dx);
        }
    }

    /**
     * 暂停
     */
    public void pauseNavi() {
        if (this.engine != null) {
            this.engine.pauseRouteDisplay();
        }
    }

    /**
     * 可否使用任何手势操作
     */
    public void setGestureEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setDebugEnabled(b));
    }


    /**
     * 获取路线点
     *
     * @return list点
     */
    public List<LatLng> getRoutePoints() {
        // Returns null, not an empty list, when there is no engine.
        return this.engine == null ? null : this.engine.getWayPointLatLngs();
    }

    /**
     * 显示指定位置
     *
     * @param paramDouble 指定位置
     */
    public void setCenter(LatLng paramDouble) {
        if (this.engine != null) {
            this.engine.setCurrentLatLng(paramDouble);
        }
    }

    /**
     * 刷新路线
     */
    public void refreshRoute() {
        if (this.engine != null) {
            this.engine.sendDropoffMessage();
        }
    }

    public void setFollowMode(boolean b) {
        if (this.engine != null) {
            this.engine.setTrafficEnabled(b);
        }
    }

    public void setSpeakEnabled(boolean isDebug) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setNightMode(isDebug));
    }

    /**
     * 是否显示比例尺
     */
    public void setScaleEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setOverlookEnabled(b));
    }

    public void setReverseDirection(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setSatelliteEnabled(b));
    }

    /**
     * 重新算路
     */
    public void reroute() {
        if (this.engine == null) {
            return;
        }

        this.engine.cancelOrder();
    }

    /**
     * 开始导航服务
     */
    public void startNaviWithCallback(Context context, INaviInfoCallback callback, NaviOptions options) {
        if (this.engine == null) {
            return;
        }

        // The given context is passed, not the one from construction; NaviOptions defaults have
        // traffic, voice and autoZoom on and the rest off.
        this.engine.startNavi2(context, callback, options);
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        if (this.engine == null) {
            return;
        }

        // The ProgressCallback is handed to the engine's setTrafficCallback.
        this.engine.setTrafficCallback(progressCallback);
    }

    /**
     * 刷新视图
     */
    public void resetRoute() {
        if (this.engine == null) {
            return;
        }

        this.engine.zoomToSpan();
    }

    /**
     * 可否显示指南针
     */
    public void setCompassEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setSensorEnabled(b));
    }

    public void setRotateEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setRotateEnabled(b));
    }

    /**
     * 获取小车 Marker
     */
    public Marker getCarMarker() {
        return this.engine == null ? null : this.engine.getEndMarker();
    }

    /**
     * 路线数据回调
     */
    public void setRouteDataCallback(RouteDataCallback routeListener) {
        if (this.engine == null) {
            return;
        }

        // The RouteDataCallback is registered as the engine's state callback and dropped when
        // engine is null.
        this.engine.setStateCallback(routeListener);
    }

    public void setZoomGesturesEnabled(boolean b) {
        if (this.engine == null) {
            return;
        }

        this.engine.setConfig(this.config.setTiltEnabled(b));
    }

    public void setErrorCallback(ErrorCallback callback) {
        if (this.engine == null) {
            return;
        }

        // The ErrorCallback goes to the engine's order callback, kept apart from the
        // FailureCallback installed by setResultCallback.
        this.engine.setOrderCallback(callback);
    }

    public void setStyleOption(boolean b) {
    }

    /**
     * 绑定导航视图
     *
     * @param view 导航视图
     */
    public void attachView(SCTXNaviView view) {
        if (this.engine != null) {
            // Without an engine the view is not handed to it, yet the lines below still link the
            // view back to this controller.
            this.engine.setNaviView(view);
        }

        if (view != null) {
            view.setDriverRouteManager(this);
        }
    }

    public void setLocationEnabled(boolean b) {
        if (this.engine != null) {
            this.engine.setMultipleRouteMode(b);
        }
    }

    public void setWayPoints(List<WayPointInfo> list) {
        if (this.engine == null) {
            return;
        }

        this.engine.setWayPointInfos(list);
    }

    public void setRouteSwitchListener(NaviListener listener) {
        if (this.engine == null) {
            return;
        }

        // The NaviListener is installed as the engine's route callback.
        this.engine.setRouteCallback(listener);
    }

    public void setSimulateEnabled(boolean paramBoolean) {
        if (this.engine != null) {
            this.engine.setSpeedCheckEnabled(paramBoolean);
        }
    }

    /**
     * 导航监听器
     */
    public interface NaviListener {
        /**
         * 选择路线
         *
         * @param b 路线集合
         */
        boolean onSelectRoute(List<NaviPathInfo> b);

        /**
         * 算路成功
         */
        void onCalculateRouteSuccess(int[] idxList);

        void onCalculateRouteFailed();

        /**
         * 失败回调
         *
         * @param i 错误码
         * @param s 错误描述
         */
        void onError(int i, String s);

        void onReachOrderStart();

        /**
         * 到达终点回调
         */
        void onArriveDestination();

        /**
         * 导航信息更新回调
         */
        void onNaviInfoUpdate(float f, long l, float f2, long l2);

        /**
         * 通过某个途径点的回调
         *
         * @param info 途经点信息
         */
        void onWayPointPassed(WayPointInfo info);

        /**
         * 超速通知
         *
         * @param info 超速信息
         */
        void onOnceOverSpeed(OverSpeedInfo info);
    }


    /**
     * 路径数据回调
     */
    public interface RouteDataCallback {
        /**
         * 回调函数
         *
         * @param data 路线数据
         */
        void onRouteData(HashMap<String, String[]> data);
    }

    /**
     * 乘客位置数据回调
     */
    public interface PassengerLocationCallback {
        /**
         * 回调函数
         *
         * @param points 乘客点集合
         */
        void onSubOrderLocations(List<PassengerPoint> points);

        /**
         * 跳至乘客位置
         *
         * @param location 乘客位置
         */
        void onPickupLocation(LatLng location);
    }

    /**
     * Registered through setErrorCallback, which passes it to the engine's setOrderCallback.
     */
    public interface ErrorCallback {
        /**
         * 回调函数
         */
        void onResult(String s1, int s2);
    }

    /**
     * Registered through setProgressCallback, which passes it to the engine's setTrafficCallback.
     */
    public interface ProgressCallback {
        /**
         * 回调函数
         */
        void onProgress(int p);
    }

    /**
     * 车主驾驶配置
     */
    public static class NaviOptions {
        /**
         * 是否避开高速
         */
        public boolean tollAvoided = false;

        /**
         * 是否显示实时路况图层
         */
        public boolean trafficEnabled = true;

        /**
         * 是否修改策略
         */
        public boolean modified = false;

        /**
         * 是否避免拥堵
         */
        public boolean avoidCongestion = false;

        /**
         * Of the nine fields, trafficEnabled, voiceEnabled and autoZoom default to true and the
         * rest to false; all are public, so the getters and setters can be bypassed.
         */
        public boolean cameraFollow = false;

        /**
         * 是否开启语音播报
         */
        public boolean voiceEnabled = true;

        public boolean nightMode = false;

        public boolean autoZoom = true;

        /**
         * 是否显示指南针
         */
        public boolean compassVisible = false;

        /**
         * 是否修改策略，设置避免拥堵后为true
         *
         * @return true,修改
         */
        public boolean isModified() {
            // No method here resets it, and a direct write to the public avoidCongestion field
            // leaves it false.
            return this.modified;
        }


        /**
         * 语音播报状态
         *
         * @return true，开启
         */
        public boolean isVoiceEnabled() {
            return this.voiceEnabled;
        }


        /**
         * 是否显示实时路况图层
         *
         * @return true,显示
         */
        public boolean isTrafficEnabled() {
            return this.trafficEnabled;
        }


        public boolean isAutoZoom() {
            return this.autoZoom;
        }


        /**
         * 获取是否显示指南针
         *
         * @return true，显示
         */
        public boolean isCompassVisible() {
            return this.compassVisible;
        }


        public boolean isCameraFollow() {
            return this.cameraFollow;
        }

        /**
         * 是否避免拥堵
         *
         * @return true,避免拥堵
         */
        public boolean isAvoidCongestion() {
            return this.avoidCongestion;
        }


        /**
         * 是否避开高速
         *
         * @return true,避开高速
         */
        public boolean isTollAvoided() {
            return this.tollAvoided;
        }


        public boolean isNightMode() {
            return this.nightMode;
        }


        public void setVoiceEnabled(boolean voiceEnabled) {
            this.voiceEnabled = voiceEnabled;
        }


        public void setTrafficEnabled(boolean trafficEnabled) {
            this.trafficEnabled = trafficEnabled;
        }


        public void setAutoZoom(boolean autoZoom) {
            this.autoZoom = autoZoom;
        }

        public void setCompassVisible(boolean compassVisible) {
            this.compassVisible = compassVisible;
        }


        public void setCameraFollow(boolean cameraFollow) {
            this.cameraFollow = cameraFollow;
        }


        /**
         * 是否避免拥堵，同时标记策略已修改
         *
         * @param avoidCongestion 是否避免拥堵
         */
        public void setAvoidCongestion(boolean avoidCongestion) {
            // Set before the value and even for false: setAvoidCongestion(false) on fresh options
            // leaves modified true and avoidCongestion false.
            this.modified = true;
            this.avoidCongestion = avoidCongestion;
        }


        /**
         * 是否避免高速
         *
         * @param tollAvoided 是否避免高速
         */
        public void setTollAvoided(boolean tollAvoided) {
            // Unlike setAvoidCongestion, this leaves modified untouched.
            this.tollAvoided = tollAvoided;
        }

        public void setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
        }
    }
}
