/*
 * Holds one detection result: a code, its confidence, a saved gnss probability, the name of the
 * deciding rule or source, and the commit time in milliseconds; InOutDetector fills it through the
 * setters and hands out copies.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

public class InOutEvent implements Cloneable {
    private int result;
    private double confidence;
    private double gnssProb;

    private String resultSrc;
    private long time;

    /**
     * Defaults mean no result: code and probabilities -1, source "un", and time 0, which makes
     * InOutDetector.getResult treat the event as too old.
     */
    public InOutEvent() {
        result = -1;
        confidence = -1;
        gnssProb = -1;
        resultSrc = "un";
        time = 0;
    }

    /**
     * Field-by-field copy; the String is shared, which is harmless since it is immutable.
     */
    public InOutEvent(InOutEvent in) {
        result = in.result;
        confidence = in.confidence;
        gnssProb = in.gnssProb;
        resultSrc = in.resultSrc;
        time = in.time;
    }

    public int getResult() {
        return result;
    }

    public double getConfidence() {
        return confidence;
    }

    public double getGnssProb() {
        return gnssProb;
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getResultSrc() {
        return resultSrc;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    @Override
    public String toString() {
        return "InOutEvent{" +
                "result=" + result +
                ", conf=" + confidence +
                ", gnssProb=" + gnssProb +
                ", resultSrc='" + resultSrc + '\'' +
                ", time=" + time +
                '}';
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setGnssProb(double gnssProb) {
        this.gnssProb = gnssProb;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setResultSrc(String resultSrc) {
        this.resultSrc = resultSrc;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
