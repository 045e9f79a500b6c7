/*
 * Collects drive route-planning settings in a keyed bundle and reads them back through the
 * DriveRoutePlanOptions interface. Each builder setter writes one value, under the key that
 * DriveRoutePlanOptions.Companion.keyName derives from an Attribute, into a single
 * DriveRoutePlanOptionsModel. The builder creates that model up front, and build returns that same
 * model. The setters and the model's getters therefore share one bundle as their only state. Each
 * getter supplies its own fallback for keys that were never set, and getPreLocations additionally
 * falls back to the location controller's cache.
 */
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
     * This is the one model that every setter writes into and that build returns. It is created
     * with the builder and never replaced, so a builder yields one options object for its whole
     * life.
     */
    private final DriveRoutePlanOptionsModel options = new DriveRoutePlanOptionsModel();

    /**
     * getAngle reads this key back with -1 as its fallback, so -1 is what an unset angle looks
     * like.
     */
    @Override
    public DriveRoutePlanOptions.Builder angle(float angle) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Angle), angle);
        return this;
    }

    /**
     * The list is stored by reference through setObj rather than as a typed value.
     * getAvoidAreaList reads it back through getObj, so changes the caller makes to the list
     * afterwards show up in the options.
     */
    @Override
    public DriveRoutePlanOptions.Builder avoidAreaList(List<List<LatLng>> list) {
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidAreaList), list);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCongestion(boolean avoidCongestion) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCongestion), avoidCongestion);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidCovidArea(boolean avoidCovidArea) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidCovidArea), avoidCovidArea);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidHighway(boolean avoidHighway) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidHighway), avoidHighway);
        return this;
    }

    /**
     * Unlike most flags, this one reads back as true when it was never set, so only an explicit
     * false turns it off.
     */
    @Override
    public DriveRoutePlanOptions.Builder avoidLimit(boolean avoidLimit) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidLimit), avoidLimit);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder avoidToll(boolean avoidToll) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.AvoidToll), avoidToll);
        return this;
    }

    /**
     * Returns the live model, not a copy. Repeated build calls return the same object, and a
     * setter called after build still changes options already handed out.
     */
    @Override
    public DriveRoutePlanOptions build() {
        return options;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialNaviSessionID(String initialNaviSessionID) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialNaviSessionID), initialNaviSessionID);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder initialRouteID(String initialRouteID) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.InitialRouteID), initialRouteID);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder isGreenCar(boolean isGreenCar) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.GreenCar), isGreenCar);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder licenseNumber(String licenseNumber) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.LicenseNumber), licenseNumber);
        return this;
    }

    /**
     * Like avoidLimit, this flag reads back as true when unset.
     */
    @Override
    public DriveRoutePlanOptions.Builder multiRoute(boolean multiRoute) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.MultiRoute), multiRoute);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder naviScene(int naviScene) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.NaviScene), naviScene);
        return this;
    }

    /**
     * Stored by reference through setObj. Passing null or an empty list makes getPreLocations
     * substitute the cached fixes from the location controller.
     */
    @Override
    public DriveRoutePlanOptions.Builder preLocations(List<NavGpsLocation> locations) {
        options.asBundle().setObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PreLocations), locations);
        return this;
    }

    /**
     * The setter and getter names differ from their keys: this one writes BigRoad (read by
     * isBigRoad), preferHighway writes Highway (isHighway) and preferShortTime writes ShortTime
     * (isShortTime).
     */
    @Override
    public DriveRoutePlanOptions.Builder preferBigRoad(boolean preferBigRoad) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.BigRoad), preferBigRoad);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferHighway(boolean preferHighway) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Highway), preferHighway);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder preferShortTime(boolean preferShortTime) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.ShortTime), preferShortTime);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfKM(float priceOfKM) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfKM), priceOfKM);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder priceOfMinute(float priceOfMinute) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PriceOfMinute), priceOfMinute);
        return this;
    }

    /**
     * Stored under the RetryTimes key.
     */
    @Override
    public DriveRoutePlanOptions.Builder routeSearchRetryTimes(int routeSearchRetryTimes) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RetryTimes), routeSearchRetryTimes);
        return this;
    }

    /**
     * getRequestSlice reads this back with 0 as its fallback.
     */
    @Override
    public DriveRoutePlanOptions.Builder setRequestSlice(int requestSlice) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.RequestSlice), requestSlice);
        return this;
    }

    @Override
    public DriveRoutePlanOptions.Builder startRoadType(int startRoadType) {
        options.asBundle().set(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.StartRoadType), startRoadType);
        return this;
    }

    /**
     * Stored with set, not setObj. When this was never called, getTruckOptions substitutes a
     * default built from the truck-options builder.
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
     * Read side of the options: each getter looks up the key that its builder setter wrote. String
     * getters fall back to an empty string. Int getters fall back to 0, except the angle at -1.
     * Boolean getters fall back to false, except avoid-limit and multi-route at true.
     */
    public static class DriveRoutePlanOptionsModel extends OptionsModel implements DriveRoutePlanOptions {

        @Override
        public int getAngle() {
            return asBundle().get(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.Angle), -1);
        }

        /**
         * The cast only restores the list type that getObj erases. No fallback is supplied here,
         * so an unset key yields whatever getObj returns for a missing key.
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
         * Returns the stored list when it has entries. Otherwise it builds a list from the cached
         * locations, so the result is never null, even when nothing was set and the cache is
         * absent.
         */
        @Override
        public List<NavGpsLocation> getPreLocations() {
            List<NavGpsLocation> list = (List<NavGpsLocation>) asBundle().getObj(DriveRoutePlanOptions.Companion.keyName(DriveRoutePlanOptions.Attribute.PreLocations));
            if (list == null) {
                list = new ArrayList<>();
            }

            // A stored empty list is replaced with a new list rather than filled in place, so the
            // list the caller passed to preLocations is left untouched.
            if (list.isEmpty()) {
                list = new ArrayList<>();
                List<TencentGeoLocation> sentences = LocationController.getInstance().getCachedLocations();

                // A null cache leaves the result as an empty list.
                if (sentences != null) {

                    // Cached fixes without an underlying location are skipped. For example, three
                    // cached fixes, one of which lacks a location, give a two-entry list.
                    for (TencentGeoLocation geoLocation : sentences) {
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

        /**
         * The fallback is built on every call through TruckOptionKeys.builder(), not kept in the
         * bundle.
         */
        @Override
        public DriveRoutePlanOptions.TruckOptions getTruckOptions() {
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
