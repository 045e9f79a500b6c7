// Stand-in for the Tencent navigation SDK's DriveRoutePlanOptions (not served): the drive route search
// options the app sets.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavGpsLocation;

import java.util.ArrayList;
import java.util.List;

public class DriveRoutePlanOptions extends RoutePlanOptions {
    public int routeSearchRetryTimes;
    public int naviScene;
    public boolean multiRoute;
    public String webServiceRequestId;
    public String initialRouteID;
    public String userId;
    public List<NavGpsLocation> preLocations = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getWebServiceRequestId() { return webServiceRequestId; }
    public String getInitialRouteID() { return initialRouteID; }

    public static class Builder {
        private final DriveRoutePlanOptions options = new DriveRoutePlanOptions();

        public Builder routeSearchRetryTimes(int times) { options.routeSearchRetryTimes = times; return this; }
        public Builder naviScene(int scene) { options.naviScene = scene; return this; }
        public Builder multiRoute(boolean multiRoute) { options.multiRoute = multiRoute; return this; }
        public Builder webServiceRequestId(String id) { options.webServiceRequestId = id; return this; }
        public Builder initialRouteID(String routeId) { options.initialRouteID = routeId; return this; }
        public Builder userId(String userId) { options.userId = userId; return this; }

        public Builder preLocations(List<NavGpsLocation> locations) {
            options.preLocations = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
            return this;
        }

        public DriveRoutePlanOptions build() { return options; }
    }
}
