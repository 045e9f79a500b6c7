/*
 * Callback contract that receives AR activity results and fused locations tagged with a location
 * type.
 */
package c.t.m.location;

import android.location.Location;

public interface ArLocationListener {
    void onArDataInfo(PdrFusionResult pdrFusionResult);

    void onFusedLocation(Location location, int locationType);
}
