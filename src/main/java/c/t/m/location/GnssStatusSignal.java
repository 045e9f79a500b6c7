/*
 * Copies the per-satellite data of one GnssStatus into parallel arrays at construction, where
 * index i of every array describes the same satellite, and stamps wall-clock and boot times.
 * toByteArray writes each array as a JSON list next to the count and the times. A null status or
 * an API level below 26 gives empty arrays with a count of 0.
 */
package c.t.m.location;

import android.location.GnssStatus;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONObject;

public class GnssStatusSignal extends BaseBusData {
    private long tickTime;
    private long utcTime;

    private int satCount;

    private int[] constellationTypes;
    private int[] svids;
    private int[] usedInFixs;

    private float[] azimuths;  // degrees
    private float[] elevations;
    private float[] cn0DbHzs;
    private float[] carrierFreqs;
    private float[] basebandCn0DbHzs;  // allocated but not filled here

    public GnssStatusSignal(GnssStatus gnssStatus) {
        // This early path returns before the time stamps, so tickTime and utcTime stay 0 in the
        // JSON.
        if (gnssStatus == null || Build.VERSION.SDK_INT < 26) {
            reset();
            return;
        }

        satCount = gnssStatus.getSatelliteCount();
        // A count of 0 runs reset but does not return, so the arrays below are allocated with
        // length 0 and the times are still stamped, giving svCount 0 with empty lists and current
        // times.
        if (satCount == 0) {
            reset();
        }

        constellationTypes = new int[satCount];
        svids = new int[satCount];
        usedInFixs = new int[satCount];
        cn0DbHzs = new float[satCount];
        elevations = new float[satCount];
        azimuths = new float[satCount];
        carrierFreqs = new float[satCount];
        basebandCn0DbHzs = new float[satCount];

        // Each loop pass fills slot i of every array from satellite i, which keeps the arrays
        // aligned for readers that pair them by index.
        for (int i = 0; i < satCount; i++) {
            constellationTypes[i] = gnssStatus.getConstellationType(i);
            svids[i] = gnssStatus.getSvid(i);
            usedInFixs[i] = BooleanUtil.boolToInt(gnssStatus.usedInFix(i));
            cn0DbHzs[i] = gnssStatus.getCn0DbHz(i);
            elevations[i] = gnssStatus.getElevationDegrees(i);
            azimuths[i] = gnssStatus.getAzimuthDegrees(i);
            carrierFreqs[i] = gnssStatus.getCarrierFrequencyHz(i);
        }
        
        // Stamped after the copy, so both times mark when construction finished; utcTime is
        // wall-clock milliseconds and tickTime is milliseconds since boot.
        setUtcTime(System.currentTimeMillis());
        setTickTime(SystemClock.elapsedRealtime());
    }

    public void reset() {
        satCount = 0;
        constellationTypes = ArrayUtils.EMPTY_INT_ARRAY;
        svids = ArrayUtils.EMPTY_INT_ARRAY;
        usedInFixs = ArrayUtils.EMPTY_INT_ARRAY;
        cn0DbHzs = ArrayUtils.EMPTY_FLOAT_ARRAY;
        elevations = ArrayUtils.EMPTY_FLOAT_ARRAY;
        azimuths = ArrayUtils.EMPTY_FLOAT_ARRAY;
        carrierFreqs = ArrayUtils.EMPTY_FLOAT_ARRAY;
        basebandCn0DbHzs = ArrayUtils.EMPTY_FLOAT_ARRAY;
    }

    public int getSatCount() {
        return satCount;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 22;
    }

    @Override
    public byte[] toByteArray() {
        // Below API level 26 serialisation gives the shared empty byte array, matching the
        // constructor's own version gate.
        if(Build.VERSION.SDK_INT < 26){
            return ArrayUtils.EMPTY_BYTES;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("tickTime", tickTime);
                json.put("utcTime", utcTime);
                json.put("svCount", satCount);
                // JSONArray's array constructor takes each element of the primitive array, so an
                // int[] holding 1 and 3 becomes [1,3].
                json.put("constellationTypes", new JSONArray(constellationTypes));
                json.put("svids", new JSONArray(svids));
                json.put("usedInFixs", new JSONArray(usedInFixs));
                json.put("cn0DbHzs", new JSONArray(cn0DbHzs));
                json.put("elevations", new JSONArray(elevations));
                json.put("azimuths", new JSONArray(azimuths));
                json.put("carrierFreqs", new JSONArray(carrierFreqs));
                json.put("basebandCn0DbHzs", new JSONArray(basebandCn0DbHzs));

                return json.toString().getBytes("UTF-8");
            } catch (Throwable e) {
                Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
                return ArrayUtils.EMPTY_BYTES;
            }

        }
    }

    private void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }
    private void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }
    
}
