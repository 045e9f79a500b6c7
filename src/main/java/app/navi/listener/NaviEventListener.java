package app.navi.listener;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;

/**
 * 导航事件监听器接口
 */
public interface NaviEventListener {

    /**
     * 路线计算成功
     *
     * @param result 计算结果
     */
    void onRouteCalculated(AMapCalcRouteResult result);

    /**
     * 路线计算失败
     *
     * @param result 失败结果
     */
    void onRouteCalculateFailed(AMapCalcRouteResult result);

    // ========== 备选路线 ==========

    /**
     * 备选路线更新
     *
     * @param paths 备选路线列表
     */
    void onBackupPathsUpdated(NaviPath[] paths);

    // ========== 实时导航 ==========

    /**
     * 定位更新
     *
     * @param location 驾车定位点
     */
    void onLocationUpdated(AMapNaviLocation location);

    /**
     * 导航引导信息更新
     *
     * @param info 导航信息
     */
    void onNaviInfoUpdated(NaviInfo info);

    /**
     * 内部导航信息更新
     *
     * @param infos 导航信息列表
     */
    void onInnerNaviInfosUpdated(InnerNaviInfo[] infos);

    /**
     * 前方路况光柱信息更新
     */
    void onTrafficStatusUpdated();

    // ========== 导航路线 ==========

    /**
     * 主路线更新
     */
    void onNaviPathUpdated();

    /**
     * 偏航重新规划通知
     */
    void onReCalculateForYaw();

    // ========== 导航控制 ==========

    /**
     * GPS信号状态变化
     *
     * @param isWeak 是否信号弱
     */
    void onGpsSignalChanged(boolean isWeak);

    /**
     * 导航开始
     *
     * @param type 导航类型
     */
    void onNaviStarted(int type);

    /**
     * 导航停止
     */
    void onNaviStopped();

    // ========== 导航事件 ==========

    /**
     * 到达目的地
     */
    void onArriveDestination();

    /**
     * 到达途径点
     *
     * @param wayID 途径点ID
     */
    void onArrivedWayPoint(int wayID);

    /**
     * 限速值更新
     *
     * @param speedLimit 路段限速值
     */
    void onSpeedLimitUpdated(int speedLimit);

    // ========== 其他 ==========

    /**
     * 模拟导航结束
     */
    void onEmulatorNaviEnd();
}
