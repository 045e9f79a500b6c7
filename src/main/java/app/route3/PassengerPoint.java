package app.route3;

import com.amap.api.maps.model.LatLng;

/**
 * Where a pool passenger is: the sub-order the passenger belongs to and the location reported for
 * it.
 */
public class PassengerPoint {

    public String subOrderId;
    public LatLng location;

    public String subOrderId() {
        return subOrderId;
    }

    public LatLng location() {
        return location;
    }
}
