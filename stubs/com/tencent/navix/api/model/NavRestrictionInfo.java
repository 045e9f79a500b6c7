// Stand-in for the Tencent navigation SDK's NavRestrictionInfo (not served): truck and turn restrictions ahead, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRestrictionInfo {
    public final List<NavTruckRestrictionInfo> truckRestrictionInfos;
    public final List<NavTurnRestrictionInfo> turnRestrictionInfos;

    public NavRestrictionInfo(List<NavTruckRestrictionInfo> truckRestrictionInfos, List<NavTurnRestrictionInfo> turnRestrictionInfos) {
        this.truckRestrictionInfos = truckRestrictionInfos;
        this.turnRestrictionInfos = turnRestrictionInfos;
    }
}
