/*
 * Defines the configuration records for map layers. LayerBaseConfig holds the fields all layers
 * share: the type pair, display level and priority ranges, visibility, avoidance and click flags.
 * Each nested subclass passes its type numbers to the base constructor, then overwrites those
 * defaults in its own constructor body and adds fields of its own. Several constructors check a
 * type argument and throw IllegalArgumentException for values they don't accept, while
 * MarkerLayerConfig keeps the base defaults for sub types it doesn't list. Each subclass equals
 * checks its own class with instanceof, then defers to its parent's equals for the shared fields,
 * then compares its own fields.
 */
package com.tencent.pangu.mapbiz.api.layer;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves only as a container: it declares no fields or methods of its own, and every member is a
 * public static nested class, so callers reach the configs as MapLayerConfig.XxxLayerConfig.
 */
public class MapLayerConfig {
    /**
     * Java runs the base constructor, then this class's field initializers (the two
     * overview-follow flags start true), then the body below, so assignments in the body win over
     * the LayerBaseConfig defaults.
     */
    public static class LocatorLayerConfig extends LayerBaseConfig{
        public LocatorLayerConfig(){
            super(0, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            // The minimum and maximum priority are both 100000, so this layer gets a single fixed
            // priority instead of a range.
            minDisplayPriority = 100000;
            maxDisplayPriority = 100000;
            mapScaleLevelForOverviewFollow = 18;
            // A negative default; the value is only stored and compared here, and whatever reads
            // it decides what it means.
            maxSkew = -1.f;
            pauseLocationUpdate = false;
            // An int, unlike the float fields, so it is compared with == in equals and boxed as an
            // Integer in hashCode.
            locatorUpdateWithoutAnimationDistance = 42;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LocatorLayerConfig)) return false;
            if (!super.equals(o)) return false;
            LocatorLayerConfig that = (LocatorLayerConfig) o;
            // The six locator fields are compared only after super.equals has matched every shared
            // base field. maxSkew goes through Float.compare, which treats NaN as equal to NaN and
            // -0.0f as different from 0.0f.
            return mapScaleLevelForOverviewFollow == that.mapScaleLevelForOverviewFollow &&
                    enableOverviewMapAnimation == that.enableOverviewMapAnimation &&
                    headingUpForOverviewFollow == that.headingUpForOverviewFollow &&
                    Float.compare(that.maxSkew, maxSkew) == 0 &&
                    pauseLocationUpdate == that.pauseLocationUpdate &&
                    locatorUpdateWithoutAnimationDistance == that.locatorUpdateWithoutAnimationDistance;
        }

        @Override
        public int hashCode() {
            // Seeds the hash with the base hash, so two locator configs that differ only in a
            // shared field such as minDisplayPriority still tend to hash apart.
            return Objects.hash(super.hashCode(), mapScaleLevelForOverviewFollow, enableOverviewMapAnimation, headingUpForOverviewFollow, maxSkew, pauseLocationUpdate, locatorUpdateWithoutAnimationDistance);
        }

        // 离开总览后返回跟随的地图比例尺.
        public int mapScaleLevelForOverviewFollow;

        // 总览后返回跟随是否开启旋转动画.
        public boolean enableOverviewMapAnimation = true;
        // 总览后返回跟随是否为车头朝上.
        public boolean headingUpForOverviewFollow = true;

        public float maxSkew;

        public boolean pauseLocationUpdate;

