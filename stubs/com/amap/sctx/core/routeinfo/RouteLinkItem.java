// Stand-in for the AMap SCTX SDK's RouteLinkItem (com.amap.sctx.core.routeinfo, not served): one link of a queried track; the code here only holds them in a list.
package com.amap.sctx.core.routeinfo;

public class RouteLinkItem {
}
