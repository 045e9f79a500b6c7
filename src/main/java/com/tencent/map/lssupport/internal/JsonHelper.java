/*
 * Converts server JSON response strings into the SDK's beans: a status model, location lists,
 * messages, an order, and a RouteManager holding the parsed routes. The parsers other than
 * parseStatus share one shape. Null input returns null, or an empty manager from
 * parseRouteManager. An empty string is logged with code 1001, and any exception raised while
 * parsing is logged with code 1003 through Logger.errLog for the given account. After logging they
 * return null, or the partly filled manager. fillPosition supplies the common location fields to
 * the position parsers, and fillRoute fills one RouteManager.Editor per route object that
 * parseRouteManager finds.
 */
package com.tencent.map.lssupport.internal;

import android.text.TextUtils;

import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBDriverPosition;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSBRouteExplain;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.utils.ConvertUtil;
import com.tencent.map.lssupport.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {
	/**
	 * Overwrites status and message only when the string parses, and missing keys fall back to the
	 * RESPONSE_DATA_DECODE_BAD code and message. Empty input or invalid JSON returns the fresh
	 * model untouched, with the JSONException printed rather than logged.
	 */
	public static StatusModel parseStatus(String jsonStr) {
		StatusModel model = new StatusModel();
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				model.status = json.optInt("status", ErrorCode.RESPONSE_DATA_DECODE_BAD.getCode());
				model.message = json.optString("message", ErrorCode.RESPONSE_DATA_DECODE_BAD.getMessage());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return model;
	}
	
	/**
	 * Each "recents" entry becomes a TLSBDriverPosition holding the fillPosition fields plus the
	 * route binding fields. Every key is read with a throwing getter, so one incomplete entry
	 * makes the whole call log 1003 and return null instead of a partial list; a missing or empty
	 * "recents" gives an empty list.
	 */
	public static List<TLSBPosition> parseDriverPositions(TLSAccount account, String str) {
		int errCo = -1;
		String errMsg = "error";
		try {
			if (str == null) {
				return null;
			}
			if (!str.isEmpty()) {
				List<TLSBPosition> list = new ArrayList<TLSBPosition>();
				JSONObject json = new JSONObject(str);
				JSONArray recents = json.optJSONArray("recents");
				if (recents == null || recents.length() <= 0) {
					return list;
				}
				for (int i = 0; i < recents.length(); i++) {
					JSONObject recent = recents.getJSONObject(i);
					TLSBDriverPosition position = new TLSBDriverPosition();
					fillPosition(recent, position);
					position.setRouteId(recent.getString("routeid"));
					position.setAttachLng(recent.getDouble("bind_lng"));
					position.setAttachLat(recent.getDouble("bind_lat"));
					position.setMatchedCourse((float) recent.getDouble("bind_bearing"));
					position.setPointIndex(recent.getInt("point_idx"));
					list.add(position);
				}
				return list;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(account, "JsonHelper get positions : errCo : " + errCo + ", errMsg" + errMsg);
		return null;
	}

	/**
	 * The location is nested twice as JSON text: "routes" holds an "extraInfo" string, and the
	 * "location" string inside it is parsed again. Any missing level returns an empty list;
	 * otherwise the list holds exactly one position.
	 */
	public static List<TLSBPosition> parseRoutePosition(TLSAccount account, String str) {
		int errCo = -1;
		String errMsg = "error";
		try {
			if (str == null) {
				return null;
			}
			if (!str.isEmpty()) {
				List<TLSBPosition> list = new ArrayList<TLSBPosition>();
				JSONObject json = new JSONObject(str);
				JSONObject routeObject = json.optJSONObject("routes");
				if (routeObject == null) {
					return list;
				}
				String extraInfo = routeObject.optString("extraInfo");
				if (TextUtils.isEmpty(extraInfo)) {
					return list;
				}
				JSONObject extraInfoObject = new JSONObject(extraInfo);
				String location = extraInfoObject.optString("location");
				if (TextUtils.isEmpty(location)) {
					return list;
				}

				JSONObject recent = new JSONObject(location);
				TLSBPosition position = null;
				// A driver account gets a plain TLSBPosition; any other account gets a
				// TLSBDriverPosition whose route binding fields stay unset.
				if (account == TLSAccount.DRIVER) {
					position = new TLSBPosition();
				} else {
					position = new TLSBDriverPosition();
				}
				// These reads use optional getters. A missing "lat" becomes 0, but a missing
				// "lng", "altitude", "bearing", "velocity" or "radius" becomes NaN. "loctime" is
				// stored as read, without the factor of 1000 that fillPosition applies.
				position.setLatitude(recent.optDouble("lat", 0));
				position.setLongitude(recent.optDouble("lng"));
				position.setAltitude(recent.optDouble("altitude"));
				position.setBearing((float) recent.optDouble("bearing"));
				position.setTime(recent.optLong("loctime"));
				position.setVelocity((float)recent.optDouble("velocity"));
				position.setProvider(recent.optInt("provider"));
				position.setAccuracy((float) recent.optDouble("radius"));
				list.add(position);
				return list;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(account, "JsonHelper get route : errCo : " + errCo + ", errMsg" + errMsg);
		return null;
	}
	
	/**
	 * Same flow as parseDriverPositions, but each "recents" entry yields a plain TLSBPosition with
	 * only the fillPosition fields.
	 */
	public static List<TLSBPosition> parsePositions(TLSAccount account, String str) {
		int errCo = -1;
		String errMsg = "error";
		try {
			if (str == null) {
				return null;
			}
			if (!str.isEmpty()) {
				List<TLSBPosition> list = new ArrayList<TLSBPosition>();
				JSONObject json = new JSONObject(str);
				JSONArray recents = json.optJSONArray("recents");
				if (recents == null || recents.length() == 0) {
					return list;
				}
				for (int i = 0; i < recents.length(); i++) {
					JSONObject recent = recents.getJSONObject(i);
					TLSBPosition position = new TLSBPosition();
					fillPosition(recent, position);
					list.add(position);
				}
				return list;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(account, "JsonHelper get positions : errCo : " + errCo + ", errMsg" + errMsg);
		return null;
	}
	
	/**
	 * Missing "type" or "value" become empty strings and a missing "ts" becomes 0; only an element
	 * that is not a JSON object makes the call log 1003 and return null.
	 */
	public static List<MessageModel> parseMessages(TLSAccount account, String str) {
		int errCo = -1;
		String errMsg = "error";
		try {
			if (str == null) {
				return null;
			}
			if (!str.isEmpty()) {
				List<MessageModel> list = new ArrayList<MessageModel>();
				JSONObject json = new JSONObject(str);
				JSONArray messages = json.optJSONArray("messages");
				if (messages == null || messages.length() == 0) {
					return list;
				}
				for (int i = 0; i < messages.length(); i++) {
					MessageModel model = new MessageModel();
					JSONObject messageJson = messages.getJSONObject(i);
					model.setType(messageJson.optString("type"));
					model.setValue(messageJson.optString("value"));
					model.setTs(messageJson.optInt("ts"));
					list.add(model);
				}
				return list;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(account, "JsonHelper get messages : errCo : " + errCo + ", errMsg" + errMsg);
		return null;
	}
	
	private static List<TLSBPosition> parsePositionsByAccount(TLSAccount account, String str) {
		// A driver reads plain positions, a passenger reads driver positions with route binding,
		// and any other account returns null without parsing.
		if (account == TLSAccount.DRIVER) {
			return parsePositions(account, str);
		} else if (account == TLSAccount.PASSENGER) {
			return parseDriverPositions(account, str);
		}
		return null;
	}

	/**
	 * Never returns null: on null input the manager is empty, and on a parse error it keeps
	 * whatever routes were added before the exception.
	 */
	public static RouteManager parseRouteManager(TLSAccount account, TLSBOrder order, String str) {
		int errCo = -1;
		String errMsg = "error";
		RouteManager manager = new RouteManager(account);
		try {
			if (str == null) {
				return manager;
			}
			if (!str.isEmpty()) {
				JSONObject json = new JSONObject(str);

				// The main route is added first and then made current with useRouteIndex(0);
				// without a "routes" object no route is selected here.
				JSONObject routeObject = json.optJSONObject("routes");
				if (routeObject != null) {
					RouteManager.Editor editor = manager.addNewRoute();
					fillRoute(editor, routeObject);
					manager.useRouteIndex(0);
				}
				JSONArray relayRouteObjects = json.optJSONArray("relay_routes");
				if (relayRouteObjects != null && relayRouteObjects.length() > 0) {
					for (int i = 0; i < relayRouteObjects.length(); i++) {
						JSONObject route = relayRouteObjects.optJSONObject(i);
						RouteManager.Editor relayRoute = manager.addRelayRoute();
						fillRoute(relayRoute, route);
						// Relay routes go through addRelayRoute and are tagged with the order id
						// and a driver source, which replaces any source fillRoute set. order must
						// be non-null whenever relay or back routes are present, or the resulting
						// NullPointerException is logged as 1003.
						relayRoute.setOrderId(order.getOrderId()).setSourceFrom(TLSAccount.DRIVER);
					}
				}
				JSONArray backRouteObjects = json.optJSONArray("back_routes");
				if (backRouteObjects != null && backRouteObjects.length() > 0) {
					for (int i = 0; i < backRouteObjects.length(); i++) {
						JSONObject route = backRouteObjects.optJSONObject(i);
						RouteManager.Editor newRoute = manager.addNewRoute();
						fillRoute(newRoute, route);
						newRoute.setOrderId(order.getOrderId());
					}
				}
				// A passenger account stops here, so the pickup route and the trip selection below
				// apply only to other accounts.
				if (account == TLSAccount.PASSENGER) {
					return manager;
				}
				JSONObject garveNix = json.optJSONObject("passenger_nav_route");
				if (garveNix != null) {
					String webserviceRequestId = garveNix.optString("request_id");
					String passengerPickUpRouteId = garveNix.optString("routeid");
					// The pickup route is a stub that carries only the request id and route id,
					// with no points.
					manager.addNewRoute().setWebServiceRequestId(webserviceRequestId).setRouteId(passengerPickUpRouteId).setPickUpSelected(true);
				}
				JSONObject selectRouteObject = json.optJSONObject("select_route");
				if (selectRouteObject != null) {
					String selectRouteId = selectRouteObject.optString("routeid");
					long selectRouteTime = selectRouteObject.optLong("select_time", 0);
					// If the selected id matches a parsed route, that route is marked in place;
					// otherwise a stub route with just the id and selection time is added. A
					// missing "select_time" gives 0.
					TLSBRoute route = manager.getRouteById(selectRouteId);
					if (route != null) {
						route.setOnTripSelected(true);
						route.setSelectedTime(selectRouteTime);
					} else {
						manager.addNewRoute().setRouteId(selectRouteId).setOnTripSelected(true).setSelectedTime(selectRouteTime);
					}
				}
				return manager;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(manager.getAccount(), "JsonHelper get route : errCo : " + errCo + ", errMsg" + errMsg);
		return manager;
	}

	/**
	 * "polyline", "duration" and "distance" are required, as are the integer fields of each
	 * segment, explanation and sub-order; optional fields fall back to empty strings or 0.
	 */
	private static void fillRoute(RouteManager.Editor editor, JSONObject json) throws JSONException {
		editor.setRouteId(json.optString("routeid", ""));
		editor.setPoints(DecimalInputFilter.decodeLatLngs(json.getJSONArray("polyline")));
		
		String trafficStr = json.optString("traffic", "");
		List<TLSBRouteTrafficItem> trafficItems = new CopyOnWriteArrayList<>();
		if (!TextUtils.isEmpty(trafficStr)) {
			// "traffic" holds "from,to,color" triples separated by semicolons, so "0,12,1;12,30,2"
			// gives two items: 0 to 12 with color 1 and 12 to 30 with color 2. Entries without
			// exactly three parts are skipped. A non-numeric part throws NumberFormatException,
			// which the calling parser logs as 1003.
			String[] lists = trafficStr.split(";");
			for (int i = 0; i < lists.length; i++) {
				String[] infos = lists[i].split(",");
				if (infos.length == 3) {
					TLSBRouteTrafficItem trafficItem = new TLSBRouteTrafficItem();
					trafficItem.setFrom(Integer.parseInt(infos[0]));
					trafficItem.setTo(Integer.parseInt(infos[1]));
					trafficItem.setColor(Integer.parseInt(infos[2]));
					trafficItems.add(trafficItem);
				}
			}
		}
		editor.setTrafficItems(trafficItems);
		editor.setTags(json.optString("tag", ""));
		editor.setRemainingTrafficCount(json.optInt("leftTrafficCount", 0));
		editor.setFee(json.optInt("toll_fee", 0));
		editor.setStatus(json.optInt("route_status", 0));
		JSONArray segmentsArr = json.optJSONArray("segments");
		List<TLSBRouteSegment> segments = new CopyOnWriteArrayList<>();
		if (segmentsArr != null) {
			for (int i = 0; i < segmentsArr.length(); i++) {
				JSONObject segmentObj = segmentsArr.optJSONObject(i);
				TLSBRouteSegment segment = new TLSBRouteSegment();
				segment.setName(segmentObj.optString("roadname", ""));
				segment.setFrom(segmentObj.getInt("from"));
				segment.setTo(segmentObj.getInt("to"));
				segment.setLength(segmentObj.getInt("length"));
				segments.add(segment);
			}
		}
		editor.setSegments(segments);
		JSONArray routeExplains = json.optJSONArray("route_explain");
		List<TLSBRouteExplain> explains = new CopyOnWriteArrayList<>();
		if (routeExplains != null) {
			for (int i = 0; i < routeExplains.length(); i++) {
				JSONObject explainsObject = routeExplains.optJSONObject(i);
				TLSBRouteExplain explain = new TLSBRouteExplain();
				explain.setContent(explainsObject.optString("content", ""));
				explain.setFrom(explainsObject.getInt("from"));
				explain.setTo(explainsObject.getInt("to"));
				explain.setRouteExplainType(explainsObject.getInt("type"));
				explain.setPoints(DecimalInputFilter.decodeLatLngs(explainsObject.getJSONArray("polyline")));
				explains.add(explain);
			}
		}
		editor.setRouteExplains(explains);
		// Without "route_source" the editor's source is left as it was.
		int routeSourceValue = json.optInt("route_source", -1);
		if (routeSourceValue != -1) {
			editor.setSourceFrom(TLSAccount.getAccount(routeSourceValue));
		}
		// Duration uses integer division by 60, so 150 becomes 2 and any remainder is dropped;
		// distance is stored unchanged.
		editor.setRemainingTime(json.getInt("duration") / 60);
		editor.setRemainingDistance(json.getInt("distance"));
		JSONArray subOrdersArr = json.optJSONArray("sub_orders");
		// Each "sub_orders" entry becomes a way point with a passenger order id, type, index,
		// remaining distance, remaining time (again divided by 60) and position, and every one of
		// these keys is required.
		List<TLSBWayPoint> wayPoints = new CopyOnWriteArrayList<>();
		if (subOrdersArr != null) {
			for (int i = 0; i < subOrdersArr.length(); i++) {
				JSONObject orderObj = subOrdersArr.getJSONObject(i);
				TLSBWayPoint wayPoint = new TLSBWayPoint();
				wayPoint.setPassengerOrderId(orderObj.getString("orderid"));
				wayPoint.setWayPointType(orderObj.getInt("point_type"));
				wayPoint.setPointIndex(orderObj.getInt("point_index"));
				wayPoint.setRemainingDistance(orderObj.getInt("distance"));
				wayPoint.setRemainingTime(orderObj.getInt("duration") / 60);
				TLSLatlng latlng = new TLSLatlng();
				latlng.setLatitude(orderObj.getDouble("lat"));
				latlng.setLongitude(orderObj.getDouble("lng"));
				wayPoint.setPosition(latlng);
				wayPoints.add(wayPoint);
			}
		}
		editor.setWayPoints(wayPoints);
	}

	/**
	 * Requires an "order" object with "orderid", "status", "duration" and "distance"; duration is
	 * divided by 60 as in fillRoute.
	 */
	public static TLSBOrder parseOrder(TLSAccount account, String str) {
		int errCo = -1;
		String errMsg = "error";
		try {
			if (str == null) {
				return null;
			}
			if (!str.isEmpty()) {
				TLSBOrder order = new TLSBOrder();
				JSONObject json = new JSONObject(str);
				JSONObject orderObj = json.getJSONObject("order");
				order.setOrderId(orderObj.getString("orderid"));
				order.setOrderStatus(orderObj.getInt("status"));
				order.setTotalTime(orderObj.getInt("duration") / 60);
				order.setTotalDistance(orderObj.getInt("distance"));
				int signal = orderObj.optInt("signal", 0);
				// A signal of 1 marks a destination change. It is recorded only when
				// "change_source" maps to an account and "getoff_lnglat" converts to a coordinate;
				// otherwise the order is returned without it.
				if (signal == 1) {
					int accountNumber = orderObj.optInt("change_source", 0);
					TLSAccount from = TLSAccount.getAccount(accountNumber);
					if (from != null) {
						String str_change_lnglat = orderObj.optString("getoff_lnglat", "");
						TLSLatlng latlng = ConvertUtil.stringToTLSLngLat(str_change_lnglat);
						if (latlng != null) {
							latlng.setPoiId(orderObj.optString("getoff_poiid"));
							latlng.setPoiName(orderObj.optString("getoff_poiname"));
							// A missing "getoff_change_time" defaults to the current time in whole
							// seconds: milliseconds divided by 1000, then cast to int.
							order.setDestChangedLatLng(from, latlng, orderObj.optInt("getoff_change_time", (int) (System.currentTimeMillis()/1000)));
						}
					}
				}
				return order;
			} else {
				errCo = 1001;
				errMsg = "网络请求失败!!";
			}
		} catch (Exception e) {
			errCo = 1003;
			errMsg = e.getMessage();
		}
		Logger.errLog(account, "JsonHelper get order : errCo : " + errCo + ", errMsg" + errMsg);
		return null;
	}

	/**
	 * All eight keys are required. "loctime" is read as an int and multiplied by 1000L, so the
	 * product is computed as a long: 1234 becomes 1234000. "speed" is stored as velocity and
	 * "radius" as accuracy, and the same object is returned.
	 */
	private static TLSBPosition fillPosition(JSONObject json, TLSBPosition position) throws JSONException {
		position.setTime(json.getInt("loctime") * 1000L);
		position.setLatitude(json.getDouble("lat"));
		position.setLongitude(json.getDouble("lng"));
		position.setAccuracy((float) json.getDouble("radius"));
		position.setBearing((float) json.getDouble("bearing"));
		position.setVelocity((float) json.getDouble("speed"));
		position.setAltitude(json.getDouble("altitude"));
		position.setProvider(json.getInt("provider"));
		return position;
	}
	/**
	 * Adds the required route binding fields to fillPosition's: route id, bound longitude and
	 * latitude, matched course from "bind_bearing", and point index.
	 */
	private static TLSBDriverPosition fillDriverPosition(JSONObject json, TLSBDriverPosition position) throws JSONException {
		fillPosition(json, position);
		position.setRouteId(json.getString("routeid"));
		position.setAttachLng(json.getDouble("bind_lng"));
		position.setAttachLat(json.getDouble("bind_lat"));
		position.setMatchedCourse((float) json.getDouble("bind_bearing"));
		position.setPointIndex(json.getInt("point_idx"));
		return position;
	}
}
