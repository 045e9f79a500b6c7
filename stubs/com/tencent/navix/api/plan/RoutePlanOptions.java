// Stand-in for the Tencent navigation SDK's RoutePlanOptions (not served): base of the per-mode plan options.
package com.tencent.navix.api.plan;

public interface RoutePlanOptions {
}
