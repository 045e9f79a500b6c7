/*
 * Collects sensor records, satellite snapshots and location fixes in four lists, and about once
 * per minute of uptime judges whether the window just ended looked healthy. Every add method
 * appends and then calls checkSignal. The first call only starts the clock; later calls wait until
 * sixty seconds have passed. A check counts each list against an expected size, runs the value
 * checks, logs, clears all lists and saves the result. getErrorCode and getErrorMessage return the
 * last window's result, and all state lives in the single instance returned by getInstance.
 */
package c.t.m.location;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

import java.util.ArrayList;
import java.util.List;

public class SignalChecker {
    private static volatile SignalChecker instance = null;

    private List<SensorRecord> speedRecords = new ArrayList<>();
    private List<SensorRecord> codeRecords = new ArrayList<>();
    private List<LocationSignalData> gpsFixes = new ArrayList<>();
    private List<GsvSignalData> satelliteSnapshots = new ArrayList<>();

    private String lastErrorMessage = "";
    /**
     * Reset to 0 at each check. Later checks overwrite earlier ones, so the final value is the one
     * set last, not the most severe.
     */
    private int errorCode = 0; //1 warning 2 error 3 invalid
    private long lastCheckTime = 0;


    /**
     * Double-checked locking; because the field is volatile, other threads see a fully built
     * instance.
     */
    public static SignalChecker getInstance() {
        if (instance == null) {
            synchronized (SignalChecker.class) {
                if (instance == null) {
                    instance = new SignalChecker();
                }
            }
        }
        return instance;
    }

    private void checkSignal() {
        // On the first call, or when uptime reads earlier than the saved stamp, this only records
        // the current time and no check runs.
        if (!(lastCheckTime != 0 && SystemClock.uptimeMillis() - lastCheckTime >= 0)) {
            lastCheckTime = SystemClock.uptimeMillis();
            return;
        }
        if (SystemClock.uptimeMillis() - lastCheckTime < 60 * 1000) {//不到一分钟 不检查
            return;
        }
        errorCode = 0;
        String errormsg = "";
        // 24*25 = 600 records are expected per window, and fewer than 595 raises a warning with
        // text such as "cod=580/600;". The satellite and fix lists expect 60, with 54 as the
        // floor.
        if (codeRecords.size() < 595) {
            errorCode = 1;
            errormsg += "cod=" + codeRecords.size() + "/" + (24 * 25) + ";";
        }
        if (speedRecords.size() < 595) {
            errorCode = 1;
            errormsg += "spd=" + speedRecords.size() + "/" + (24 * 25) + ";";
        }
        if (satelliteSnapshots.size() < 54) {
            errorCode = 1;
            errormsg += "gsv=" + satelliteSnapshots.size() + "/" + (60) + ";";
        }
        if (gpsFixes.size() < 54) {
            errorCode = 1;
            errormsg += "gps=" + gpsFixes.size() + "/" + (60) + ";";
        }

        // These checks run in this order and may raise errorCode to 2 or 3 or set it back to 1.
        // The elevation check only adds text.
        String codMsg = checkCodeRecords();
        if (!ListUtils.isEmpty(codMsg)) {
            errormsg += codMsg;
        }
        String spdMsg = checkSpeed();
        if (!ListUtils.isEmpty(spdMsg)) {
            errormsg += spdMsg;
        }
        String gsvMsg = checkSatelliteElevation();
        if (!ListUtils.isEmpty(gsvMsg)) {
            errormsg += gsvMsg;
        }

        Log.w("POS", "checkSignal: cur=" + SystemClock.uptimeMillis() + " last=" + lastCheckTime
                + " errorCode=" + errorCode + " errormsg=" + errormsg + " spd="
                + speedRecords.size() + " cod=" + codeRecords.size() + " gps=" + gpsFixes.size()
                + " gsv=" + satelliteSnapshots.size());

        // Clearing makes each window independent. The record that triggered this check is counted
        // and then dropped with the rest.
        speedRecords.clear();
        codeRecords.clear();
        gpsFixes.clear();
        satelliteSnapshots.clear();
        // A non-empty message is prefixed with the uptime at the check, for example "123456
        // gps=50/60;". An empty one stays empty, which marks a clean window.
        lastErrorMessage = !ListUtils.isEmpty(errormsg) ? SystemClock.uptimeMillis() + " "
                + errormsg : errormsg;
        lastCheckTime = SystemClock.uptimeMillis();
    }

