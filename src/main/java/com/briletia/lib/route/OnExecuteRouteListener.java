package com.briletia.lib.route;

import com.amap.api.navi.model.AMapNaviPath;
import com.briletia.lib.data.entity.RouteProfileEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路线方案整理完成回调：naviPaths 为导航返回的全部路线，ids 为要展示的路线 id，
 * routeProfileList 为与 ids 同序的路线概要（名称、时间、距离）
 */
public interface OnExecuteRouteListener {

    void onExecuteRoute(HashMap<Integer, AMapNaviPath> naviPaths, List<Integer> ids, ArrayList<RouteProfileEntity> routeProfileList);
}
