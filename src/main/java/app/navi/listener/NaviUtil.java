/*
 * Helpers that connect an AMap navigation instance with an order's NaviConfig. They flatten a
 * path's steps into links and coordinates, turn per-link values into JSON delta strings, and build
 * path and route-info objects for the main path and its alternates. They also choose start, end,
 * via points and strategy from order type (0 regular, 1 carpool) and order state (1 pickup, 2
 * waiting, 3 transport) before calling the drive, e-bike or navigation-page APIs. State is shared
 * through the passed-in NaviConfig flags (strategyPending, startNaviAfterRoute, needStartNavi),
 * the WayPointManager and the running route order object, which several methods both read and
 * write.
 */
package app.navi.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.col._3nslsc.k6_2;
import com.amap.api.col._3nslsc.y6_2;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.routeinfo.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.route3.NaviConfig;
import controller.ErrorCodes;
import app.route3.NaviController;
import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.sctx.report.OrderReporter;
import app.map.options.DriverRouteManager;
import app.map.util.AuthConfig;
import waypoint.WayPointManager;

/**
 * 导航相关工具方法
 *
 */

public final class NaviUtil {

	/**
	 * 获取全局linkIndex
	 * @param info			导航信息
	 * @param naviPath		当前使用的path
	 */
	public static int getGlobalLinkIndex(AMapNaviLocation info, AMapNaviPath naviPath) {
		// -1 signals that no index could be computed because the path or location is null; a valid
		// result is never negative for in-range inputs.
		int globalLinkIndex = -1;

		if (naviPath == null || info == null) {
			return globalLinkIndex;
		}

		// The global index counts links across the whole path in step order: the link counts of
		// every step before the current one, plus the link index inside the current step. For
		// example, steps of 3 and 5 links with current step 2 and link 1 give 3 + 5 + 1 = 9.
		// curStepIndex must not exceed the number of steps.
		globalLinkIndex = 0;
		int curStepIndex = info.getCurStepIndex();

		List<AMapNaviStep> steps = naviPath.getSteps();
		for (int i = 0; i < curStepIndex; i++) {
			AMapNaviStep naviStep = steps.get(i);
			globalLinkIndex += naviStep.getLinks().size();
		}

		globalLinkIndex += info.getCurLinkIndex();

		return globalLinkIndex;
	}

