/*
 * Collects the tuning values for navigation map zoom and tilt in one container, which holds one
 * default instance of each strategy config. Seven config types extend a shared base. The base
 * carries an enable flag, a numeric type code, zoom-level and skew ranges, valid-area rates and a
 * freeze distance. Each subclass constructor overrides some of those defaults and adds its own
 * thresholds. HDScaleConfig stands apart with its own flat set of per-scene levels, skews,
 * distances and switches, and every equals method compares configs field by field.
 */
package com.tencent.pangu.mapbiz;

import java.util.Objects;

/**
 * The container has no equals or hashCode of its own, so two containers compare by identity even
 * when every nested config matches.
 */
public class MapScaleConfigContainer {

    /**
     * Each field is built eagerly with its type's defaults, so none is null when the container is
     * created; because the fields are public and non-final, a caller can later swap in another
     * instance or assign null.
     */
    public TrafficJamScaleConfig trafficJamScaleConfig = new TrafficJamScaleConfig();
    public CurveRouteScaleConfig curveRouteScaleConfig = new CurveRouteScaleConfig();
    public NormalScaleConfig normalScaleConfig = new NormalScaleConfig();
    public StartUpScaleConfig startUpScaleConfig = new StartUpScaleConfig();
    public ApproachEndScaleConfig approachEndScaleConfig = new ApproachEndScaleConfig();
    public CompanionForkScaleConfig companionForkScaleConfig = new CompanionForkScaleConfig();
    public VoiceSyncScaleConfig voiceSyncScaleConfig = new VoiceSyncScaleConfig();

    /**
     * This is not a MapScaleBaseConfig, so it has no type code and none of the base range fields.
     */
    public HDScaleConfig hdScaleConfig = new HDScaleConfig();

    /**
     * Each strategy config inherits these defaults: zoom 15 to 18, skew 20 to 45 and a freeze
     * distance of 50. The valid-area rates use 1 / 3f, which is float division and gives about
     * 0.3333f; written as 1 / 3 it would be integer division and give 0. No setter checks that min
     * stays at or below max, so setMinScaleLevel(19) with the default max of 18 leaves an inverted
     * range.
     */
    public static class MapScaleBaseConfig {
        /**
         * -1 holds only until a subclass constructor runs; each subclass in this file overwrites
         * it with its own code (1 through 6, and 8), and equals compares it.
         */
        public int type = -1;

        /**
         * This is separate from HDScaleConfig.enabled; the two switches do not affect each other.
         */
        public boolean enabled = true;

        //是否修改车位置
        public boolean moveCarPosEnabled = false;

        //是否调整下倾角
        public boolean adjustSkewEnabled = true;

        /**
         * 地图缩放级别的最小值
         */
        public float minScaleLevel = 15.f;

        /**
         * 地图缩放级别的最大值
         */
        public float maxScaleLevel = 18.f;

        /**
         * 地图下倾角的最小值
         */
        public float minSkew = 20.f;


        /**
         * 地图下倾角的最大值
         */
        public float maxSkew = 45.f;

        /**
         * 有效区域左边界比例
         */
        public float validAreaLeftRate = 1 / 3f;

        /**
         * 有效区域右边界比例
         */
        public float validAreaRightRate = 1 / 3f;

        /**
         * 最大地图冻结距离
         */
        public float maxFreezeDistance = 50;

        /**
         * Private, yet the nested subclasses can still call it because they share the top-level
         * class; code outside this file cannot create a bare base instance or extend this class
         * directly. These field initializers run before any subclass constructor body, so a
         * subclass assignment such as adjustSkewEnabled = false replaces the default.
         */
        private MapScaleBaseConfig() {
        }

