/*
 * Keeps the satellite counts from the most recent GNSS status snapshot for other code to read.
 * processGnssStatus clears the previous results, then, by the running API level, treats its
 * argument as a GnssStatus (API 24 and up) or a legacy GpsStatus. It counts visible satellites,
 * satellites used in the fix and visible satellites per constellation, and collects each signal
 * strength into a list. Counts are tallied in locals and published in a finally block. The getters
 * synchronize on the same instance, so they never see a half-published set.
 */
package com.tencent.map.geolocation.util;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.os.Build;

import androidx.annotation.RequiresApi;

import c.t.m.location.ErrorLogger;
import c.t.m.location.GeoMath;
import c.t.m.location.SdkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: Gnss状态解析类
 */
public class GnssStatusAnalysis {

    private static final String TAG = "GnssStatusAnalysis";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile GnssStatusAnalysis gnssStatusAnalysis;

    /**
     * Signal strength per satellite in visit order: SNR on the legacy path, C/N0 in dB-Hz on the
     * newer one.
     */
    private ArrayList<Float> mSnrList = new ArrayList<>();
    private AtomicInteger mVisibleSatellite = new AtomicInteger(0);
    private AtomicInteger mUsedSatellite = new AtomicInteger(0);
    private AtomicInteger mVisGpsSatelliteNum = new AtomicInteger(0);
    private AtomicInteger mVisGlonassSatelliteNum = new AtomicInteger(0);
    private AtomicInteger mVisGalileoSatelliteNum = new AtomicInteger(0);
    private AtomicInteger mVisBeidouSatelliteNum = new AtomicInteger(0);


    private GnssStatusAnalysis() {

    }

    public static GnssStatusAnalysis getInstance() {
        if (gnssStatusAnalysis == null) {
            synchronized (GnssStatusAnalysis.class) {
                if (gnssStatusAnalysis == null) {
                    gnssStatusAnalysis = new GnssStatusAnalysis();
                }
            }
        }
        return gnssStatusAnalysis;
    }

    /**
     * Called from processGnssStatus while its lock is held; zeroes every count and empties the SNR
     * list before a new snapshot.
     */
    private void reset() {
        this.mUsedSatellite.set(0);
        this.mVisibleSatellite.set(0);
        this.mVisGpsSatelliteNum.set(0);
        this.mVisBeidouSatelliteNum.set(0);
        this.mVisGlonassSatelliteNum.set(0);
        this.mVisGalileoSatelliteNum.set(0);
        this.mSnrList.clear();
    }

    /**
     * 获取有效卫星数.
     *
     * @return int 有效卫星数
     */
    public synchronized int getUsedSatelliteNum() {
        // Counts satellites flagged usedInFix in the last snapshot, so it never exceeds
        // getVisSatelliteNum.
        return mUsedSatellite.get();
    }

    /**
     * 获取北斗卫星可见数量.
     *
     * @return int 北斗卫星可见数量
     */
    public synchronized int getVisBeidouSatelliteNum() {
        return mVisBeidouSatelliteNum.get();
    }

    /**
     * 获取伽利略卫星可见数量.
     *
     * @return int 伽利略卫星可见数量
     */
    public synchronized int getVisGalileoSatelliteNum() {
        return mVisGalileoSatelliteNum.get();
    }

    /**
     * 获取Glonass卫星可见数量.
     *
     * @return int Glonass卫星可见数量
     */
    public synchronized int getVisGlonassSatelliteNum() {
        return mVisGlonassSatelliteNum.get();
    }

    /**
     * 获取GPS卫星可见数量.
     *
     * @return int GPS卫星可见数量
     */
    public synchronized int getVisGpsSatelliteNum() {
        return mVisGpsSatelliteNum.get();
    }

    /**
     * 获取卫星可见数量.
     *
     * @return int 卫星可见数量
     */
    public synchronized int getVisSatelliteNum() {
        return mVisibleSatellite.get();
    }

