/*
 * Carries the inputs for one route calculation: start and end coordinates given at construction,
 * optional start, end and order ids, vehicle info, via points and four integer options. It is a
 * plain holder with getters and setters. RouteCalcRequest reads it to build its request
 * parameters.
 */
package route;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.CarInfo;

import java.util.List;

/**
 * 路线计算参数类。
 */
public final class RouteCalcParams {
    /**
     * start or end may be null; RouteCalcRequest then leaves out the "start" or "end" parameter
     * instead of failing.
     */
    public RouteCalcParams(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    public LatLng start;
    public LatLng end;
    /**
     * These four options are sent on every request, so their defaults go out as the strings "0",
     * "0", "1" and "0" unless changed.
     */
    public int ferry = 0;
    public int routeUserType = 0;
    public int disableEndDispatch = 1;
    public int bizScene = 0;
    /**
     * The ids default to null; RouteCalcRequest skips any id that is null or empty.
     */
    public String startId;
    public String endId;
    public String orderId;
    /**
     * Left null, no "vehicle" parameter is sent.
     */
    public CarInfo carInfo;
    /**
     * Left null, "viaInfo" is left out; an empty list still sends the JSON array "[]".
     */
    public List<com.amap.sctx.core.waypoint.b> viaPoints;

    /**
     * @return 路线的起点
     */
    public final LatLng getStart() {
        return start;
    }

    /**
     * 设置是否需要计算经过轮渡的路线
     */
    public final void setFerry(int ferry) {
        this.ferry = ferry;
    }

    /**
     * 设置车辆信息
     */
    public final void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * 起点id值
     */
    public final void setStartId(String startId) {
        this.startId = startId;
    }

    /**
     * 传入途经点数组
     */
    public final void setViaPoints(List<com.amap.sctx.core.waypoint.b> viaPoints) {
        // The list reference is stored as given, so changes the caller makes afterwards show up
        // when the request is built.
        this.viaPoints = viaPoints;
    }

    /**
     * @return 获取起点id值
     */
    public final String getStartId() {
        return startId;
    }

    /**
     * 设置用户终端类型
     */
    public final void setRouteUserType(int routeUserType) {
        this.routeUserType = routeUserType;
    }

    /**
     * 终点id值
     */
    public final void setEndId(String endId) {
        this.endId = endId;
    }

    /**
     * @return 路线的终点
     */
    public final LatLng getEnd() {
        return end;
    }

    /**
     * 设置是否禁用终点调度
     */
    public final void setDisableEndDispatch(int disableEndDispatch) {
        this.disableEndDispatch = disableEndDispatch;
    }

    /**
     * 订单id
     */
    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * @return 获取终点id值
     */
    public final String getEndId() {
        return endId;
    }

    /**
     * 设置业务场景
     */
    public final void setBizScene(int bizScene) {
        this.bizScene = bizScene;
    }

    /**
     * @return 获取订单id
     */
    public final String getOrderId() {
        return orderId;
    }

    /**
     * @return 是否需要规划轮渡段
     */
    public final int getFerry() {
        return ferry;
    }

    /**
     * @return 用户终端类型
     */
    public final int getRouteUserType() {
        return routeUserType;
    }

    /**
     * @return 是否禁用终点调度
     */
    public final int getDisableEndDispatch() {
        return disableEndDispatch;
    }

    /**
     * @return 业务场景
     */
    public final int getBizScene() {
        return bizScene;
    }

    /**
     * @return 车辆信息
     */
    public final CarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * @return 途经点列表
     */
    public final List<com.amap.sctx.core.waypoint.b> getViaPoints() {
        return viaPoints;
    }
}
