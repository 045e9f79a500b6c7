// Stand-in for the Tencent navigation SDK's WalkRoutePlanOptions (not served): the walk route search options.
// The SDK's own builder and model are in the tree (com.tencent.navix.core.common.builders).
package com.tencent.navix.api.plan;

public interface WalkRoutePlanOptions extends RoutePlanOptions {
    boolean isMultiRoute();

    /** The options' keys in the builder's bundle. */
    enum Attribute {
        MultiRoute;

        public String keyName() {
            return "walk_" + name();
        }
    }

    interface Builder {
        Builder multiRoute(boolean multiRoute);

        WalkRoutePlanOptions build();
    }
}
