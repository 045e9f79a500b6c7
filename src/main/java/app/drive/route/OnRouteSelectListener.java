/*
 * Receives the route path of each segment selected by id.
 */
package app.drive.route;

import com.amap.sctx.core.routeinfo.b;

public interface OnRouteSelectListener {
    void onRouteSelected(b route);
}
