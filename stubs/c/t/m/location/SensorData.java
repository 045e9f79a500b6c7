package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SensorData), which no
 * published artifact serves. Written from the callers in c/t/m/location; a sensor sample record.
 */
public class SensorData {
    private int type;
    private long time;
    private double[] coords = new double[2];
    private float[] floats = new float[8];
    private float[] gpsFloats = new float[8];
    private String info = "";

    /** 1 accelerometer, 2 gyroscope, 4 GPS fix, 7 GPS extras, 8 GPS status (SDK codes). */
    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    /** {lat, lng} of a GPS fix; callers may rewrite them in place. */
    public double[] getCoords() {
        return coords;
    }

    public float[] getFloats() {
        return floats;
    }

    public float[] getGpsFloats() {
        return gpsFloats;
    }

    public String getInfo() {
        return info;
    }

    public String getRawString() {
        return type + "," + time + "," + java.util.Arrays.toString(coords) + "," + java.util.Arrays.toString(floats);
    }

    public SensorData copy() {
        SensorData c = new SensorData();
        c.merge(this);
        return c;
    }

    /** Takes over all values of the other sample. */
    public void merge(SensorData other) {
        this.type = other.type;
        this.time = other.time;
        this.coords = other.coords.clone();
        this.floats = other.floats.clone();
        this.gpsFloats = other.gpsFloats.clone();
        this.info = other.info;
    }
}
