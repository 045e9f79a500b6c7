/*
 * Collects one GNSS raw sample from Android's GnssClock and GnssMeasurement into public fields and
 * encodes it as compact JSON. fromGnssClock and fromGnssMeasurement write disjoint sets of fields
 * and both return this, so a caller can run them in either order on one instance to get a combined
 * clock-plus-satellite record. Below API level 26 each returns null and changes nothing.
 * toJsonString maps the fields to abbreviated keys and toByteArray encodes that text as UTF-8; the
 * spare fields and the first and last times never reach the JSON.
 */
package c.t.m.location;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

/**
 * 用于记录gnss数据
 */
public class GnssRawSignal extends BaseBusData {
    /**
     * Written as tickT and utcT, but neither from-method assigns them, so they stay 0 unless the
     * caller sets them before serialising.
     */
    public long     tickTime;
    public long     utcTime;
    // Not set by this class.
    public long     firstTimeMs = 0L;
    public long     lastTimeMs = 0L;
    public int      spareIndex = -1;

    /**
     * Milliseconds since boot, stored as a double when fromGnssClock runs. toJsonString does not
     * write it.
     */
    public double   elapsedRealtime;
    /**
     * Receiver hardware clock reading from GnssClock.getTimeNanos, written as TimeNs; unlike the
     * optional clock values it is read without a has-check.
     */
    public long     timeNanos;

    public int      leapSecond;
    public double   timeUncertaintyNanos;
    public long     fullBiasNanos;
    public double   biasNanos;
    public double   biasUncertaintyNanos;
    public double   driftNanosPerSecond;
    public double   driftUncertaintyNanosPerSecond;
    public int      hardwareClockDiscontinuityCount;

    public int      svid;
    public int      constellationType;
    public double   timeOffsetNanos;
    public int      state;
    public long     receivedSvTimeNanos;
    public long     receivedSvTimeUncertaintyNanos;
    public double   cn0DbHz;
    public double   pseudorangeRateMetersPerSecond;
    public double   pseudorangeRateUncertaintyMetersPerSecond;
    // Not set by this class.
    public double   firstSpareDouble = 0.0;
    public double   secondSpareDouble = 0.0;
    public double   thirdSpareDouble = 0.0;
    public float    firstSpareFloat = 0.0F;
    public float    secondSpareFloat = 0.0F;
    public float    thirdSpareFloat = 0.0F;
    public float    fourthSpareFloat = 0.0F;
    public float    fifthSpareFloat = 0.0F;
    public float    sixthSpareFloat = 0.0F;

    /**
     * Written under the key end; fromGnssClock resets it to 0 and nothing else in this class
     * changes it.
     */
    public int      endMarker;
    public double   accumulatedDeltaRangeMeters;
    public double   accumulatedDeltaRangeUncertaintyMeters;
    public float    carrierFrequencyHz;
    public long     carrierCycles;
    public double   carrierPhase;
    public double   carrierPhaseUncertainty;
    public int      multipathIndicator;
    public double   snrInDb;
    public double   automaticGainControlLevelDb;
    public int      accumulatedDeltaRangeState;

