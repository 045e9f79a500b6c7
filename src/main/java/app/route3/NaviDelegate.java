/*
 * Forwards each call to the GarveNixController given at construction, which NaviManager creates
 * and also uses for its own methods. Every method checks the engine for null and does nothing
 * without one. Method names here differ from the engine methods they call, so behaviour is
 * whatever the target engine method does. Read that target before changing a caller. The delegate
 * keeps its own engine reference. NaviManager.destroy clears only the manager's fields, so a
 * delegate obtained earlier keeps forwarding to the same engine.
 */
package app.route3;

import com.amap.api.maps.AMap;
import com.amap.sctx.NaviPathInfo;

import garvenix.GarveNixController;

import java.util.List;

public class NaviDelegate {
    /**
     * Public, and never reassigned in this class after the constructor sets it.
     */
    public GarveNixController engine;

    public NaviDelegate(GarveNixController engine) {
        this.engine = engine;
    }

    public void setMap(AMap aMap) {
        if (engine != null) {
            engine.setPendingMap(aMap);
        }
    }

    public void stopNavi() {
        if (engine != null) {
            engine.startPassengerSelectRoute();
        }
    }

    public void clearRoute() {
        if (engine != null) {
            engine.stopPassengerSelectRoute();
        }
    }

    public void startNavi() {
        if (engine != null) {
            engine.refreshSelectRoute();
        }
    }

    public void recalculate() {
        if (engine != null) {
            engine.refreshSelectOverlay();
        }
    }

    public void setVoice(String value) {
        if (engine != null) {
            engine.selectRoute(value);
        }
    }

    public void setMute(boolean ok) {
        if (engine != null) {
            engine.setFollowEnabled(ok);
        }
    }

    public void resumeNavi() {
        if (engine != null) {
            engine.clearSelectOverlay();
        }
    }

    /**
     * Goes to setMapPadding, a different engine method from the setOverlayMargins used by
     * NaviManager.setPadding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        if (engine != null) {
            engine.setMapPadding(left, top, right, bottom);
        }
    }


    public void setTheme(String theme) {
        if (engine != null) {
            engine.setRouteFocus(theme);
        }
    }

    public void setNightMode(boolean ok) {
        if (engine != null) {
            engine.setPassengerSelectsRoute(ok);
        }
    }

    public void setRefreshInterval(long interval) {
        if (engine != null) {
            engine.setTraceRetryInterval(interval);
        }
    }


    public void setRouteListener(RouteListener listener) {
        if (engine != null) {
            engine.setPassengerListener(listener);
        }
    }



    /**
     * Registered on the engine through setRouteListener as its passenger listener; the boolean
     * from onRoutes goes back to the engine, which decides what it means.
     */
    public interface RouteListener {
        boolean onRoutes(List<NaviPathInfo> naviPathList);

        void onRoute(NaviPathInfo naviPath);

        void onError(int errorCode, String errorMessage);
    }
}
