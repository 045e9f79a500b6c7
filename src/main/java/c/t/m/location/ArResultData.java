/*
 * Holds one timestamp and two type and probability pairs, the second pair labelled NoGps, and
 * encodes them for the data bus as a hand-built JSON object in UTF-8 bytes.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.util.Locale;

public class ArResultData extends BaseBusData {
    private int arType;
    private double arProb;

    private int arTypeNoGps;
    private double arProbNoGps;

    private long timeMs;

    public ArResultData(long timeMs, int arType, double arProb, int arTypeNoGps, double arProbNoGps) {
        this.timeMs = timeMs;
        this.arType = arType;
        this.arProb = arProb;
        this.arTypeNoGps = arTypeNoGps;
        this.arProbNoGps = arProbNoGps;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public byte[] toByteArray() {
        try {
            // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, and
            // %.2f rounds both probabilities to two places, so 0.876 is written as 0.88.
            String arJson = String.format(Locale.ENGLISH, "{\"timeMs\":%d,\"arType\":%d,\"arProb\":%.2f,\"arTypeNoGps\":%d,\"arProbNoGps\":%.2f}", timeMs, arType, arProb, arTypeNoGps, arProbNoGps);

            return arJson.getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
            return BaseBusData.EMPTY_BYTE_ARRAY;
        }
    }

}
