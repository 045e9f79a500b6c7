/*
 * Draws the markers of a route plan on a TencentMap, using icons from a RouteMarkerStyleConfig.
 * setRoutePlan and setStyleConfig only store values; the map changes only when refreshMarkers
 * runs, directly or through setMarkersHidden. Only the first route of the plan is read. Start and
 * destination markers sit at the plan's POI coordinates, and the two circle markers sit at the
 * first and last route points. These four markers are kept across refreshes and updated in place,
 * while waypoint markers are removed and created again on every refresh.
 */
package com.tencent.navix.core.mapbiz;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.navix.api.config.BitmapCreator;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路线 marker 的管理器
 */
public class RouteMarkerManager {

  public TencentMap tencentMap;
  public NavRoutePlan<?> routePlan;
  /**
   * The default start style pairs a NullBitmapCreator with the start-point drawable;
   * refreshMarkers removes any marker whose creator returns a null bitmap.
   */
  public RouteMarkerStyleConfig styleConfig
      = RouteMarkerStyleConfig
      .builder()
      .setDefaultMakerOfStart(new BitmapCreator.NullBitmapCreator(),
          new BitmapCreator.ResourceBitmapCreator(
              R.drawable.navix_marker_icon_start_point
          ))
      .setDefaultMarkerOfDest(
          new BitmapCreator.ResourceBitmapCreator(R.drawable.navix_marker_icon_dest),
          new BitmapCreator.ResourceBitmapCreator(R.drawable.navix_marker_icon_dest_point)
      )
      .setDefaultMarkerOfWaypoint(
          new BitmapCreator.ResourceBitmapCreator(R.drawable.navix_marker_icon_waypoint))
      .build();

  /**
   * Applied as the visibility of every marker that refreshMarkers creates or updates.
   */
  public boolean markersHidden = false;

  /**
   * Each of these four fields is null until refreshMarkers places that marker, and is set back to
   * null when the marker is removed.
   */
  public Marker startMarker;
  public Marker startCircleMarker;
  public Marker destMarker;
  public Marker destCircleMarker;
  /**
   * Keyed by waypoint search id, with "_" appended until the key is unique.
   */
  public Map<String, Marker> waypointMarkers = new HashMap<>();

  /**
   * Circle markers get -491; all other markers get -490.
   */
  private static final int Z_INDEX_LOW = -490;
  private static final int Z_INDEX_HIGH = -491;

  /**
   * Each type value becomes the first part of a marker's tag, so two markers of different types
   * never share a tag.
   */
  private static final int TYPE_START = 1;
  private static final int TYPE_START_CIRCLE = 2;
  private static final int TYPE_DEST = 3;
  private static final int TYPE_DEST_CIRCLE = 4;
  private static final int TYPE_WAYPOINT = 5;

  /**
   * 构造
   *
   * @param tencentMap 腾讯地图对象
   */
  public RouteMarkerManager(TencentMap tencentMap) {
    this.tencentMap = tencentMap;
  }

  /**
   * 设置路线规划结果
   *
   * @param routePlan 路线信息
   */
  public void setRoutePlan(NavRoutePlan<?> routePlan) {
    this.routePlan = routePlan;
  }

  /**
   * 更新 Marker 样式，调用之后，需要主动调用 {@link #refreshMarkers()} 方法来更新 Marker。
   *
   * @param routeMarkerStyleConfig Marker 样式
   */
  public void setStyleConfig(RouteMarkerStyleConfig routeMarkerStyleConfig) {
    this.styleConfig = routeMarkerStyleConfig;
  }

  /**
   * 获取最新的 Marker 样式
   */
  public RouteMarkerStyleConfig getStyleConfig() {
    return styleConfig;
  }

