/*
 * Collects one report's fields as string key/value pairs for OrderReporter.mapToJson. The
 * constructor fills orderId, status, position and the current time. Each setter then writes one
 * key, converting numbers with String.valueOf and coordinates with AuthConfig.latLngToString.
 */
package app.sctx.report;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

import app.map.util.AuthConfig;

public final class ReportParams {
  /**
   * Public and returned as is by getParams, so callers work on the same map; calling a setter
   * again replaces the earlier value for that key.
   */
  public Map<String, String> params = new HashMap<String, String>();

  public ReportParams(String orderId, int status, LatLng position) {
    setOrderId(orderId);
    setStatus(status);
    setPosition(position);
    setTimestamp(System.currentTimeMillis());
  }

  public final void setOrderId(String orderId) {
    params.put("orderId", orderId);
  }

  public final void setStatus(int status) {
    params.put("status", String.valueOf(status));
  }

  public final void setPosition(LatLng position) {
    params.put("position", AuthConfig.latLngToString(position));
  }

  public final void setTimestamp(long timestamp) {
    params.put("timestamp", String.valueOf(timestamp));
  }

  /**
   * Expects JSON text such as poiToJson output, which mapToJson then writes unquoted.
   */
  public final void setStartPoi(String poi) {
    params.put("startPoi", poi);
  }

  public final void setEndPoi(String poi) {
    params.put("endPoi", poi);
  }

  public final void setCarInfo(String carInfo) {
    params.put("carInfo", carInfo);
  }

  public final void setTraceSid(String sid) {
    // The key is spelled traceSID.
    params.put("traceSID", sid);
  }

  public final void setSubOrderId(String orderId) {
    params.put("subOrderId", orderId);
  }

  public final void setRouteId(String routeId) {
    params.put("routeId", routeId);
  }

  public final void setClearedRelayOrderId(String relayOrderId) {
    params.put("clearedRelayOrderId", relayOrderId);
  }

  /**
   * Holds both waypoint JSON and the joined route points from reportRoutePoints.
   */
  public final void setWaypoints(String waypoints) {
    params.put("waypoints", waypoints);
  }

  public final void setRelayOrderInfo(String relayOrderInfo) {
    params.put("relayOrderInfo", relayOrderInfo);
  }

  public final void setStartPosition(LatLng position) {
    params.put("startPosition", AuthConfig.latLngToString(position));
  }

  public final void setEndPosition(LatLng position) {
    params.put("endPosition", AuthConfig.latLngToString(position));
  }

  public final void setSource(int source) {
    params.put("source", String.valueOf(source));
  }

  public final void setBeginTime(long timestamp) {
    params.put("beginTime", String.valueOf(timestamp));
  }

  public final void setEndTime(long timestamp) {
    params.put("endTime", String.valueOf(timestamp));
  }

  public final void setStrategy(int strategy) {
    params.put("strategy", String.valueOf(strategy));
  }

  public final void setNeedCalculate(int isNeedCalculate) {
    params.put("isNeedCalculate", String.valueOf(isNeedCalculate));
  }

  public final Map<String, String> getParams() {
    return params;
  }
}
