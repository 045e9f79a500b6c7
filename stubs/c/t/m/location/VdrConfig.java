package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.VdrConfig), which no
 * published artifact serves. Written from the callers in c/t/m/location; VDR switches and settings.
 */
public class VdrConfig {
    public enum PlatformType {
        Android,
        iOS
    }

    /** Sensor bias parameters of the VDR module. */
    public static class Params {
        public double[] accBias = new double[3];
        public double[] gyrBias = new double[3];

        public void setBias(double[] bias) {
            this.gyrBias = bias;
        }
    }

    public static final VdrFeatureFlags flags = new VdrFeatureFlags();
    /** Text for each VDR status code. */
    public static final android.util.SparseArray<String> statusDesc = new android.util.SparseArray<>();
    public static final Params installParams = new Params();
    public static volatile boolean convertCoords = false;
    public static volatile PlatformType platform = PlatformType.Android;

    public static void init() {
    }
}