  /**
   * 用本地原有的路线和最新的 Marker 样式来更新 Marker
   */
  public void refreshMarkers() {
    // The method returns without touching any marker when there is no plan, no route or no route
    // points, so existing markers stay as they were.
    if (routePlan == null) {
      return;
    }
    List<?> routes = routePlan.getRouteDatas();
    if (routes == null || routes.size() == 0) {
      return;
    }

    // Only the first route is read; its first and last points anchor the circle markers, and for a
    // single-point route both are the same point.
    NavRoute route = (NavRoute) routes.get(0);
    List<LatLng> points = route.getRoutePoints();
    if (points == null || points.size() == 0) {
      return;
    }
    LatLng startPoint = points.get(0);
    LatLng destPoint = points.get(points.size() - 1);

    // process start marker
    NavSearchPoint startPoi = routePlan.getStartPoi();
    // With no start POI, an existing start marker is left on the map unchanged.
    if (startPoi != null) {
      Bitmap icon = styleConfig.getDefaultMakerOfStart().getBitmap();
      if (icon != null) {
        // updateMarker can return null when the map creates no marker; the next refresh then tries
        // to add it again.
        startMarker = updateMarker(startMarker, TYPE_START,
            new LatLng(startPoi.getLatitude(), startPoi.getLongitude()),
            startPoi.getSearchId(),
            icon);
      } else {
        if (startMarker != null) {
          startMarker.remove();
          startMarker = null;
        }
      }
    }

    // process start circle marker
    Bitmap startCircleIcon = styleConfig.getDefaultCircleOfStart().getBitmap();
    // A creator that returns null removes this marker from the map.
    if (startCircleIcon != null) {
      startCircleMarker = updateMarker(startCircleMarker, TYPE_START_CIRCLE, startPoint, "", startCircleIcon);
    } else {
      if (startCircleMarker != null) {
        startCircleMarker.remove();
        startCircleMarker = null;
      }
    }

    // process dest marker
    NavSearchPoint destPoi = routePlan.getEndPoi();
    if (destPoi != null) {
      Bitmap destIcon = styleConfig.getDefaultMarkerOfDest().getBitmap();
      if (destIcon != null) {
        destMarker = updateMarker(destMarker, TYPE_DEST,
            new LatLng(destPoi.getLatitude(), destPoi.getLongitude()),
            destPoi.getSearchId(),
            destIcon);
      } else {
        if (destMarker != null) {
          destMarker.remove();
          destMarker = null;
        }
      }
    }

    // process dest circle marker
    Bitmap destCircleIcon = styleConfig.getDefaultCircleOfDest().getBitmap();
    if (destCircleIcon != null) {
      destCircleMarker = updateMarker(destCircleMarker, TYPE_DEST_CIRCLE, destPoint, "", destCircleIcon);
    } else {
      if (destCircleMarker != null) {
        destCircleMarker.remove();
        destCircleMarker = null;
      }
    }

    // remove all waypoint markers
    for (String key : waypointMarkers.keySet()) {
      Marker marker = waypointMarkers.get(key);
      if (marker != null) {
        marker.remove();
      }
    }
    waypointMarkers.clear();

    // process waypoint markers
    List<NavSearchPoint> waypoints = routePlan.getWayPoints();
    if (waypoints == null) {
      return;
    }
    for (NavSearchPoint wayPoint : waypoints) {
      String searchId = wayPoint.getSearchId();
      BitmapCreator bitmapCreator = null;
      Bitmap icon = null;
      // An empty or null search id skips the per-id style lookup, and the waypoint falls back to
      // the default waypoint icon.
      if (TextUtils.isEmpty(searchId)) {
        icon = null;
      } else {
        bitmapCreator = styleConfig.getSpecificMarkerStyle().get(searchId);
        if (bitmapCreator != null) {
          icon = bitmapCreator.getBitmap();
        }
      }
      if (icon == null) {
        icon = styleConfig.getDefaultMarkerOfWaypoint().getBitmap();
      }
      // A waypoint with neither a specific nor a default icon gets no marker.
      if (icon == null) {
        continue;
      }
      LatLng latLng = new LatLng(wayPoint.getLatitude(), wayPoint.getLongitude());
      // Anchored at bottom-centre, like the start and destination markers.
      Marker marker = tencentMap.addMarker(new MarkerOptions(latLng)
          .icon(BitmapDescriptorFactory.fromBitmap(icon))
          .anchor(0.5f, 1)
          .zIndex(Z_INDEX_LOW)
          .visible(!markersHidden));
      if (marker != null) {
        marker.setTag(buildMarkerTag(TYPE_WAYPOINT, latLng, searchId, icon));
        String key = searchId;
        // Duplicate ids never overwrite each other: three waypoints with id "A" are stored under
        // "A", "A_" and "A__".
        while (waypointMarkers.containsKey(key)) {
          key = key + "_";
        }
        waypointMarkers.put(key, marker);
      }
    }
  }

