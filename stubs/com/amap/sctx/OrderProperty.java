// Stand-in for the AMap driver/passenger sync (SCTX) SDK class OrderProperty (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

/** The order handed to DriverRouteManager: its type and id. */
public class OrderProperty {
    private final int orderType;
    private final String orderId;

    public OrderProperty(int orderType, String orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
    }

    public int a() { return orderType; }

    public String b() { return orderId; }
}
