package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.MotionResult), which no
 * published artifact serves. Written from the callers in c/t/m/location; the activity-recognition result holder.
 */
public class MotionResult {
    private double[] allConfidences;
    private long time;
    private int mainType;
    private double mainConfidence = -1;
    private String mainDesc = "";
    private int subType;
    private double subConfidence = -1;
    private String subDesc = "";

    public double[] getAllConfidences() {
        return allConfidences;
    }

    public long getTime() {
        return time;
    }

    public double getMainConfidence() {
        return mainConfidence;
    }

    public String getMainDesc() {
        return mainDesc;
    }

    public int getMainType() {
        return mainType;
    }

    public double getSubConfidence() {
        return subConfidence;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public int getSubType() {
        return subType;
    }
    /** Activity type of the main result. */
    public int getActivityType() {
        return mainType;
    }

    public double getConfidence() {
        return mainConfidence;
    }
}
