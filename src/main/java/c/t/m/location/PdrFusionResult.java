/*
 * Carries one fusion output: a capture time plus a mode and a step mode, each with its confidence,
 * on top of the inherited timestamp.
 */
package c.t.m.location;

public class PdrFusionResult extends PdrResult {
    private long time;
    private int mode;
    private double modeConfidence;
    private int stepMode;
    private double stepConfidence;

    public PdrFusionResult(long time, int mode, double modeConfidence, int stepMode, double stepConfidence) {
        this.time = time;
        this.mode = mode;
        this.modeConfidence = modeConfidence;
        this.stepMode = stepMode;
        this.stepConfidence = stepConfidence;
    }


    public long getTime() {
        return time;
    }

    /**
     * Returns stepMode, not mode; PdrSensorProvider reads this value as the motion mode in its
     * reports.
     */
    public int getMotionMode() {
        return stepMode;
    }

    @Override
    public String toString() {
        return "[t:" + this.time + ",m:" + this.mode + ",mC:" + this.modeConfidence + ",s:" + this.stepMode + ",sC:" + this.stepConfidence + "]";
    }

}