    /**
     * Reads the first value of each speed record. Because max and min both start at 0, maxSpeed
     * only tracks positive readings and minSpeed only negative ones. An empty list leaves both at
     * 0 and isSpeedZero true.
     */
    private String checkSpeed() {
        String errormsg = "";
        boolean isSpeedZero = true;
        float maxSpeed = 0;
        float minSpeed = 0;
        for (SensorRecord sensorRecord : speedRecords) {
            if (sensorRecord == null || sensorRecord.getValues() == null
                    || sensorRecord.getValues().length < 1) {
                continue;
            }
            if (sensorRecord.getValues()[0] != 0) {
                isSpeedZero = false;
            }
            if (sensorRecord.getValues()[0] > maxSpeed) {
                maxSpeed = sensorRecord.getValues()[0];
            }
            if (sensorRecord.getValues()[0] < minSpeed) {
                minSpeed = sensorRecord.getValues()[0];
            }
        }
        // All-zero speed gives code 2 when there are more than two fixes and the first and last
        // lie more than 200 apart; the message reports the gap in metres.
        if (isSpeedZero && gpsFixes.size() > 2) {
            double distance = GeoMath.distance(gpsFixes.get(0).getLatitude(),
                    gpsFixes.get(0).getLongitude(),
                    gpsFixes.get(gpsFixes.size() - 1).getLatitude(),
                    gpsFixes.get(gpsFixes.size() - 1).getLongitude());
            if (distance > 200) {
                errorCode = 2;
                errormsg += "Speed is 0 within " + distance + "m;";
            }

        }
        // A reading above 160 or below -30 counts as invalid with code 3; both limits can add text
        // in the same check.
        if (maxSpeed > 160) {
            errorCode = 3;
            errormsg += "Speed invalid " + maxSpeed + ";";
        }
        if (minSpeed < -30) {
            errorCode = 3;
            errormsg += "Speed invalid " + minSpeed + ";";
        }
        return errormsg;
    }

    /**
     * Skips records with fewer than six values, but reads only indices 0 to 3. An empty list
     * leaves allTickTimeZero true and reports "cod invalid".
     */
    private String checkCodeRecords() {
        String errormsg = "";
        boolean allTickTimeZero = true;
        boolean allRotationYZero = true;
        boolean allRotationXZero = true;
        boolean invalid = false;
        float invalidValue = 0;
        for (SensorRecord sensorRecord : codeRecords) {
            if (sensorRecord == null || sensorRecord.getValues() == null
                    || sensorRecord.getValues().length < 6) {
                continue;
            }
            if (sensorRecord.getTickTime() != 0) {
                allTickTimeZero = false;
            }
            // Indices 0 and 1 must stay within 0 to 65.52, and index 3 within -20 to 20.
            // invalidValue keeps the last offender, so the message shows one value even when
            // several failed.
            if (sensorRecord.getValues()[1] > 65.52 || sensorRecord.getValues()[1] < 0) {
                invalidValue = sensorRecord.getValues()[1];
                invalid = true;
            }
            if (sensorRecord.getValues()[0] > 65.52 || sensorRecord.getValues()[0] < 0) {
                invalid = true;
                invalidValue = sensorRecord.getValues()[0];
            }
            if (allRotationYZero && sensorRecord.getValues()[2] != (float) 0) {
                allRotationYZero = false;
            }
            if (allRotationXZero && sensorRecord.getValues()[3] != (float) 0) {
                allRotationXZero = false;
            }
            if (sensorRecord.getValues()[3] > 20 || sensorRecord.getValues()[3] < -20) {
                invalidValue = sensorRecord.getValues()[3];
                invalid = true;
            }

        }
        // When every tick time is zero, only the code 1 message is produced and the other findings
        // are not reported.
        if (allTickTimeZero) {
            errorCode = 1;
            errormsg += "cod invalid;";
        } else {
            // An all-zero index 3 is reported as pitch, and an all-zero index 2 as yaw.
            if (allRotationXZero) {
                errorCode = 2;
                errormsg += "pitch is 0;";
            }
            if (allRotationYZero) {
                errorCode = 2;
                errormsg += "yaw is 0;";
            }
            if (invalid) {
                errorCode = 3;
                errormsg += "xy out of range " + invalidValue + ";";
            }
        }
        return errormsg;
    }

    /**
     * Stops at the first satellite whose elevation falls outside 0 to 90 and reports only that
     * one. It never changes errorCode.
     */
    private String checkSatelliteElevation() {
        String errormsg = "";
        for (GsvSignalData satelliteSnapshot : satelliteSnapshots) {
            if (satelliteSnapshot != null && satelliteSnapshot.getSatelliteInfos() != null) {
                for (GsvSignalSatelliteInfo satelliteInfo : satelliteSnapshot.getSatelliteInfos()) {
                    if (satelliteInfo.getElevation() < 0 || satelliteInfo.getElevation() > 90) {
                        errormsg += "invalid elevation:" + satelliteInfo.getElevation();
                        break;
                    }
                }
                if (!errormsg.isEmpty()) {
                    break;
                }
            }
        }

        return errormsg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
    public String getErrorMessage() {
        return this.lastErrorMessage;
    }
    public void addRecord(final SensorRecord sensorRecord) {
        // type 38 carries code records, type 37 carries speed records
        if (sensorRecord.getSensorType() == 38) {
            codeRecords.add(sensorRecord);
        } else if (sensorRecord.getSensorType() == 37) {
            speedRecords.add(sensorRecord);
        }
        checkSignal();
    }

    public void addSatelliteSnapshot(final GsvSignalData satelliteSnapshot) {
        satelliteSnapshots.add(satelliteSnapshot);
        checkSignal();
    }

    public void addGpsFix(final LocationSignalData gpsLocation) {
        gpsFixes.add(gpsLocation);
        checkSignal();
    }


}
