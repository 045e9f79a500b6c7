/*
 * Turns a push message's JSON text into a b message. For msgType "0" the header is read, the
 * nested arg JSON is parsed, and its dataType picks a parser that builds a typed payload and
 * attaches it with message.c. For any other msgType only the header is read, plus a "0_2" data
 * type marker. Every failure ends in a null result.
 */
package position.websocket;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.log.g_2;
import com.amap.sctx.request.push.b;

import app.map.util.AuthConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.route3.OrderInfo;

public final class PushParser
{

    /**
     * Returns null for empty content or any parse failure, such as a missing tm field or an arg
     * that is not JSON; segmentIndex is handed on as the route priority.
     */
    public static b parseMessage(final String msgType, final String content, final OrderInfo orderInfo, final int segmentIndex)
    {
        if (TextUtils.isEmpty(content)) return null;

        try
        {
            final JSONObject json = new JSONObject(content);
            final b message = new b();

            // The msgType tested here is the caller's argument, not the msgType field inside the
            // JSON.
            if ("0".equals(msgType))
            {
                parseCommand(message, json, orderInfo, segmentIndex);
            } else
            {
                parseArg(message, json);
            }

            return message;
        }
        catch (final JSONException e)
        {
            e.printStackTrace();
        }
        catch (final Throwable e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static void parseCommand(final b message, final JSONObject commandJson, final OrderInfo orderInfo, final int routeType) throws JSONException
    {
        parseHeader(message, commandJson);

        final String arg = commandJson.optString("arg");
        // arg holds JSON as a string and is parsed a second time; an empty or malformed arg throws
        // JSONException, and parseMessage then returns null.
        final JSONObject argJson = new JSONObject(arg);
        final String cmdId = argJson.optString("cmdid");
        message.m(cmdId);
        parseData(message, argJson, orderInfo, routeType);
    }

    public static void parseArg(final b message, final JSONObject put) throws JSONException
    {
        parseHeader(message, put);

        final String arg = put.optString("arg");
        final JSONObject argJson = new JSONObject(arg);
        final String dataType = argJson.optString("dataType");
        // Any other dataType leaves the message's data type as this method found it.
        if ("0_2".equals(dataType))
        {
            message.l("0_2");
        }
    }

    public static void parseHeader(final b message, final JSONObject jsonObject) throws JSONException
    {
        // tm is required and getLong throws without it, while the three optString fields fall back
        // to empty strings.
        final long time = jsonObject.getLong("tm");
        message.b(time);

        final String msgType = jsonObject.optString("msgType");
        message.d(msgType);

        final String msgId = jsonObject.optString("msgId");
        message.h(msgId);

        final String app = jsonObject.optString("app");
        message.j(app);
    }

    public static void parseData(final b message, final JSONObject jsonObject, final OrderInfo orderInfo, final int routeType) throws JSONException
    {
        final String dataType = jsonObject.optString("dataType");
        final JSONObject data = jsonObject.optJSONObject("data");
        // The data type is recorded even when data is absent or matches no branch, and in that
        // case no payload is attached.
        message.l(dataType);

        if (data != null)
        {
            if ("0_0".equals(dataType))
            {
                parseWaypoints(message, data);
            }
            else if ("0_1".equals(dataType))
            {
                parseRouteInfo(message, data, orderInfo);
            }
            else if ("dt_selectpath".equals(dataType) || "0_5".equals(dataType))
            {
                parseRoute(message, data, routeType);
            }
            else if ("dt_alert".equals(dataType))
            {
                parseAlert(message, data);
            }
            else if ("0_3".equals(dataType))
            {
                parseExtra(message, data);
            }
            else if ("dt_applog".equals(dataType))
            {
                parseAppLog(message, data);
            }
        }
    }

    public static void parseRouteInfo(final b message, final JSONObject jsonObject, final OrderInfo orderInfo) throws JSONException
    {
        final int orderType = orderInfo.getOrderType();
        final String driverId;
        // The driver id is taken only for order type 1 with user info present; otherwise null goes
        // to parseTrackQuery.
        if (orderType == 1 && orderInfo.getUserInfo() != null)
        {
            driverId = orderInfo.getUserInfo().getId();
        }
        else
        {
            driverId = null;
        }

        message.c(AuthConfig.parseTrackQuery(jsonObject, orderType, driverId));
    }

    public static void parseRoute(final b message, final JSONObject jsonObject, final int priority)
    {
        if (jsonObject == null)
        {
            return;
        }


        final String selectRouteId = jsonObject.optString("selectRouteId");

        // optInt returns 0 when errcode is missing, so a missing code looks the same as code 0.
        final int errcode = jsonObject.optInt("errcode");

        final String errdetail = jsonObject.optString("errdetail");

        final com.amap.sctx.request.push.route.a_2 info = new com.amap.sctx.request.push.route.a_2();
        info.d(selectRouteId);
        info.b(errcode);
        info.i(errdetail);

        // a missing or "0" route id carries only the error fields
        if (!TextUtils.isEmpty(selectRouteId) && !"0".equals(selectRouteId))
        {
            info.h(priority);

            // Passenger coordinates are read only when priority is 0; a latitude or longitude
            // equal to 0, which is also the default when missing, skips the point, and an invalid
            // point is dropped too.
            if (priority == 0)
            {
                final double passengerLat = jsonObject.optDouble("passengerLat", 0);
                final double passengerLng = jsonObject.optDouble("passengerLng", 0);

                if (0 != passengerLat && 0 != passengerLng)
                {
                    final LatLng latLng = new LatLng(passengerLat, passengerLng);
                    if (AuthConfig.isValidLatLng(latLng))
                    {
                        info.c(latLng);
                    }
                }
            }

            // The stamp is the local receive time in milliseconds as a string, not the message's
            // tm.
            final String currentTimeMillis = String.valueOf(System.currentTimeMillis());
            info.k(currentTimeMillis);
        }

        message.c(info);
    }

    public static void parseAlert(final b message, final JSONObject jsonObject)
    {
        if (jsonObject == null)
        {
            return;
        }

        final int errcode = jsonObject.optInt("errcode");
        final String errdetail = jsonObject.optString("errdetail");

        final com.amap.sctx.request.push.alert.a_2 info = new com.amap.sctx.request.push.alert.a_2();
        info.b(errcode);
        info.c(errdetail);
        message.c(info);
    }

    public static void parseWaypoints(final b message, final JSONObject jsonObject) throws JSONException
    {
        final com.amap.sctx.request.waypoints.query.a_2 query = AuthConfig.parseWayPointQuery(jsonObject);
        // Each non-null field e or d gets its companion g or f set to message.a() rendered as a
        // string.
        if (query.e != null)
        {
            query.g = String.valueOf(message.a());
        }

        if (query.d != null)
        {
            query.f = String.valueOf(message.a());
        }

        message.c(query);
    }

    public static void parseExtra(final b message, final JSONObject jsonObject)
    {
        message.c(AuthConfig.parseUserInfo(jsonObject, true));
    }

    public static void parseAppLog(final b message, final JSONObject jsonObject)
    {
        final g_2 session = new g_2();

        final String netLimit = jsonObject.optString("netLimit");
        // Missing sTime or eTime default to 0 through optLong, and the session also takes
        // message.k().
        final long startTime = jsonObject.optLong("sTime");
        final long endTime = jsonObject.optLong("eTime");

        session.h(netLimit);
        session.b(startTime);
        session.g(endTime);
        session.c(message.k());

        message.c(session);
    }
}