  /**
   * 隐藏或者显示所有的 Marker
   * @param hide 是否隐藏
   */
  public void setMarkersHidden(boolean hide) {
    markersHidden = hide;
    // The refresh applies the new visibility; without a route plan the flag is stored, but markers
    // already on the map keep their visibility.
    refreshMarkers();
  }

  /**
   * Removes every marker from the map and drops all references. The route plan and style are kept,
   * so the next refreshMarkers builds the markers again.
   */
  public void clearMarkers() {
    if (startMarker != null) {
      startMarker.remove();
      startMarker = null;
    }
    if (startCircleMarker != null) {
      startCircleMarker.remove();
      startCircleMarker = null;
    }
    if (destMarker != null) {
      destMarker.remove();
      destMarker = null;
    }
    if (destCircleMarker != null) {
      destCircleMarker.remove();
      destCircleMarker = null;
    }
    for (String key : waypointMarkers.keySet()) {
      Marker marker = waypointMarkers.get(key);
      if (marker != null) {
        marker.remove();
      }
    }
    waypointMarkers.clear();
  }

  /**
   * Reuses oldMarker when one exists and creates a marker only when it is null. A null latLng
   * returns oldMarker unchanged.
   */
  private Marker updateMarker(Marker oldMarker, int type, LatLng latLng, String searchId, Bitmap icon) {
    if (latLng == null) {
      return oldMarker;
    }
    String tag = buildMarkerTag(type, latLng, searchId, icon);
    if (oldMarker != null) {
      // Position, icon and tag are rewritten only when the new tag differs from the stored one, so
      // a refresh with the same inputs leaves the marker as it is.
      if (!tag.equals((String) oldMarker.getTag())) {
        oldMarker.setPosition(latLng);
        oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        oldMarker.setTag(tag);
      }
      // Visibility is set even when the tag matches, which is how setMarkersHidden reaches markers
      // that already exist.
      oldMarker.setVisible(!markersHidden);
      return oldMarker;
    }

    float anchorY = 1f;
    int zIndex = Z_INDEX_LOW;
    // Circle markers are centred on their point, with anchor y 0.5, and use z-index -491. Other
    // markers hang from their point, with anchor y 1.
    if (type == TYPE_START_CIRCLE || type == TYPE_DEST_CIRCLE) {
      zIndex = Z_INDEX_HIGH;
      anchorY = 0.5f;
    }
    Marker marker = tencentMap.addMarker(new MarkerOptions(latLng)
        .icon(BitmapDescriptorFactory.fromBitmap(icon))
        .anchor(0.5f, anchorY)
        .zIndex(zIndex)
        .visible(!markersHidden));
    if (marker != null) {
      marker.setTag(tag);
    }
    return marker;
  }

  private String buildMarkerTag(int type, LatLng latLng, String searchId, Bitmap icon) {
    // For example, type 3 at (39.9, 116.4) with id "abc" gives "3_39.9_116.4_abc_" followed by the
    // icon's string form, so a change to any of these parts changes the tag.
    return type + "_" + latLng.latitude + "_" + latLng.longitude + "_" + searchId + "_" + icon;
  }
}
