/*
 * Parses single NMEA sentences into per-constellation satellite statistics held by one lazily
 * created shared instance. processNmeaData(String) picks the constellation from the
 * three-character talker prefix and the sentence type from the next three characters. The private
 * overload then splits on commas and writes into the matching SatelliteSystem: DOP values and used
 * count for GSA, visible count for GSV, or fix status for RMC. Callers read results through
 * getSatelliteSystem and getTotalVisibleSatelliteNum, and both parsing methods hold the instance
 * lock while writing.
 */
package com.tencent.map.geolocation.util;

import android.annotation.SuppressLint;

import c.t.m.location.ErrorLogger;
import c.t.m.location.Logger;

import java.util.HashMap;
import java.util.Map;

public class NmeaAnalysis {

    /**
     * Sentence-type codes used by the private parser; the SYSTEM_ codes below are the keys of
     * mSatelliteSystems.
     */
    public static final int PROTOCOL_GSA = 0;
    public static final int PROTOCOL_GSV = 1;
    public static final int PROTOCOL_RMC = 2;
    public static final int SYSTEM_BEIDOU = 3;
    public static final int SYSTEM_GALILEO = 2;
    public static final int SYSTEM_GLONASS = 1;
    public static final int SYSTEM_GPS = 0;
    private static final String TAG = "NmeaAnalysis";
    /**
     * Created by getInstance; volatile so the unlocked first check sees a fully built instance.
     */
    private static volatile NmeaAnalysis mNmeaAnalysis = null;
    /**
     * Static but filled by the private constructor, so it stays null until getInstance first runs;
     * afterwards it holds the keys 0 to 3.
     */
    private static volatile Map<Integer, SatelliteSystem> mSatelliteSystems = null;
    /**
     * Sum of the visible counts of all four systems, refreshed on each accepted GSV sentence;
     * volatile because the getter reads it without the lock.
     */
    private volatile int mTotalVisibleSatelliteNum = 0;

    public static class BeidouSatelliteSystem extends SatelliteSystem {

        public BeidouSatelliteSystem() {
            this.SYSTEM = 3;
        }
    }

    public static class GalileoSatelliteSystem extends SatelliteSystem {

        public GalileoSatelliteSystem() {
            this.SYSTEM = 2;
        }
    }

    public static class GlonassSatelliteSystem extends SatelliteSystem {

        public GlonassSatelliteSystem() {
            this.SYSTEM = 1;
        }
    }

    public static class GpsSatelliteSystem extends SatelliteSystem {

        public GpsSatelliteSystem() {
            this.SYSTEM = 0;
        }
    }

    /**
     * Per-constellation state. The setters are private yet callable from the outer class, so only
     * the parser changes these values; isAvailable is 1 after an RMC with status A and 0
     * otherwise, including before any RMC.
     */
    public abstract static class SatelliteSystem {

        /**
         * Set by each subclass constructor to the same code used as its map key.
         */
        public int SYSTEM;
        private float hdop;
        private int isAvailable;
        private float pdop;
        private int usedNum;
        private float vdop;
        private int visibleNum;

        private void setHdop(float hdop) {
            this.hdop = hdop;
        }

        private void setIsAvailable(int isAvailable) {
            this.isAvailable = isAvailable;
        }

        private void setPdop(float pdop) {
            this.pdop = pdop;
        }

        private void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        private void setVdop(float vdop) {
            this.vdop = vdop;
        }

        private void setVisibleNum(int visibleNum) {
            this.visibleNum = visibleNum;
        }

        public float getHdop() {
            return this.hdop;
        }

        public int getIsAvailable() {
            return this.isAvailable;
        }

        public float getPdop() {
            return this.pdop;
        }

        public int getUsedNum() {
            return this.usedNum;
        }

        public float getVdop() {
            return this.vdop;
        }

        public int getVisibleNum() {
            return this.visibleNum;
        }

        @Override
        public String toString() {
            return "SatelliteSystem{SYSTEM=" + this.SYSTEM + ", visibleNum=" + this.visibleNum + ", usedNum=" + this.usedNum + ", pdop=" + this.pdop + ", hdop=" + this.hdop + ", vdop=" + this.vdop + ", isAvailable=" + this.isAvailable + '}';
        }
    }

