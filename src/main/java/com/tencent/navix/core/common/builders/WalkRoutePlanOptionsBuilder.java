/*
 * Builds walk route options that hold one flag, whether to plan multiple routes, stored in an
 * OptionsModel bundle under the MultiRoute key name; build returns the same model the setter
 * writes into.
 */
package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.navix.api.plan.WalkRoutePlanOptions;

public class WalkRoutePlanOptionsBuilder implements WalkRoutePlanOptions.Builder {

    private final WalkOptionsModel options = new WalkOptionsModel();

    @Override
    public WalkRoutePlanOptions build() {
        return options;
    }

    @Override
    public WalkRoutePlanOptions.Builder multiRoute(boolean multiRoute) {
        options.asBundle().set(WalkRoutePlanOptions.Attribute.MultiRoute.keyName(), multiRoute);
        return this;
    }


    public static class WalkOptionsModel extends OptionsModel implements WalkRoutePlanOptions {

        @Override
        public boolean isMultiRoute() {
            // The fallback is true, so multiple routes stay on unless multiRoute(false) is called.
            return asBundle().get(WalkRoutePlanOptions.Attribute.MultiRoute.keyName(), true);
        }
    }
}