    public GnssRawSignal fromGnssClock(GnssClock gc) {
        // GnssClock data is read only on API level 26 or later; below that the method returns null
        // without touching any field, so callers must check for null before chaining.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        } else {
            
            elapsedRealtime = 0;
            // Taken from the system clock when this method runs, not from gc, so it marks when the
            // sample was copied rather than a receiver time.
            elapsedRealtime = SystemClock.elapsedRealtime();
            timeNanos = gc.getTimeNanos();
            
            // Each optional clock value is first set to 0 and replaced only when its has-method is
            // true, so a reused instance never keeps a value from the previous sample; for
            // example, with no leap second reported, LeapS is written as 0.
            leapSecond = 0;
            if(gc.hasLeapSecond()){
                leapSecond = gc.getLeapSecond();
            }

            timeUncertaintyNanos = 0;
            if(gc.hasTimeUncertaintyNanos()){
                timeUncertaintyNanos = gc.getTimeUncertaintyNanos();
            }
            fullBiasNanos = gc.getFullBiasNanos();
            biasNanos = 0;
            if(gc.hasBiasNanos()){
                biasNanos = gc.getBiasNanos();
            }
            biasUncertaintyNanos = 0;
            if(gc.hasBiasUncertaintyNanos()){
                biasUncertaintyNanos = gc.getBiasUncertaintyNanos();
            }
            driftNanosPerSecond = 0;
            if(gc.hasDriftNanosPerSecond()){
                driftNanosPerSecond = gc.getDriftNanosPerSecond();
            }
            driftUncertaintyNanosPerSecond = 0;
            if(gc.hasDriftUncertaintyNanosPerSecond()){
                driftUncertaintyNanosPerSecond = gc.getDriftUncertaintyNanosPerSecond();
            }
            hardwareClockDiscontinuityCount = gc.getHardwareClockDiscontinuityCount();
            
            endMarker = 0;
            
            return this;
        }

    }
    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 23;
    }

    /**
     * toJsonString already returns "{}" on its own failures, so only encoding errors reach this
     * catch.
     */
    @Override
    public byte[] toByteArray() {
        try {
            return toJsonString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
            return ArrayUtils.EMPTY_BYTES;
        }
    }
    /**
     * Fills only the per-satellite fields and leaves the clock fields from fromGnssClock intact;
     * the same API level 26 gate applies, returning null and changing nothing below it.
     */
    public GnssRawSignal fromGnssMeasurement(GnssMeasurement gm){
        if(Build.VERSION.SDK_INT < 26){
            return null;
        } else {
            
            svid = gm.getSvid();
            timeOffsetNanos = gm.getTimeOffsetNanos();
            state = gm.getState();
            receivedSvTimeNanos = gm.getReceivedSvTimeNanos();
            receivedSvTimeUncertaintyNanos = gm.getReceivedSvTimeUncertaintyNanos();
            cn0DbHz = gm.getCn0DbHz();
            pseudorangeRateMetersPerSecond = gm.getPseudorangeRateMetersPerSecond();
            pseudorangeRateUncertaintyMetersPerSecond = gm.getPseudorangeRateUncertaintyMetersPerSecond();
            // Delta-range metres are read without a has-check; the state bitmask, written as
            // AcDRS, is what tells a reader whether those values are valid.
            accumulatedDeltaRangeState = gm.getAccumulatedDeltaRangeState();
            accumulatedDeltaRangeMeters = gm.getAccumulatedDeltaRangeMeters();
            accumulatedDeltaRangeUncertaintyMeters = gm.getAccumulatedDeltaRangeUncertaintyMeters();
            // Same zero-then-fill pattern as the clock: carrier frequency, cycles, phase, phase
            // uncertainty and SNR fall back to 0 when the receiver does not report them.
            carrierFrequencyHz = 0;
            if(gm.hasCarrierFrequencyHz()){
                carrierFrequencyHz = gm.getCarrierFrequencyHz();
            }
            carrierCycles = 0;
            if(gm.hasCarrierCycles()){
                carrierCycles = gm.getCarrierCycles();
            }
            carrierPhase = 0;
            if(gm.hasCarrierPhase()){
                carrierPhase = gm.getCarrierPhase();
            }
            carrierPhaseUncertainty = 0;
            if(gm.hasCarrierPhaseUncertainty()){
                carrierPhaseUncertainty = gm.getCarrierPhaseUncertainty();
            }
            multipathIndicator = gm.getMultipathIndicator();
            snrInDb = 0;
            if(gm.hasSnrInDb()){
                snrInDb = gm.getSnrInDb();
            }
            constellationType = gm.getConstellationType();
            automaticGainControlLevelDb = 0;
            if(Build.VERSION.SDK_INT >= 26){
                if(gm.hasAutomaticGainControlLevelDb()){
                    automaticGainControlLevelDb = gm.getAutomaticGainControlLevelDb();
                }
            }
            
            return this;
        }
    }
    /**
     * Builds a fresh JSONObject on each call; put throws on a NaN or infinite double, so one such
     * value in any field makes the catch log and return the literal {} instead of a partial
     * record.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("tickT", tickTime);
            json.put("utcT", utcTime);
            
            json.put("LeapS", leapSecond);
            json.put("TimeNs", timeNanos);
            json.put("TimeUnNs", timeUncertaintyNanos);
            json.put("FBiasNs", fullBiasNanos);
            json.put("BiasNs", biasNanos);
            json.put("BiasUnNs", biasUncertaintyNanos);
            json.put("DNsPS", driftNanosPerSecond);
            json.put("DUnNsPS", driftUncertaintyNanosPerSecond);
            json.put("HwrClk", hardwareClockDiscontinuityCount);
            
            json.put("Svid", svid);
            json.put("ConsType", constellationType);
            json.put("TOffNs", timeOffsetNanos);
            json.put("State", state);
            json.put("RecSvT", receivedSvTimeNanos);
            json.put("RecSvTUn", receivedSvTimeUncertaintyNanos);
            json.put("Cn0", cn0DbHz);
            
            json.put("Pse", pseudorangeRateMetersPerSecond);
            json.put("PseUn", pseudorangeRateUncertaintyMetersPerSecond);
            json.put("AcDRS", accumulatedDeltaRangeState);
            json.put("AcDRM", accumulatedDeltaRangeMeters);
            json.put("AcDRUnM", accumulatedDeltaRangeUncertaintyMeters);
            // The float carrier frequency is widened to double by put, so its JSON text can show
            // more digits than the float value suggests.
            json.put("CrFrqHz", carrierFrequencyHz);
            json.put("CrCyc", carrierCycles);
            json.put("CrPh", carrierPhase);
            json.put("CrPhUn", carrierPhaseUncertainty);
            json.put("MultiIn", multipathIndicator);
            json.put("Snr", snrInDb);
            json.put("end", endMarker);

            return json.toString();
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toJsonString() error.", e);
            return "{}";
        }
    }
}
