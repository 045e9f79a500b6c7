/*
 * Holds one satellite snapshot, made up of the satellite list, used, tracked and visible counts
 * and a timestamp, and renders it as text. toString gives "label|used,tracked|entries|", while
 * describeSatellites gives only the entries. Each entry is "prn,snr,elevation,azimuth&". Both
 * methods return an empty string when the list is empty, and neither prints visibleCount or the
 * timestamp.
 */
package c.t.m.location;

import android.location.GpsSatellite;

import java.util.ArrayList;

public class GpsSatelliteInfo {

    private String label = "";
    private final ArrayList<GpsSatellite> satellites;
    private final int usedCount;
    private final int trackedCount;
    private final int visibleCount;
    private final long timestamp;

    public GpsSatelliteInfo(ArrayList<GpsSatellite> satellites,
                            int usedCount, int trackedCount, int visibleCount,
                            long timestamp) {
        super();
        // Only the reference is stored, so later changes the caller makes to the list appear in
        // the output.
        this.satellites = satellites;
        this.usedCount = usedCount;
        this.trackedCount = trackedCount;
        this.visibleCount = visibleCount;
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {

        String infos = "";
        if (satellites.isEmpty()) {

        } else {
            for (int i = 0; i < satellites.size(); i++) {
                GpsSatellite gs = satellites.get(i);
                infos += (gs.getPrn() + "," + gs.getSnr() + "," + gs.getElevation()
                        + "," + gs.getAzimuth() + "&");
            }
            infos = (label + "|" + usedCount + "," + trackedCount + "|" + infos);
            infos += "|";
        }
        return infos;
    }

    public String describeSatellites() {
        String infos = "";
        if (satellites.isEmpty()) {

        } else {
            for (int i = 0; i < satellites.size(); i++) {
                GpsSatellite gs = satellites.get(i);
                infos += (gs.getPrn() + "," + gs.getSnr() + "," + gs.getElevation()
                        + "," + gs.getAzimuth() + "&");
            }

        }
        return infos;
    }

}