        /// 不进行动画的距离阈值.
        public int locatorUpdateWithoutAnimationDistance;


    }

    /**
     * Of the configs set up by the constructors in this class, only this one turns isClickable on.
     * The base default is false.
     */
    public static class RouteLayerConfig extends LayerBaseConfig{
        public RouteLayerConfig(){
            super(1, -1);
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;
            isClickable = true;

            needShowSecondTurnArrow = false;
            drawRouteWithAnimationEnable = false;
            // Stores a 0.3 duration even though drawRouteWithAnimationEnable starts false, so
            // enabling the animation later needs no separate duration setup.
            drawRouteWithAnimationTime = 0.3f;
            outdoorRouteVisible = true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RouteLayerConfig)) return false;
            if (!super.equals(o)) return false;
            RouteLayerConfig that = (RouteLayerConfig) o;
            // Covers all four route-specific fields. drawRouteWithAnimationTime uses
            // Float.compare, so the NaN and signed-zero rules of Float.compare apply to it.
            return needShowSecondTurnArrow == that.needShowSecondTurnArrow &&
                    drawRouteWithAnimationEnable == that.drawRouteWithAnimationEnable &&
                    outdoorRouteVisible == that.outdoorRouteVisible &&
                    Float.compare(that.drawRouteWithAnimationTime, drawRouteWithAnimationTime) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needShowSecondTurnArrow, drawRouteWithAnimationEnable, outdoorRouteVisible, drawRouteWithAnimationTime);
        }

        //次要转向箭头,true显示,false不显示
        public boolean needShowSecondTurnArrow;

        //路线绘制动画开启
        public boolean drawRouteWithAnimationEnable;

        // 路线绘制动画时长
        public float drawRouteWithAnimationTime;

        //室外路线是否可见
        public boolean outdoorRouteVisible;
    }

    /**
     * Keeps the base minDisplayLevel of 10 and only switches needAvoidRoute on. The priority range
     * 46000 to 47000 is the same one RouteLabelLayerConfig uses.
     */
    public static class RouteCompanionLayerConfig extends LayerBaseConfig{
        public RouteCompanionLayerConfig(){
            super(5, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 46000;
            maxDisplayPriority = 47000;
            needAvoidRoute = true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RouteCompanionLayerConfig)) return false;
            if (!super.equals(o)) return false;
            RouteCompanionLayerConfig that = (RouteCompanionLayerConfig) o;
            // sceneType is the only field of this class, so it is the only thing compared beyond
            // the base fields.
            return sceneType == that.sceneType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), sceneType);
        }

        /**
         * Starts at 0 and is never set by the constructor, so it stays 0 until a caller changes
         * it.
         */
        public int sceneType = 0;
    }

    public static class RouteNameLayerConfig extends LayerBaseConfig{
        public RouteNameLayerConfig(){
            // The no-argument form gives the same result as passing 3 directly.
            this(3);
        }

        /**
         * Accepts exactly two layerType values. 3 makes the layer visible from level 10, 103 from
         * level 19, and both go up to 30.
         */
        public RouteNameLayerConfig(int layerType){
            super(layerType, -1);
            if(layerType == 3){
                minDisplayLevel = 10;
                maxDisplayLevel = 30;
            }else if(layerType == 103){
                minDisplayLevel = 19;
                maxDisplayLevel = 30;
            }else{
                // Any other value fails right away, so a bad layer type can never produce a
                // half-built config.
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.RouteName or MapLayerDefine.LayerTypeConstants.HDRouteName::" + layerType);
            }
            // These priorities and the route avoidance settings are the same for both accepted
            // layer types.
            minDisplayPriority = 52000;
            maxDisplayPriority = 53000;
            needAvoidRoute = true;
            // Overrides the base avoidRouteType of 1. RouteTrafficLayerConfig makes the same
            // change.
            avoidRouteType = 0;
        }

    }

    public static class RouteTrafficLayerConfig extends LayerBaseConfig{
        public RouteTrafficLayerConfig(){
            // The no-argument form gives the same result as passing 4.
            this(4);
        }

        /**
         * Like RouteNameLayerConfig, it takes only two values: 4 (visible from level 9) or 104
         * (from level 19). Anything else throws before the priorities are set.
         */
        public RouteTrafficLayerConfig(int layerType){
            super(layerType, -1);
            if(layerType == 4){
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
            }else if(layerType == 104){
                minDisplayLevel = 19;
                maxDisplayLevel = 30;
            }else{
                throw new IllegalArgumentException(" layer_type error,only MapLayerDefine.LayerTypeConstants.RouteTraffic or MapLayerDefine.LayerTypeConstants.HDRouteTraffic::" + layerType);
            }

            // The range 49000 to 50000 sits below the route-name range of 52000 to 53000 and above
            // the route range of 34000 to 35000.
            minDisplayPriority = 49000;
            maxDisplayPriority = 50000;
            needAvoidRoute = true;
            avoidRouteType = 0;
        }

    }

    /**
     * Has no no-argument constructor, so every caller must pick layer type 2 or 102.
     */
    public static class CameraLayerConfig extends LayerBaseConfig{
        public CameraLayerConfig(int layerType){
            super(layerType, -1);
            // Only type 2 sets needAvoidRoute. Both types keep needAvoidOthers true, because type
            // 2 sets it to true and type 102 inherits the base default of true.
            if(layerType == 2){
                minDisplayLevel = 9;
                maxDisplayLevel = 30;
                needAvoidOthers = true;
                needAvoidRoute = true;
            }else if(layerType == 102){
                minDisplayLevel = 19;
                maxDisplayLevel = 30;
            }else{
                // Rejects every other value. The nested smallCameraConfig is never created for a
                // rejected type.
                throw new IllegalArgumentException("layerType only is MapLayerDefine.LayerTypeConstants.SDCamera or MapLayerDefine.LayerTypeConstants.HDCamera:" + layerType);
            }

            minDisplayPriority = 82000;
            maxDisplayPriority = 83000;

            //摄像头小点图层配置
            smallCameraConfig = new LayerBaseConfig(layerType, -1);
            smallCameraConfig.minDisplayLevel = 9;
            smallCameraConfig.maxDisplayLevel = 30;
            // The small-camera priorities, 61000 to 62000, lie well below the outer range of 82000
            // to 83000.
            smallCameraConfig.minDisplayPriority = 61000;
            smallCameraConfig.maxDisplayPriority = 62000;
        }

        //放大显示摄像头图标
        public boolean needEnlargeCamera = true;

        //电子眼动画开关
        public boolean needEnlargeAnimation = true;

        //电子眼区间测速剩余距离显示开关
        public boolean showRemainDistanceForLarge = true;

        //播报时小电子眼是否显示剩余距离
        public boolean showRemainDistanceForWithText = false;

        //未播报时小电子眼是否显示剩余距离
        public boolean showRemainDistanceForWithoutText = false;

        //区间测速终点显示剩余距离
        public boolean showRemainDistanceForSpeedTest = false;

        /**
         * Public and mutable. equals and hashCode go through Objects.equals and Objects.hash, so a
         * caller may set it to null without causing an exception there.
         */
        public LayerBaseConfig smallCameraConfig;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CameraLayerConfig)) return false;
            if (!super.equals(o)) return false;
            CameraLayerConfig that = (CameraLayerConfig) o;
            // The nested smallCameraConfig is compared through LayerBaseConfig.equals, so its
            // mainType, levels, priorities and flags must all match too.
            return needEnlargeCamera == that.needEnlargeCamera &&
                    needEnlargeAnimation == that.needEnlargeAnimation &&
                    showRemainDistanceForLarge == that.showRemainDistanceForLarge &&
                    showRemainDistanceForWithText == that.showRemainDistanceForWithText &&
                    showRemainDistanceForWithoutText == that.showRemainDistanceForWithoutText &&
                    showRemainDistanceForSpeedTest == that.showRemainDistanceForSpeedTest && Objects.equals(smallCameraConfig, that.smallCameraConfig);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needEnlargeCamera, needEnlargeAnimation, showRemainDistanceForLarge, showRemainDistanceForWithText, showRemainDistanceForWithoutText, showRemainDistanceForSpeedTest, smallCameraConfig);
        }
    }


    /**
     * Starts disabled (enabled = false), unlike the base default. needAvoidOthers is also turned
     * off.
     */
    public static class DestNameEtaLayerConfig extends LayerBaseConfig{
        public DestNameEtaLayerConfig(){
            super(8, -1);
            enabled = false;
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 80000;
            maxDisplayPriority = 81000;
            needAvoidOthers = false;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DestNameEtaLayerConfig)) return false;
            if (!super.equals(o)) return false;
            DestNameEtaLayerConfig that = (DestNameEtaLayerConfig) o;
            // Besides the base fields, only showArriveTime takes part in equality.
            return showArriveTime == that.showArriveTime;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), showArriveTime);
        }

        //是否显示到达时间
        public boolean showArriveTime = true;
    }

    /**
     * Starts disabled. It adds no fields and does not override equals or hashCode, so equality
     * rests entirely on the base fields.
     */
    public static class RouteLabelLayerConfig extends LayerBaseConfig{
        public RouteLabelLayerConfig(){
            super(9, -1);
            enabled = false;
            minDisplayLevel = 0;
            maxDisplayLevel = 30;
            minDisplayPriority = 46000;
            maxDisplayPriority = 47000;
        }
    }

    /**
     * Sets only the type, the level range 12 to 30 and the priority range 10000 to 11000. Every
     * flag keeps its base default.
     */
    public static class CruiseLayerConfig extends LayerBaseConfig {
        public CruiseLayerConfig() {
            super(7, -1);
            minDisplayLevel = 12;
            maxDisplayLevel = 30;
            minDisplayPriority = 10000;
            maxDisplayPriority = 11000;
        }
    }

    /**
     * The subType chooses one preset through the switch below. A subType that matches no case
     * keeps the base defaults: levels 10 to 30, priorities 0 to 0, needAvoidOthers true. It also
     * keeps the field defaults: needShowName true and light counts 3 and -1.
     */
    public static class MarkerLayerConfig extends LayerBaseConfig{
        public MarkerLayerConfig(int subType){
            super(6, subType);
            // Each case calls the 11-argument InitLayerConfig. For example, case 7 sets levels 10
            // to 30, priorities 76000 to 78000, needAvoidOthers true, needShowName false and
            // visible true, and gets light counts 3 and -1 from the overload.
            switch (subType) {
                case 0:
                    InitLayerConfig(0, 30, 22000, 23000, false, 0, true, false, false, true, true);
                    break;
                case 1:
                    InitLayerConfig(0, 30, 64000, 65000, false, 0, true, false, false, true, true);
                    break;
                case 2:
                    InitLayerConfig(0, 30, 28000, 29000, false, 0, true, false, false, true, true);
                    break;
                case 3:
                    InitLayerConfig(0, 30, 58000, 59000, false, 0, true, false, false, true, true);
                    break;
                case 4:
                    // Case 4 and cases 8 and 9 are the only presets that turn needShowName on.
                    InitLayerConfig(0, 30, 80000, 81000, false, 0, true, true, false, true, true);
                    break;
                case 5:
                    InitLayerConfig(12, 30, 81000, 82000, false, 0, true, false, false, true, true);
                    break;
                case 6:
                    InitLayerConfig(12, 30, 40000, 41000, true, 0, true, false, false, true, true);
                    break;
                case 7:
                    InitLayerConfig(10, 30, 76000, 78000, true, 0, true, false, false, true, true);
                    break;
                case 8:
                    // Cases 8 and 9 pass the same arguments. They are the only presets that turn
                    // needShowNameWithAnnotation off.
                    InitLayerConfig(9, 30, 52000, 53000, false, 0, true, true, false, false, true);
                    break;
                case 9:
                    InitLayerConfig(9, 30, 52000, 53000, false, 0, true, true, false, false, true);
                    break;
                case 1006:
                    // Case 1006 matches case 6 except that the minimum level is 19 instead of 12.
                    InitLayerConfig(19, 30, 40000, 41000, true, 0, true, false, false, true, true);
                    break;

            }
        }

        /**
         * Writes all thirteen arguments to the fields, so it replaces both the base defaults and
         * the field initializers of this class. It is private, so the switch in the constructor is
         * the only way in.
         */
        private void InitLayerConfig(int minDisplayLevel, int maxDisplayLevel, int minDisplayPriority, int maxDisplayPriority, boolean needAvoidOthers, int minMarginWithOthers, boolean enableChangeByMapMode, boolean needShowName, boolean needAvoidRoute, boolean needShowNameWithAnnotation, boolean visible, int showLightCountNaviFollow, int showLightCountNaviOther){
            this.minDisplayLevel = minDisplayLevel;
            this.maxDisplayLevel = maxDisplayLevel;
            this.minDisplayPriority = minDisplayPriority;
            this.maxDisplayPriority = maxDisplayPriority;
            this.needAvoidOthers = needAvoidOthers;
            this.minMarginWithOthers = minMarginWithOthers;
            this.enableChangeByMapMode = enableChangeByMapMode;
            this.needShowName = needShowName;
            this.needAvoidRoute = needAvoidRoute;
            this.needShowNameWithAnnotation = needShowNameWithAnnotation;
            this.visible = visible;
            this.showLightCountNaviFollow = showLightCountNaviFollow;
            this.showLightCountNaviOther = showLightCountNaviOther;
        }

        /**
         * Passes 3 and -1 for the light counts. These equal the field initializers, so the
         * 11-argument presets leave the light counts at their defaults.
         */
        private void InitLayerConfig(int minDisplayLevel, int maxDisplayLevel, int minDisplayPriority, int maxDisplayPriority, boolean needAvoidOthers, int minMarginWithOthers, boolean enableChangeByMapMode, boolean needShowName, boolean needAvoidRoute, boolean needShowNameWithAnnotation, boolean visible){
            InitLayerConfig(minDisplayLevel, maxDisplayLevel, minDisplayPriority, maxDisplayPriority, needAvoidOthers, minMarginWithOthers, enableChangeByMapMode, needShowName, needAvoidRoute, needShowNameWithAnnotation, visible, 3, -1);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MarkerLayerConfig)) return false;
            if (!super.equals(o)) return false;
            MarkerLayerConfig that = (MarkerLayerConfig) o;
            // minMarginWithOthers, enableChangeByMapMode and visible, which InitLayerConfig also
            // sets, are compared in LayerBaseConfig.equals through super.equals.
            return needShowName == that.needShowName &&
                    needShowNameWithAnnotation == that.needShowNameWithAnnotation &&
                    showLightCountNaviFollow == that.showLightCountNaviFollow &&
                    showLightCountNaviOther == that.showLightCountNaviOther;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), needShowName, needShowNameWithAnnotation, showLightCountNaviFollow, showLightCountNaviOther);
        }

        @Override
        public String toString() {
            // Prints the base fields and the marker fields together, except debug_enable and
            // visibleInOverviewMap.
            return "MarkerLayerConfig{" +
                    "mainType=" + mainType +
                    ", subType=" + subType +
                    ", enabled=" + enabled +
                    ", visible=" + visible +
                    ", needAvoidOthers=" + needAvoidOthers +
                    ", needAvoidRoute=" + needAvoidRoute +
                    ", avoidRouteType=" + avoidRouteType +
                    ", isClickable=" + isClickable +
                    ", minDisplayLevel=" + minDisplayLevel +
                    ", maxDisplayLevel=" + maxDisplayLevel +
                    ", minDisplayPriority=" + minDisplayPriority +
                    ", maxDisplayPriority=" + maxDisplayPriority +
                    ", minMarginWithOthers=" + minMarginWithOthers +
                    ", enableChangeByMapMode=" + enableChangeByMapMode +
                    ", needShowName=" + needShowName +
                    ", needShowNameWithAnnotation=" + needShowNameWithAnnotation +
                    ", showLightCountNaviFollow=" + showLightCountNaviFollow +
                    ", showLightCountNaviOther=" + showLightCountNaviOther +
                    '}';
        }

        // 是否需要显示地名
        public boolean needShowName = true;

        // 是否需要显示标注
        public boolean needShowNameWithAnnotation = true;

        // 导航跟随点亮的设置数量
        public int showLightCountNaviFollow = 3;

        // 导航全览点亮的设置数量
        public int showLightCountNaviOther = -1;
    }

    /**
     * Uses type 105 and sets seven animation and arrow values. The speeds default to 1.5 and the
     * width ratios to 0.8.
     */
    public static class GuideAreaLayerConfig extends LayerBaseConfig{

        public GuideAreaLayerConfig(){
            super(105, -1);
            visible = true;
            minDisplayLevel = 19;
            maxDisplayLevel = 30;
            minDisplayPriority = 34000;
            maxDisplayPriority = 35000;

            tipsArrowSpeed = 1.5f;
            tipsArrowWidthRatio = 0.8f;
            intersectionArrowSpeed = 1.5f;
            intersectionArrowWidthRatio = 0.8f;
            changedRouteFlowArrowSpeed = 1.5f;
            changedRouteFlowArrowWidth = 20.0f;
            locatorAnimationDuration = 1.0f;

        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GuideAreaLayerConfig)) return false;
            if (!super.equals(o)) return false;
            GuideAreaLayerConfig that = (GuideAreaLayerConfig) o;
            // Compares the seven values set in the constructor with Float.compare.
            // intersectionArrowWidth and tipsArrowWidth are not part of equality or hashCode.
            return Float.compare(that.tipsArrowSpeed, tipsArrowSpeed) == 0
                    && Float.compare(that.tipsArrowWidthRatio, tipsArrowWidthRatio) == 0 && Float.compare(that.intersectionArrowSpeed, intersectionArrowSpeed) == 0 && Float.compare(that.intersectionArrowWidthRatio, intersectionArrowWidthRatio) == 0
                    && Float.compare(that.changedRouteFlowArrowSpeed, changedRouteFlowArrowSpeed) == 0 && Float.compare(that.changedRouteFlowArrowWidth, changedRouteFlowArrowWidth) == 0 && Float.compare(that.locatorAnimationDuration, locatorAnimationDuration) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), tipsArrowSpeed, tipsArrowWidthRatio, intersectionArrowSpeed, intersectionArrowWidthRatio, changedRouteFlowArrowSpeed, changedRouteFlowArrowWidth, locatorAnimationDuration);
        }

        @Override
        public String toString() {
            // Prints only the seven arrow and animation fields, leaving out the type, levels and
            // priorities.
            return "GuideAreaLayerConfig{" +
                    "tipsArrowSpeed=" + tipsArrowSpeed +
                    ", tipsArrowWidthRatio=" + tipsArrowWidthRatio +
                    ", intersectionArrowSpeed=" + intersectionArrowSpeed +
                    ", intersectionArrowWidthRatio=" + intersectionArrowWidthRatio +
                    ", changedRouteFlowArrowSpeed=" + changedRouteFlowArrowSpeed +
                    ", changedRouteFlowArrowWidth=" + changedRouteFlowArrowWidth +
                    ", locatorAnimationDuration=" + locatorAnimationDuration +
                    '}';
        }

        /**
         * Neither of these two widths is set by the constructor, so both start at 0.0f.
         */
        public float intersectionArrowWidth;
        public float tipsArrowWidth;
        //提示箭头速度比例
        public float tipsArrowSpeed;
        //提示箭头宽度比例
        public float tipsArrowWidthRatio;
        //路口箭头速度
        public float intersectionArrowSpeed;
        //路口箭头宽度比例
        public float intersectionArrowWidthRatio;
        //改路箭头速度
        public float changedRouteFlowArrowSpeed;
        //改路箭头宽度
        public float changedRouteFlowArrowWidth;
        //locator动画时长
        public float locatorAnimationDuration;

    }

    /**
     * Sets levels but no priorities, so both priorities stay at the base default of 0.
     */
    public static class TrajectoryLayerConfig extends LayerBaseConfig {
        public TrajectoryLayerConfig() {
            super(101, -1);
            enabled = true;
            visible = true;
            minDisplayLevel = 19;
            maxDisplayLevel = 30;

            width = 40;
            locatorAnimationDuration = 0.1f;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TrajectoryLayerConfig)) return false;
            if (!super.equals(o)) return false;
            TrajectoryLayerConfig that = (TrajectoryLayerConfig) o;
            // width is an int and is compared with ==. locatorAnimationDuration uses
            // Float.compare, so the NaN and signed-zero rules apply.
            return width == that.width &&
                    Float.compare(that.locatorAnimationDuration, locatorAnimationDuration) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), width, locatorAnimationDuration);
        }

        public int width;
        public float locatorAnimationDuration;
    }

    /**
     * The sub_type becomes the base subType and chooses the lane text. 1 to 4 each add one string,
     * 5 adds two, and any other value leaves textContent empty.
     */
    public static class LaneTextLayerConfig extends LayerBaseConfig{
        public LaneTextLayerConfig(int sub_type){
            super(109, sub_type);
            visible = true;
            // The levels and priorities come from constants in MapLayerDefine, so changing those
            // constants changes every lane-text config.
            minDisplayLevel = MapLayerDefine.Level.HD_LANE_TEXT_MIN;
            maxDisplayLevel = MapLayerDefine.Level.HD_LANE_TEXT_MAX;
            minDisplayPriority = MapLayerDefine.Priority.HD_LANE_TEXT_MIN;
            maxDisplayPriority = MapLayerDefine.Priority.HD_LANE_TEXT_MAX;
            needAvoidOthers = false;

            textType = 0;
            textContent = new ArrayList<>();
            textHeight = 3.6f;
            textDistance = 4.5f;
            textGroupDistance = 4.5f;
            repeatDistance = 25.0f;
            startPadding = 10.0f;
            endPadding = 10.0f;
            fontName = "";
            alongCenterLine = true;
            textColor = 0xffff8a00;
            textGroupFontSize = new ArrayList<>();
            // Every sub_type starts with the single size 0.98. Only sub_type 5 changes the list.
            textGroupFontSize.add(0.98f);

            if (sub_type == 1) {
                textContent.add("公 交 车 道");
            } else if (sub_type == 2) {
                textContent.add("应 急 车 道");
            } else if (sub_type == 3) {
                textContent.add("潮 汐 车 道");
            } else if (sub_type == 4) {
                textContent.add("可 变 车 道");
            } else if (sub_type == 5) {
                // Sub_type 5 builds two text groups, "HOV" followed by "车 道".
                textContent.add("HOV");
                textContent.add("车 道");
                // Inserting at index 0 shifts 0.98 to index 1, so the sizes become [0.45, 0.98]
                // and line up with the two strings of textContent.
                textGroupFontSize.add(0, 0.45f);
                // bold is only created for sub_type 5, here as [true, false]. Every other sub_type
                // leaves it null, and equals and hashCode allow for that.
                bold = new ArrayList<>();
                bold.add(true);
                bold.add(false);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LaneTextLayerConfig)) return false;
            if (!super.equals(o)) return false;
            LaneTextLayerConfig that = (LaneTextLayerConfig) o;
            // Builds the result by negating "any field differs". startPadding, endPadding and
            // fontName are not compared, so configs that differ only in those count as equal.
            return !(textType != that.textType ||
                    !Objects.equals(that.textContent, textContent) ||
                    that.textHeight != textHeight ||
                    that.textDistance != textDistance ||
                    that.textGroupDistance != textGroupDistance ||
                    that.repeatDistance != repeatDistance ||
                    that.rotateAngle != rotateAngle ||
                    !Objects.equals(that.textGroupFontSize, textGroupFontSize) ||
                    !Objects.equals(that.bold, bold) ||
                    that.alongCenterLine != alongCenterLine ||
                    that.textColor != textColor);
        }

        @Override
        public int hashCode() {
            // Hashes the lists by their contents. bold goes through Objects.hashCode because it is
            // null for every sub_type except 5.
            return Objects.hash(super.hashCode(), textType, textContent.hashCode(), textHeight, textDistance, textGroupDistance, repeatDistance, rotateAngle, alongCenterLine, textColor, textGroupFontSize.hashCode(), Objects.hashCode(bold));
        }

        @Override
        public String toString() {
            // Joins textContent with "|", so for sub_type 5 the text reads "HOV|车 道".
            return "LaneTextLayerConfig{" +
                    "type=" + subType +
                    ", textEffect=" + textType +
                    ", textHeight=" + textHeight +
                    ", text=" + String.join("|", textContent) +
                    ", textDistance" + textDistance +
                    ", textGroupInterval=" + textGroupDistance +
                    ", textRepeatDistance=" + repeatDistance +
                    ", rotateAngle=" + rotateAngle +
                    ", padding=[" + startPadding + "," + endPadding + "]" +
                    ", alongCenterLine=" + alongCenterLine +
                    ", textColor=" + textColor +
                    '}';
        }
        public int textType;
        public ArrayList<String> textContent;
        public float textHeight;
        public float textDistance;
        public float textGroupDistance;
        public float repeatDistance;
        public float rotateAngle;
        public float startPadding;
        public float endPadding;
        public String fontName;
        public boolean alongCenterLine;
        public int textColor;
        public ArrayList<Float> textGroupFontSize;
        public ArrayList<Boolean> bold;
    }

    /**
     * Sets a fixed priority range of 85000 to 86000, but takes its levels from
     * MapLayerDefine.Level constants.
     */
    public static class TurnArrowLayerConfig extends LayerBaseConfig{
        public TurnArrowLayerConfig(){
            super(106, -1);
            visible = true;
            minDisplayLevel = MapLayerDefine.Level.HD_TURN_ARROW_MIN;
            maxDisplayLevel = MapLayerDefine.Level.HD_TURN_ARROW_MAX;
            minDisplayPriority = 85000;
            maxDisplayPriority = 86000;
            needAvoidOthers = false;
        }
    }

    /**
     * Its levels and priorities all come from MapLayerDefine constants, and it adds a texture
     * name.
     */
    public static class SpecialHighlightLaneLayerConfig extends LayerBaseConfig{
        public SpecialHighlightLaneLayerConfig(){
            super(111, -1);
            minDisplayLevel = MapLayerDefine.Level.HD_LANE_HIGHLIGHT_MIN;;
            maxDisplayLevel = MapLayerDefine.Level.HD_LANE_HIGHLIGHT_MAX;;
            minDisplayPriority = MapLayerDefine.Priority.HD_LANE_HIGHLIGHT_MIN;
            maxDisplayPriority = MapLayerDefine.Priority.HD_LANE_HIGHLIGHT_MAX;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SpecialHighlightLaneLayerConfig)) return false;
            if (!super.equals(o)) return false;
            SpecialHighlightLaneLayerConfig that = (SpecialHighlightLaneLayerConfig) o;
            // Beyond the base fields, only the texture name is compared, with Objects.equals so a
            // null name is allowed.
            return Objects.equals(textureHighlight, that.textureHighlight);
        }

        @Override
        public String toString() {
            // Unlike the other toString methods, this one prints visibleInOverviewMap.
            return "SpecialHighlightLaneLayerConfig{" +
                    "mainType=" + mainType +
                    ", subType=" + subType +
                    ", enabled=" + enabled +
                    ", visible=" + visible +
                    ", needAvoidOthers=" + needAvoidOthers +
                    ", needAvoidRoute=" + needAvoidRoute +
                    ", avoidRouteType=" + avoidRouteType +
                    ", isClickable=" + isClickable +
                    ", minDisplayLevel=" + minDisplayLevel +
                    ", maxDisplayLevel=" + maxDisplayLevel +
                    ", minDisplayPriority=" + minDisplayPriority +
                    ", maxDisplayPriority=" + maxDisplayPriority +
                    ", minMarginWithOthers=" + minMarginWithOthers +
                    ", enableChangeByMapMode=" + enableChangeByMapMode +
                    ", visibleInOverviewMap=" + visibleInOverviewMap +
                    ", textureHighlight=" + textureHighlight +
                    '}';
        }

        /**
         * The texture file name, a public mutable string that callers can replace.
         */
        public String textureHighlight = "special_lane_highlight_texture.png";
    }

    public static class HDLongSolidLayerConfig extends LayerBaseConfig {
        public HDLongSolidLayerConfig() {
            // The no-argument form passes 112.
            this(112);
        }

        /**
         * The argument becomes the base mainType, and subType is fixed at -1. The minimum and
         * maximum priority are both 43000.
         */
        public HDLongSolidLayerConfig(int sub_type) {
            super(sub_type, -1);
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            minDisplayPriority = 43000;
            maxDisplayPriority = 43000;
            needAvoidOthers = true;

            needAvoidRoute = true;
        }
    }

    /**
     * Sets a single fixed priority of 81500. The levels run from 12 to 30.
     */
    public static class LightCountdownTimerLayerConfig extends LayerBaseConfig {
        public LightCountdownTimerLayerConfig() {
            super(12, -1);
            visible = true;
            minDisplayLevel = 12;
            maxDisplayLevel = 30;
            minDisplayPriority = 81500;
            maxDisplayPriority = 81500;
        }
    }

    /**
     * Shared base for every config here, and also used directly as
     * CameraLayerConfig.smallCameraConfig.
     */
    public static class LayerBaseConfig {
        public LayerBaseConfig(int mainType, int subType){
            this.mainType = mainType;
            this.subType = subType;

            // Sets the defaults that subclass constructors override: enabled and visible on, avoid
            // others but not the route, avoidRouteType 1, not clickable, levels 10 to 30,
            // priorities 0 to 0.
            enabled = true;
            visible = true;
            needAvoidOthers = true;
            needAvoidRoute = false;
            avoidRouteType = 1;
            isClickable = false;
            minDisplayLevel = 10;
            maxDisplayLevel = 30;
            maxDisplayPriority = 0;
            minDisplayPriority = 0;
            minMarginWithOthers = 0;
            enableChangeByMapMode = true;
            visibleInOverviewMap = true;
        }

        /**
         * Together with subType, identifies the layer. Subclasses fill both through
         * super(mainType, subType), using -1 when there is no sub type.
         */
        public int mainType;
        public int subType;
        public int minDisplayLevel;
        public int maxDisplayLevel;
        public int minDisplayPriority;
        public int maxDisplayPriority;
        //图层是否可见
        public boolean visible;
        //图层是否启用
        public boolean enabled;
        //true-需要避让其他图层
        public boolean needAvoidOthers;
        //true-需要避让路线
        public boolean needAvoidRoute;
        //规避路线的类型
        public int avoidRouteType;
        //true-可点击
        public boolean isClickable;
        //与其他图层的最小间距
        public int minMarginWithOthers;
        //是否随地图模式变化
        public boolean enableChangeByMapMode;
        //true-在总览地图可见
        public boolean visibleInOverviewMap;

        //调试开关
        private boolean debug_enable = false;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LayerBaseConfig)) return false;
            LayerBaseConfig that = (LayerBaseConfig) o;
            // Compares every shared field, including debug_enable and visibleInOverviewMap.
            // Subclass equals methods reach this through super.equals.
            return mainType == that.mainType &&
                    subType == that.subType &&
                    enabled == that.enabled &&
                    visible == that.visible &&
                    needAvoidOthers == that.needAvoidOthers &&
                    needAvoidRoute == that.needAvoidRoute &&
                    avoidRouteType == that.avoidRouteType &&
                    isClickable == that.isClickable &&
                    minDisplayLevel == that.minDisplayLevel &&
                    maxDisplayLevel == that.maxDisplayLevel &&
                    minDisplayPriority == that.minDisplayPriority &&
                    maxDisplayPriority == that.maxDisplayPriority &&
                    minMarginWithOthers == that.minMarginWithOthers &&
                    enableChangeByMapMode == that.enableChangeByMapMode &&
                    debug_enable == that.debug_enable &&
                    visibleInOverviewMap == that.visibleInOverviewMap;
        }

        @Override
        public int hashCode() {
            // Hashes every field compared in equals except visibleInOverviewMap. Configs that are
            // equal still hash alike, and configs that differ only in that flag collide.
            return Objects.hash(mainType, subType, enabled, visible, needAvoidOthers, needAvoidRoute, avoidRouteType, isClickable, minDisplayLevel, maxDisplayLevel, minDisplayPriority, maxDisplayPriority, minMarginWithOthers, enableChangeByMapMode, debug_enable);
        }
    }
}