        @Override
        public boolean equals(Object obj) {
            // Uses getClass rather than instanceof, so configs of two different strategy types
            // never match even when every base field agrees; null returns false before the cast.
            if (obj == null || obj.getClass() != this.getClass()) { return false; }

            MapScaleBaseConfig config = (MapScaleBaseConfig) obj;
            // Compares all eleven base fields with ==; for floats this counts 0.0f and -0.0f as
            // equal and counts a NaN as unequal to every value, itself included.
            return type == config.type
                    && enabled == config.enabled
                    && moveCarPosEnabled == config.moveCarPosEnabled
                    && adjustSkewEnabled == config.adjustSkewEnabled
                    && minScaleLevel == config.minScaleLevel
                    && maxScaleLevel == config.maxScaleLevel
                    && minSkew == config.minSkew
                    && maxSkew == config.maxSkew
                    && validAreaLeftRate == config.validAreaLeftRate
                    && validAreaRightRate == config.validAreaRightRate
                    && maxFreezeDistance == config.maxFreezeDistance;
        }

        public int getType() {
            return type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isMoveCarPosEnabled() {
            return moveCarPosEnabled;
        }

        public boolean isAdjustSkewEnabled() {
            return adjustSkewEnabled;
        }

        public float getMinScaleLevel() {
            return minScaleLevel;
        }

        public float getMaxScaleLevel() {
            return maxScaleLevel;
        }

        public float getMinSkew() {
            return minSkew;
        }

        public float getMaxSkew() {
            return maxSkew;
        }

        public float getValidAreaLeftRate() {
            return validAreaLeftRate;
        }

        public float getValidAreaRightRate() {
            return validAreaRightRate;
        }

        public float getMaxFreezeDistance() {
            return maxFreezeDistance;
        }

        /**
         * Setters store the value as given, with no range check; assigning the public field
         * directly has the same effect.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMoveCarPosEnabled(boolean moveCarPosEnabled) {
            this.moveCarPosEnabled = moveCarPosEnabled;
        }

        public void setAdjustSkewEnabled(boolean adjustSkewEnabled) {
            this.adjustSkewEnabled = adjustSkewEnabled;
        }

        public void setMinScaleLevel(float minScaleLevel) {
            this.minScaleLevel = minScaleLevel;
        }

        public void setMaxScaleLevel(float maxScaleLevel) {
            this.maxScaleLevel = maxScaleLevel;
        }

        public void setMinSkew(float minSkew) {
            this.minSkew = minSkew;
        }

        public void setMaxSkew(float maxSkew) {
            this.maxSkew = maxSkew;
        }

        public void setValidAreaLeftRate(float validAreaLeftRate) {
            this.validAreaLeftRate = validAreaLeftRate;
        }

        public void setValidAreaRightRate(float validAreaRightRate) {
            this.validAreaRightRate = validAreaRightRate;
        }

        /**
         * Unlike the other setters, this one returns the config itself, so
         * config.setMaxFreezeDistance(0).setEnabled(false) works. The return type is the base
         * type, so chaining into a subclass-only setter needs a cast.
         */
        public MapScaleBaseConfig setMaxFreezeDistance(float mMaxFreezeDistance) {
            this.maxFreezeDistance = mMaxFreezeDistance;
            return this;
        }
    }

    public static class TrafficJamScaleConfig extends MapScaleBaseConfig {

        /**
         * The three NoEnter distances (2300, 1200, 600 for freeway, urban freeway and low-class
         * road) have no getters or setters here, so they are reached only through the public
         * fields. CurveRoute and CompanionFork declare their own separate fields with the same
         * defaults.
         */
        public float freewayDistanceThresholdNoEnter = 2300;

        public float urbanFreewayDistanceThresholdNoEnter = 1200;

        public float lowClassRoadDistanceThresholdNoEnter = 600;

        /**
         * 堵塞长度阈值，塞车长度小于这个值，就不使用地图缩放等级策略
         */
        public float minLength = 50;
        /**
         * 堵塞长度阈值，塞车长度大于这个值，就使用最大地图缩放等级
         */
        public float maxLength = 400;