    private NmeaAnalysis() {
        mSatelliteSystems = new HashMap<>();
        mSatelliteSystems.put(0, new GpsSatelliteSystem());
        mSatelliteSystems.put(1, new GlonassSatelliteSystem());
        mSatelliteSystems.put(2, new GalileoSatelliteSystem());
        mSatelliteSystems.put(3, new BeidouSatelliteSystem());
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both constructing it.
     */
    public static NmeaAnalysis getInstance() {
        if (mNmeaAnalysis == null) {
            synchronized (NmeaAnalysis.class) {
                if (mNmeaAnalysis == null) {
                    mNmeaAnalysis = new NmeaAnalysis();
                }
            }
        }
        return mNmeaAnalysis;
    }

    private void setTotalVisibleSatelliteNum(int totalVisibleSatelliteNum) {
        this.mTotalVisibleSatelliteNum = totalVisibleSatelliteNum;
    }

    /**
     * Returns the live object that later sentences keep updating, not a snapshot; any code outside
     * 0 to 3 gives null.
     */
    public synchronized SatelliteSystem getSatelliteSystem(int system) {
        return mSatelliteSystems.get(Integer.valueOf(system));
    }

    public int getTotalVisibleSatelliteNum() {
        return this.mTotalVisibleSatelliteNum;
    }

    @SuppressLint("DefaultLocale")
    public synchronized boolean processNmeaData(String str) {
        if (str != null) {
            if (str.length() >= 7) {
                int system;
                switch (str.substring(0, 3).toUpperCase()) {
                    case "$BD":
                        system = 3;
                        break;
                    case "$GP":
                        system = 0;
                        break;
                    case "$GL":
                        system = 1;
                        break;
                    // "$GA" is Galileo's talker. Combined "$GN" sentences are not taken, as
                    // they would count the other systems' satellites again.
                    case "$GA":
                        system = 2;
                        break;
                    default:
                        return false;
                }
                int protocol;
                switch (str.substring(3, 6).toUpperCase()) {
                    case "GSA":
                        protocol = 0;
                        break;
                    case "GSV":
                        protocol = 1;
                        break;
                    case "RMC":
                        protocol = 2;
                        break;
                    default:
                        return false;
                }
                return processNmeaData(str, system, protocol);
            }
        }
        return false;
    }

    /**
     * Always returns true, even when parsing throws; failures are only logged, and values stored
     * before the exception keep their new contents.
     */
    private synchronized boolean processNmeaData(String str, int system, int protocol) {
        try {
            String[] fields = str.split(",");
            int length = fields.length;
            if (protocol == 0) {
                // If a DOP field fails to parse, it and the ones after it stay 0 and are still
                // stored, so a malformed GSA overwrites earlier DOPs with zeros.
                float pdop = 0.0f;
                float hdop = 0.0f;
                float vdop = 0.0f;
                try {
                    // DOPs are counted from the end of the sentence, so the number of fields
                    // before them does not matter. Example: "...,1.8,1.0,1.5*33" gives pdop 1.8,
                    // hdop 1.0, vdop 1.5.
                    pdop = Float.parseFloat(fields[length - 3]);
                    hdop = Float.parseFloat(fields[length - 2]);
                    // the last field ends with the checksum after '*'
                    vdop = Float.parseFloat(fields[length - 1].split("\\*")[0]);
                } catch (Throwable t) {
                    Logger.log(TAG, "parse gsa error : " + str);
                }
                mSatelliteSystems.get(Integer.valueOf(system)).setPdop(pdop);
                mSatelliteSystems.get(Integer.valueOf(system)).setHdop(hdop);
                mSatelliteSystems.get(Integer.valueOf(system)).setVdop(vdop);
                // fields 3..14 hold the satellites used in the fix
                int usedNum = 0;
                // A sentence with fewer than 15 fields throws here and is caught below, after the
                // DOPs are stored but before usedNum changes.
                for (int index = 3; index <= 14; index++) {
                    if (fields[index].length() > 0) {
                        usedNum++;
                    }
                }
                mSatelliteSystems.get(Integer.valueOf(system)).setUsedNum(usedNum);
            } else if (protocol == 1) {
                int lastIndex = length - 1;
                // Needs at least five fields so that fields[3], the count of satellites in view,
                // exists.
                if (lastIndex > 3) {
                    int visibleNum = Integer.parseInt(fields[3]);
                    mSatelliteSystems.get(Integer.valueOf(system)).setVisibleNum(visibleNum);
                    // Recomputed from all four systems each time, so a GSV for one system keeps
                    // the others' counts. Example: GPS 11, GLONASS 8, others 0 gives 19.
                    setTotalVisibleSatelliteNum(mSatelliteSystems.get(0).getVisibleNum() + mSatelliteSystems.get(1).getVisibleNum() + mSatelliteSystems.get(2).getVisibleNum() + mSatelliteSystems.get(3).getVisibleNum());
                }
            } else if (protocol == 2) {
                // fields[2] is the RMC status: "A" stores 1 and any other value, such as "V",
                // stores 0.
                boolean available = fields[2].equals("A");
                mSatelliteSystems.get(Integer.valueOf(system)).setIsAvailable(available ? 1 : 0);
            }
        } catch (Exception e) {
            ErrorLogger.log(TAG, "processNmeaData exception: ", e);
        }
        return true;
    }
}
