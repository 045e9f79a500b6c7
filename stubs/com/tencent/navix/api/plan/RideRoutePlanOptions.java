// Stand-in for the Tencent navigation SDK's RideRoutePlanOptions (not served): the ride route search options.
// The SDK's own builder and model are in the tree (com.tencent.navix.core.common.builders).
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavRouteReqParam;

public interface RideRoutePlanOptions extends RoutePlanOptions {
    NavRouteReqParam.VehicleType getVehicleType();

    boolean isMultiRoute();

    /** The options' keys in the builder's bundle. */
    enum Attribute {
        MultiRoute, VehicleType;

        public String keyName() {
            return "ride_" + name();
        }
    }

    interface Builder {
        Builder multiRoute(boolean multiRoute);

        Builder vehicleType(NavRouteReqParam.VehicleType vehicleType);

        RideRoutePlanOptions build();
    }
}