        /**
         * 计算堵塞最大长度时，塞车起点到车的距离
         */
        public float maxDistanceToStartPoint = 500;

        /**
         * Turns off skew adjustment and sets code 1; the other base defaults, such as zoom 15 to
         * 18 and freeze distance 50, stay.
         */
        public TrafficJamScaleConfig() {
            adjustSkewEnabled = false;
            type = 1;
        }

        @Override
        public boolean equals(Object obj) {
            // The base check runs first and rejects null and any other runtime class, so the cast
            // below cannot throw.
            if (!super.equals(obj)) { return false; }
            if (obj == null || obj.getClass() != this.getClass()) { return false; }

            TrafficJamScaleConfig config = (TrafficJamScaleConfig) obj;
            // Compares all six fields this class adds, using ==.
            return minLength == config.minLength
                    && maxLength == config.maxLength
                    && maxDistanceToStartPoint == config.maxDistanceToStartPoint
                    && freewayDistanceThresholdNoEnter
                            == config.freewayDistanceThresholdNoEnter
                    && urbanFreewayDistanceThresholdNoEnter
                            == config.urbanFreewayDistanceThresholdNoEnter
                    && lowClassRoadDistanceThresholdNoEnter
                            == config.lowClassRoadDistanceThresholdNoEnter;
        }

        public float getMinLength() {
            return minLength;
        }

        public float getMaxLength() {
            return maxLength;
        }

        public float getMaxDistanceToStartPoint() {
            return maxDistanceToStartPoint;
        }

        public void setMinLength(float minLength) {
            this.minLength = minLength;
        }

        public void setMaxLength(float maxLength) {
            this.maxLength = maxLength;
        }

        public void setMaxDistanceToStartPoint(float maxDistanceToStartPoint) {
            this.maxDistanceToStartPoint = maxDistanceToStartPoint;
        }
    }

    public static class CurveRouteScaleConfig extends MapScaleBaseConfig {

        public float freewayDistanceThresholdNoEnter = 2300;

        public float urbanFreewayDistanceThresholdNoEnter = 1200;

        public float lowClassRoadDistanceThresholdNoEnter = 600;

        /**
         * The six far-intersection zoom bounds default to 15 to 17 for both freeway classes and 15
         * to 18 for low-class roads. They have no accessors, so only the public fields reach them.
         */
        public float minFreewayScaleLevelForFarIntersection = 15;

        public float maxFreewayScaleLevelForFarIntersection = 17;

        public float minUrbanFreewayScaleLevelForFarIntersection = 15;

        public float maxUrbanFreewayScaleLevelForFarIntersection = 17;

        public float minLowClassRoadScaleLevelForFarIntersection = 15;

        public float maxLowClassRoadScaleLevelForFarIntersection = 18;

        /**
         * Of the fields this class adds, only these five have getters and setters.
         */
        public float maxRadius = 300;
        public float minAccumulatedAngle = 50;
        public float minAccumulatedLength = 50;
        public float maxDistanceToStartPoint = 500;
        public float scaleLevelSeparatorRadius = 150;

        /**
         * Code 2, with skew adjustment off; the zoom range stays at the base 15 to 18.
         */
        public CurveRouteScaleConfig() {
            adjustSkewEnabled = false;
            type = 2;
        }

        @Override
        public boolean equals(Object obj) {
            // The base comparison comes first and rejects null or a different runtime class, so
            // the cast below cannot fail.
            if (!super.equals(obj)) { return false; }

            if (obj == null || obj.getClass() != this.getClass()) { return false; }

            CurveRouteScaleConfig config = (CurveRouteScaleConfig) obj;
            // Equality rests on the base fields plus eight of this class: the five curve values
            // and the three NoEnter thresholds.
            return maxRadius == config.maxRadius
                    && minAccumulatedAngle == config.minAccumulatedAngle
                    && minAccumulatedLength == config.minAccumulatedLength
                    && maxDistanceToStartPoint == config.maxDistanceToStartPoint
                    && scaleLevelSeparatorRadius == config.scaleLevelSeparatorRadius
                    && freewayDistanceThresholdNoEnter
                            == config.freewayDistanceThresholdNoEnter
                    && urbanFreewayDistanceThresholdNoEnter
                            == config.urbanFreewayDistanceThresholdNoEnter
                    && lowClassRoadDistanceThresholdNoEnter
                            == config.lowClassRoadDistanceThresholdNoEnter;
        }

