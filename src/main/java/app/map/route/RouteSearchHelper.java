/*
 * Starts an asynchronous AMap route search between two map points and hands the outcome to a
 * RouteCallback. calculateRoute converts both LatLng points to LatLonPoint, attaches a listener
 * and queues either a driving or a walking query. Results arrive later through the listener, which
 * reads the callback field at that moment. setCallback therefore still takes effect if called
 * after the search starts.
 */
package app.map.route;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public final class RouteSearchHelper {

    public Context context;
    public RouteCallback callback;

    public RouteSearchHelper(Context context) {
        this.context = context;
    }

    public void setCallback(RouteCallback callback) {
        this.callback = callback;
    }

    public void calculateRoute(LatLng start, LatLng end, boolean drive) {
        // Null endpoints end the call silently, and no callback fires.
        if (start == null || end == null) return;

        try {
            // Each call gets its own RouteSearch and listener, so overlapping searches share no
            // state apart from the callback field.
            RouteSearch routeSearch = new RouteSearch(context);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(start.latitude, start.longitude),
                    new LatLonPoint(end.latitude, end.longitude));

            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult result, int errorCode) {
                    // 公交路线搜索回调，未使用
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    // Driving results reach the callback only when the code is 1000; any other
                    // code produces no callback at all.
                    if (errorCode == 1000) {
                        if (callback != null) {
                            callback.onDriveRoute(result);
                        }
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    if (callback == null) {
                        return;
                    }
                    // Walking failures still notify the callback, passing a null result, so the
                    // callback must handle null.
                    if (errorCode == 1000) {
                        callback.onWalkRoute(result);
                    } else {
                        callback.onWalkRoute(null);
                    }
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                    // 骑行路线搜索回调，未使用
                }
            });

            if (drive) {
                // Uses mode value 10, passes null for both list arguments and an empty string for
                // the last one.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                        fromAndTo, 10,
                        null, null, "");
                query.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(query);
            } else {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(query);
            }

        } catch (Throwable t) {
            // Any exception during setup is printed and swallowed, and no callback fires for it.
            t.printStackTrace();
        }
    }

    public interface RouteCallback {
        void onDriveRoute(DriveRouteResult result);

        void onWalkRoute(WalkRouteResult result);

    }

}
