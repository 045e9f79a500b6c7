/*
 * Coordinate type that ChinaLatLng returns after applying its offset.
 */
package c.t.m.location;

public class ShiftedLatLng extends LatLng2 {

    public ShiftedLatLng() {
    }

    public ShiftedLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
