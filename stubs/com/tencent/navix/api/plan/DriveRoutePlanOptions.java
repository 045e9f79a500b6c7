// Stand-in for the Tencent navigation SDK's DriveRoutePlanOptions (not served): the drive route search
// options the app sets. The SDK's own builders and models are in the tree
// (com.tencent.navix.core.common.builders.DriveRoutePlanBuilder / TruckOptionsBuilder); newBuilder and
// TruckOptionKeys.builder hand out those builders (through the SDK's NavObjectFactory), which keep every value
// in their model's bundle under the key names given here.
package com.tencent.navix.api.plan;

import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.core.common.NavObjectFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public interface DriveRoutePlanOptions extends RoutePlanOptions {

    /** Java callers of the SDK reach keyName through its Kotlin companion object. */
    Companion Companion = new Companion();

    final class Companion {
        /** The key an option is kept under in the builder's bundle. */
        public String keyName(Attribute attribute) {
            return "drive_" + attribute.name();
        }
    }

    static Builder newBuilder() {
        return NavObjectFactory.create(Builder.class, null);
    }

    String getWebServiceRequestId();
    String getInitialRouteID();
    int getNaviScene();
    boolean isMultiRoute();
    String getUserID();
    List<NavGpsLocation> getPreLocations();
    boolean isAvoidHighwayEnabled();
    boolean isHighway();
    boolean isAvoidTollEnabled();
    boolean isGreenCar();
    boolean isBigRoad();
    boolean isShortTime();
    boolean isAvoidLimit();
    boolean isAvoidCovidArea();
    boolean isAvoidCongestionEnabled();
    String getLicenseNumber();
    String getInitialNaviSessionID();
    int getAngle();
    int getStartRoadType();
    int getRequestSlice();
    List<List<LatLng>> getAvoidAreaList();
    TruckOptions getTruckOptions();

    /** The options' keys in the builder's bundle (see Companion.keyName). */
    enum Attribute {
        Angle, AvoidAreaList, AvoidCongestion, AvoidCovidArea, AvoidHighway, AvoidLimit, AvoidToll,
        InitialNaviSessionID, InitialRouteID, GreenCar, LicenseNumber, MultiRoute, NaviScene, PreLocations,
        BigRoad, Highway, ShortTime, PriceOfKM, PriceOfMinute, RetryTimes, RequestSlice, StartRoadType,
        TruckOptions, UserID, WebServiceRequestId
    }

    interface Builder {
        Builder angle(float angle);
        Builder avoidAreaList(List<List<LatLng>> areas);
        Builder avoidCongestion(boolean avoid);
        Builder avoidCovidArea(boolean avoid);
        Builder avoidHighway(boolean avoid);
        Builder avoidLimit(boolean avoid);
        Builder avoidToll(boolean avoid);
        Builder initialNaviSessionID(String sessionId);
        Builder initialRouteID(String routeId);
        Builder isGreenCar(boolean greenCar);
        Builder licenseNumber(String licenseNumber);
        Builder multiRoute(boolean multiRoute);
        Builder naviScene(int scene);
        Builder preLocations(List<NavGpsLocation> locations);
        Builder preferBigRoad(boolean prefer);
        Builder preferHighway(boolean prefer);
        Builder preferShortTime(boolean prefer);
        Builder priceOfKM(float price);
        Builder priceOfMinute(float price);
        Builder routeSearchRetryTimes(int times);
        Builder setRequestSlice(int slice);
        Builder startRoadType(int roadType);
        Builder truckOptions(TruckOptions truckOptions);
        Builder userId(String userId);
        Builder webServiceRequestId(String requestId);

        DriveRoutePlanOptions build();
    }

    /** The builder entry and bundle keys of the truck options. */
    final class TruckOptionKeys {
        private TruckOptionKeys() {
        }

        public static TruckOptions.Builder builder() {
            return NavObjectFactory.create(TruckOptions.Builder.class, null);
        }

        /** The key a truck option is kept under in the builder's bundle. */
        public static String key(TruckOptions.Attribute attribute) {
            return "truck_" + attribute.name();
        }
    }

    /**
     * The truck of a truck route search. The app plans no truck routes. The SDK's enum constants are named by
     * no caller; each enum here has the one constant an unset option reads as (ordinal 0, sent to the engine
     * as 0).
     */
    interface TruckOptions {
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

        enum PlateColor implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum TrailerType implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum TruckType implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum EnergyType implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum FunctionType implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum EmissionStandard implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }
        enum PassType implements NavEnum { Default; @Override public int asValue() { return ordinal(); } }

        /** The truck options' keys in the builder's bundle (see TruckOptionKeys.key). */
        enum Attribute {
            AxisCount, AxisLoad, EmissionStandard, EnergyType, FunctionType, Height, IgnoreWeight, Length, Load,
            NeedExperienceRoute, PassType, PlateColor, TrailerType, TruckType, Weight, Width
        }

        interface Builder {
            Builder setAxisCount(int axisCount);
            Builder setAxisLoad(float axisLoad);
            Builder setEmissionStandard(EmissionStandard emissionStandard);
            Builder setEnergyType(EnergyType energyType);
            Builder setFunctionType(FunctionType functionType);
            Builder setHeight(float height);
            Builder setIgnoreWeight(boolean ignore);
            Builder setLength(float length);
            Builder setLoad(float load);
            Builder setNeedExperienceRoute(boolean need);
            Builder setPassType(PassType passType);
            Builder setPlateColor(PlateColor plateColor);
            Builder setTrailerType(TrailerType trailerType);
            Builder setTruckType(TruckType truckType);
            Builder setWeight(float weight);
            Builder setWidth(float width);

            TruckOptions build();
        }
    }
}
