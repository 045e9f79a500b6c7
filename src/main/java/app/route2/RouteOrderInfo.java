/*
 * Mutable holder for an order ID, route ID and order status, which RouteIdUploadHandler reads to
 * build its form body; the status is 0 until set.
 */
package app.route2;

public final class RouteOrderInfo {
    public String orderId;
    public int orderStatus;
    public String routeId;

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderStatus(int status) {
        this.orderStatus = status;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }
}