        public float getMaxRadius() {
            return maxRadius;
        }

        public float getMinAccumulatedAngle() {
            return minAccumulatedAngle;
        }

        public float getMinAccumulatedLength() {
            return minAccumulatedLength;
        }

        public float getMaxDistanceToStartPoint() {
            return maxDistanceToStartPoint;
        }

        public float getScaleLevelSeparatorRadius() {
            return scaleLevelSeparatorRadius;
        }

        public void setMaxRadius(float maxRadius) {
            this.maxRadius = maxRadius;
        }

        public void setMinAccumulatedAngle(float minAccumulatedAngle) {
            this.minAccumulatedAngle = minAccumulatedAngle;
        }

        public void setMinAccumulatedLength(float minAccumulatedLength) {
            this.minAccumulatedLength = minAccumulatedLength;
        }

        public void setMaxDistanceToStartPoint(float maxDistanceToStartPoint) {
            this.maxDistanceToStartPoint = maxDistanceToStartPoint;
        }

        public void setScaleLevelSeparatorRadius(float scaleLevelSeparatorRadius) {
            this.scaleLevelSeparatorRadius = scaleLevelSeparatorRadius;
        }
    }

    public static class NormalScaleConfig extends MapScaleBaseConfig {

        /**
         * 车辆行驶道路等级为高架时，开始向路口缩放的距离阈值
         */
        public float freewayDistanceThresholdScaleToIntersection = 2000;

        /**
         * 车辆行驶道路等级为城市高架时，开始向路口缩放的距离阈值
         */
        public float urbanFreewayDistanceThresholdScaleToIntersection = 1000;

        /**
         * 车辆行驶道路等级为低级道路时，开始向路口缩放的距离阈值
         */
        public float lowClassRoadDistanceThresholdScaleToIntersection = 500;

        /**
         * 启动3D的路口距离阈值
         */
        public float distanceThresholdToIntersection3d = 600;

        /**
         * 启动2D的路口距离阈值
         */
        public float distanceThresholdToIntersection2d = 2000;

        /**
         * 车辆行驶等级为高架，距离路口大于freewayDistanceThresholdToIntersection时，
         * 地图缩放级别使用此固定缩放级别
         */
        public float freewayScaleLevelForFarIntersection = 14;

        /**
         * 车辆行驶道路等级为高架时的远路口距离阈值
         */
        public float freewayDistanceThresholdToIntersection = 2000;

        /**
         * 车辆行驶等级为城市高架时，地图缩放等级使用此固定缩放级别
         */
        public float urbanFreewayScaleLevelForFarIntersection = 15;

        /**
         * 车辆行驶道路等级为城市高架时的远路口距离阈值
         */
        public float urbanFreewayDistanceThresholdToIntersection = 1000;

        /**
         * 车辆行驶等级为低等级（非高架、城市高架）时，地图缩放等级使用此固定缩放级别
         */
        public float lowClassRoadScaleLevelForFarIntersection = 16;

        /**
         * 车辆行驶道路等级为低级道路时的远路口距离阈值
         */
        public float lowClassRoadDistanceThresholdToIntersection = 500;

        /**
         * Only sets code 3. Along with VoiceSyncScaleConfig, it is one of two strategies here that
         * keep adjustSkewEnabled at the base default of true.
         */
        public NormalScaleConfig() {
            type = 3;
        }

