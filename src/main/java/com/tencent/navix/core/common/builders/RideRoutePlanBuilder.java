/*
 * Holds riding route options in the same keyed-bundle style as the drive builder. The two setters
 * write into one model created with the builder, and build returns that same model, so later
 * setter calls still change it. An unset vehicle type reads back as a bike, and multi-route reads
 * back as on.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.plan.RideRoutePlanOptions;

public class RideRoutePlanBuilder implements RideRoutePlanOptions.Builder {

    /**
     * Keys come from each RideRoutePlanOptions.Attribute's keyName(). The model's getters read
     * those same keys back.
     */
    private final RideRoutePlanOptionsModel options = new RideRoutePlanOptionsModel();

    @Override
    public RideRoutePlanOptions build() {
        return options;
    }

    @Override
    public RideRoutePlanOptions.Builder multiRoute(boolean multiRoute) {
        options.asBundle().set(RideRoutePlanOptions.Attribute.MultiRoute.keyName(), multiRoute);
        return this;
    }

    @Override
    public RideRoutePlanOptions.Builder vehicleType(NavRouteReqParam.VehicleType vehicleType) {
        options.asBundle().set(RideRoutePlanOptions.Attribute.VehicleType.keyName(), vehicleType);
        return this;
    }

    public static class RideRoutePlanOptionsModel extends OptionsModel implements RideRoutePlanOptions {

        @Override
        public NavRouteReqParam.VehicleType getVehicleType() {
            return asBundle().get(RideRoutePlanOptions.Attribute.VehicleType.keyName(), NavRouteReqParam.VehicleType.VehicleTypeBike);
        }

        @Override
        public boolean isMultiRoute() {
            return asBundle().get(RideRoutePlanOptions.Attribute.MultiRoute.keyName(), true);
        }
    }
}
