/*
 * Decodes a motion status record from compact JSON keys into public fields under bus type 12.
 * build overwrites the fields on this object and returns it. toByteArray returns an empty array,
 * so this type is only decoded.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class MotionData extends BaseBusData {
    public long timeMs = 0;
    public int moveStatus = 0;
    public int moveStatusIOS = 0;
    public int mountStatus = 0;
    public int mountTimeS = 0;
    public int deviceInCarStatus = 0;
    public int vehicleActivity = 0;
    public double vehicleTurnAngle = 0;
    /**
     * Always holds four slots; build overwrites them only when vehDtwDis has exactly four
     * elements.
     */
    public double[] vehicleDtwDistance = new double[4];
    /**
     * -1000 is also the value build uses when spdEst or turnYaw is absent.
     */
    public double speedEstimate = -1000;
    public double turnYaw = -1000;

    public long getTimeMs() {
        return timeMs;
    }

    public int getMoveStatus() {
        return moveStatus;
    }

    @Override
    public BaseBusData build(byte[] bytes) {
        try {
            String json = new String(bytes);
            JSONObject object = new JSONObject(json);
            // The opt methods fall back to defaults, so a key missing from a new payload resets
            // its field rather than keeping the old value. vehicleDtwDistance is the exception.
            timeMs = object.optLong("tMs", 0);
            moveStatus = object.optInt("moveS", 0);
            moveStatusIOS = object.optInt("moveSiOS", 0);
            mountStatus = object.optInt("mountS", 0);
            mountTimeS = object.optInt("mountTS", 0);
            deviceInCarStatus = object.optInt("inCarS", 0);
            vehicleActivity = object.optInt("vehAct", 0);
            vehicleTurnAngle = object.optDouble("vehTurnAngle", 0);
            JSONArray array = object.optJSONArray("vehDtwDis");
            // Example: a three-element array is ignored, and the previous four values remain.
            if (array != null && array.length() == vehicleDtwDistance.length) {
                for (int i = 0; i < array.length(); i++) {
                    // A non-numeric element throws inside the loop, leaving earlier elements
                    // already written and later fields unchanged.
                    vehicleDtwDistance[i] = array.getDouble(i);
                }
            }
            speedEstimate = object.optDouble("spdEst", -1000);
            turnYaw = object.optDouble("turnYaw", -1000);

            if (Logger.isLoggable()) {
                Logger.logVerbose("BaseBusData", "build(" + getType() + ") : " + json);
            }
        } catch (Throwable t) {
            String json = new String(bytes);
            Logger.logError("BaseBusData", "build() " + getType() + " error." + json, t);
        }
        return this;
    }

    public int getMountStatus() {
        return mountStatus;
    }

    public int getMountTimeS() {
        return mountTimeS;
    }

    public int getVehicleActivity() {
        return vehicleActivity;
    }

    public double getVehicleTurnAngle() {
        return vehicleTurnAngle;
    }

    /**
     * Returns the internal array, so callers can change this object's values.
     */
    public double[] getVehicleDtwDistance() {
        return vehicleDtwDistance;
    }

    @Override
    public int getType() {
        return 12;
    }

    public double getSpeedEstimate() {
        return speedEstimate;
    }

    public double getTurnYaw() {
        return turnYaw;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    @Override
    public String toString() {
        return "MotionData{" +
                "mTimeMs=" + timeMs +
                ", mMoveStatus=" + moveStatus +
                ", mMoveStatusIOS=" + moveStatusIOS +
                ", mMountStatus=" + mountStatus +
                ", mMountTimeS=" + mountTimeS +
                ", mDeviceInCarStatus=" + deviceInCarStatus +
                ", mVehicleActivity=" + vehicleActivity +
                ", mVehicleTurnAngle=" + vehicleTurnAngle +
                ", mVehicleDtwDistance=" + Arrays.toString(vehicleDtwDistance) +
                ", mSpeedEstimate=" + speedEstimate +
                ", mTurnYaw=" + turnYaw +
                '}';
    }
}
