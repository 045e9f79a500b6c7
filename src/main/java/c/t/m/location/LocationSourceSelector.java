/*
 * Chooses between recent GPS and network positions and writes the pick into a CacheLocation. One
 * process-wide instance collects both kinds of fix in insertion-ordered lists, and each add first
 * purges entries older than a minute from that list. selectLocation lets a source win outright
 * when only it is fresh. When both or neither are fresh, it may enter selection state 8001 on a
 * strong Wi-Fi link; in that state it either ends the selection through finishSelect or picks an
 * entry with pickBestInfo and writes it as provider gps. Activity recognition data from setArInfo
 * feeds isGpsGood, which blocks or ends the selection state.
 */
package c.t.m.location;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedList;

public class LocationSourceSelector {
    private static final String TAG = "iu";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LocationSourceSelector instance = null;
    private int gpsStateCode = 6002;
    private int netStateCode = 7002;
    /**
     * 8002 means selection is off and 8001 means it is on; the select lists only collect entries
     * while it is 8001.
     */
    private int selectState = 8002;
    private LinkedList<SimpleLocInfo> gpsInfos = new LinkedList<SimpleLocInfo>();
    private LinkedList<SimpleLocInfo> netInfos = new LinkedList<SimpleLocInfo>();
    /**
     * Copies of fixes gathered during one selection state, used only for the spread figures logged
     * when that state ends.
     */
    private LinkedList<SimpleLocInfo> gpsSelectInfos = new LinkedList<SimpleLocInfo>();
    private LinkedList<SimpleLocInfo> netSelectInfos = new LinkedList<SimpleLocInfo>();
    private Context appContext;
    /**
     * Latest activity recognition result, plus the type and confidence read from its extras;
     * isGpsGood chooses which of them to use.
     */
    private ArResult arInfo;
    private int arNoGpsType;
    private double arNoGpsConf;

