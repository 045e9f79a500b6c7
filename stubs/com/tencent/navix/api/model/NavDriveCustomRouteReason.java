// Stand-in for the Tencent navigation SDK's NavDriveCustomRouteReason (not served): why a drive route was customised, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveCustomRouteReason {
    public final List<NavRouteFilterLink> filterLinks;
    public final int customerState;

    public NavDriveCustomRouteReason(List<NavRouteFilterLink> filterLinks, int customerState) {
        this.filterLinks = filterLinks;
        this.customerState = customerState;
    }
}
