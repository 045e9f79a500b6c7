// Stand-in for the Tencent navigation SDK's NavRouteDataInfo (not served): the guidance data a navigator
// reports while navigating, common to every travel mode.
package com.tencent.navix.api.model;

public class NavRouteDataInfo {
}