    private LocationSourceSelector(Context context) {
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }

    }

    /**
     * Only the context passed on the first call is stored (as its application context); later
     * arguments are ignored.
     */
    public static LocationSourceSelector getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationSourceSelector.class) {
                if (instance == null) {
                    instance = new LocationSourceSelector(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns true when the decision is made here, ending the selection state with reason 3, 4 or
     * 5. A fresh net fix with a stale GPS fix is copied into the location, keeping its provider.
     * The reverse case writes the GPS fix with provider gps. If both or neither are fresh, it
     * returns false and selectLocation carries on.
     */
    private boolean tryBothSources(CacheLocation location) {
        SimpleLocInfo netInfo = getLastOrNull(this.netInfos);
        SimpleLocInfo gpsInfo = getLastOrNull(this.gpsInfos);
        if ((gpsInfo == null) || (netInfo == null)) {
            finishSelect(3);
            return true;
        } else if ((SimpleLocInfo.isFresh(netInfo))
                && (!SimpleLocInfo.isFresh(gpsInfo))) {
            location.setLatLng(SimpleLocInfo.getLatitude(netInfo),
                    SimpleLocInfo.getLongitude(netInfo));
            finishSelect(4);
            return true;
        } else if ((!SimpleLocInfo.isFresh(netInfo))
                && (SimpleLocInfo.isFresh(gpsInfo))) {
            notifyGps(location, gpsInfo);
            finishSelect(5);
            return true;
        }
        return false;
    }

    public synchronized void selectLocation(CacheLocation location) {
        // Nothing to compare until each list holds at least one entry.
        if ((this.gpsInfos.size() == 0) || (this.netInfos.size() == 0)) {
            return;
        }
        if (tryBothSources(location)) {
            return;
        }
        // May switch selection on; if it stays off, the location is left as it is.
        enableIndoorSelect();
        if (this.selectState != 8001) {
            return;
        }

        // Returns true when it has ended the selection; false means Wi-Fi is still usable and a
        // pick follows.
        if (shouldUseGps()) {
            return;
        }

        SimpleLocInfo bestInfo = pickBestInfo();
        if (bestInfo != null) {
            notifyGps(location, bestInfo);
            Logger.debug(TAG, "gps net select " + bestInfo.toString());
        }
    }

    /**
     * Selection turns on only from the off state, and only with Wi-Fi connected, RSSI above -80,
     * DrConstants.mode other than 1, and isGpsGood false.
     */
    private void enableIndoorSelect() {
        if ((this.selectState != 8002) || (!WlanUtils.isWifiConnected(this.appContext))
                || (WlanUtils.getWifiRssi(this.appContext) <= -80)
                || (DrConstants.mode == 1)
                || (isGpsGood())) {
            return;
        }
        this.selectState = 8001;
        Logger.error("NRG", "IND SEL");
    }

    public synchronized void addNetLocation(CacheLocation location) {
        if (location == null) {
            return;
        }
        // Purging before adding keeps the list in insertion order, so expireOld can stop at the
        // first recent entry.
        expireOld(10001);
        this.netInfos.add(new SimpleLocInfo(location));
        if (this.selectState == 8001) {
            this.netSelectInfos.add(new SimpleLocInfo(location));
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "NRG, net add. " + location.toString());
        }
    }

    public synchronized void addGpsLocation(CacheLocation location) {
        if (location == null) {
            return;
        }
        expireOld(10000);
        this.gpsInfos.add(new SimpleLocInfo(location));
        if (this.selectState == 8001) {
            this.gpsSelectInfos.add(new SimpleLocInfo(location));
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "NRG, gps add. " + location.toString());
        }
    }

    /**
     * Mode 1 or good GPS ends the selection with reason 2. Otherwise selection continues while
     * Wi-Fi is connected or RSSI is at least -70; with neither, it ends with reason 1. Both of
     * these reasons get their spread figures logged.
     */
    private boolean shouldUseGps() {
        if ((DrConstants.mode == 1) || (isGpsGood())) {
            finishSelect(2);
            return true;
        }

        if ((WlanUtils.isWifiConnected(this.appContext)) || (WlanUtils.getWifiRssi(this.appContext) >= -70)) {
            return false;
        }

        finishSelect(1);
        return true;
    }

    private String formatStats() {
        double gpsSpread = calcSpread(this.gpsSelectInfos);
        double netSpread = calcSpread(this.netSelectInfos);
        // Two decimals each; an empty list prints as -1.00.
        NumberFormat numberFormat = new DecimalFormat("0.00");
        return numberFormat.format(gpsSpread) + "," + numberFormat.format(netSpread);
    }

    /**
     * Clearing the select lists here means each selection state logs only the fixes gathered
     * during it.
     */
    private void finishSelect(int reason) {
        this.selectState = 8002;
        if (reason <= 2) {
            Logger.error("NRG", "IND SEL FINISH," + reason + "," + formatStats());
        }
        this.netSelectInfos.clear();
        this.gpsSelectInfos.clear();
    }

    private boolean isGpsGood() {
        SimpleLocInfo gpsInfo = getLastOrNull(this.gpsInfos);
        // The extras values are the default; the live result's own type and confidence are used
        // only when the latest GPS speed exceeds 5.
        int type = this.arNoGpsType;
        double conf = this.arNoGpsConf;
        ArResult arResult = this.arInfo;
        if ((gpsInfo != null) && (arResult != null)
                && (SimpleLocInfo.getSpeed(gpsInfo) > 5.0D)) {
            type = arResult.getType();
            conf = arResult.getConfidence();
        }
        // Example: type 3 with confidence 0.95 counts as good GPS, while confidence exactly 0.9
        // does not. With no result at all, this is always false.
        return ((arResult != null) && (type == 3) && (conf > 0.9D));
    }

    /**
     * With a null result or no extras, the previous type and confidence stay in place.
     */
    public void setArInfo(ArResult arResult) {
        this.arInfo = arResult;
        if (arResult != null) {
            BaseBundle bundle = arResult.getExtras();
            if (bundle != null) {
                this.arNoGpsType = bundle.getInt("ar_no_gps_type", 0);
                this.arNoGpsConf = bundle.getDouble("ar_no_gps_conf", 0.0D);
            }
        }
    }

    private void expireOld(int listType) {
        LinkedList<SimpleLocInfo> infos;
        // 10000 selects the GPS list; any other value selects the network list.
        if (listType == 10000) {
            infos = this.gpsInfos;
        } else {
            infos = this.netInfos;
        }
        Iterator<SimpleLocInfo> iterator = infos.iterator();
        // Removes entries from the front until it reaches the first one no older than 60 s by the
        // current clock; anything behind that entry is kept.
        while ((iterator.hasNext()) && (System.currentTimeMillis() - SimpleLocInfo.getTime(iterator.next()) > 60 * 1000)) {
            iterator.remove();
        }
    }

    /**
     * Network entries are checked newest first and win over every GPS entry. A valid entry or one
     * with at least 10 Wi-Fi readings returns at once, and the newest with at least 8 is kept as a
     * fallback. Only when no network entry qualifies are GPS entries ranked, newest first, by
     * accuracy. Example: accuracies 12, 8, 15 put 12 in the 20 slot and 8 in the 10 slot, so 8 is
     * returned.
     */
    private SimpleLocInfo pickBestInfo() {
        Iterator<SimpleLocInfo> gpsIterator = this.gpsInfos.descendingIterator();
        Iterator<SimpleLocInfo> netIterator = this.netInfos.descendingIterator();
        SimpleLocInfo netCandidate = null;
        SimpleLocInfo gpsWithin10 = null;
        SimpleLocInfo gpsWithin20 = null;
        SimpleLocInfo info;
        while (netIterator.hasNext()) {
            info = netIterator.next();
            if (SimpleLocInfo.isValid(info)) {
                return info;
            }
            if (SimpleLocInfo.getWifiCount(info) >= 10) {
                return info;
            }
            if ((SimpleLocInfo.getWifiCount(info) >= 8) && (netCandidate == null)) {
                netCandidate = info;
            }
        }

        if (netCandidate != null) {
            return netCandidate;
        } else {
            while (gpsIterator.hasNext()) {
                info = gpsIterator.next();
                if (Double.compare(SimpleLocInfo.getAccuracy(info), 5.0D) <= 0) {
                    return info;
                }
                if ((Double.compare(SimpleLocInfo.getAccuracy(info), 10.0D) <= 0) && (gpsWithin10 == null)) {
                    gpsWithin10 = info;
                    // An entry taken for the 10 slot is not also considered for the 20 slot.
                    continue;
                }
                if ((Double.compare(SimpleLocInfo.getAccuracy(info), 20.0D) <= 0) && (gpsWithin20 == null)) {
                    gpsWithin20 = info;
                }
            }

            if (gpsWithin10 != null) {
                return gpsWithin10;
            }
            if (gpsWithin20 != null) {
                return gpsWithin20;
            }
        }

        // Reached only when no GPS entry has accuracy of 20 or better; the newest GPS entry is
        // then used as is.
        return getLastOrNull(this.gpsInfos);
    }


    /**
     * Returns null for a null or empty list; any exception from getLast is logged and also yields
     * null.
     */
    private SimpleLocInfo getLastOrNull(LinkedList<SimpleLocInfo> list) {
        SimpleLocInfo info = null;
        if ((list == null) || (list.size() == 0)) {
            return info;
        }
        try {
            info = list.getLast();
            return info;
        } catch (Exception e) {
            Logger.verbose(TAG, "get last err", e);
        }
        return info;
    }

    /**
     * Returns the diagonal of the bounding box of the list's positions. For an empty list it
     * returns -1, because the bounds would still hold their extreme starting values.
     */
    private double calcSpread(LinkedList<SimpleLocInfo> list) {
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;

        SimpleLocInfo info;
        Iterator<SimpleLocInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            info = iterator.next();
            if (SimpleLocInfo.getLatitude(info) > maxLat) {
                maxLat = SimpleLocInfo.getLatitude(info);
            }
            if (SimpleLocInfo.getLatitude(info) < minLat) {
                minLat = SimpleLocInfo.getLatitude(info);
            }
            if (SimpleLocInfo.getLongitude(info) > maxLng) {
                maxLng = SimpleLocInfo.getLongitude(info);
            }
            if (SimpleLocInfo.getLongitude(info) < minLng) {
                minLng = SimpleLocInfo.getLongitude(info);
            }
        }

        if (list.size() == 0) {
            return -1.0D;
        }
        return GeoMath.distanceBetween(maxLat, maxLng, minLat, minLng);
    }

    /**
     * Marks the location as provider gps whichever list the entry came from.
     */
    private void notifyGps(CacheLocation location, SimpleLocInfo info) {
        location.changeProvider("gps");
        location.setLatLng(SimpleLocInfo.getLatitude(info), SimpleLocInfo.getLongitude(info));
    }

    /**
     * Restores the initial state except for the stored context and the extras-derived type and
     * confidence, which stay until setArInfo is next called with extras.
     */
    public synchronized void reset() {
        this.arInfo = null;
        this.gpsInfos.clear();
        this.netInfos.clear();
        this.gpsSelectInfos.clear();
        this.netSelectInfos.clear();
        this.gpsStateCode = 6002;
        this.netStateCode = 7002;
        this.selectState = 8002;
    }

    /**
     * Snapshot of a CacheLocation's fields taken at construction; the static accessors take the
     * instance as their argument.
     */
    public static class SimpleLocInfo {
        private long time;
        private double latitude;
        private double longitude;
        private double accuracy;
        private double altitude;
        private double speed;
        private double bearing;
        private int wifiCount;
        /**
         * 1 for provider gps, 2 for network, and 0 otherwise.
         */
        private int type;
        private boolean valid;

        /**
         * The freshness window depends on type: 2 minutes for network, and
         * SettingsConfig.getGpsValidTime() milliseconds for GPS. Any other type is never fresh.
         */
        private boolean isWithinWindow() {
            boolean result = false;
            long miniSec = 0;
            switch (type) {
                case 2:
                    miniSec = 2 * 60 * 1000L;
                    return System.currentTimeMillis() - time < miniSec;
                case 1:
                    miniSec = SettingsConfig.getGpsValidTime();
                    return System.currentTimeMillis() - time < miniSec;
            }

            return result;
        }

        public static long getTime(SimpleLocInfo info) {
            return info.time;
        }

        public static boolean isFresh(SimpleLocInfo info) {
            return info.isWithinWindow();
        }

        public static double getLatitude(SimpleLocInfo info) {
            return info.latitude;
        }

        public static double getLongitude(SimpleLocInfo info) {
            return info.longitude;
        }

        public static boolean isValid(SimpleLocInfo info) {
            return info.valid;
        }

        public static int getWifiCount(SimpleLocInfo info) {
            return info.wifiCount;
        }

        public static double getAccuracy(SimpleLocInfo info) {
            return info.accuracy;
        }

        public static double getSpeed(SimpleLocInfo info) {
            return info.speed;
        }

        @Override
        public String toString() {
            return "SimpleLocInfo{time=" + this.time + ", lat=" + this.latitude + ", lng=" + this.longitude + ", acc=" + this.accuracy + ", alt=" + this.altitude + ", speed=" + this.speed + ", bearing=" + this.bearing + ", wificount=" + this.wifiCount + ", type=" + this.type + "}";
        }

        private SimpleLocInfo(@NonNull CacheLocation location) {
            this.time = location.getTime();
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.altitude = location.getAltitude();
            this.speed = location.getSpeed();
            this.bearing = location.getBearing();
            this.valid = location.isValid();
            String provider = location.getProvider();
            if (provider.equals("gps")) {
                this.type = 1;
            } else if (provider.equals("network")) {
                // The Wi-Fi count is read only for network fixes; GPS fixes keep 0.
                this.wifiCount = location.getWifiCount();
                this.type = 2;
            }
        }
    }
}
