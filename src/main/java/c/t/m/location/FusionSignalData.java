/*
 * Snapshots an ADFusionSignal into plain fields at construction and encodes them as a flat JSON
 * object with capitalised keys. Fields are filled only in the constructor, so later changes on the
 * source signal are not seen, and a null source leaves every value at its zero default.
 * toByteArray and toString read the same fields. Neither writes the raw attitude array, only the
 * three angles split from it.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.ADFusionSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class FusionSignalData extends BaseBusData {
    private double latitude;
    private double longitude;

    /**
     * Holds the array exactly as returned by getAltitude, with no copy made here; it is public and
     * is not itself serialised.
     */
    public float[] attitude;

    private float pitch;
    private float roll;
    private float bearing;
    private float speed;
    private int gpsAvailable;
    private float hdop;
    private float vdop;
    private long tickTime;

    private long timestamp;
    private int laneId;
    private int laneIndex;
    private int status;
    private double laneDisL;
    private double laneDisR;
    private int laneNum;
    private int laneCnt;
    private int pLaneline;
    private int chaneLane;
    private long laneMatchTime;

    public FusionSignalData(ADFusionSignal result) {
        if (result != null) {
            this.latitude = result.getLatitude();
            this.longitude = result.getLongitude();

            this.attitude = result.getAltitude();
            // Only an array of exactly three entries is split into pitch, roll and bearing, in
            // that order; any other length leaves all three angles at 0.
            if (attitude.length == 3) {
                this.pitch = attitude[0];
                this.roll = attitude[1];
                this.bearing = attitude[2];
            }

            this.speed = result.getSpeed();
            this.gpsAvailable = result.getGpsAvailable();
            this.hdop = result.getHdop();
            this.vdop = result.getVdop();
            this.tickTime = result.getTickTime();

            this.timestamp = result.getTimestamp();
            this.laneId = result.getLaneID();
            this.laneIndex = result.getLaneIndex();
            this.status = result.getStatus();
            this.laneDisL = result.getLaneDisL();
            this.laneDisR = result.getLaneDisR();
            this.laneNum = result.getLaneNum();
            this.laneCnt = result.getLaneCnt();
            this.pLaneline = result.getPLaneline();
            this.chaneLane = result.getChaneLane();
            this.laneMatchTime = result.getLaneMatchTime();
        }
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public byte[] toByteArray() {
        // Float fields such as Speed are widened to double by JSONObject.put, so 0.1f is written
        // as 0.10000000149011612.
        JSONObject json = new JSONObject();
        try {
            json.put("Latitude", latitude);
            json.put("Longitude", longitude);
            json.put("Pitch", pitch);
            json.put("Roll", roll);
            json.put("Bearing", bearing);

            json.put("Speed", speed);
            json.put("GpsAvailable", gpsAvailable);
            json.put("Hdop", hdop);
            json.put("Vdop", vdop);
            json.put("TickTime", tickTime);

            json.put("Timestamp", timestamp);
            json.put("LaneID", laneId);
            json.put("LaneIndex", laneIndex);
            json.put("Status", status);
            json.put("LaneDisL", laneDisL);
            json.put("LaneDisR", laneDisR);
            json.put("LaneNum", laneNum);
            json.put("LaneCnt", laneCnt);
            json.put("PLaneline", pLaneline);
            json.put("ChaneLane", chaneLane);
            json.put("LaneMatchTime", laneMatchTime);

            return json.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
            return BaseBusData.EMPTY_BYTE_ARRAY;
        }
    }

    @Override
    public String toString() {
        // Labels the dump ADFusionSignalImpl with m-prefixed names and prints bearing before
        // pitch, an order different from the JSON keys.
        return "ADFusionSignalImpl{" +
                "mLatitude=" + latitude +
                ", mLongitude=" + longitude +
                ", mBearing=" + bearing +
                ", mPitch=" + pitch +
                ", mRoll=" + roll +
                ", mSpeed=" + speed +
                ", mGpsAvailable=" + gpsAvailable +
                ", mHdop=" + hdop +
                ", mVdop=" + vdop +
                ", mTickTime=" + tickTime +

                ", mTimestamp=" + timestamp +
                ", mLaneID=" + laneId +
                ", mLaneIndex=" + laneIndex +
                ", mStatus=" + status +
                ", mLaneDisL=" + laneDisL +
                ", mLaneDisR=" + laneDisR +
                ", mLaneNum=" + laneNum +
                ", mLaneCnt=" + laneCnt +
                ", mPLaneline=" + pLaneline +
                ", mChaneLane=" + chaneLane +
                ", mLaneMatchTime=" + laneMatchTime +
                '}';
    }
}