        @Override
        public boolean equals(Object obj) {
            // The base check first rejects null and other runtime classes, so the cast below is
            // guarded.
            if (!super.equals(obj)) { return false; }
            if (obj == null || obj.getClass() != this.getClass()) { return false; }

            NormalScaleConfig config = (NormalScaleConfig) obj;

            // Equality rests on the base fields plus five of this class: the 3D and 2D thresholds
            // and the three scale-to-intersection thresholds.
            return distanceThresholdToIntersection3d
                    == config.distanceThresholdToIntersection3d
                    && distanceThresholdToIntersection2d
                            == config.distanceThresholdToIntersection2d
                    && freewayDistanceThresholdScaleToIntersection
                            == config.freewayDistanceThresholdScaleToIntersection
                    && urbanFreewayDistanceThresholdScaleToIntersection
                            == config.urbanFreewayDistanceThresholdScaleToIntersection
                    && lowClassRoadDistanceThresholdScaleToIntersection
                            == config.lowClassRoadDistanceThresholdScaleToIntersection;
        }
    }

    public static class StartUpScaleConfig extends MapScaleBaseConfig {
        /**
         * These two values have no accessors; both take part in equals.
         */
        public float maxTime = 10;
        public float maxDistance = 50;

        public StartUpScaleConfig() {
            type = 4;

            // A freeze distance of 0 replaces the base default of 50.
            maxFreezeDistance = 0;
            adjustSkewEnabled = false;
            // maxScaleLevel is set before minScaleLevel copies it, so both end at 18 and the zoom
            // range shrinks to a single level. The order matters if the literal changes: with 17
            // and the two lines swapped, min would copy the base max of 18 and exceed the new max
            // of 17.
            maxScaleLevel = 18;
            minScaleLevel = maxScaleLevel;

            // The skew range also shrinks to a single value, 0.
            maxSkew = 0;
            minSkew = 0;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof rejects null and unrelated types first; super.equals then uses getClass,
            // which also rejects any subclass of this config.
            if (!(o instanceof StartUpScaleConfig)) { return false; }
            if (!super.equals(o)) { return false; }

            StartUpScaleConfig config = (StartUpScaleConfig) o;
            return maxTime == config.maxTime && maxDistance == config.maxDistance;
        }
    }

    public static class ApproachEndScaleConfig extends MapScaleBaseConfig {

        /**
         * Code 5 with skew adjustment off; the class adds no fields, so its state is the base
         * state.
         */
        public ApproachEndScaleConfig() {
            type = 5;
            adjustSkewEnabled = false;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is the base comparison alone, after the instanceof guard.
            if (!(obj instanceof ApproachEndScaleConfig)) { return false; }
            return super.equals(obj);
        }
    }

    public static class CompanionForkScaleConfig extends MapScaleBaseConfig {
        public float freewayDistanceThresholdNoEnter = 2300;
        public float urbanFreewayDistanceThresholdNoEnter = 1200;
        public float lowClassRoadDistanceThresholdNoEnter = 600;

        /**
         * Code 6 with skew adjustment off; the rest keeps the base defaults.
         */
        public CompanionForkScaleConfig() {
            type = 6;

            adjustSkewEnabled = false;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof CompanionForkScaleConfig)) { return false; }
            // The base comparison must pass before the cast below, and it also requires the exact
            // runtime class.
            if (!super.equals(obj)) { return false; }

