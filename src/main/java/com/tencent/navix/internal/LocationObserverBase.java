/*
 * Buffers the latest location data pushed by a location source and replays it to subclass
 * callbacks on a fixed period through a Handler. update stores geo-location, NMEA string and GNSS
 * events in value cells, and updateMatchResult stores route-match results unless the match type is
 * NORMAL. startObserver posts a Runnable that delivers the stored values and then reposts itself
 * every intervalTime milliseconds for as long as started stays true. stopObserver clears the flag
 * and removes all pending callbacks. Stored match data is converted to NavPosMatchLocation, and
 * its function-class codes are remapped on the way.
 */
package com.tencent.navix.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.callback.PosPoint;
import com.tencent.map.geolocation.routematch.bean.callback.RoadMatchResult;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.location.PosMatchLocationObserver;
import com.tencent.navix.api.model.NavPosMatchLocation;
import com.tencent.navix.api.model.NavPosPoint;
import com.tencent.navix.api.model.NavRoadMatchResult;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.internal.utils.ValueCell;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LocationObserverBase extends TencentGeoLocationObserver implements PublicObserver {
    /**
     * looperRun checks this before each delivery, so once it is cleared the loop stops reposting
     * itself.
     */
    private AtomicBoolean started;
    /**
     * Holds 1000 ms until startObserver replaces it with the configured interval.
     */
    private int intervalTime = 1000;
    /**
     * Stays NORMAL until startObserver runs, so updateMatchResult discards every match until then.
     */
    private LocationApi.LocationMatchType matchType = LocationApi.LocationMatchType.NORMAL;
    private ValueCell<TencentGeoLocation> tencentGeoLocation = new ValueCell<>();
    private ValueCell<String> nmeaMsg = new ValueCell<>();
    private ValueCell<TencentGnssInfo> tencentGnssInfo = new ValueCell<>();
    private ValueCell<MatchLocation> matchLocationInfo = new ValueCell<>();
    /**
     * Every periodic callback runs on the looper passed to the constructor.
     */
    private final Handler handler;

    public LocationObserverBase(Looper looper) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        this.started = atomicBoolean;
        this.handler = new Handler(looper);
    }

    private final Runnable looperRun = new Runnable() {
        @Override
        public void run() {
            if (LocationObserverBase.this.started.get()) {
                // Delivered on every tick without a hasValue check, unlike the NMEA and GNSS
                // values below.
                LocationObserverBase.this.onGeoLocationChanged(LocationObserverBase.this.tencentGeoLocation.get());
                // Match updates go out only in CRUISE mode and only when the subclass also
                // implements PosMatchLocationObserver. A null stored location yields a null
                // update.
                if (LocationObserverBase.this.matchType == LocationApi.LocationMatchType.CRUISE && (LocationObserverBase.this instanceof PosMatchLocationObserver)) {
                    ((PosMatchLocationObserver) LocationObserverBase.this).onPostMatchLocationUpdate(LocationObserverBase.toNavPosMatchLocation(LocationObserverBase.this.matchLocationInfo.get()));
                }
                if (LocationObserverBase.this.nmeaMsg.hasValue()) {
                    LocationObserverBase.this.onNmeaMsgChanged(LocationObserverBase.this.nmeaMsg.get());
                }
                if (LocationObserverBase.this.tencentGnssInfo.hasValue()) {
                    LocationObserverBase.this.onGNSSInfoChanged(LocationObserverBase.this.tencentGnssInfo.get());
                }
                // Self-reposting keeps the cycle alive from a single post. With an interval of
                // 500, ticks fall at roughly 1000, 1500 and 2000 ms after start.
                LocationObserverBase.this.handler.postDelayed(LocationObserverBase.this.looperRun, LocationObserverBase.this.intervalTime);
            }
        }
    };

    /**
     * Codes 0 to 4 pass through unchanged, 5 becomes 6, 8 becomes 11, 9 becomes 8, 10 stays 10 and
     * 11 becomes 9. Any other input, such as 6, 7 or a negative value, returns -1.
     */
    private static int offlineFuncToOnline(int funcClass) {
        if (funcClass == 0) {
            return 0;
        }
        if (funcClass == 1) {
            return 1;
        }
        if (funcClass == 2) {
            return 2;
        }
        if (funcClass == 3) {
            return 3;
        }
        if (funcClass == 4) {
            return 4;
        }
        if (funcClass == 5) {
            return 6;
        }
        switch (funcClass) {
            case 8:
                return 11;
            case 9:
                return 8;
            case 10:
                return 10;
            case 11:
                return 9;
            default:
                return -1;
        }
    }

    private static NavPosPoint toNavLocation(PosPoint posPoint) {
        // Unboxes both elements of the GCJ-02 pair, so the pair must be non-null;
        // toNavRoadMatchResult checks this before calling.
        return new NavPosPoint(posPoint.getGcj02Pos().first.doubleValue(), posPoint.getGcj02Pos().second.doubleValue(), posPoint.getAlt(), posPoint.getTimestamp(), posPoint.getCourse(), posPoint.getSpeed(), posPoint.getPosAcc(), posPoint.getSourceType());
    }

    public static NavPosMatchLocation toNavPosMatchLocation(MatchLocation matchLocation) {
        if (matchLocation == null) {
            return null;
        }
        // The road-match part may convert to null while the last geo-location and match status are
        // still passed through.
        return new NavPosMatchLocation(toNavRoadMatchResult(matchLocation.getRoadMatchResult()), matchLocation.getLastTencentGeoLocation(), matchLocation.getMatchStatus());
    }

    /**
     * This returns null if result, its match position or its GCJ-02 pair is null.
     * toNavPosMatchLocation only guards against a null location.
     */
    private static NavRoadMatchResult toNavRoadMatchResult(RoadMatchResult result) {
        if (result == null || result.getMatchPos() == null || result.getMatchPos().getGcj02Pos() == null) {
            return null;
        }
        return new NavRoadMatchResult(toNavLocation(result.getMatchPos()), offlineFuncToOnline(result.getFuncClass()), result.getRoadKind(), result.getRoadDir(), result.getRoadMatchStatus());
    }

    public void startObserver(LocationApi.Config config) {
        // compareAndSet makes a second start while running a no-op, so a new interval or match
        // type takes effect only after stopObserver.
        if (this.started.compareAndSet(false, true)) {
            this.intervalTime = config.getIntervalTime();
            this.matchType = config.getMatchType();
            // The first tick always comes 1000 ms after start, whatever interval is configured.
            this.handler.postDelayed(this.looperRun, 1000);
        }
    }

    public void stopObserver() {
        if (this.started.compareAndSet(true, false)) {
            // A null token removes every pending callback and message on this handler, including
            // the queued looperRun.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only stores values; delivery happens later on the handler's looper. Event types other than
     * these three are ignored.
     */
    @Override
    public final void update(Observable observable, Object event) {
        if (event instanceof TencentGeoLocation) {
            this.tencentGeoLocation.set((TencentGeoLocation) event, true);
        } else if (event instanceof String) {
            this.nmeaMsg.put((String) event);
        } else if (event instanceof TencentGnssInfo) {
            this.tencentGnssInfo.set((TencentGnssInfo) event, true);
        }
    }

    public final void updateMatchResult(MatchLocation location) {
        // In NORMAL mode match results are never stored, so looperRun has nothing to deliver for
        // them either.
        if (this.matchType == LocationApi.LocationMatchType.NORMAL) {
            return;
        }
        // Validation applies only when a match position exists. A null location, or one without a
        // road-match result or match position, skips these checks and is still stored below.
        if (location != null && location.getRoadMatchResult() != null && location.getRoadMatchResult().getMatchPos() != null) {
            PosPoint posPoint = location.getRoadMatchResult().getMatchPos();
            if (posPoint.getGcj02Pos() != null) {
                // Drop matches with non-finite coordinates or a latitude out of range
                double latitude = posPoint.getGcj02Pos().first.doubleValue();
                // For example, a latitude of 91.0 or NaN returns early and leaves the previously
                // stored match unchanged.
                if (Double.isNaN(latitude) || Double.isInfinite(latitude) || Math.abs(latitude) > 90.0) {
                    return;
                }
                // Longitude is checked only for being finite, not for range, so a value such as
                // 200.0 is stored.
                double longitude = posPoint.getGcj02Pos().second.doubleValue();
                if (Double.isNaN(longitude) || Double.isInfinite(longitude)) {
                    return;
                }
            }
        }
        this.matchLocationInfo.put(location);
    }
}
