/*
 * Shows a guide bubble marker on the AMap map while the driver waits at a pickup POI, built from
 * the current AMapNavi route. In guide mode 2, a map refresh listener checks whether navigation
 * has started and the driver is within 30 m of the POI. If so, it reads the route's first link,
 * reports progress 1 and draws a bubble: a two-way bubble when the route's end link and start link
 * overlap as a U-turn, otherwise a normal bubble once the first step is short enough. In every
 * other case it reports progress 2. Bubble data goes into GuideBubbleInfo, is rendered through
 * GuideBubbleView into one reused marker, and is redrawn after each camera move so its quadrant
 * follows the screen.
 */
package dratalor.guide;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.driver.waitpsgguide.ui.GuideBubbleView;

import java.util.HashMap;
import java.util.List;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.options.DriverRouteManager;

import app.map.util.AuthConfig;
import app.map.util.NinePatchUtil;

import app.route3.NaviController;
import app.route3.RouteDisplayOptions;

public final class DrataLorGuideController {

	// ===================== member =========================================
	public Context context;
	/**
	 * Obtained only in initNavi when settings are enabled; every use of it sits inside a try
	 * block, so a null instance makes those calls quietly do nothing.
	 */
	public AMapNavi navi;
	public LatLng poiLocation;// poi点坐标
	public LatLng currentLocation;
	/**
	 * Volatile because the refresh listener reads it on each map refresh while onGuideModeChanged
	 * writes it.
	 */
	public volatile int guideMode;// 为2时注册地图刷新监听
	public boolean naviStarted;// 是否已开始导航
	/**
	 * One marker is reused for both bubble kinds; showMarker creates it lazily and clearMarker
	 * destroys it.
	 */
	public Marker marker;
	/**
	 * Filled by updateCurrentLinkCoords from the last link of the last step when navigation
	 * starts.
	 */
	public List<NaviLatLng> currentLinkCoords;// 路线最后一个link坐标
	/**
	 * Filled by updateNextLinkCoords from the first link of the first step, only while in guide
	 * mode 2.
	 */
	public List<NaviLatLng> nextLinkCoords;// 路线第一个link坐标
	public RouteDisplayOptions settings;// 等待乘客描点属性项
	public DriverRouteManager mapHost;
	public NaviController.ProgressCallback progressListener;
	public DriverRouteManager.RefreshListener mapStateListener;
	public AMap.OnCameraChangeListener cameraListener;


	/**
	 * These two flags record which bubble was drawn last, so onCameraChangeFinish redraws the same
	 * kind; normal wins if both are set.
	 */
	public boolean normalBubbleShown = false;
	public boolean twoWayBubbleShown = false;

	/**
	 * Keyed by step icon type; buildBubbleInfo draws nothing for a type missing here.
	 */
	public HashMap<Integer, String> iconNames = new HashMap<Integer, String>();
	/**
	 * Keyed by bubble quadrant 0 to 3, as chosen by adjustBubblePosition.
	 */
	public HashMap<Integer, String> bubbleNames = new HashMap<Integer, String>();

	/**
	 * settings and context must be assigned before initNavi, which reads both.
	 */
	public DrataLorGuideController(Context context,
								  RouteDisplayOptions settings, DriverRouteManager mapHost) {
		this.settings = settings;
		this.mapHost = mapHost;
		this.context = context;
		initNavi();
	}

	/**
	 * Clears or recreates both maps because reset sets them to null; calling this makes bubbles
	 * buildable again.
	 */
	public final void initIconNames() {
		if (iconNames != null) {
			iconNames.clear();
		} else {
			iconNames = new HashMap<Integer, String>();
		}
		iconNames.put(2, "amap_sctx_navi_lbs_sou2" + ".png");
		iconNames.put(3, "amap_sctx_navi_lbs_sou3" + ".png");
		iconNames.put(4, "amap_sctx_navi_lbs_sou4" + ".png");
		iconNames.put(5, "amap_sctx_navi_lbs_sou5" + ".png");
		iconNames.put(6, "amap_sctx_navi_lbs_sou6" + ".png");
		iconNames.put(7, "amap_sctx_navi_lbs_sou7" + ".png");
		iconNames.put(8, "amap_sctx_navi_lbs_sou8" + ".png");
		iconNames.put(9, "amap_sctx_navi_lbs_sou9" + ".png");
		iconNames.put(14, "amap_sctx_navi_lbs_sou14" + ".png");
		iconNames.put(16, "amap_sctx_navi_lbs_sou16" + ".png");

		if (bubbleNames != null) {
			bubbleNames.clear();
		} else {
			bubbleNames = new HashMap<Integer, String>();
		}
		bubbleNames.put(0, "amap_sctx_wait_psg_guide_left_top" + ".9.png");
		bubbleNames.put(2, "amap_sctx_wait_psg_guide_left_bottom" + ".9.png");
		bubbleNames.put(1, "amap_sctx_wait_psg_guide_right_top" + ".9.png");
		bubbleNames.put(3, "amap_sctx_wait_psg_guide_right_bottom" + ".9.png");
	}

