/*
 * Plain holder for the inputs of a route query: an order id and status plus several version
 * strings, each with a getter and setter. RouteQueryRequest sends every field except naviVersion
 * as a parameter, and copies naviVersion onto the parsed result.
 */
package route;

/**
 * 路线查询参数类。
 */
public final class RouteQueryParams {
    public String orderId;
    /**
     * A null orderStatus is left out of the request; the other sent fields go into the map even
     * when null.
     */
    public String orderStatus;
    public String sdkVersion;
    public String encoderVersion;
    public String naviVersion = null;
    public String pushDataNaviVersion = null;

    public final String getOrderId() {
        return orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderStatus() {
        return orderStatus;
    }

    public final void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final String getEncoderVersion() {
        return encoderVersion;
    }

    public final void setEncoderVersion(String encoderVersion) {
        this.encoderVersion = encoderVersion;
    }

    public final String getNaviVersion() {
        return naviVersion;
    }

    public final void setNaviVersion(String naviVersion) {
        this.naviVersion = naviVersion;
    }

    public final String getPushDataNaviVersion() {
        return pushDataNaviVersion;
    }

    public final void setPushDataNaviVersion(String pushDataNaviVersion) {
        this.pushDataNaviVersion = pushDataNaviVersion;
    }
}