	public static String getLinkTimeDeltas(AMapNaviPath naviPath, int startLinkIndex) {
		if (naviPath == null)
			return null;
		// getAllLinks flattens links in the same step order that getGlobalLinkIndex counts in, so
		// a global link index from that method can be passed here as startLinkIndex.
		List<AMapNaviLink> linkList = getAllLinks(naviPath);
		if (linkList == null || linkList.size() <= 0)
			return null;
		try {
			// A negative start is clamped to 0. A start past the end makes subList throw; the
			// catch below then turns that into a null result.
			if (startLinkIndex < 0) {
				startLinkIndex = 0;
			}
			linkList = linkList.subList(startLinkIndex, linkList.size());
			long deltaTime, totalTime = 0;
			JSONArray array = new JSONArray();
			for (int i = 0; i < linkList.size(); i++) {
				AMapNaviLink link = linkList.get(i);
				// Only links of type y6_2 produce an entry. Other links are skipped and leave the
				// running total unchanged.
				if (link instanceof y6_2) {
					y6_2 l = (y6_2)link;
					// Each entry is this link's a() value minus the previous matching link's
					// value, because totalTime always equals the last a() after the addition. For
					// example, a() values 30, 75 and 90 give ["30","45","15"].
					deltaTime = l.a() - totalTime;
					array.put(String.valueOf(deltaTime));
					totalTime += deltaTime;
				}
			}
			// When no link matched, the result is null rather than an empty JSON array.
			if (array.length()>0) {
				return array.toString();
			}
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * 获取导航信息的扩展值。目前只添加的 link通行时间。
	 */
	public static String getLinkTime(AMapNaviPath naviPath, int stepIndex, int linkIndex) {
		if (naviPath == null)
			return null;
		// Only negative indexes are rejected here; callers must pass a step and link index inside
		// the lists, or get() throws out of this method.
		if (stepIndex < 0 || linkIndex < 0)
			return null;
		List<AMapNaviStep> stepList = naviPath.getSteps();
		if (stepList == null)
			return null;
		AMapNaviStep step = stepList.get(stepIndex);
		if (step == null)
			return null;
		List<AMapNaviLink> linkList = step.getLinks();
		if (linkList == null)
			return null;
		AMapNaviLink link = linkList.get(linkIndex);
		if (link == null)
			return null;
		if (link instanceof y6_2) {
			y6_2 l = (y6_2)link;
			// Returns the raw a() value of the one addressed link, not a delta as
			// getLinkTimeDeltas does.
			return String.valueOf(l.a());
		}
		return null;
	}

	/**
	 * 获取组件计算的所有导航方案
	 */
	public static List<NaviPathInfo> getNaviPathInfos(AMapNavi naviInstance) {
		HashMap<Integer, AMapNaviPath> naviPathMap = naviInstance.getNaviPaths();
		// A null or empty path map yields null, not an empty list. Entries follow HashMap
		// iteration order, and each is keyed by the path id as a string.
		if(naviPathMap != null && naviPathMap.size() > 0) {
			List<NaviPathInfo> list = new ArrayList<NaviPathInfo>();
			for(Map.Entry<Integer, AMapNaviPath> iterable:naviPathMap.entrySet()) {
				AMapNaviPath naviPath = iterable.getValue();
				NaviPathInfo naviPathInfo = new NaviPathInfo();
				fillPathInfo(naviPathInfo, String.valueOf(naviPath.getPathid()), naviPath);
				list.add(naviPathInfo);
			}
			return list;
		} else {
			return null;
		}
	}

	/**
	 * 获取导航中所有的link
	 */
	public static List<AMapNaviLink> getAllLinks(AMapNaviPath naviPath) {
		if (naviPath == null)
			return null;
		// Null is returned only for a null path. A path without steps yields an empty list, and
		// null steps are skipped.
		List<AMapNaviLink> links = new ArrayList<>();
		List<AMapNaviStep> steps = naviPath.getSteps();
		if (steps != null) {
			for (AMapNaviStep step : steps) {
				if (step != null)
					links.addAll(step.getLinks());
			}
		}
		return links;
	}

	/**
	 * 创建算路结果对象列表
	 */
	public static List<com.amap.sctx.core.routeinfo.b> buildRouteInfos(AMapNaviPath naviPath, NaviPath[] paths) {
		if (naviPath == null)
			return null;
		List<com.amap.sctx.core.routeinfo.b> list = new ArrayList<com.amap.sctx.core.routeinfo.b>();
		// The main path is always placed first and flagged with u(true). Every non-null alternate
		// in paths is appended after it with u(false).
		com.amap.sctx.core.routeinfo.b naviRDInfo = new com.amap.sctx.core.routeinfo.b();
		fillPathInfo(naviRDInfo, String.valueOf(naviPath.getPathid()), naviPath);
		ArrayList<LatLng> roadCoords = new ArrayList<LatLng>();
		ArrayList<d_2> trafficSegments = new ArrayList<d_2>();
		// No route link items are needed here, so null is passed and collectRouteCoords skips that
		// list.
		collectRouteCoords(naviPath, roadCoords, trafficSegments, null);
		naviRDInfo.m(roadCoords);
		naviRDInfo.u(true);
		naviRDInfo.r(trafficSegments);
		list.add(0, naviRDInfo);

		if (paths != null) {
			for (NaviPath ap : paths) {
				if (ap != null) {
					com.amap.sctx.core.routeinfo.b alternatRDInfo = new com.amap.sctx.core.routeinfo.b();
					fillPathInfo(alternatRDInfo, String.valueOf(ap.getPathId()), ap.amapNaviPath);
					roadCoords = new ArrayList<>();
					trafficSegments = new ArrayList<>();
					collectRouteCoords(ap.amapNaviPath, roadCoords, trafficSegments, null);
					alternatRDInfo.m(roadCoords);
					alternatRDInfo.u(false);
					alternatRDInfo.r(trafficSegments);
					list.add(alternatRDInfo);
				}
			}
		}
		return list;
	}

	/**
	 * Builds the logging context used throughout this class. Order id and state are included only
	 * when naviConfig is present.
	 */
	public static ForbidResult createLogContext(NaviConfig naviConfig, String methodName, String desc) {
		ForbidRequestParams logParams = null;
		if (naviConfig != null) {
			logParams = new ForbidRequestParams(naviConfig.orderId, naviConfig.orderState);
		}
		ForbidErrorInfo errInfo = new ForbidErrorInfo(false, "SCTXNaviUitl", methodName);
		// A null or empty description leaves the error info without one, so callers pass "" or
		// null when there is nothing to add.
		if (!TextUtils.isEmpty(desc)) {
			errInfo.setDescription(desc);
		}
		return ForbidResult.create(logParams, errInfo);
	}

	/**
	 * @Description 开启组件导航相关界面
	 */
	public static void startNavi(Context context,
								 INaviInfoCallback naviInfoCallback,
								 NaviController.NaviOptions naviOptions,
								 AMapNavi naviInstance,
								 NaviConfig naviConfig,
								 WayPointManager mWayPointManager,
								 boolean isHideStrategy,
								 AMapCarInfo carInfo,
								 boolean isUseNaviPath,
								 String labelId) {

		ForbidResult logParams = createLogContext(naviConfig, "startNavi", "");
		SctxLogger.logInfo(true, "调起导航组件", logParams);
		// All waypoints are fetched here; whether they become via points depends on the order type
		// and state checked below.
		List<com.amap.sctx.core.waypoint.c_2> userInfoList = null;
		if (mWayPointManager != null) {
			userInfoList = mWayPointManager.getWayPoints();
		}
		Poi endPoi = null;
		boolean needPass = false;
		// For a regular order, states up to 1 navigate to the pickup POI and later states to the
		// destination. Via points are allowed only in state 3. Any other order type targets the
		// end waypoint and always allows via points.
		if (naviConfig.orderType == 0) {
			if (naviConfig.orderState <= 1) {
				endPoi = naviConfig.pickupPoi;
			} else {
				endPoi = naviConfig.destinationPoi;
			}
			if (naviConfig.orderState == 3)
				if (userInfoList != null && userInfoList.size() > 0) {
					needPass = true;
				}
		} else {
			if (naviConfig.endWayPoint != null) {
				// The end POI is built from the end waypoint's coordinate and id. If endWayPoint
				// is null, endPoi stays null and the check below stops the launch.
				endPoi = new Poi(null, naviConfig.endWayPoint.a(), naviConfig.endWayPoint.k());
			}
			needPass = true;
		}
		List<Poi> passPoiList = null;
		if (needPass && userInfoList != null && userInfoList.size() > 0) {
			passPoiList = new ArrayList<Poi>();
			for(com.amap.sctx.core.waypoint.c_2 info : userInfoList) {
				if (info != null) {
					// Waypoints whose L() is true are left out of the via list.
					if (!info.L()) {
						passPoiList.add(new Poi("", info.a(), ""));
					}
				}
			}
		}

		// The end counts as missing when there is no POI, or when it has neither a coordinate nor
		// a POI id. In that case the method warns, shows a toast and returns without opening the
		// page or clearing strategyPending.
		boolean isFinished = endPoi == null || (endPoi.getCoordinate() == null
				&& endPoi.getPoiId() == null);
		if (isFinished) {
			SctxLogger.logWarn(true, "终点为空，无法调起导航组件!", logParams);
			Toast.makeText(context, "终点为空，无法调起导航！", Toast.LENGTH_SHORT).show();
			return;
		}

		// 创建组件导航参数配置，设置诱导类型、起点、终点、途经点等信息
		AmapNaviParams amapNaviParams = new AmapNaviParams(null, passPoiList, endPoi, AmapNaviType.DRIVER,
				AmapPageType.NAVI);

		if (carInfo != null) {
			amapNaviParams.setCarInfo(carInfo);
		}

		// The strategy preference view defaults to the opposite of isHideStrategy. Options
		// override it only when they report the view as configured.
		amapNaviParams.setShowRouteStrategyPreferenceView(!isHideStrategy);
		if (naviOptions != null) {
			amapNaviParams.setNeedCalculateRouteWhenPresent(naviOptions.isNeedCalculateRouteWhenPresent());
			amapNaviParams.setTrafficEnabled(naviOptions.isTrafficEnabled());
			amapNaviParams.setUseInnerVoice(naviOptions.isUseInnerVoice());
			if (naviOptions.isStrategyViewConfigured()) {
				amapNaviParams.setShowRouteStrategyPreferenceView(naviOptions.isShowRouteStrategyPreferenceView());
			}
			amapNaviParams.setShowExitNaviDialog(naviOptions.isShowExitNaviDialog());
			amapNaviParams.setDrawBackUpOverlay(naviOptions.isDrawBackUpOverlay());
		} else {
			// Without options, the navigation page is told to recalculate the route when it is
			// presented.
			amapNaviParams.setNeedCalculateRouteWhenPresent(true);
		}
		if (carInfo != null) {
			amapNaviParams.setCarInfo(carInfo);
		}

		if (naviInstance != null) {
			// When there is no current path or the caller does not want to reuse it, the label id
			// is pushed to the instance. A label mismatch is only logged and does not change the
			// page parameters.
			if (naviInstance.getNaviPath() == null || !isUseNaviPath) {
				SctxLogger.logWarn(true, "调起导航组件时，返回naviPath无效，需要进行重新算路！", logParams);
				naviInstance.setLabelId(labelId);
				boolean labelFit = isLabelMatch(naviInstance.getNaviPath(), labelId);
				if (!labelFit) {
					SctxLogger.logWarn(true, "启动导航组件时labelId不匹配！", logParams);
				}
			}
		}
		// For regular orders, recalculation on present is kept only in states 1 and 3; in any
		// other state it is forced off, whatever the options asked for.
		if (naviConfig.orderType == 0 && amapNaviParams.isNeedCalculateRouteWhenPresent()) {
			if (naviConfig.orderState != 1 && naviConfig.orderState != 3) {
				SctxLogger.logWarn(true, "调起导航组件时，非接驾和等驾阶段，不允许进行重新算路！", logParams);
				amapNaviParams.setNeedCalculateRouteWhenPresent(false);
			}
		}

		amapNaviParams.setMultipleRouteNaviMode(naviConfig.multipleRouteNaviMode);
		amapNaviParams.setNeedDestroyDriveManagerInstanceWhenNaviExit(false);

		// A strategy is applied only while a preceding calculateRoute or calculatePickupRoute left
		// strategyPending set. With the strategy view hidden, the fixed value 17 in state 1 or 10
		// otherwise replaces the configured one. A non-positive strategy leaves the page's own
		// default.
		if (naviConfig.strategyPending) {
			int strategy = naviConfig.routeStrategy;
			if (isHideStrategy) {
				if (naviConfig.orderState == 1)
					strategy = 17;
				else
					strategy = 10;
			}
			if (strategy > 0)
				amapNaviParams.setRouteStrategy(strategy);
		}

		String logStr = "调起导航组件, 是否需要进行算路：" + amapNaviParams.isNeedCalculateRouteWhenPresent();
		SctxLogger.logInfo(true, logStr, logParams);
		if (naviOptions != null) {
			k6_2.a(context).c(naviOptions.getNaviSettings());
		}
		AmapNaviPage.getInstance().showRouteActivity(context, amapNaviParams, naviInfoCallback);
		OrderReporter.reportStartNavi(context, naviConfig.orderId, naviConfig.orderState, naviConfig.orderSource,
				amapNaviParams.isNeedCalculateRouteWhenPresent());

		// Cleared only after the page has been shown, so a later startNavi without a new route
		// calculation does not apply the strategy again.
		naviConfig.strategyPending = false;
	}

	/**
	 * 恢复司机设置的算路策略
	 */
	@SuppressLint("NewApi")
	public static void resetStrategy(Context context, String userId, int orderState) {
		// The user id fills the order-id slot of the log parameters here.
		ForbidResult logParams = ForbidResult.create(new ForbidRequestParams(userId, orderState),
				new ForbidErrorInfo(false, "SCTXNaviUitl", "resetStrategy"));
		try {
			SctxLogger.logInfo(true, "resetStrategy 恢复司机设置的算路策略", logParams);
			// Writes false to all four strategy tab keys in the private NAVI_STRATEGY preferences.
			// apply() stores asynchronously, and any failure is logged, not thrown.
			SharedPreferences settings = context.getSharedPreferences("NAVI_STRATEGY", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("NAVI_STRATEGY_TAB1", false);
			edit.putBoolean("NAVI_STRATEGY_TAB2", false);
			edit.putBoolean("NAVI_STRATEGY_TAB3", false);
			edit.putBoolean("NAVI_STRATEGY_TAB4", false);
			edit.apply();
		} catch (Throwable e) {
			SctxLogger.logError(true, "恢复司机设置的算路策略出错！", logParams, e);
		}
	}

	/**
	 * 已经到达我们要达的途经点
	 */
	public static void updateWaypointArrival(
			AMapNavi naviInstance,
			final int curStepIndex,
			final int curLinkIndex,
			final int pointIndex,
			WayPointManager mWayPointManager,
			final NaviConfig naviConfig, com.amap.sctx.core.routeinfo.c_2 mRunningRouteOrder) {
		// Does nothing when there is no waypoint manager. Arrival is updated first, so the
		// unarrived list read next already reflects the given step, link and point.
		if (mWayPointManager != null) {
			mWayPointManager.updateArrival(naviInstance, curStepIndex, curLinkIndex, pointIndex);
			List<com.amap.sctx.core.waypoint.c_2> infos = mWayPointManager.getUnarrivedWayPoints();
			if (infos.size() > 0) {
				for (com.amap.sctx.core.waypoint.c_2 info2 : infos) {
					// For each unarrived waypoint whose x() is true, three values are copied from
					// the end waypoint. naviConfig.endWayPoint must then be non-null.
					if (info2.x()) {
						// 记录线路投影后的终点和最后一个途经点到终点的距离、时间信息
						info2.v(naviConfig.endWayPoint.w());
						info2.r(naviConfig.endWayPoint.u());
						info2.p(naviConfig.endWayPoint.q());
					}
				}
			}
			// Only carpool orders (type 1) push the first unarrived waypoint's values into the
			// running route order.
			if (infos.size() > 0 && naviConfig.orderType == 1) {
				com.amap.sctx.core.waypoint.c_2 info = infos.get(0);
				mRunningRouteOrder.m(info.u());
				mRunningRouteOrder.q(info.q());
			}
		}
	}

	/**
	 * @param routePoints  算路构建的行车路径坐标点链表
	 * @param naviConfig     整体业务属性对象
	 * @Description 生成用户信息与路线的相关信息
	 */
	public static void correlateUserInfoWithRoute(
			AMapNavi naviInstance,
			AMapNaviPath naviPath,
			List<LatLng> routePoints, NaviConfig naviConfig,
			WayPointManager mWayPointManager, com.amap.sctx.core.routeinfo.c_2 mRunningRouteOrder) {
		try {
			// routePoints must be non-empty. An empty list, a null manager or a path without steps
			// throws here or below, and the catch at the end only logs it.
			LatLng startPoint = routePoints.get(0);
			int routeEndPointIndex = routePoints.size() - 1;

			// 创建用户与路线点关联的信息
			int[] wayPointIndexArray = naviPath.getWayPointIndex();
			// When the path carries no waypoint indexes, they are computed by projecting the
			// waypoint user infos onto the running route order's points.
			if (wayPointIndexArray == null) {
				wayPointIndexArray = calcWayPointIndexes(mWayPointManager, naviConfig.wayPointUserInfos, mRunningRouteOrder);
			}

			if (naviConfig.endWayPoint != null) {
				// The end waypoint receives the index of the last route point together with the
				// path's total length and total time. updateWaypointArrival later copies values
				// from it into waypoints.
				naviConfig.endWayPoint.v(routeEndPointIndex);
				naviConfig.endWayPoint.r(naviPath.getAllLength());
				naviConfig.endWayPoint.p(naviPath.getAllTime());
			}
			if (mWayPointManager != null) {
				mWayPointManager.bindNaviPath(naviPath, wayPointIndexArray);
			}

			// 设置所有途经点的纬度左边和距终点距离和耗时
			List<AMapNaviStep> naviStep = naviPath.getSteps();
			AMapNaviStep mapNaviStep = naviStep.get(0);
			// The route start, link 0 and point 0 of the first step, is passed as the position.
			updateWaypointArrival(naviInstance,0,
					0,
					0,
					mWayPointManager,
					naviConfig,
					mRunningRouteOrder);
			// 获取所有未到达的点
			List<com.amap.sctx.core.waypoint.c_2> unKnowWayPointArray = mWayPointManager.getUnarrivedWayPoints();
			if (unKnowWayPointArray.size() > 0) {
				for (com.amap.sctx.core.waypoint.c_2 info2 : unKnowWayPointArray) {
					// Only unarrived waypoints whose w() is 0 are examined.
					if (info2.w() == 0) {
						// 与起点重合或靠近起点的途经点不做处理
						if (startPoint != null
								&& (info2.equals(startPoint) ||
								AMapUtils.calculateLineDistance(startPoint,info2.a()) <= 50)) {
							// Waypoints within 50 metres of the route start are skipped;
							// calculateLineDistance returns metres.
							continue;
						}
						// 适配司机提前到达途经点的情况
						if (info2.equals(naviConfig.endWayPoint.a())
								|| AMapUtils.calculateLineDistance(naviConfig.endWayPoint.a(),
								info2.a()) <= 200) {
							// A waypoint within 200 metres of the end waypoint gets y() called and
							// the end waypoint's three values copied in, the same copy
							// updateWaypointArrival performs for x() waypoints.
							info2.y();
							// 记录线路投影后的终点和最后一个途经点到终点的距离、时间信息
							info2.v(naviConfig.endWayPoint.w());
							info2.r(naviConfig.endWayPoint.u());
							info2.p(naviConfig.endWayPoint.q());
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any exception in the correlation is logged with the order id and state and never
			// rethrown.
			SctxLogger.logError(true, "generateUserInfoCorrelationWithRoute 异常！"
					, ForbidResult.create(new ForbidRequestParams(naviConfig.orderId, naviConfig.orderState), new ForbidErrorInfo(
							false, "SCTXNaviUitl", "generateUserInfoCorrelationWithRoute")), e);
		}
	}

	/**
	 * @param naviConfig 整体业务属性对象
	 * @Description 代驾模式下计算接驾路线
	 */
	public static void calculatePickupRoute(AMapNavi naviInstance, NaviConfig naviConfig,
											DriverRouteManager mRouteManager) {
		try {
			ForbidResult logParams = createLogContext(naviConfig,
					"calculateRouteForDesignatedDriving", null);
			// Only the pickup state (1) calculates a route; every other state logs and returns
			// without touching the navigation instance.
			if (naviConfig.orderState != 1) {
				SctxLogger.logWarn(true, "当前为代驾模式，但是订单状态不是接驾状态，不处理！", logParams);
				return;
			}
			StringBuilder logStr = new StringBuilder();
			logStr.append("代驾模式发起接驾算路");
			Poi endPoi = naviConfig.pickupPoi;

			// strategyPending is set before the pickup POI check, so it stays set even when the
			// method returns early because the POI is null.
			naviConfig.strategyPending = true;

			if (endPoi == null) {
				logStr.append(", 无法进行算路，上车点为空！");
				SctxLogger.logWarn(true, logStr.toString(), logParams);
				return;
			}

			Poi startPoi = null;
			// The driver location is used as the start only when both latitude and longitude are
			// positive; otherwise a null start is passed to the routing call.
			if (naviConfig.driverLocation != null && naviConfig.driverLocation.latitude > 0
					&& naviConfig.driverLocation.longitude > 0) {
				startPoi = new Poi(null, naviConfig.driverLocation, null);
			}
			NaviPoi naviStartPoi = null;
			if (startPoi != null)
				naviStartPoi = new NaviPoi(startPoi.getName(), startPoi.getCoordinate(), startPoi.getPoiId());

			NaviPoi naviEndPoi = new NaviPoi(endPoi.getName(), endPoi.getCoordinate(), endPoi.getPoiId());
			boolean isSuccess = false;
			logStr.append(", 先停止导航");
			// Navigation is stopped before the car-hailing type is changed and the new route is
			// requested.
			naviInstance.stopNavi();

			// Passing false makes setOnlineCarHailingType switch the instance to NONE.
			setOnlineCarHailingType(naviInstance, naviConfig, false);

			logStr.append(", 调用电动车算路接口");

			isSuccess = naviInstance.calculateEleBikeRoute(naviStartPoi, naviEndPoi, TravelStrategy.SINGLE);

			if (isSuccess) {
				logStr.append("， ");
				logStr.append("成功！！");
				SctxLogger.logInfo(true, logStr.toString(), logParams);
				// A pending "start after route" request is turned into needStartNavi and cleared,
				// so it is used only once.
				if (naviConfig.startNaviAfterRoute) {
					naviConfig.needStartNavi = true;
					naviConfig.startNaviAfterRoute = false;
				}
			} else {
				logStr.append("， ");
				logStr.append("失败！！");
				SctxLogger.logWarn(true, logStr.toString(), logParams);
				// On failure, error 1001 is reported with a " -1]" suffix on its message before
				// the failure callback runs.
				mRouteManager.notifyError(1001, ErrorCodes.getMessage(1001) + " -1]");
				mRouteManager.onCalculateRouteFailed();
			}
		} catch (Throwable e) {
			SctxLogger.logError(true, "calculatePickupRouteForDesignatedDriving 异常！"
					, ForbidResult.create(new ForbidRequestParams(naviConfig.orderId, naviConfig.orderState),
							new ForbidErrorInfo(
							false, "SCTXNaviUitl", "calculatePickupRouteForDesignatedDriving")), e);
		}
	}

	/**
	 * @param naviConfig 整体业务属性对象
	 * @param ignoreStrategy 是否按订单阶段使用固定的算路策略
	 * @Description 根据订单状态计算驾车路线
	 */
	public static void calculateRoute(AMapNavi naviInstance,
									  NaviConfig naviConfig,
									  WayPointManager mWayPointManager,
									  DriverRouteManager mRouteManager,
									  boolean needStartPoi,
									  boolean ignoreStrategy) {
		try {
			ForbidResult logParams = createLogContext(naviConfig, "calculateRoute", null);
			StringBuilder strBuilder = new StringBuilder();
			strBuilder.append("发起算路");
			Poi startPoi = null;
			Poi endPoi = null;
			strBuilder.append(", 先停止导航");
			naviInstance.stopNavi();
			// strategyPending is set right after stopping navigation, before any early return, so
			// a later startNavi may apply a strategy even when no route was requested.
			naviConfig.strategyPending = true;
			// The configured strategy is used unless ignoreStrategy is true. In that case
			// pickup-side routing (state 1, or state 2 without the transport route) uses 17, and
			// transport-side routing (state 2 with the transport route, or state 3) uses 10.
			int useStrategy = naviConfig.routeStrategy;
			// For a regular order in any state other than 1, 2 or 3, endPoi stays null.
			if (naviConfig.orderType == 0) {
				strBuilder.append("，普通订单");
				if (naviConfig.orderState == 1) {
					strBuilder.append(", 接驾模式");
					endPoi = naviConfig.pickupPoi;
					if (endPoi == null) {
						strBuilder.append(", 无法进行算路，上车点为空！");
						SctxLogger.logWarn(true, strBuilder.toString(), logParams);
						return;
					}
					if (ignoreStrategy) {
						useStrategy = 17;
					}
				} else if (naviConfig.orderState == 2) {
					strBuilder.append(", 等待乘客上车");
					if (!naviConfig.showTransportRoute) {
						endPoi = naviConfig.pickupPoi;
						if (endPoi == null) {
							strBuilder.append("，无法进行算路，终点为空！");
							SctxLogger.logWarn(true, strBuilder.toString(), logParams);
							return;
						}
						// 使用接驾路线的算路策略
						if (ignoreStrategy) {
							useStrategy = 17;
						}
					} else {
						endPoi = naviConfig.destinationPoi;
						if (endPoi == null) {
							strBuilder.append("，无法进行算路，终点为空！");
							SctxLogger.logWarn(true, strBuilder.toString(), logParams);
							return;
						}
						// 使用送驾模式的算路策略
						if (ignoreStrategy) {
							useStrategy = 10;
						}
					}
				} else if (naviConfig.orderState == 3) {
					strBuilder.append(", 送驾模式");
					endPoi = naviConfig.destinationPoi;
					if (endPoi == null) {
						strBuilder.append(", 无法进行算路，终点为空！");
						SctxLogger.logWarn(true, strBuilder.toString(), logParams);
						return;
					}
					if (ignoreStrategy) {
						useStrategy = 10;
					}
				}
			}

			List<com.amap.sctx.core.waypoint.c_2> userInfoList = null;
			if (mWayPointManager != null) {
				userInfoList = mWayPointManager.getUnarrivedWayPoints();
			}

			boolean needPass = false;
			// 拼车订单只算到终点的路线图
			if (naviConfig.orderType == 1) {
				strBuilder.append("，拼车订单");
				if (naviConfig.orderState == 1 || naviConfig.orderState == 3) {
					endPoi = naviConfig.destinationPoi;
					if (endPoi == null) {
						strBuilder.append("终点为空，无法进行算路！");
						SctxLogger.logWarn(true, strBuilder.toString(), logParams);
						return;
					}
					needPass = true;
				}
			} else if (userInfoList != null && userInfoList.size() > 0) {
				// A regular order uses via points only in state 3, or in state 2 while the
				// transport route is shown, and only when unarrived waypoints exist.
				if (naviConfig.orderState == 3 || (naviConfig.orderState == 2 && naviConfig.showTransportRoute)) {
					needPass = true;
				}
			}

			// A negative strategy returns silently, after navigation has already been stopped and
			// strategyPending set.
			if (useStrategy < 0) {
				return;
			}

			// 如果需要计算当前位置坐标，即在用户未到达第一个途经点之前
			if (needStartPoi) {
				// The driver location becomes the start only when needStartPoi is true and both
				// coordinates are positive.
				if (naviConfig.driverLocation != null && naviConfig.driverLocation.latitude > 0
						&& naviConfig.driverLocation.longitude > 0) {
					startPoi = new Poi(null, naviConfig.driverLocation, null);
				}
			}

			List<NaviPoi> naviPassPoiList = new ArrayList<>();
			if (userInfoList != null) {
				for (int i = 0; i < userInfoList.size(); i++) {
					com.amap.sctx.core.waypoint.c_2 userInfo = userInfoList.get(i);
					// Waypoints whose L() is true are not added as via points.
					if (userInfo.L()) {
						continue;
					}
					LatLng latLng = userInfo.a();
					naviPassPoiList.add(new NaviPoi(null, latLng,
							userInfo.k()));
				}
			}
			NaviPoi naviStartPoi = null;
			if (startPoi != null)
				naviStartPoi = new NaviPoi(startPoi.getName(), startPoi.getCoordinate(), startPoi.getPoiId());

			NaviPoi naviEndPoi = null;
			if (endPoi != null)
				naviEndPoi = new NaviPoi(endPoi.getName(), endPoi.getCoordinate(), endPoi.getPoiId());

			boolean isSuccess = false;
			strBuilder.append(", 调用导航算路接口");

			// ignoreStrategy also acts as the silent flag: true selects a type from the order
			// state, false switches the instance to NONE.
			setOnlineCarHailingType(naviInstance, naviConfig, ignoreStrategy);

			// The via list is passed only when needPass is true; otherwise null is passed even if
			// the list has entries.
			isSuccess = naviInstance.calculateDriveRoute(naviStartPoi, naviEndPoi,
					needPass ? naviPassPoiList : null, useStrategy);
			if (isSuccess) {
				strBuilder.append("， ");
				strBuilder.append("成功！！");
				SctxLogger.logInfo(true, strBuilder.toString(), logParams);
				// As in calculatePickupRoute, a pending start request becomes needStartNavi only
				// after a successful request and is then cleared.
				if (naviConfig.startNaviAfterRoute) {
					naviConfig.needStartNavi = true;
					naviConfig.startNaviAfterRoute = false;
				}
			} else {
				strBuilder.append("， ");
				strBuilder.append("失败！！");
				SctxLogger.logWarn(true, strBuilder.toString(), logParams);
				mRouteManager.notifyError(1001, ErrorCodes.getMessage(1001) + " -1]");
				mRouteManager.onCalculateRouteFailed();
			}
		} catch (Throwable e) {
			SctxLogger.logError(true, "calculateRoute 异常！"
					, ForbidResult.create(new ForbidRequestParams(naviConfig.orderId, naviConfig.orderState),
							new ForbidErrorInfo(false, "SCTXNaviUitl", "calculateRoute"))
					, e);
		}
	}

	/**
	 * @param isSilent 是否是静默算路
	 */
	public synchronized static void setOnlineCarHailingType(AMapNavi naviInstance ,NaviConfig naviConfig, boolean isSilent){
		// The method is static synchronized, so concurrent calls are serialized on NaviUtil.class.
		// Any exception is swallowed without logging.
		try {
			ForbidResult logParams = createLogContext(naviConfig, "setAMapNaviOnlineCarHailingType", null);
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append("设置网约车算路类型");
			if (naviInstance == null) {
				sBuffer.append(", 导航为空，不进行操作！！");
				SctxLogger.logWarn(true,sBuffer.toString(), logParams);
				return;
			}
			if (naviConfig == null) {
				sBuffer.append(", 管理参数为空，不进行操作！！");
				SctxLogger.logWarn(true,sBuffer.toString(), logParams);
				return;
			}
			// PICKUP is the default. It is replaced only for a regular order in state 3, or in
			// state 2 with the transport route shown, both of which use TRANSPORT.
			AMapNaviOnlineCarHailingType carHailingType = AMapNaviOnlineCarHailingType.PICKUP;
			// Non-silent routing switches the instance to NONE and returns before looking at the
			// order.
			if (!isSilent) {
				naviInstance.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.
						NONE);
				sBuffer.append(", 网约车模式关闭，关闭网约车算路模式！！");
				SctxLogger.logInfo(true,sBuffer.toString(), logParams);
				return;
			}

			if (naviConfig.orderType == 0) {
				if (naviConfig.orderState == 1) {
					sBuffer.append(", 订单状态为接驾，设置为接驾状态。");
				} else if (naviConfig.orderState == 2) {
					if (naviConfig.showTransportRoute) {
						carHailingType =  AMapNaviOnlineCarHailingType.TRANSPORT;
						sBuffer.append(", 订单状态为等驾且显示送驾路线，设置为送驾类型。");
					} else {
						sBuffer.append(", 订单状态为等驾，设置为接驾类型。");
					}
				} else if (naviConfig.orderState == 3) {
					carHailingType = AMapNaviOnlineCarHailingType.TRANSPORT;
					sBuffer.append(", 订单状态为送驾，设置为送驾类型。");
				} else {
					// Any other state of a regular order keeps the PICKUP value set above.
					sBuffer.append(", 订单状态为:" +naviConfig.orderState+"，设置为默认的类型（送驾）");
				}
			} else {
				// Every order type other than 0 keeps PICKUP.
				sBuffer.append(", 订单类为：" + naviConfig.orderType +"，设置为接驾类型。");
			}
			naviInstance.setAMapNaviOnlineCarHailingType(carHailingType);
			SctxLogger.logInfo(true,sBuffer.toString(), logParams);
		} catch (Throwable throwable) {
		}
	}

	/**
	 * 获取行车规划路径
	 */
	public static void fillRouteInfo(AMapNaviPath naviPath, com.amap.sctx.core.routeinfo.c_2 mRunningRouteOrder) {
		ArrayList<d_2> trafficSegments = new ArrayList<d_2>();
		List<LatLng> roadCoords = new ArrayList<LatLng>();
		ArrayList<com.amap.sctx.core.routeinfo.a_2> routeLinkItems = new ArrayList<>();

		// Coordinates, traffic segments and link items are all gathered in a single pass and then
		// stored on the running route order.
		collectRouteCoords(naviPath, roadCoords, trafficSegments, routeLinkItems);
		mRunningRouteOrder.i(roadCoords);
		mRunningRouteOrder.n(naviPath.getPathid());// 重置算路Id
		mRunningRouteOrder.r(trafficSegments);
		mRunningRouteOrder.M(routeLinkItems);
		mRunningRouteOrder.R(-1);
		mRunningRouteOrder.y(naviPath.getTollCost());// 过路费
		// The traffic light count is 0 when the path has no light list.
		mRunningRouteOrder.L(naviPath.getLightList() == null ? 0 : naviPath.getLightList().size());// 红绿灯
		// The start point and heading are set only once, while u() is still null. The heading uses
		// the first two coordinates, so the route must have at least two points.
		if (mRunningRouteOrder.u() == null && roadCoords.size() > 0) {
			mRunningRouteOrder.g(roadCoords.get(0));
			mRunningRouteOrder.b(AuthConfig.calculateAngle(roadCoords.get(0), roadCoords.get(1)));
		}
	}

	public static void collectRouteCoords(AMapNaviPath naviPath, List<LatLng> roadCoords,
										  List<d_2> trafficSegments, List<com.amap.sctx.core.routeinfo.a_2> routeLinkItems) {
		if (naviPath == null)
			return;
		try {
			// A status of -1 marks that no link has been read yet, which the first link uses to
			// add all its coordinates and to seed the current traffic status.
			int status = -1;
			int trafficWindowStart = 0;
			int trafficWindowEnd = 0;
			int preEndIndex = 0;

			int allStep = naviPath.getStepsCount();

			for (int i = 0; i < allStep; i++) {
				AMapNaviStep naviStep = naviPath.getSteps().get(i);

				for (int j = 0; j < naviStep.getLinks().size(); j++) {
					AMapNaviLink naviLink = naviStep.getLinks().get(j);

					int currentStatus = naviLink.getTrafficStatus();
					List<NaviLatLng> linkCoords = naviLink.getCoords();

					// The first link adds every coordinate, and later links skip their first one,
					// so each link's index range starts at the previous link's end index. For
					// example, a 3-point link covers 0..2 and a following 4-point link adds 3
					// points covering 2..5.
					if (status < 0) {
						status = currentStatus;

						for (int k = 0; k < linkCoords.size(); k++) {
							roadCoords.add(new LatLng(linkCoords.get(k).getLatitude(), linkCoords.get(k).getLongitude()));
						}
					} else {
						for (int k = 1; k < linkCoords.size(); k++) {
							roadCoords.add(new LatLng(linkCoords.get(k).getLatitude(), linkCoords.get(k).getLongitude()));
						}
					}

					int endIndex = roadCoords.size() - 1;
					// Each link item records the coordinate index range from the previous end to
					// this end, plus the link's road type and length.
					com.amap.sctx.core.routeinfo.a_2 routeLinkItem = new com.amap.sctx.core.routeinfo.a_2(preEndIndex,
							endIndex, naviLink.getRoadType(), naviLink.getLength());
					if (routeLinkItems != null)
						routeLinkItems.add(routeLinkItem);
					preEndIndex = endIndex;
					// When the traffic status changes, the running segment is closed with the
					// previous status at the item's e field, and a new segment starts there with
					// the new status.
					if (status != currentStatus) {
						trafficSegments.add(new d_2(trafficWindowStart, routeLinkItem.e, status));
						trafficWindowStart = routeLinkItem.e;
						status = currentStatus;
						trafficWindowEnd = routeLinkItem.f;
					} else {
						trafficWindowEnd = routeLinkItem.f;
					}
				}
			}
			// The last open segment is closed after the loop. A path without links adds the single
			// segment (0, 0, -1).
			trafficSegments.add(new d_2(trafficWindowStart, trafficWindowEnd, status));
		} catch (Throwable e) {
			// On an exception the lists keep whatever was added before it; the error is only
			// printed.
			e.printStackTrace();
		}
	}

	/**
	 * 填充算路基本信息
	 */
	public static void fillPathInfo(NaviPathInfo naviPathInfo, String key, AMapNaviPath naviPath) {
		naviPathInfo.j(naviPath.getAllLength());
		naviPathInfo.k(naviPath.getAllTime());
		naviPathInfo.n(key);
		naviPathInfo.l(naviPath.getLabels());
		naviPathInfo.o(naviPath.getTollCost());
		List<NaviLatLng> lightList = naviPath.getLightList();
		// The light count is left unset when the path has no light list.
		if (lightList != null)
			naviPathInfo.p(lightList.size());
	}

	/**
	 * 帮助判断司机是否跑偏
	 */
	public static boolean isBeyondDistance(LatLng lastRoadPoint,
			int curDeviationState, LatLng curDeviationPoint, int deviationDis) {

		boolean result = false;
		// Only deviation state 1 is checked. The result is true when the deviation point lies
		// strictly more than deviationDis metres from the last road point.
		if (curDeviationState == 1) {

			float curDeviationToLastRoadPointDis = AMapUtils
					.calculateLineDistance(curDeviationPoint,
							lastRoadPoint);

			result = curDeviationToLastRoadPointDis > deviationDis;
		}
		return result;
	}

	/**
	 * @return true->已切换到labelId对应的路线
	 */
	public static boolean selectRoute(AMapNavi instance, String labelId) {
		if (instance != null) {
			AMapNaviPath aMapNaviPath = instance.getNaviPath();
			// When the current path's id already equals labelId, no switch happens and false is
			// returned.
			if (aMapNaviPath != null &&
					TextUtils.equals(String.valueOf(aMapNaviPath.getPathid()), labelId)) {
				return false;
			}

			try {
				int pathId = findRouteIndexById(instance, labelId);
				// The map key found for the label is passed to selectRouteId after navigation is
				// stopped. Any failure is recorded and false is returned.
				if (pathId >= 0) {
					instance.stopNavi();
					instance.selectRouteId(pathId);
					return true;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				he_2.r(e, "SCTXNaviUtil", "selectRoute");
			}
		}
		return false;
	}

	public static boolean isLabelMatch(AMapNaviPath road, String labelId) {
		boolean matched = false;

		// A null path or an empty label id, as AuthConfig.isEmpty judges it, never matches.
		if (road == null) {
			return matched;
		}

		if (AuthConfig.isEmpty(labelId)) {
			return matched;
		}

		matched = labelId.equals(road.getLabelId());
		return matched;
	}

	public static int[] calcWayPointIndexes(WayPointManager wayPointManager,
											List<com.amap.sctx.core.waypoint.a_2> mWayPointUserInfoList,
											com.amap.sctx.core.routeinfo.c_2 mRunningRouteOrder) {
		// Returns null when there is no manager or it reports zero waypoints; the array length
		// equals that count.
		int wayCount = 0;
		if (wayPointManager != null) {
			wayCount = wayPointManager.getWayPointCount();
		}
		if (wayCount == 0) {
			return null;
		}
		int[] wayPointIndexArray = new int[wayCount];
		// Each user info projects its d() and a() points onto the running route order's points.
		// The closest-point indexes are stored at slots g() and b(), which must be below the
		// waypoint count. Slots no info fills stay 0.
		for (UserInfo info : mWayPointUserInfoList) {
			Pair fromPair = SpatialRelationUtil.calShortestDistancePoint(
					mRunningRouteOrder.a(), info.d());
			Pair toPair = SpatialRelationUtil.calShortestDistancePoint(
					mRunningRouteOrder.a(), info.a());
			if (fromPair != null && toPair != null) {
				wayPointIndexArray[info.g()] = (Integer) fromPair.first;
				wayPointIndexArray[info.b()] = (Integer) toPair.first;
			}
		}
		return wayPointIndexArray;
	}

	public static int findRouteIndexById(AMapNavi instance, String labelId) {
		// Returns the map key of the first path, in HashMap order, whose id string equals labelId,
		// or -1 if none does.
		HashMap<Integer, AMapNaviPath> naviPathMap = instance.getNaviPaths();
		if (naviPathMap != null && naviPathMap.size() > 0) {
			for (Map.Entry<Integer, AMapNaviPath> iterable : naviPathMap.entrySet()) {
				AMapNaviPath path = iterable.getValue();
				if (TextUtils.equals(labelId, String.valueOf(path.getPathid()))) {
					return iterable.getKey();
				}
			}
		}
		return -1;
	}

	public static String getRemainingLinkTimes(AMapNaviPath naviPath, int curStepIndex) {
		if (naviPath == null)
			return null;
		List<NaviLatLng> wayPointList = naviPath.getWayPoint();
		// Only paths with waypoints produce a result; without waypoints the method returns null.
		if (wayPointList != null && wayPointList.size() > 0) {
			List<AMapNaviStep> stepList = naviPath.getSteps();
			List<AMapNaviLink> remainingLinkList = new ArrayList<>();
			AMapNaviStep step = stepList.get(curStepIndex);
			// When the current step reaches a waypoint, only its own links are used. Otherwise
			// links are gathered from the current step through the first later step that reaches a
			// waypoint, inclusive, or to the last step.
			if (step.isArriveWayPoint()) {
				remainingLinkList = step.getLinks();
			} else {
				remainingLinkList.addAll(step.getLinks());
				// 累加到下一个途经点为止的所有link
				for (int i = curStepIndex + 1; i < stepList.size(); i++) {
					AMapNaviStep s = stepList.get(i);
					remainingLinkList.addAll(s.getLinks());
					if (s.isArriveWayPoint()) {
						break;
					}
				}
			}
			JSONArray array = new JSONArray();
			long deltaTime, totalTime = 0;

			if (remainingLinkList != null && remainingLinkList.size() > 0) {
				for (int i = 0; i < remainingLinkList.size(); i++) {
					AMapNaviLink link = remainingLinkList.get(i);
					if (link instanceof y6_2) {
						y6_2 l = (y6_2)link;
						// The same delta scheme as getLinkTimeDeltas: a() values 30, 75 and 90
						// give ["30","45","15"]. Non-y6_2 links are skipped.
						deltaTime = l.a() - totalTime;
						array.put(String.valueOf(deltaTime));
						totalTime += deltaTime;
					}
				}
				if (array.length() > 0) {
					return array.toString();
				}
			}
		}
		return null;
	}
}