	/**
	 * 清除marker
	 */
	public final void clearMarker() {
		normalBubbleShown = false;
		twoWayBubbleShown = false;
		// The camera listener is removed only here, alongside the marker, because showMarker adds
		// it only when creating the marker.
		if (marker != null) {
			marker.destroy();
			marker = null;
			removeCameraListener();
		}
	}

	/**
	 * 获取会车点终点link的坐标集合
	 */
	public final void updateCurrentLinkCoords() {
		try {
			List<AMapNaviLink> links;
			int size = navi.getNaviPath().getStepsCount();
			// Takes the last step's last link; an empty route throws, the exception is caught, and
			// the previous value is kept.
			links = navi.getNaviPath().getSteps().get(size - 1).getLinks();
			List<NaviLatLng> coords;
			coords = links.get(links.size() - 1).getCoords();
			currentLinkCoords = coords;
		} catch (Throwable e) {

		}
	}

	/**
	 * 获取会车点起点link的坐标集合
	 */
	public final void updateNextLinkCoords() {
		try {
			if (guideMode == 2) {
				List<AMapNaviLink> links;
				links = navi.getNaviPath().getSteps().get(0).getLinks();
				List<NaviLatLng> coords;
				coords = links.get(0).getCoords();
				nextLinkCoords = coords;
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * 是否是调头路线
	 *
	 * @return true 两点重合为调头路线
	 */
	public final boolean isUTurnRoute() {
		if (currentLinkCoords == null || currentLinkCoords.size() <= 1
				|| nextLinkCoords == null || nextLinkCoords.size() <= 1) {
			return false;
		}

		NaviLatLng pm1 = currentLinkCoords.get(currentLinkCoords.size() - 1);
		NaviLatLng pm2 = currentLinkCoords.get(currentLinkCoords.size() - 2);
		NaviLatLng pn1 = nextLinkCoords.get(0);
		NaviLatLng pn2 = nextLinkCoords.get(1);
		// Example: the end link finishing with points A then B and the start link beginning with B
		// then A means the route leaves back along the segment it arrived on.
		if (pm1.equals(pn1) && pm2.equals(pn2)) {
			return true;
		}
		return false;
	}

	public final void refreshGuide() {
		try {
			// The U-turn check comes first; the normal bubble appears only when the first step is
			// no longer than the configured distance.
			if (isUTurnRoute()) {
				showTwoWayBubble();
				return;
			}
			if (isNearStep(settings.getDistance())) {
				showNormalBubble();
			}
		} catch (Throwable e) {

		}
	}

	public final void showNormalBubble() {
		try {
			GuideBubbleInfo info = null;
			List<AMapNaviStep> steps = navi.getNaviPath().getSteps();
			List<NaviLatLng> naviLatLngs = null;
			LatLng gPointBase = null;
			AMapNaviStep naviStep;
			naviStep = steps.get(0);
			naviLatLngs = naviStep.getCoords();
			// The normal bubble is anchored at the end point of the first step, found by its end
			// index in the step's coordinates.
			NaviLatLng naviLatlnt = naviLatLngs.get(naviStep.getEndIndex());
			gPointBase = new LatLng(naviLatlnt.getLatitude(), naviLatlnt.getLongitude());
			info = buildBubbleInfo(gPointBase);
			if (info == null) {
				return;
			}
			info.setWayType("NORMAL_WAY");
			GuideBubbleView view = new GuideBubbleView(context);
			view.setBubblePosition(info.getBubblePosition());
			view.bind(info);

			BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
			showMarker(info.getPosition(), view.bubbleOffset[0], view.bubbleOffset[1], descriptor);
			normalBubbleShown = true;
		} catch (Throwable e) {
			SctxLogger.logError(true, "dngo e", ForbidResult.create(null,new ForbidErrorInfo(false, "wpgm", "dngo")), e);
		}
	}

	public final void showTwoWayBubble() {
		try {
			GuideBubbleInfo info = null;
			List<NaviLatLng> naviLatLngs = null;
			LatLng gPointBase = null;
			NaviLatLng naviLatlnt;
			// The two-way bubble is anchored at the very first point of the route.
			naviLatLngs = navi.getNaviPath().getSteps().get(0).getLinks()
					.get(0).getCoords();
			naviLatlnt = naviLatLngs.get(0);
			gPointBase = new LatLng(naviLatlnt.getLatitude(),
					naviLatlnt.getLongitude());
			info = buildBubbleInfo(gPointBase);
			if (info == null) {
				return;
			}
			// Icon type 8 replaces the step's own icon, but buildBubbleInfo has already required
			// the step's icon type to be in iconNames.
			info.setIcon(getIconBitmap(8, settings.getIconProvider()));
			info.setWayType("SINGLE_TWO_WAY");
			GuideBubbleView view = new GuideBubbleView(context);
			view.setBubblePosition(info.getBubblePosition());
			view.bind(info);
			BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
			showMarker(info.getPosition(), view.bubbleOffset[0], view.bubbleOffset[1], descriptor);
			twoWayBubbleShown = true;
		} catch (Throwable e) {
			SctxLogger.logError(true, "dsltwo e", ForbidResult.create(null,new ForbidErrorInfo(false, "wpgm", "dsltwo")), e);
		}
	}

	/**
	 * A provider icon takes precedence; the bundled asset named in iconNames is used when there is
	 * no provider or it returns null.
	 */
	public final BitmapDescriptor getIconBitmap(int icon, RouteDisplayOptions.IconProvider provider) {
		BitmapDescriptor bitmap = null;
		if (provider != null) {
			bitmap = provider.getMarkerIcon(icon);
		}
		if (bitmap == null) {
			bitmap = BitmapDescriptorFactory.fromAsset(iconNames.get(icon));
		}
		return bitmap;
	}

	/**
	 * Any exception, including an unknown icon type or a null iconNames after reset, yields null,
	 * and callers then skip drawing.
	 */
	public final GuideBubbleInfo buildBubbleInfo(LatLng gPointBase) {
		try {
			GuideBubbleInfo info = null;
			List<AMapNaviStep> steps = navi.getNaviPath().getSteps();
			AMapNaviStep naviStep = steps.get(0);
			int icon = naviStep.getIconType();
			if (!iconNames.containsKey(icon)) {
				return null;
			}
			info = new GuideBubbleInfo();
			RouteDisplayOptions.IconProvider provider = settings.getIconProvider();

			info.setIcon(getIconBitmap(icon, provider));
			info.setPosition(gPointBase);
			// The quadrant must be chosen before the background drawable, which is picked by that
			// quadrant.
			adjustBubblePosition(info, gPointBase);
			info.setDrawable(getIconDrawable(info.getBubblePosition(), provider));
			info.setBackgroundColor(settings.getLineColor());
			info.setTextColor(settings.getBorderColor());
			steps = navi.getNaviPath().getSteps();
			// A road name is only set when a second step exists; it comes from that step's first
			// link.
			if (steps != null && steps.size() > 1) {
				AMapNaviStep nextStep = navi.getNaviPath().getSteps().get(1);
				List<AMapNaviLink> links = nextStep.getLinks();
				String roadName = links.get(0).getRoadName();
				info.setRoadName(roadName);
			}
			// The shown distance is the first step's length, formatted by AuthConfig.
			int distance = navi.getNaviPath().getSteps().get(0).getLength();
			info.setDistance(AuthConfig.formatDistance(distance));
			return info;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 开始导航
	 */
	public final void onNaviStarted() {
		// naviStarted gates the 30 m proximity check in the refresh listener.
		naviStarted = true;
		updateCurrentLinkCoords();
	}

	/**
	 * 设置引导模式，为2时注册地图刷新监听，否则注销监听并清除marker
	 */
	public final void onGuideModeChanged(int mode) {
		try {
			// With disabled or null settings, the mode change is ignored and guideMode keeps its
			// old value.
			if (settings == null || !settings.isEnabled()) {
				return;
			}
			guideMode = mode;
			if (guideMode == 2) {
				registerMapListener();
			} else {
				unregisterMapListener();
				clearMarker();
			}
		} catch (Throwable e) {

		}
	}

	/**
	 *
	 * @param gPointBase 会车点坐标
	 * @param offsetX 锚点x
	 * @param offsetY 锚点y
	 * @param bitmap 气泡image
	 */
	public final void showMarker(LatLng gPointBase, float offsetX,
                            float offsetY, BitmapDescriptor bitmap) {
		// zoom > 8.5 显示该点，防止大范围显示该点
		try {
			AMap map = mapHost.getAMap();
			// The marker is created with zIndex 1, made not clickable, and starts the camera
			// listener on first use.
			if (marker == null) {
				MarkerOptions options = new MarkerOptions().zIndex(1.0f);
				marker = map.addMarker(options);
				marker.setClickable(false);
				addCameraListener();
			}
			// Visibility is re-evaluated on every draw; at a zoom of exactly 8.5 the marker is
			// hidden.
			marker.setVisible((map.getCameraPosition().zoom > 8.5));
			marker.setPosition(gPointBase);
			marker.setAnchor(offsetX, offsetY);
			marker.setIcon(bitmap);
		} catch (Throwable e) {
			SctxLogger.logError(true, "dbm e", ForbidResult.create(null,new ForbidErrorInfo(false, "wpgm", "dbm")), e);
		}
	}

	/**
	 * 设置poi点的坐标
	 */
	public final void setPoiLocation(Poi poi) {
		// A null poi leaves the previous location in place.
		if (poi != null) {
			poiLocation = poi.getCoordinate();
		}
	}

	/**
	 * 设置当前位置
	 */
	public final void setCurrentLocation(AMapNaviLocation location) {
		if (location != null) {
			NaviLatLng coord = location.getCoord();
			currentLocation = new LatLng(coord.getLatitude(),
					coord.getLongitude());
		}
	}

	/**
	 * 根据该点在屏幕中的位置设置气泡方向
	 */
	public final void adjustBubblePosition(GuideBubbleInfo info, LatLng position) {
		try {
			AMap map = mapHost.getAMap();
			Projection projection = map.getProjection();
			VisibleRegion mV = map.getProjection().getVisibleRegion();
			// Map size in pixels comes from the projected corners of the visible region.
			int mapWidth = projection.toScreenLocation(mV.farRight).x
					- projection.toScreenLocation(mV.farLeft).x;
			int mapHeight = projection.toScreenLocation(mV.nearLeft).y
					- projection.toScreenLocation(mV.farLeft).y;

			Point p = projection.toScreenLocation(position);
			// Quadrants: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. For example, with
			// a 1080×1920 map, a point at (300, 500) gives 0 and (800, 1500) gives 3. Off-screen
			// points, points within 100 px of the top and points exactly on a centre line keep the
			// existing value, which is 0 for a new GuideBubbleInfo.
			if (p.x > 0 && p.x < mapWidth && p.y > 100 && p.y < mapHeight) {

				if ((p.x < mapWidth / 2) && (p.y < mapHeight / 2)) {
					info.setBubblePosition(0);
				}
				if ((p.x > mapWidth / 2) && (p.y < mapHeight / 2)) {
					info.setBubblePosition(1);
				}
				if ((p.x < mapWidth / 2) && (p.y > mapHeight / 2)) {
					info.setBubblePosition(2);
				}
				if ((p.x > mapWidth / 2) && (p.y > mapHeight / 2)) {
					info.setBubblePosition(3);
				}
			}
			if (info.getBubblePosition() == 0) {
				info.setBubblePosition(0);
			}

		} catch (Throwable e) {
			e.printStackTrace();
			SctxLogger.logError(true, "sgpc e", ForbidResult.create(null, new ForbidErrorInfo(false, "wpgm", "sgps")), e);
		}
	}

	public final void setProgressListener(NaviController.ProgressCallback listener2) {
		progressListener = listener2;
	}

	/**
	 * The provider's drawable for this quadrant comes first; otherwise the nine-patch asset from
	 * bubbleNames is loaded.
	 */
	public final Drawable getIconDrawable(int icon, RouteDisplayOptions.IconProvider provider)
			throws Exception {
		Drawable drawable = null;
		if(provider != null){
			drawable = provider.getDrawableIcon(icon);
		}
		if (drawable == null)
			drawable = NinePatchUtil.loadNinePatchDrawable(context, bubbleNames.get(icon));
		return drawable;
	}

	/**
	 * 重置所有状态
	 */
	public final void reset() {
		// Listeners are unregistered before their references are nulled; afterwards settings is
		// null, so onGuideModeChanged and initNavi return at once until a new controller is built.
		unregisterMapListener();
		clearMarker();
		if (iconNames != null) {
			iconNames.clear();
			iconNames = null;
		}
		if (bubbleNames != null) {
			bubbleNames.clear();
			bubbleNames = null;
		}
		if (currentLinkCoords != null) {
			currentLinkCoords = null;
		}
		if (nextLinkCoords != null) {
			nextLinkCoords = null;
		}
		guideMode = 0;
		naviStarted = false;
		settings = null;
		poiLocation = null;
		progressListener = null;
		mapStateListener = null;
		cameraListener = null;
		currentLocation = null;
		normalBubbleShown = false;
		twoWayBubbleShown = false;
	}

	public final void notifyProgress(int progress) {
		try {
			if (null != progressListener) {
				// Exceptions thrown by the listener are swallowed so the refresh loop continues.
				progressListener.onProgress(progress);
			}
		} catch (Throwable e) {
			// do nothing
		}
	}

	public final void initNavi() {
		try {
			if (settings == null || !settings.isEnabled()) {
				return;
			}
			navi = AMapNavi.getInstance(context);
			initIconNames();
		} catch (Throwable e) {

		}
	}

	/**
	 * 是否在指定的距离之内
	 *
	 * @param distance 距离
	 * @return 第一段路长度不大于distance时为true
	 */
	public final boolean isNearStep(int distance) {
		try {
			// Example: a first step of 80 m with distance 100 returns true; any failure reading
			// the route returns false.
			int length = navi.getNaviPath().getSteps().get(0).getLength();
			if (length <= distance) {
				return true;
			}
		} catch (Throwable e) {

		}
		return false;
	}

	public final void registerMapListener() {
		if (mapStateListener == null) {
			mapStateListener = new DriverRouteManager.RefreshListener() {
				@Override
				public void onRefresh() {
					// Re-checked because the listener may still fire after the mode has left 2.
					if (guideMode != 2) {
						return;
					}
					if (naviStarted){
						// Requires poiLocation and currentLocation to have been set through
						// setPoiLocation and setCurrentLocation.
						float distance = AMapUtils.calculateLineDistance(poiLocation, currentLocation);
						// 距离poi点30米
						if (distance <=30) {
							updateNextLinkCoords();
							notifyProgress(1);
							refreshGuide();
							return;
						}
					}
					// Reached when navigation has not started or the driver is more than 30 m from
					// the POI.
					notifyProgress(2);
				}
			};
		}
		// The same listener instance is added on each call, since it is created once and kept
		// until reset.
		mapHost.addRefreshListener(mapStateListener);
	}

	public final void unregisterMapListener() {
		if (mapStateListener != null) {
			mapHost.removeRefreshListener(mapStateListener);
		}
	}

	public final void addCameraListener() {
		if (cameraListener == null) {
			cameraListener = new AMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition position) {

				}

				@Override
				public void onCameraChangeFinish(CameraPosition position) {
					// Redrawing recomputes the quadrant and anchor for the new camera position.
					if (normalBubbleShown) {
						showNormalBubble();
						return;
					}
					if(twoWayBubbleShown) {
						showTwoWayBubble();
					}
				}
			};
		}
		mapHost.getAMap().addOnCameraChangeListener(cameraListener);
	}

	public final void removeCameraListener() {
		if (cameraListener != null) {
			mapHost.getAMap().removeOnCameraChangeListener(cameraListener);
		}
	}
}
