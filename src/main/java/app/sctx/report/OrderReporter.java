/*
 * Builds order-event payloads and sends each one as an event tagged with an event id. Every report
 * method except reportError creates a ReportParams holding orderId, status, position and
 * timestamp, then adds event-specific fields. It turns that map into JSON with mapToJson and
 * passes the text to sendReport, while reportError builds a JSONObject instead. Nested values are
 * first rendered as JSON text by poiToJson, carInfoToJson, relayOrderInfoToJson or AuthConfig
 * helpers, so mapToJson embeds them unquoted. Every report method catches all Throwables, so a
 * failed build never reaches the caller.
 */
package app.sctx.report;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.uf_2;
import com.amap.api.col._3nslsc.vf_2;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.CarInfo;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.WayPointInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.map.util.AuthConfig;

public final class OrderReporter {
  /**
   * Builds the JSON by concatenation, so a null id or name becomes the text null inside quotes;
   * the coordinate is rendered by AuthConfig.latLngToString.
   */
  public static String poiToJson(Poi poi) {
    return "{\"poiId\":\"" + poi.getPoiId() + "\",\"position\":\"" + AuthConfig.latLngToString(poi.getCoordinate()) + "\",\"name\":\"" + poi.getName() + "\"}";
  }

  /**
   * Writes the relay order's a() as orderId and its b() coordinate as startPosition.
   */
  public static String relayOrderInfoToJson(SCTXRelayOrderInfo relayOrderInfo) {
    return "{\"orderId\":\"" + relayOrderInfo.a() + "\",\"startPosition\":\"" + AuthConfig.latLngToString(relayOrderInfo.b()) + "\"}";
  }

