// Stand-in for the Tencent navigation SDK's DriveRoutePlanOptions (not served): the drive route search
// options the app sets.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DriveRoutePlanOptions implements RoutePlanOptions {
    public int routeSearchRetryTimes;
    public int naviScene;
    public boolean multiRoute;
    public String webServiceRequestId;
    public String initialRouteID;
    public String userId;
    public List<NavGpsLocation> preLocations = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Options the app never sets; the route request reads them at these defaults. */
    public boolean avoidHighway, highway, avoidToll, greenCar, bigRoad, shortTime, avoidLimit, avoidCovidArea,
            avoidCongestion;
    public String licenseNumber;
    public String initialNaviSessionID;
    public int angle;
    public int startRoadType;
    public int requestSlice;
    public List<List<LatLng>> avoidAreaList;
    public TruckOptions truckOptions;

    public String getWebServiceRequestId() { return webServiceRequestId; }
    public String getInitialRouteID() { return initialRouteID; }
    public int getNaviScene() { return naviScene; }
    public boolean isMultiRoute() { return multiRoute; }
    public String getUserID() { return userId; }
    public List<NavGpsLocation> getPreLocations() { return preLocations; }
    public boolean isAvoidHighwayEnabled() { return avoidHighway; }
    public boolean isHighway() { return highway; }
    public boolean isAvoidTollEnabled() { return avoidToll; }
    public boolean isGreenCar() { return greenCar; }
    public boolean isBigRoad() { return bigRoad; }
    public boolean isShortTime() { return shortTime; }
    public boolean isAvoidLimit() { return avoidLimit; }
    public boolean isAvoidCovidArea() { return avoidCovidArea; }
    public boolean isAvoidCongestionEnabled() { return avoidCongestion; }
    public String getLicenseNumber() { return licenseNumber; }
    public String getInitialNaviSessionID() { return initialNaviSessionID; }
    public int getAngle() { return angle; }
    public int getStartRoadType() { return startRoadType; }
    public int getRequestSlice() { return requestSlice; }
    public List<List<LatLng>> getAvoidAreaList() { return avoidAreaList; }
    public TruckOptions getTruckOptions() { return truckOptions; }

    /**
     * The truck of a truck route search. The app plans no truck routes; the SDK's enum constants are named by
     * no caller, so the enums here have none.
     */
    public interface TruckOptions {
        float getLength();
        float getWidth();
        float getHeight();
        float getWeight();
        float getLoad();
        float getAxisLoad();
        int getAxisCount();
        PlateColor getPlateColor();
        TrailerType getTrailerType();
        TruckType getTruckType();
        EnergyType getEnergyType();
        FunctionType getFunctionType();
        EmissionStandard getEmissionStandard();
        PassType getPassType();
        boolean ignoreWeight();
        boolean needExperienceRoute();

        enum PlateColor implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum TrailerType implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum TruckType implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum EnergyType implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum FunctionType implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum EmissionStandard implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
        enum PassType implements NavEnum { ; @Override public int asValue() { return ordinal(); } }
    }

    public static class Builder {
        private final DriveRoutePlanOptions options = new DriveRoutePlanOptions();

        public Builder routeSearchRetryTimes(int times) { options.routeSearchRetryTimes = times; return this; }
        public Builder naviScene(int scene) { options.naviScene = scene; return this; }
        public Builder multiRoute(boolean multiRoute) { options.multiRoute = multiRoute; return this; }
        public Builder webServiceRequestId(String id) { options.webServiceRequestId = id; return this; }
        public Builder initialRouteID(String routeId) { options.initialRouteID = routeId; return this; }
        public Builder userId(String userId) { options.userId = userId; return this; }

        public Builder preLocations(List<NavGpsLocation> locations) {
            options.preLocations = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
            return this;
        }

        public DriveRoutePlanOptions build() { return options; }
    }
}
