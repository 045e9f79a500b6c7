// Stand-in for the AMap driver/passenger sync (SCTX) SDK class PassengerWayPointInfo: plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

public class PassengerWayPointInfo {
}
