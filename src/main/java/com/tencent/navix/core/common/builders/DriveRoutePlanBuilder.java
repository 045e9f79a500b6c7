package com.tencent.navix.core.common.builders;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.core.location.LocationController;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.navix.api.plan.DriveRoutePlanOptions.TruckOptionKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线的opts内部会利用locationController的
 * 缓存, 要确保在调用到这边时, 定位系统已经启动
 */
public class DriveRoutePlanBuilder implements DriveRoutePlanOptions.Builder {

    /**
     * build() hands out this same model instance. Setter calls made after build() therefore still
     * change the returned options, and reusing one builder shares state across every result.
     */
    private final DriveRoutePlanOptionsModel options = new DriveRoutePlanOptionsModel();

    /**
     * Stored under the Angle key. getAngle() reports -1 if this was never called.
     */
    @Override
    public DriveRoutePlanOptions.Builder angle(float i) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Angle), i);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidAreaList(List<List<LatLng>> list) {
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidAreaList), list);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCongestion(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCongestion), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCovidArea(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCovidArea), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidHighway(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidHighway), z);
        return this;
    }

    /**
     * Unlike most flags here, an unset AvoidLimit reads as true. Pass false explicitly to turn it
     * off.
     */
    @Override
    public DriveRoutePlanOptions.Builder avoidLimit(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidLimit), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidToll(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidToll), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions build() {
        return options;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialNaviSessionID(String s) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialNaviSessionID), s);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialRouteID(String s) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialRouteID), s);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder isGreenCar(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.GreenCar), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder licenseNumber(String s) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.LicenseNumber), s);
        return this;
    }

    /**
     * An unset MultiRoute reads as true, so single-route planning needs an explicit false.
     */
    @Override
    public DriveRoutePlanOptions.Builder multiRoute(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.MultiRoute), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder naviScene(int i) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.NaviScene), i);
        return this;
    }

    /**
     * Passing null or an empty list makes getPreLocations() fall back to the LocationController
     * cache instead.
     */
    @Override
    public DriveRoutePlanOptions.Builder preLocations(List<NavGpsLocation> locations) {
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PreLocations), locations);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferBigRoad(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.BigRoad), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferHighway(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Highway), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferShortTime(boolean z) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.ShortTime), z);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfKM(float f) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfKM), f);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfMinute(float f) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfMinute), f);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder routeSearchRetryTimes(int i) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RetryTimes), i);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder setRequestSlice(int i) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RequestSlice), i);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder startRoadType(int i) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.StartRoadType), i);
        return this;
    }

    /**
     * If this is never called, getTruckOptions() returns a default built from TruckOptionKeys.
     */
    @Override
    public DriveRoutePlanOptions.Builder truckOptions(DriveRoutePlanOptions.TruckOptions truckOptions) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.TruckOptions), truckOptions);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder userId(String userId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.UserID), userId);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder webServiceRequestId(String webRequestId) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.WebServiceRequestId), webRequestId);
        return this;
    }

    /**
     * Every getter supplies a fixed default for a key that was never set. Id strings default to
     * "", scene, slice and road type to 0, and most flags to false. AvoidLimit and MultiRoute
     * default to true, and angle to -1.
     */
    public static class DriveRoutePlanOptionsModel extends OptionsModel implements DriveRoutePlanOptions {

        @Override
        public int getAngle() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Angle), -1);
        }

        /**
         * Returns null when no avoid areas were set. The cast is unchecked, so a list of the wrong
         * element type only fails when its elements are read.
         */
        @Override
        public List<List<LatLng>> getAvoidAreaList() {
            return (List<List<LatLng>>) asBundle().getObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidAreaList));
        }

        @Override
        public String getInitialNaviSessionID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialNaviSessionID), "");
        }

        @Override
        public String getInitialRouteID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialRouteID), "");
        }

        @Override
        public String getLicenseNumber() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.LicenseNumber), "");
        }

        @Override
        public int getNaviScene() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.NaviScene), 0);
        }

        /**
         * Returns the caller's locations if any were given, otherwise the fixes currently cached
         * by LocationController. The result is never null but may be empty.
         */
        @Override
        public List<NavGpsLocation> getPreLocations() {
            List<NavGpsLocation> list = (List<NavGpsLocation>) asBundle().getObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PreLocations));
            // A missing list becomes a fresh one, so the result then reflects the cache as it
            // stands at the time of this call.
            if (list == null) {
                list = new ArrayList<>();
            }

            // Only an empty list is filled from the cache. A non-empty list is returned as stored,
            // even if the cache holds newer fixes.
            if (list.isEmpty()) {
                list = new ArrayList<>();
                List<TencentGeoLocation> sentences = LocationController.getInstance().getCachedLocations();

                // A null cache leaves the result empty rather than null.
                if (sentences != null) {

                    for (TencentGeoLocation geoLocation : sentences) {
                        // Cached entries without an inner location are skipped, so the result can
                        // be shorter than the cache.
                        if (geoLocation.getLocation() != null) {
                            list.add(NavGpsLocation.from(geoLocation.getLocation()));
                        }
                    }
                }
            }

            return list;
        }

        @Override
        public int getRequestSlice() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RequestSlice), 0);
        }

        @Override
        public int getStartRoadType() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.StartRoadType), 0);
        }

        @Override
        public DriveRoutePlanOptions.TruckOptions getTruckOptions() {
            // The default argument is evaluated on every call, even when a value is stored, so
            // each unset read yields a new object.
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.TruckOptions), TruckOptionKeys.builder().build());
        }

        @Override
        public String getUserID() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.UserID), "");
        }

        @Override
        public String getWebServiceRequestId() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.WebServiceRequestId), "");
        }

        @Override
        public boolean isAvoidCongestionEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCongestion), false);
        }

        @Override
        public boolean isAvoidCovidArea() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCovidArea), false);
        }

        @Override
        public boolean isAvoidHighwayEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidHighway), false);
        }

        @Override
        public boolean isAvoidLimit() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidLimit), true);
        }

        @Override
        public boolean isAvoidTollEnabled() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidToll), false);
        }

        @Override
        public boolean isBigRoad() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.BigRoad), false);
        }

        @Override
        public boolean isGreenCar() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.GreenCar), false);
        }

        @Override
        public boolean isHighway() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Highway), false);
        }

        @Override
        public boolean isMultiRoute() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.MultiRoute), true);
        }

        @Override
        public boolean isShortTime() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.ShortTime), false);
        }
    }
}
