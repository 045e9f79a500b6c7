// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavRouteReqParam {
    /** asValue() is the travel mode number of route requests (0 driving, the default). */
    public enum TravelMode implements NavEnum {
        TravelModeDriving(0), TravelModeWalking(1), TravelModeRiding(2);

        private final int value;

        TravelMode(int value) {
            this.value = value;
        }

        @Override
        public int asValue() {
            return value;
        }
    }

    /** The vehicle of a ride route; asValue() is its number in route requests. */
    public enum VehicleType implements NavEnum {
        VehicleTypeBike(1);

        private final int value;

        VehicleType(int value) {
            this.value = value;
        }

        @Override
        public int asValue() {
            return value;
        }
    }

    public final int travelMode;
    public final int vehicleType;
    public final NavSearchPoint start;
    public final NavSearchPoint end;
    public final int reason;
    public final String sessionId;
    public final String sessionIdV2;

    public NavRouteReqParam(int travelMode, int vehicleType, NavSearchPoint start, NavSearchPoint end, int reason,
            String sessionId, String sessionIdV2) {
        this.travelMode = travelMode;
        this.vehicleType = vehicleType;
        this.start = start;
        this.end = end;
        this.reason = reason;
        this.sessionId = sessionId;
        this.sessionIdV2 = sessionIdV2;
    }
}