            CompanionForkScaleConfig config = (CompanionForkScaleConfig) obj;
            // Compares all three thresholds this class adds, using ==.
            return freewayDistanceThresholdNoEnter == config.freewayDistanceThresholdNoEnter
                    && urbanFreewayDistanceThresholdNoEnter
                            == config.urbanFreewayDistanceThresholdNoEnter
                    && lowClassRoadDistanceThresholdNoEnter
                            == config.lowClassRoadDistanceThresholdNoEnter;
        }
    }

    public static class VoiceSyncScaleConfig extends MapScaleBaseConfig {
        //地图最大冻结时间
        public float maxFreezeTimeSec = 4;

        /**
         * Code 8. A freeze distance of 0 replaces the base default of 50, while skew adjustment
         * and the zoom range keep the base defaults.
         */
        public VoiceSyncScaleConfig() {
            type = 8;
            maxFreezeDistance = 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof VoiceSyncScaleConfig)) { return false; }
            // The cast is guarded by the instanceof check above. Because && short-circuits,
            // maxFreezeTimeSec is compared only after every base field has matched.
            VoiceSyncScaleConfig config = (VoiceSyncScaleConfig) obj;
            return super.equals(obj) && maxFreezeTimeSec == config.maxFreezeTimeSec;
        }
    }

    /**
     * A standalone set of HD-map defaults: tunnel 22 with skew 75, toll station 21.5 with skew 62,
     * default 21 with skew 62, tips 21.5 with skew 62, intersection 19.5 with skew 58, and a CP
     * zoom range of 18 to 22 with skew 42 to 62. Of the per-scene switches, only the toll-station
     * one starts disabled. The max-distance limits are ints, while the freeze distances are
     * floats.
     */
    public static class HDScaleConfig {
        /**
         * 配置总开关
         */
        public boolean enabled = true;

        /**
         * 缩放动画时长（秒）
         */
        public float animationDurationSecond = 1f;

        /**
         * 隧道缩放级别
         */
        public float tunnelScaleLevel = 22.f;

        /**
         * 隧道倾角
         */
        public float tunnelSkew = 75.f;

        /**
         * 隧道缩放开关
         */
        public boolean enableTunnel = true;

        /**
         * 收费站缩放级别
         */
        public float tollStationScaleLevel = 21.5f;

        //用于计算倾角
        public float tollStationSkew = 62.f;

        //收费站冻结距离
        public float tollStationFreezeDistance = 10.f;

        //收费站有效范围:快速路
        public int tollStationEnableFastWayMaxDistance = 200;

        //收费站有效范围:高速
        public int tollStationEnableHighwayMaxDistance = 200;

        //是否开启收费站动画缩放
        public boolean enabledTollStation = false;

        // 默认缩放级别
        public float defaultScaleLevel = 21;

        // 默认倾角
        public float defaultSkew = 62;

        //tips缩放级别
        public float tipsScaleLevel = 21.5f;

        //用于计算倾角
        public float tipsSkew = 62.f;

        //tips冻结距离
        public float tipsFreezeDistance = 50.f;

        //路口tips有效范围:快速路
        public int tipsEnableFastWayMaxDistance = 200;

        //路口tips有效范围:高速
        public int tipsEnableHighwayMaxDistance = 200;

        //是否开启路口tips动画缩放
        public boolean enabledTips = true;

        //路口缩放级别
        public float intersectionScaleLevel = 19.5f;

        // 路口倾角
        public float intersectionSkew = 58f;

        //路口冻结距离
        public float intersectionFreezeDistance = 50.f;

        //路口可视范围:快速路
        public int intersectionEnableFastWayMaxDistance = 140;

        //路口可视范围:高速
        public int intersectionEnableHighwayMaxDistance = 300;

        //是否开启路口动画缩放
        public boolean enabledIntersection = true;

        /**
         * CP缩放开关
         */
        public boolean enableCP = true;

        /**
         * CP最小缩放级别
         */
        public float cpMinScaleLevel = 18.f;

        /**
         * CP最大缩放级别
         */
        public float cpMaxScaleLevel = 22.f;

        /**
         * 最小级别对应倾角
         */
        public float cpMinSkew = 42.f;

        /**
         * 最大级别对应倾角
         */
        public float cpMaxSkew = 62.f;

        /**
         * Compares every field of the class, thirty in all. Most floats use Float.compare, which
         * treats NaN as equal to NaN and 0.0f as unequal to -0.0f. The three freeze distances use
         * ==, which behaves the other way in both cases.
         */
        @Override
        public boolean equals(Object o) {
            // The identity shortcut returns true before any field is read.
            if (this == o) { return true; }
            if (!(o instanceof HDScaleConfig)) { return false; }
            HDScaleConfig that = (HDScaleConfig) o;
            return Float.compare(that.cpMinScaleLevel, cpMinScaleLevel) == 0
                    && Float.compare(that.cpMaxScaleLevel, cpMaxScaleLevel) == 0
                    && Float.compare(that.cpMinSkew, cpMinSkew) == 0
                    && Float.compare(that.cpMaxSkew, cpMaxSkew) == 0
                    && enabled == that.enabled
                    && Float.compare(that.animationDurationSecond, animationDurationSecond) == 0
                    && Float.compare(that.tunnelScaleLevel, tunnelScaleLevel) == 0
                    && Float.compare(that.tunnelSkew, tunnelSkew) == 0
                    && enableTunnel == that.enableTunnel
                    && Float.compare(that.tollStationScaleLevel, tollStationScaleLevel) == 0
                    && Float.compare(that.tollStationSkew, tollStationSkew) == 0
                    && tollStationFreezeDistance == that.tollStationFreezeDistance
                    && tollStationEnableFastWayMaxDistance
                            == that.tollStationEnableFastWayMaxDistance
                    && tollStationEnableHighwayMaxDistance
                            == that.tollStationEnableHighwayMaxDistance
                    && enabledTollStation == that.enabledTollStation
                    && Float.compare(that.defaultScaleLevel, defaultScaleLevel) == 0
                    && Float.compare(that.defaultSkew, defaultSkew) == 0
                    && Float.compare(that.tipsScaleLevel, tipsScaleLevel) == 0
                    && Float.compare(that.tipsSkew, tipsSkew) == 0
                    && tipsFreezeDistance == that.tipsFreezeDistance
                    && tipsEnableFastWayMaxDistance == that.tipsEnableFastWayMaxDistance
                    && tipsEnableHighwayMaxDistance == that.tipsEnableHighwayMaxDistance
                    && enabledTips == that.enabledTips
                    && Float.compare(that.intersectionScaleLevel, intersectionScaleLevel) == 0
                    && Float.compare(that.intersectionSkew, intersectionSkew) == 0
                    && intersectionFreezeDistance == that.intersectionFreezeDistance
                    && intersectionEnableFastWayMaxDistance
                            == that.intersectionEnableFastWayMaxDistance
                    && intersectionEnableHighwayMaxDistance
                            == that.intersectionEnableHighwayMaxDistance
                    && enabledIntersection == that.enabledIntersection
                    && enableCP == that.enableCP;
        }

        @Override
        public int hashCode() {
            // Hashes the same thirty fields that equals compares, so a field added to the class
            // must be added in both places to keep equal objects hashing alike. Objects.hash boxes
            // every value into a new array on each call.
            return Objects.hash(cpMinScaleLevel, cpMaxScaleLevel, cpMinSkew, cpMaxSkew,
                    enabled,
                    animationDurationSecond,
                    tunnelScaleLevel, tunnelSkew,
                    enableTunnel,
                    tollStationScaleLevel, tollStationSkew, tollStationFreezeDistance,
                    tollStationEnableFastWayMaxDistance,
                    tollStationEnableHighwayMaxDistance, enabledTollStation,
                    defaultScaleLevel, defaultSkew,
                    tipsScaleLevel, tipsSkew, tipsFreezeDistance, tipsEnableFastWayMaxDistance,
                    tipsEnableHighwayMaxDistance, enabledTips,
                    intersectionScaleLevel, intersectionSkew, intersectionFreezeDistance,
                    intersectionEnableFastWayMaxDistance,
                    intersectionEnableHighwayMaxDistance, enabledIntersection,
                    enableCP);
        }
    }
}
