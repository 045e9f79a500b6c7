package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.TimedLocation), which no
 * published artifact serves. Written from the callers in c/t/m/location; a location with its time.
 */
public class TimedLocation {
    public final Location location;
    public final long time;

    public TimedLocation(TimedLocation other) {
        this.location = new Location(other.location);
        this.time = other.time;
    }
}
