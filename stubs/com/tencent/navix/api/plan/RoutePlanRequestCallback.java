// Stand-in for the Tencent navigation SDK's RoutePlanRequestCallback (not served).
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavRoute;
import com.tencent.navix.api.model.NavRoutePlan;

public interface RoutePlanRequestCallback<R extends NavRoute> {
    void onResultCallback(NavRoutePlan<R> plan, NavError error);
}
