/*
 * Base latitude/longitude holder whose public fields subclasses set directly.
 */
package c.t.m.location;

import java.text.DecimalFormat;

public class LatLng2 {
    public double lng;
    public double lat;
    static public DecimalFormat format = new DecimalFormat("0.000000");

    public double getLng() {
        return this.lng;
    }

    public double getLat() {
        return this.lat;
    }

    /**
     * Points are equal when both coordinates format alike to six decimals through the shared
     * format, so 39.9000001 and 39.9000004 match.
     */
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(o instanceof LatLng2) {
            LatLng2 ll2 = (LatLng2) o;
            return format.format(this.lat).equals(format.format(ll2.lat)) && format.format(this.lng).equals(format.format(ll2.lng));
        } else {
            return false;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("latitude:" + this.lat);
        sb.append(" longitude:" + this.lng);
        return sb.toString();
    }
}
