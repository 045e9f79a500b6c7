/*
 * Mutable holder for one map position with its bearing and timestamp. The getters and setters only
 * read and write the public fields, so direct field access has the same effect.
 */
package app.map.options;

import com.amap.api.maps.model.LatLng;

public final class LocationFix {

    public LatLng position;
    public float bearing;
    public long timestamp;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

}
