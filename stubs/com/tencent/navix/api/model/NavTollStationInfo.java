// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

import java.util.List;

public class NavTollStationInfo {

    public List<NavTollStationItem> tollStationItems;

    public NavTollStationInfo(List<NavTollStationItem> tollStationItems) {
        this.tollStationItems = tollStationItems;
    }
}