    /**
     * 机上gps状态处理.
     *
     * @param gnssStatus gps状态
     */
    public synchronized void processGnssStatus(Object gnssStatus) {
        // The handlers only append to the SNR list, so clearing it here keeps one snapshot at a
        // time. The counts are overwritten by each handler's finally block anyway.
        reset();
        // The argument type must match the branch. A GnssStatus passed on an older device, or a
        // GpsStatus on a newer one, fails the cast, is reported, and leaves all counts at zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            handleMoreThanN(gnssStatus);
        } else {
            handleLessThanN(gnssStatus);
        }
    }

    private void handleLessThanN(Object gpsStatus) {
        int visibleSatellite = 0;
        int usedSatellite = 0;
        int visible_gps_satellite_num = 0;
        int visible_glonass_satellite_num = 0;
        int visible_galileo_satellite_num = 0;
        int visible_beidou_satellite_num = 0;
        try {

            GpsStatus status = (GpsStatus) gpsStatus;

            // A null status gives no iterator, so all counts stay zero.
            Iterator<GpsSatellite> satellites = status == null ? null : status.getSatellites().iterator();
            if (satellites != null) {
                while (satellites.hasNext()) {
                    GpsSatellite satellite = satellites.next();
                    // Every listed satellite counts as visible, whether or not it is used in the
                    // fix.
                    ++visibleSatellite;

                    mSnrList.add(satellite.getSnr());

                    //有效星
                    if (satellite.usedInFix()) {
                        usedSatellite++;
                    }

                    // GeoMath.constellation maps the PRN to a code. Only the four labelled codes
                    // raise a per-constellation count; any other code adds to the visible total
                    // only.
                    switch (GeoMath.constellation(satellite.getPrn())) {
                        case 1://gps
                            visible_gps_satellite_num++;
                            break;
                        case 3://glonass
                            visible_glonass_satellite_num++;
                            break;
                        case 5://beidou
                            visible_beidou_satellite_num++;
                            break;
                        case 6://galileo
                            visible_galileo_satellite_num++;
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            // Errors are reported, not rethrown. The finally block still publishes what was
            // counted before the failure; for example, if the fourth of 8 satellites throws, 3
            // visible are published.
            ErrorLogger.report(TAG, "processNmeaData exception: ", e);
        } finally {
            this.mVisibleSatellite.set(visibleSatellite);
            this.mUsedSatellite.set(usedSatellite);
            this.mVisGpsSatelliteNum.set(visible_gps_satellite_num);
            this.mVisGlonassSatelliteNum.set(visible_glonass_satellite_num);
            this.mVisGalileoSatelliteNum.set(visible_galileo_satellite_num);
            this.mVisBeidouSatelliteNum.set(visible_beidou_satellite_num);

            SdkLog.debug(TAG, "usedSatelliteNum: " + usedSatellite + ", visSatelliteNum: " + visibleSatellite + ", visGpsSatelliteNum: "
                            + visible_gps_satellite_num + ", visGlonassSatelliteNum: "
                            + visible_glonass_satellite_num + ", visGalileoSatelliteNum: "
                            + visible_galileo_satellite_num + ", visBeidouSatelliteNum: "
                            + visible_beidou_satellite_num);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void handleMoreThanN(Object gnssStatus) {
        int visibleSatellite = 0;
        int usedSatellite = 0;
        int visible_gps_satellite_num = 0;
        int visible_glonass_satellite_num = 0;
        int visible_galileo_satellite_num = 0;
        int visible_beidou_satellite_num = 0;

        try {
            GnssStatus status = (GnssStatus) gnssStatus;
            if (status != null) {
                // Each index addresses the same satellite in every per-satellite getter of the
                // status.
                for (int i = 0; i < status.getSatelliteCount(); ++i) {
                    mSnrList.add(status.getCn0DbHz(i));
                    ++visibleSatellite;
                    //有效星
                    if (status.usedInFix(i)) {
                        usedSatellite++;
                    }
                    // Constellations outside the four counted ones, such as SBAS or QZSS, raise
                    // only the visible total. So 10 visible satellites with 2 QZSS give
                    // per-constellation counts that sum to 8.
                    switch (status.getConstellationType(i)) {
                        case GnssStatus.CONSTELLATION_GPS://gps
                            visible_gps_satellite_num++;
                            break;
                        case GnssStatus.CONSTELLATION_GLONASS://glonass
                            visible_glonass_satellite_num++;
                            break;
                        case GnssStatus.CONSTELLATION_BEIDOU://beidou
                            visible_beidou_satellite_num++;
                            break;
                        case GnssStatus.CONSTELLATION_GALILEO://galileo
                            visible_galileo_satellite_num++;
                            break;
                        default:
                            break;
                    }

                }
            }
        } catch (Throwable e) {
            ErrorLogger.report(TAG, "processNmeaData exception: ", e);
        } finally {
            // Each field is set separately, but the getters share the instance lock and cannot
            // read between these sets.
            this.mVisibleSatellite.set(visibleSatellite);
            this.mUsedSatellite.set(usedSatellite);
            this.mVisGpsSatelliteNum.set(visible_gps_satellite_num);
            this.mVisGlonassSatelliteNum.set(visible_glonass_satellite_num);
            this.mVisGalileoSatelliteNum.set(visible_galileo_satellite_num);
            this.mVisBeidouSatelliteNum.set(visible_beidou_satellite_num);
            SdkLog.debug(TAG, "usedSatelliteNum: " + usedSatellite + ", visSatelliteNum: " + visibleSatellite + ", visGpsSatelliteNum: "
                            + visible_gps_satellite_num + ", visGlonassSatelliteNum: "
                            + visible_glonass_satellite_num + ", visGalileoSatelliteNum: "
                            + visible_galileo_satellite_num + ", visBeidouSatelliteNum: "
                            + visible_beidou_satellite_num);

        }
    }
}
