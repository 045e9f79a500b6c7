/*
 * Wraps a latitude/longitude pair and turns it into a ShiftedLatLng. Inside CoordTransform2's
 * bounding box the offset is added; outside it the coordinates are copied unchanged.
 */
package c.t.m.location;

public class ChinaLatLng extends LatLng2 {

    public ChinaLatLng() {
    }

    public ShiftedLatLng toChinaCoords() {
        if (CoordTransform2.outOfChina(lat, lng)) {
            return new ShiftedLatLng(lat, lng);
        } else {
            final double[] offset = CoordTransform2.offsetFor(lat, lng);
            return new ShiftedLatLng(lat + offset[0], lng + offset[1]);
        }
    }

    public ChinaLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

}
