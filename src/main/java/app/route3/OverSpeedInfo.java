/*
 * Carries one over-speed event to NaviListener.onOnceOverSpeed.
 */
package app.route3;

import com.amap.api.maps.model.LatLng;

public class OverSpeedInfo {
    public LatLng start;
    public LatLng end;
    public long startTime;
    public long endTime;
    public float length;
}
