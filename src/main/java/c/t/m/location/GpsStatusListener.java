/*
 * Callback contract for GNSS status changes and timestamped NMEA sentences.
 */
package c.t.m.location;

import android.location.GpsStatus;

public interface GpsStatusListener {
    void onGpsStatusChanged(GpsStatus status);

    void onNmeaReceived(long timestamp, String nmea);
}
