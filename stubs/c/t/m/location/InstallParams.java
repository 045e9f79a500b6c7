package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.InstallParams), which no
 * published artifact serves. Written from the callers in c/t/m/location; stored device-install parameters.
 */
public class InstallParams {
    public static volatile double[] angle = new double[3];
    public static volatile double biasTime;

    public static void setAngle(double[] value) {
        angle = value;
    }
}
