/*
 * Mutable holder for a signal record's time, source name and counts, whose toString prints only
 * the timestamp and source name.
 */
package c.t.m.location;

public class GpsSignInfo {
    public long timestamp;
    public String sourceName;
    public int signalCount;

    public int firstCount;
    public int secondCount;
    public int thirdCount;


    public GpsSignInfo(long timestamp, String sourceName, int signalCount) {
        super();
        this.timestamp = timestamp;
        this.sourceName = sourceName;
        this.signalCount = signalCount;
    }

    /**
     * Leaves every field at its default of 0 or null.
     */
    public GpsSignInfo() {}

    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("gpsSignInfo:" + timestamp + "," + sourceName);
        return sBuilder.toString();
    }

}
