/*
 * Declares the route side of the sync service: access to the RouteManager and an Editor for the
 * current route, and uploads of a route by index, of all routes, of a given route or of the route
 * in use, each with an overload that adds a position. It also declares a destination change.
 */
package com.tencent.map.lssupport.protocol;

import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSLatlng;

public interface RouteProtocol {
    /**
     * 获取路线管理器
     * @return
     */
    RouteManager getRouteManager();
    /**
     * 返回当前的路线
     * @return
     */
    RouteManager.Editor getTLSBRoute();
    /**
     * 上传路线seq
     * @param id
     */
    void uploadRouteWithIndex(int id);
    void uploadRouteWithIndex(int id, TLSBPosition position);
    void uploadRoutes();
    void uploadRoutes(TLSBPosition position);
    void uploadRoute(TLSBRoute route);
    void uploadRoute(TLSBRoute route, TLSBPosition position);
    void uploadUsingRoute();
    void uploadUsingRoute(TLSBPosition position);
    /**
     * 改变目的地
     * @param poi
     */
    void changeDestination(TLSLatlng poi);
}