  // values that already look like JSON arrays or objects are written unquoted
  public static <T> String mapToJson(Map<String, T> map) {
    try {
      StringBuilder builder = new StringBuilder();
      builder.append("{");
      Iterator iterator = map.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        // Every value is cast to String; a value of another type throws here, so the method prints
        // the trace and returns null.
        String value = (String)entry.getValue();
        builder.append("\"" + (String)entry.getKey() + "\":");
        // Example: orderId=A1 gives "orderId":"A1", while a startPoi value beginning with { is
        // appended as is; a null value is written as "null" in quotes, because appending a null
        // String adds the text null.
        if ((value == null) || ((!value.startsWith("[")) && (!value.startsWith("{")))) {
          builder.append("\"");
          builder.append(value);
          builder.append("\"");
        } else {
          builder.append(value);
        }
        builder.append(",");
      }
      // Each pair ends with a comma and the last character is removed before the closing brace, so
      // {a=1, b=2} ends as {"a":"1","b":"2"}; pair order follows the map's iterator.
      builder.deleteCharAt(-1 + builder.length());
      builder.append("}");
      return builder.toString();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Fills plateNumber, powerType and vehicleType from the car info's b(), c() and g().
   */
  public static String carInfoToJson(CarInfo carInfo) {
    return "{\"plateNumber\":\"" + carInfo.b() + "\",\"powerType\":\"" + carInfo.c() + "\",\"vehicleType\":\"" + carInfo.g() + "\"}";
  }

  /**
   * Sent under event id O002, the same id reportRelayOrder uses; the two payloads differ by
   * carrying clearedRelayOrderId or relayOrderInfo.
   */
  public static void reportClearedRelayOrder(Context context, String orderId, int status, LatLng position, String clearedRelayOrderId) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      reportParams.setClearedRelayOrderId(clearedRelayOrderId);
      sendReport(context, "O002", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportError(Context context, String orderId, int orderType, int status, int errorCode, String errorMsg, LatLng position, boolean roleFlag) {
    if (context == null) {
      return;
    }
    // Codes 0 and 10000 are not reported, and nothing is sent when context is null; order fields
    // are added only for a non-empty orderId, so an error without an order still carries code,
    // message, role and time.
    if ((errorCode != 0) && (errorCode != 10000)) {
      try {
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(orderId)) {
          json.put("orderId", orderId);
          json.put("orderType", orderType);
          json.put("status", status);
        }
        json.put("errorCode", errorCode);
        json.put("errorMsg", errorMsg);
        json.put("role", roleFlag ? 1 : 0);
        if (position != null) {
          json.put("position", AuthConfig.latLngToString(position));
        }
        json.put("timestamp", System.currentTimeMillis());
        sendReport(context, "O014", json.toString());
        return;
      } catch (Throwable e) {}
    }
  }

  /**
   * Sends only the base fields that the ReportParams constructor sets.
   */
  public static void reportOrderCreated(Context context, String orderId, int status, LatLng position) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      sendReport(context, "O006", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Start and end positions are added only when non-null, so absent ones are left out of the
   * payload.
   */
  public static void reportPositions(Context context, String orderId, int status, LatLng position, LatLng startPosition, LatLng endPosition) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      if (startPosition != null)
        reportParams.setStartPosition(startPosition);
      if (endPosition != null)
        reportParams.setEndPosition(endPosition);
      sendReport(context, "O008", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportPois(Context context, String orderId, int status, LatLng position, Poi startPoi, Poi endPoi) {
    try {
      // A POI counts only when it is non-null with a non-empty id; the event is skipped when
      // neither counts.
      boolean hasStartPoi = startPoi != null && !AuthConfig.isEmptyString(startPoi.getPoiId());
      boolean hasEndPoi = endPoi != null && !AuthConfig.isEmptyString(endPoi.getPoiId());
      if (!hasStartPoi && !hasEndPoi) {
        return;
      }
      ReportParams reportParams = new ReportParams(orderId, status, position);
      // Any non-null POI is added, so when one side has an id the other may still be sent with an
      // empty one.
      if (startPoi != null)
        reportParams.setStartPoi(poiToJson(startPoi));
      if (endPoi != null)
        reportParams.setEndPoi(poiToJson(endPoi));
      sendReport(context, "O013", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportCarInfo(Context context, String orderId, int status, LatLng position, CarInfo carInfo) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      // A null carInfo throws inside carInfoToJson and is caught, so nothing is sent.
      reportParams.setCarInfo(carInfoToJson(carInfo));
      sendReport(context, "O012", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportRelayOrder(Context context, String orderId, int status, LatLng position, SCTXRelayOrderInfo relayOrderInfo) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      reportParams.setRelayOrderInfo(relayOrderInfoToJson(relayOrderInfo));
      sendReport(context, "O002", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportUserInfo(Context context, String orderId, int status, LatLng position, UserInfo userInfo) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      // Only the user info's h() value is reported, under subOrderId.
      reportParams.setSubOrderId(userInfo.h());
      sendReport(context, "O007", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportWaypoints(Context context, String orderId, int status, LatLng position, List<WayPointInfo> waypoints) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      // The waypoint list is rendered to text by AuthConfig.waypointsToJson before it is stored.
      reportParams.setWaypoints(AuthConfig.waypointsToJson(waypoints));
      sendReport(context, "O001", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportNeedCalculate(Context context, String orderId, int status, LatLng position, boolean needCalculate) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      // The boolean is stored as 1 or 0 under isNeedCalculate.
      reportParams.setNeedCalculate(needCalculate ? 1 : 0);
      sendReport(context, "O011", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Same payload shape as reportSubOrder, sent under O005 instead of O003.
   */
  public static void reportOrderRoute(Context context, String orderId, int status, LatLng position, String routeId) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      reportParams.setRouteId(routeId);
      sendReport(context, "O005", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportRoutePoints(Context context, String orderId, int status, LatLng position, List<LatLng> points) {
    try {
      // An empty list sends nothing; the joined points go under the waypoints key, the same key
      // reportWaypoints uses.
      if (!AuthConfig.isEmptyList(points)) {
        ReportParams reportParams = new ReportParams(orderId, status, position);
        reportParams.setWaypoints(AuthConfig.latLngsToString(points));
        sendReport(context, "O010", mapToJson(reportParams.getParams()));
        return;
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportRouteId(Context context, String orderId, int status, LatLng position, String routeId, int strategy) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      reportParams.setRouteId(routeId);
      // The strategy is stored as its decimal string beside routeId.
      reportParams.setStrategy(strategy);
      sendReport(context, "O004", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportSubOrder(Context context, String orderId, int status, LatLng position, String routeId) {
    try {
      ReportParams reportParams = new ReportParams(orderId, status, position);
      reportParams.setRouteId(routeId);
      sendReport(context, "O003", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void reportTrace(Context context, String orderId, int status, String traceSid, long beginTime, long endTime, int source) {
    try {
      // Passes null as the position; this payload carries the trace id, time range and source
      // instead.
      ReportParams reportParams = new ReportParams(orderId, status, null);
      reportParams.setTraceSid(traceSid);
      reportParams.setBeginTime(beginTime);
      reportParams.setEndTime(endTime);
      reportParams.setSource(source);
      sendReport(context, "O009", mapToJson(reportParams.getParams()));
      return;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static void sendReport(Context context, String eventId, String report) {
    if (context == null) {
      return;
    }
    try {
      // The payload is attached to a new uf_2 built with the event id and passed with the context
      // to vf_2.d; any failure here is ignored.
      uf_2 ufReport = new uf_2(context, "sctx", "4.9.0", eventId);
      ufReport.a(report);
      vf_2.d(ufReport, context);
    } catch (Throwable e) {
      return;
    }
  }
}
