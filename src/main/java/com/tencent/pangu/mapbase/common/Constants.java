/*
 * Defines named numeric codes, grouped into one static nested holder class per category, and two
 * standalone limits. Most categories pair a source-retention annotation that has no elements with
 * a holder of public static int or byte constants. Nothing ties the annotation to its holder, so
 * any number can be passed where a code is expected. The same number means different things in
 * different holders, so a value is only meaningful against the holder it came from. Two holders
 * use single-bit values that can be combined into masks, and the rest are plain enumerations. The
 * file has no state and no call order.
 */
package com.tencent.pangu.mapbase.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds no instance state, and every member is static, so callers write Constants.Holder.Name.
 * Final primitive constants are inlined into callers at compile time, so changing a value here has
 * no effect on already-compiled callers until they are rebuilt.
 */
public class Constants {

    /**
     * With SOURCE retention, the compiler discards this annotation, so it is absent from class
     * files and invisible to reflection. Its body declares no elements or allowed values, so
     * marking a parameter with it documents the intended holder but does not restrict which ints
     * are accepted. The same holds for every annotation in this file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UgsTtsMode {
    }

    /**
     * Java's default int value of 0 coincides with UGS_TMC_DEFAULT, so an int field that is never
     * assigned already holds the default mode.
     */
    public static class UgsTtsModeConstants {
        /**
         * 不需要设置，默认为此模式
         */
        public static final int UGS_TMC_DEFAULT = 0;

        /**
         * 自由驾驶模式
         */
        public static final int UGS_TMC_AUTO_FAMILIAR_OFF = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpecialLaneType {
    }

    /**
     * A plain enumeration from 0 to 5 with None at 0. These are sequential codes, not bit flags,
     * so compare them with == and never OR them together. They are unrelated to the
     * LaneTypeConstants bits: Bus is 1 here, but BusLane is 0x80 there.
     */
    public static class SpecialLaneTypeConstants {
        public final static int None = 0;
        public final static int Bus = 1;
        public final static int Emergency = 2;
        public final static int Tidal = 3;
        //可变导向车道
        public final static int Variable = 4;
        public final static int Hov = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpecialLaneState {
    }

    /**
     * States come in pairs, Out then OutEnd (1, 2) and In then InEnd (3, 4), with None at 0
     * outside both. A test for any outgoing state is value == Out || value == OutEnd, and a range
     * test 1..2 works only while this numbering is kept.
     */
    public static class SpecialLaneStateConstants {
        public final static int None = 0;
        public final static int Out = 1;
        public final static int OutEnd = 2;
        public final static int In = 3;
        public final static int InEnd = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadFeatureInfoType {
    }

    /**
     * Values start at 31 rather than 1, and InterTiming (31) is declared after ContinuousCurve
     * (32), so declaration order is not numeric order. Together with TrafficExtraDIConstants (27
     * to 30), the two sets occupy adjacent ranges that share only None = 0.
     */
    public static class RoadFeatureInfoConstants {
        public final static int None = 0;
        public final static int ContinuousCurve = 32; //连续转弯
        public final static int InterTiming = 31;  //进路口设红绿灯请减速
        public final static int SmartInclineIn = 33; //匝道
        public final static int SmartInclineOut = 34; //出匝道
        public final static int GuideSurfaceSmartInclineIn = 35; //引导面匝道
        public final static int GuideSurfaceSmartInclineOut = 36; //引导面出匝道
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TrafficExtraDIType {
    }

    /**
     * LightWait is 27, the smallest code, although it is declared last. ReasonTendency (30) is a
     * code of its own; it is neither the sum nor the bitwise OR of Reason (28) and Tendency (29).
     */
    public static class TrafficExtraDIConstants {
        public final static int None = 0;
        public final static int Reason = 28; //事件原因
        public final static int Tendency = 29; //事件溢出
        public final static int ReasonTendency = 30; //事件原因&溢出
        public final static int LightWait = 27; //等待红绿灯
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RegionType {
    }

    /**
     * Sequential from 0 to 3, with Mainland at 0, which is also the value an unassigned int holds.
     */
    public static class RegionConstants {
        public final static int Mainland = 0;   //大陆
        public final static int Hongkong = 1; //香港
        public final static int Taiwan = 2; //台湾
        public final static int Macao = 3; //澳门
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LaneMatchWorkMode {
    }

    /**
     * Codes are bytes, so they fit a one-byte field; Unknown is -1 and the rest run from 0 to 4.
     * Assigning one to an int widens it with sign extension, so Unknown stays -1 rather than
     * becoming 255.
     */
    public static class LaneMatchWorkModeConstants {
        public static final byte Unknown = -1;
        public static final byte LowQuality = 0;
        public static final byte Numbered = 1;
        public static final byte HDMapped = 2;
        public static final byte HDGuideAreaMapped = 3;
        public static final byte HDSpecialScene = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LaneType {
    }

    /**
     * Each value except NotInvestigated is a single bit, so several lane attributes can be
     * combined in one int mask and tested with &. For example, BusLane | DirectionalLane is 0x80 |
     * 0x100000 = 0x100080, and (0x100080 & BusLane) != 0 is true. NotInvestigated is 0 and can
     * only be tested with ==, because any mask & 0 is 0.
     */
    public static class LaneTypeConstants {
        public static final int NotInvestigated = 0x0;
        public static final int RegularLane = 0x1;
        public static final int AccelerationLane = 0x2;
        public static final int DecelerationLane = 0x4;
        public static final int CompoundLane = 0x8;
        public static final int HOVLane = 0x10;
        public static final int SlowLane = 0x20;
        public static final int ReversibleLane = 0x40;
        public static final int BusLane = 0x80;
        public static final int BicycleLane = 0x100;
        public static final int ShoulderLane = 0x200; //硬路肩
        public static final int EmergencyLane = 0x400; //紧急车道
        public static final int EmergencyParkingStrip = 0x800; //紧急停车带
        public static final int Entrance = 0x1000; //入口车道
        public static final int Export = 0x2000; //出口车道
        public static final int ParkingLane = 0x4000; //停车车道
        public static final int Sidewalk = 0x8000; //人行道
        /**
         * TollLane is bit 0x20000, and bit 0x10000 belongs to TurnWaitingArea, which is declared
         * further down. Before adding a flag, check the numeric values for collisions, not just
         * the declaration order.
         */
        public static final int TollLane = 0x20000; //收费车道
        public static final int ETCLane = 0x40000;//ETC车道
        public static final int AvoidDangerLane = 0x80000; //避难车道
        public static final int DirectionalLane = 0x100000; //导向车道
        public static final int VariableLane = 0x400000; //可变导向车道
        public static final int ReverseLane = 0x800000; //新增逆向车道
        public static final int ExtendedLane = 0x1000000; //延伸车道
        /**
         * Fills bit 0x10000, between Sidewalk 0x8000 and TollLane 0x20000. TwoWayLane below fills
         * 0x200000, between DirectionalLane and VariableLane. With these two, every bit from 0x1
         * through 0x1000000 is in use.
         */
        public static final int TurnWaitingArea = 0x10000; //待左转区域
        public static final int TwoWayLane = 0x200000; //双向车道
        /**
         * 0x80000000 sets the sign bit, so as an int it equals Integer.MIN_VALUE (-2147483648).
         * Any mask holding it is negative, so flags must be tested with &, never with > 0 or by
         * numeric ordering.
         */
        public static final int OtherLane = 0x80000000;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LineType {
    }

    /**
     * Bit flags like LaneTypeConstants: every value except OtherLine (0) is a distinct power of
     * two from 0x1 to 0x20000. A mask such as SingleSolid | Guardrail = 0x81 can describe a line
     * with several properties, and OtherLine can only be detected with == 0.
     */
    public static class LineTypeConstants {
        public static final int OtherLine = 0;
        public static final int SingleSolid = 0x1; //单实线
        public static final int SingleDashed = 0x2; //单虚线
        public static final int DoubleSolid = 0x4; //双实线
        public static final int DoubleDashed = 0x8; //双虚线
        public static final int SolidDashed = 0x10; //实虚线
        public static final int DashedSolid = 0x20; //虚实线
        public static final int DiversionLine = 0x40;//导流线
        public static final int Guardrail = 0x80;//护栏
        public static final int CurbStone = 0x100;//道牙
        public static final int ArtificialVirtual = 0x200;//人造虚拟
        public static final int OccludeVirtual = 0x400; //遮挡虚拟
        public static final int LonDeceleration = 0x800; //纵向减速带
        public static final int ShortThickDashed = 0x1000; //短粗虚线
        public static final int VariableGuideLane = 0x2000; //可变导向车道线
        public static final int VirtualMarking = 0x4000; //虚拟标记
        public static final int RoadEdge = 0x8000; //路边线
        public static final int ConstructionEdge = 0x10000; //施工路段边线
        public static final int PedestrianCross = 0x20000; //人行横道线
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LineColor {
    }

    /**
     * Sequential color codes, not bits. WhiteYellow (5) and YellowWhite (6) are separate codes for
     * the two orders of the pair. Neither equals White | Yellow, which would be 3, the code for
     * Orange.
     */
    public static class LineColorConstants {

        public static final int OtherColor = 0;
        public static final int White = 1;
        public static final int Yellow = 2;
        public static final int Orange = 3;
        public static final int Blue = 4;
        public static final int WhiteYellow = 5;
        public static final int YellowWhite = 6;
    }

    /**
     * Both limits are 6 and are compile-time constants, so an array sized by either holds six
     * entries indexed 0 to 5.
     */
    public static final int    MAX_LINE_CNT            = 6;                                 //最大line个数
    public static final int    MAX_LANE_CNT            = 6;                                 //最大车道个数

    @Retention(RetentionPolicy.SOURCE)
    public @interface BusSubType {
    }

    /**
     * Codes are sparse: 1 to 4, then 11, 12, 20, 30, 99, 100 and 101, with UNKNOWN at -1. There is
     * no 0, so an int left at its default value matches none of them and is also distinct from
     * UNKNOWN.
     */
    public static class BusSubConstants {
        public static final int SubRouteType_UNKNOWN = -1; //无效
        public static final int SubRouteType_BUS = 1; //公交
        public static final int SubRouteType_SUBWAY = 2; //地铁
        public static final int SubRouteType_CAR = 3; //驾车
        public static final int SubRouteType_WALK = 4; //步行
        public static final int SubRouteType_TRAIN = 11; //火车
        public static final int SubRouteType_CHSR = 12; //高铁
        public static final int SubRouteType_COACH = 20; //大巴（新能源小巴也用这个）
        public static final int SubRouteType_PLANE = 30; //飞机
        public static final int SubRouteType_TRANS = 99; //直接换乘（步骤过时）
        public static final int SubRouteType_BIKE = 100; //共享骑行
        public static final int SubRouteType_TAXI = 101; //打车
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UrlKey {
    }

    /**
     * Two selector values; SDK_URL_KEY is 0 and is therefore also the value of an unassigned int.
     */
    public static class UrlKeyConstants {
        public static final int SDK_URL_KEY = 0;
        public static final int OTHER_URL_KEY = 1;
    }

    /**
     * Unlike most holders, these fields are static but not final, so they are not compile-time
     * constants. Callers read them at run time, and they cannot be used as case labels in a
     * switch. ObsType_None has no initializer and takes Java's default of 0.
     */
    public static class ObstacleConstants {

        //无效
        public  static int ObsType_None;
        //私家车
        public  static int ObsType_Car  = 1;
        //普通公交车（大型橙色，中型蓝色）
        public  static int ObsType_Bus  = 2;
        //大型货车（危险品车、后斗式货车，货柜车）
        public  static int ObsType_Truck  = 3;
        //小型面包车（轻型运货车、小型车等）
        public  static int ObsType_SmallTruck  = 4;
        //警车
        public  static int ObsType_PoliceCar  = 5;
        //救护车
        public  static int ObsType_Ambulance  = 6;
        //消防车
        public  static int ObsType_FireCar  = 7;
        //行人
        public  static int ObsType_Pedestrian  = 8;
        //自行车
        public  static int ObsType_Cyclist  = 9;
        //锥桶
        public  static int ObsType_ConeBarrel  = 10;
        //防撞桶
        public  static int ObsType_CrashBarrel  = 11;
        //隔离墩
        public  static int ObsType_GeLiDun  = 12;
        //隔离柱
        public  static int ObsType_GeLiZhu   = 13;
        //自定义偏移
        public  static int ObsType_CustomizeOffset   = 5000;

    }

    /**
     * 障碍物远近，规避策略
     */
    public static class ObstacleStatus {

        //普通
        public static int ObsStatus_Normal;
        //最近
        public static int ObsStatus_Closest  = 1;
        //紧迫
        public static int ObsStatus_Dangerous  = 2;
        //危险
        public static int ObsStatus_Warning   = 3;
    }

    /**
     * These are also non-final static fields, and Direction_None takes the default 0. The eight
     * directions run clockwise from LeftTop (1) through Top, RightTop, Right, RightBottom, Bottom
     * and LeftBottom to Left (8). So the opposite of a direction d is ((d + 3) % 8) + 1; for
     * example, LeftTop 1 gives 5, RightBottom, and Left 8 gives 4, Right.
     */
    public static class Direction {
        // 未知方向
        public static int Direction_None;
        // 左上
        public static int Direction_LeftTop  = 1;
        // 正上
        public static int Direction_Top  = 2;
        // 右上
        public static int Direction_RightTop  = 3;
        // 右
        public static int Direction_Right  = 4;
        // 右下
        public static int Direction_RightBottom  = 5;
        // 下
        public static int Direction_Bottom  = 6;
        // 左下
        public static int Direction_LeftBottom  = 7;
        // 左
        public static int Direction_Left  = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TPChangeLaneSource {
    }

    /**
     * Codes start at 1 with no 0, so an uninitialized int matches no source. Bus, Emergency and
     * Bicycle here are separate from the same-named codes in other holders: Bus is 3 here but 1 in
     * SpecialLaneTypeConstants and 4 in VehicleModeConstants.
     */
    public static class TPChangeLaneSourceConstants {
        public static final int Tip = 1;
        public static final int Guidance = 2;
        public static final int Bus = 3;
        public static final int Emergency = 4;
        public static final int Bicycle = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TPChangeLaneType {
    }

    /**
     * Three change types numbered 1 to 3, again with no 0 value, so an unassigned int matches none
     * of them.
     */
    public static class TPChangeLaneTypeConstants {
        public static final int Normal = 1;
        public static final int Urgent = 2;
        public static final int SmallCorner = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DriveModeType {
    }

    /**
     * DriveMode_None is 0, and the three modes numbered 1 to 3 are mutually exclusive codes, not
     * flags.
     */
    public static class DriveModeConstants {
        public static final int DriveMode_None = 0;
        public static final int DriveMode_HWP = 1;
        public static final int DriveMode_LCC = 2;
        public static final int DriveMode_ACC = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MapSceneType {
    }

    /**
     * Sequential from 0 to 2, with MapScene_SD at 0 as the case an unassigned int falls into.
     */
    public static class MapSceneConstants {
        public static final int MapScene_SD = 0;
        public static final int MapScene_HD_TP = 1;
        public static final int MapScene_HD_GUIDE_AREA = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VehicleModeType {
    }

    /**
     * Car is 0. Bus here is 4, while BusSubConstants uses 1 for SubRouteType_BUS, so vehicle modes
     * and sub-route types cannot be converted by copying the number.
     */
    public static class VehicleModeConstants {
        public static final int Car = 0;
        public static final int Walk = 1;
        public static final int Bicycle = 2;
        public static final int Electric = 3;
        public static final int Bus = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuidanceTipType {
    }

    /**
     * Codes 0 to 13 skip 3, and SpecialGuidance jumps to 20. Camera is 4 and WarningSigns is 10 in
     * this set, whereas CruiseEventConstants uses 8 and 7 for its camera and warning-sign events,
     * so read each value against its own holder.
     */
    public static class GuidanceTipTypeConstants {
        public static final int None = 0;
        public static final int GasStation = 1;          // 加油站
        public static final int SeatingArea = 2;         // 服务区
        public static final int Camera = 4;              // 摄像头
        public static final int TollStation = 5;         // 收费站
        public static final int JunctionPoint = 6;       // 多边形路口
        public static final int TunnelEntrance = 7;      // 隧道口
        public static final int ForceGuidance = 8;       // 强制引导 GuidanceEnlargeMapType使用
        public static final int RoundaboutExit = 9;      // 环岛出口
        public static final int WarningSigns = 10;       // 警示圈
        public static final int Straight = 11;           // 到达路口引导文字播报，不请求放大图
        public static final int ICJCT = 12;               // 立交桥：展示地图牌标识
        public static final int InnerRoad = 13;          // 内部道路：路口从城市公路转向内部道路（小区、公司等场景）
        public static final int SpecialGuidance = 20;    // 特殊引导点，需要提前引导到指定车道
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CruiseEventType {
    }

    /**
     * Declared out of numeric order (CAMERA 8 before WARNING_SIGN 7) and sparse: 0, 7, 8, 12 and
     * 16.
     */
    public static class CruiseEventConstants {
        public final static int NONE = 0;             // 无事件
        public final static int CAMERA = 8;           // 电子眼
        public final static int WARNING_SIGN = 7;     // 警示圈
        public final static int EVENT = 12;           // 交通事件
        public final static int TRAFFIC_BUBBLE = 16;  // 涌现气泡
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteExplainBubbleType {
    }

    /**
     * Two display variants, 1 and 2, with no 0 value.
     */
    public static class RouteExplainBubbleConstants {
        public static final int HasText = 1;     // 路线概览气泡，发起导航 需要展示全部标签内容
        public static final int OnlyIcon = 2;    // 路线概览气泡，切换路线 只需展示图标和主题颜色
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteExplainInfoRequestType {
    }

    /**
     * Only 0 and 3 are named; 1 and 2 have no name in this holder.
     */
    public static class RouteExplainInfoRequestTypeConstants {
        public static final int Route = 0;           // 路线概览气泡
        public static final int FutureRoute = 3;     // 展望路线气泡（含节日和路侧气泡）
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TrafficEventType {
    }

    /**
     * Numbered 1 to 14 in declaration order, with no 0, so an unassigned int is not any event
     * type.
     */
    public static class TrafficEventConstants {
        public final static int ACCIDENT = 1;           // 事故
        public final static int RESTRICTION = 2;        // 限行
        public final static int CONSTRUCTING = 3;       // 施工
        public final static int BARRIER = 4;            // 交通管制
        public final static int GATHERING = 5;          // 群体事件
        public final static int BAD_WEATHER = 6;        // 路面湿滑
        public final static int DISASTER = 7;           // 自然灾害
        public final static int JAM = 8;                // 拥堵
        public final static int POLICE = 9;             // 交警设卡
        public final static int MINOR_ACCIDENT = 10;    // 小事故
        public final static int DEEP_WATER = 11;        // 涌水
        public final static int CLOSE = 12;             // 封路
        public final static int NOTICE = 13;            // 通告
        public final static int TRAFFIC_CHANGE = 14;    // 交通变化播报
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WarningSignType {
    }

    /**
     * Sequential from 1 to 52, then two outliers, QuarantineStation 98 and Zebra 99, so 53 to 97
     * are unnamed. AlongMountain 18 and AlongMountainEx 19, like DamRoad 20 and DamRoadEx 21,
     * carry the same description but are different codes that == treats separately.
     */
    public static class WarningSignConstants {
        public final static int SharpLeftRoad = 1;             // 向左急弯路
        public final static int SharpRightRoad = 2;            // 向右急弯路
        public final static int ReverseRoadLeft = 3;           // 反向弯路向左
        public final static int ContinuousDetour = 4;          // 连续弯路
        public final static int UpSteepSlope = 5;               // 上陡坡
        public final static int DownSteepSlope = 6;            // 下陡坡
        public final static int BothNarrow = 7;                // 两侧变窄
        public final static int RightNarrow = 8;               // 右侧变窄
        public final static int LeftNarrow = 9;                // 左侧变窄
        public final static int NarrowBridge = 10;             // 窄桥
        public final static int OppositeRoad = 11;             // 对面道路来车
        public final static int MindChildren = 12;             // 注意儿童
        public final static int MindLivestock = 13;            // 注意牲畜
        public final static int MindRock = 14;                 // 连续障碍（落石）
        public final static int MindRockEx = 15;               // 落石
        public final static int MindCrosswind = 16;            // 注意侧风
        public final static int SlipperyRoad = 17;             // 路面湿滑
        public final static int AlongMountain = 18;            // 沿山坡谷
        public final static int AlongMountainEx = 19;          // 沿山坡谷
        public final static int DamRoad = 20;                  // 沿江傍水
        public final static int DamRoadEx = 21;                // 沿江傍水
        public final static int Village = 22;                  // 村庄
        public final static int CamelBackBridge = 23;          // 驼峰桥
        public final static int UnevenRoad = 24;               // 路面不平
        public final static int WaterRoad = 25;                // 雨天过水路面
        public final static int RailwayCrossingManaged = 26;   // 有人看守铁路道口
        public final static int RailwayCrossingWild = 27;      // 无人看守铁路道口
        public final static int AccidentProneSection = 28;     // 事故多发路段
        public final static int Detour = 29;                   // 绕行
        public final static int DetourLeft = 30;               // 靠左绕行
        public final static int DetourRight = 31;              // 靠右绕行
        public final static int Caution = 32;                  // 注意
        public final static int NoOvertake = 33;               // 禁止超车
        public final static int AllowOvertake = 34;            // 允许超车
        public final static int Honking = 35;                  // 禁止鸣笛
        public final static int ContinuousDownSlope = 36;      // 连续下坡路
        public final static int TextWarning = 37;              // 带文字的警示圈
        public final static int MindLeftMerge = 38;            // 注意左侧合流
        public final static int MindRightMerge = 39;           // 注意右侧合流
        public final static int StopGiveway = 40;              // 停车让行
        public final static int EncounterGiveway = 41;         // 会车让行
        public final static int SlowdownGiveway = 42;          // 减速让行
        public final static int TurnOnLightInTunnel = 43;      // 隧道开灯
        public final static int TidalLane = 44;                // 潮汐车道
        public final static int ProtrudingRoad = 45;           // 路面凸起
        public final static int SinkingRoad = 46;              // 路面凹陷
        public final static int ReverseRoadRight = 47;         // 反向弯路向右
        public final static int TrafficAccidentBlackSpots = 48;// 交通事故多发路
        public final static int LaneSlideSlop = 49;            // 车道偏移路段
        public final static int DirtRoad = 50;                 // 路面碎石
        public final static int GroundSink = 51;               // 地面塌陷
        public final static int Collapse = 52;                 // 坍塌路段
        public final static int QuarantineStation = 98;        // 检疫站
        public final static int Zebra = 99;                    // 法定斑马线
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoutePlanLimitStatus {
    }

    /**
     * Runs from 0 to 4, and 0 (no restriction) is the only value that is not some form of
     * restriction. A check for "restricted at all" is therefore value != LimitStatusNoLimit.
     */
    public static class RoutePlanLimitConstants {
        public static final int LimitStatusNoLimit = 0;                 //限行状态：未限行
        public static final int LimitStatusThroughLimitArea = 1;        //限行状态：途经限行区域
        public static final int LimitStatusMayAvoidLimit = 2;           //限行状态：可限行规避
        public static final int LimitStatusLimitAreaAvoided = 3;        //限行状态：限行区域可选为途经点
        public static final int LimitStatusLimitAreaCannotAvoided = 4;  //限行状态：始末点限行，无法规避
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteForWhat {
    }

    /**
     * Sparse: 3 is skipped between Deviation (2) and Parking (4), and the rest run from 5 to 14.
     * Unknown is 0, the default of an unassigned int.
     */
    public static class RouteForWhatContants {
        public final static int Unknown = 0;
        public final static int Navigation = 1;
        public final static int Deviation = 2;
        public final static int Parking = 4;
        public final static int Add = 5;
        public final static int Parallel = 6;
        public final static int PassDivergenceWithCur = 7;
        public final static int PassDivergenceWithComponent = 8;
        public final static int Refresh = 9;
        public final static int AddViaPoint = 10;
        public final static int DelViaPoint = 11;
        public final static int PreferenceChanged = 12;
        public final static int SilentAdd = 13;
        public final static int RecommendParking = 14;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteMatchSceneStatus {
    }

    /**
     * Null is -1, so 0 is not an empty value here: an unassigned int equals ArrivalDestination.
     */
    public static class RouteMatchSceneConstants {
        public static final int Null = -1;
        public static final int ArrivalDestination = 0;  // 到达目的地
        public static final int Start = 1;               // 发起导航
        public static final int SA = 2;                  // 服务区
        public static final int OilStation = 3;          // 加油站
        public static final int Toll = 4;                // 过收费站
        public static final int Tunnel = 5;              // 进入隧道
        public static final int Parking = 6;             // 停车
        public static final int Boundary = 7;            // 靠近边缘
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MultiRouteMatchStatus {
    }

    /**
     * Null is -1 here too, so an int left at 0 reads as AllOnRoute rather than as no result.
     */
    public static class MultiRouteMatchConstants {
        public static final int Null = -1;
        public static final int AllOnRoute = 0;          // 多路线均无偏离
        public static final int AllYaw = 1;              // 多路线选中均偏航
        public static final int MainYaw = 2;             // 仅推荐路线偏航
        public static final int CompanionYaw = 3;        // 仅伴航路线偏航
        public static final int MainSlightlyYaw = 4;     // 推荐路线轻微偏航
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartLocStatus {
    }

    /**
     * SmartNone is -1, while the active statuses sit at 10001 to 10003. An int left at 0 matches
     * none of them.
     */
    public static class SmartLocConstants {
        public final static int SmartNone = -1;
        public final static int SmartStart = 10001;
        public final static int SmartStop = 10002;
        public final static int SmartRunning = 10003;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartLocType {
    }

    /**
     * SmartLocTypeNone is -1, so 0 denotes the tunnel type, not absence.
     */
    public static class SmartLocTypeConstants {
        public final static int SmartLocTypeNone = -1;
        public final static int SmartLocTypeTunnel = 0;
        public final static int SmartLocTypeCommon = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevelType {
    }

    /**
     * Levels ascend from Verbose (-2) to Fatal (3), with None at 4 above all of them, so levels
     * can be compared numerically. For example, level >= Warning holds for Warning, Error and
     * Fatal but not for Info (0).
     */
    public static class LogLevelConstants {
        public final static int Verbose = -2;
        public final static int Debug   = -1;
        public final static int Info    = 0;
        public final static int Warning = 1;
        public final static int Error   = 2;
        public final static int Fatal   = 3;
        public final static int None    = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadKindType {
    }

    /**
     * Roundabout is 0 and None is 1, so an unassigned int reads as Roundabout rather than None.
     * The list skips 16, declares BusWay 17 last, and otherwise runs from 0 to 27.
     */
    public static class RoadKindConstants {
        // 环岛
        public final static int Roundabout = 0;
        // 无
        public final static int None = 1;
        // 单行
        public final static int OneWay = 2;
        // 主路交叉口
        public final static int JCT = 3;
        // 内部相连道路，例如一号楼与二号楼相连的部分
        public final static int CrossInnerLink = 4;
        // 立交桥
        public final static int IC = 5;
        // 停车引导
        public final static int Parking = 6;
        // 服务区
        public final static int ServiceArea = 7;
        // 桥
        public final static int Bridge = 8;
        // 步行街
        public final static int WalkStreet = 9;
        // 辅路
        public final static int SecondRoad = 10;
        // 匝道
        public final static int Ramp = 11;
        // 护栏道路
        public final static int GuidrailRoad = 12;
        // 其他:未知场景
        public final static int UnknownArea = 13;
        //poi连接段
        public final static int POIConnection = 14;
        //隧道
        public final static int Tunnel = 15;
        //需要放大图的右转专用路或无牌路
        public final static int RightTurnRoad = 18;
        //需要放大图的高架路
        public final static int ViewRoad = 19;
        //内部路
        public final static int InnerRoad = 20;
        //需要放大图的无牌路
        public final static int LeftTurnRoad = 21;
        //需要放大图的掉头路
        public final static int TurnBackRoad = 22;
        //主次路之间的虚拟连接
        public final static int MainSecondConnection = 23;
        //虚拟连接
        public final static int VirtualConnection = 24;
        //新增车位连接路
        public final static int ParkingConnection = 25;
        //新增车位出入口
        public final static int ParkingEntrance = 26;
        //活动桥
        public final static int MobileBridge = 27;
        //专用车道
        public final static int BusWay = 17;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadFuncType {
    }

    /**
     * HighWay is 0, FastWay is 1 and Null is -1. Codes 5, 7 and 12 are unnamed, and the
     * declaration order does not follow the values.
     */
    public static class RoadFuncConstants {
        //快速路
        public final static int FastWay = 1;                 // 快速路
        //高速路
        public final static int HighWay = 0;                 // 高速路
        //省道
        public final static int NationWay = 2;               // 省道
        //城市高速路
        public final static int ProvinceWay = 3;             // 城市高速路
        //国道
        public final static int CountryWay = 4;              // 国道
        //县道
        public final static int TownWay = 6;                 // 县道
        //其它等级道路
        public final static int OtherWay = 8;                // 其它等级道路
        //乡村道
        public final static int NineWay = 9;                 // 乡村道
        //渡口
        public final static int FerryWay = 10;               // 渡口
        //Foot Path or Way
        public final static int FootWay = 11;                //人行道
        public final static int Bicycle = 13;                //自行车道
        //Null
        public final static int Null = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadHintType {
    }

    /**
     * None is 0, then hints run from 1 to 7. UnderElevator (2), UnderElevatorMainRoad (6) and
     * UnderElevatorSecondRoad (7) are separate codes, so a test for any down-ramp hint must check
     * all three.
     */
    public static class RoadHintConstants {
        public static final int None = 0;
        public static final int Elevator = 1;                   // 无/高架
        public static final int UnderElevator = 2;              // 可下匝道
        public static final int MainRoad = 3;                   // 上主路
        public static final int SecondRoad = 4;                 // 下辅路
        public static final int ReverseDirection = 5;           // 需掉头(返回红色)
        public static final int UnderElevatorMainRoad = 6;      // 可下匝道(返回绿色)
        public static final int UnderElevatorSecondRoad = 7;    // 可下匝道(返回蓝色)
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteCondType {
    }

    /**
     * Ordered by congestion from Clear (1) to HeavyJam (4), so value >= Jam selects Jam and
     * HeavyJam. None (0) sorts below Clear: taking min(None, Slow) gives 0, not a real condition,
     * so exclude None before comparing.
     */
    public static class RouteCondConstants {
        public final static int None = 0;            // 无拥堵状态
        public final static int Clear = 1;           // 畅通
        public final static int Slow = 2;            // 缓行
        public final static int Jam = 3;             // 拥堵
        public final static int HeavyJam = 4;        // 严重拥堵
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuidanceEnlargeMapType {
    }

    /**
     * Scene codes 11 to 15 are consecutive, while DM (20), Vector (20000) and FourK (130100) are
     * isolated values. The set is neither contiguous nor bit-based, so compare with ==.
     */
    public static class GuidanceEnlargeMapConstants {
        public static final int None = 0;
        public static final int HighwayOutScene = 11; //高速外景
        public static final int HighwayInScene = 12;  //高速内景
        public static final int IntersectionScene = 13; //路口放大
        public static final int HighwayConfusedPattern = 14; //云破路口
        public static final int NormalConfusedPattern = 15; //云破路口-单图
        public static final int FourK  = 130100; //4K
        public static final int DM  = 20;  //DM 规划路线的三维模型
        public static final int Vector  = 20000;  //矢量图
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuidanceCameraType {
    }

    /**
     * 电子眼、区间测速电子眼类型
     */
    public static class GuidanceCameraConstants {
        public final static int None = 0;
        public final static int RedLight = 1;                       // 移动红绿灯
        public final static int ElectronicMonitoring = 2;           // 电子监控
        public final static int FixedSpeedTraps = 3;                // 固定测速
        public final static int MobileSpeedZone = 4;                // 移动测速区间
        public final static int BusOnlyWay = 5;                     // 公交专线
        public final static int EmergencyWay = 7;                   // 应急车道
        public final static int NoneMotorWay = 8;                   // 无机动车道
        public final static int QujianEnter = 9;                    // 区间测速，进入电子眼
        public final static int QujianExit = 10;                    // 区间测速，离开电子眼
        /**
         * OneWay is 6 and is declared after 10, yet it fills the gap between BusOnlyWay 5 and
         * EmergencyWay 7. Values from 16 upward are declared out of order (22, 17, 16, 21, 24, 23)
         * before running from 30 to 54 in sequence.
         */
        public final static int OneWay = 6;                         // 单行
        public final static int GoToBeijing = 22;                   // 进京证
        public final static int LaLian = 17;                        // 拉链
        public final static int HOV = 16;                           // 多乘员道路（Hight-Occupancy Vehicle）
        public final static int TailNumber = 21;                    // 尾号限行
        public final static int BusStation = 24;                    // 公交站
        public final static int IllegalBlow = 23;                   // 违法鸣笛
        public final static int ForbiddenTure = 30;                 // 禁止掉头
        public final static int ForbiddenLine = 31;                 // 禁止越线
        public final static int ForbiddenParking = 32;              // 禁止停车
        public final static int LowestSpeed = 33;                   // 最低时速
        public final static int AlterableSpeed = 34;                // 可变限速
        public final static int LaneSpeed = 35;                     // 分车道限速
        public final static int VehicleTypeSpeed = 36;              // 分车种限速
        public final static int LaneOccupy = 37;                    // 占用车道
        public final static int Crossing = 38;                      // 路口（具体为：网络用户行为流）
        public final static int ForbiddenSign = 39;                 // 禁止标志
        public final static int ForbiddenLight = 40;                // 禁止闯灯
        public final static int LifeBelt = 41;                      // 安全带
        public final static int ForbiddenCall = 42;                 // 禁止接打电话
        public final static int LimitLine = 43;                     // 限速令
        public final static int PedestrainFirst = 44;               // 礼让行人
        public final static int AnnualInpection = 45;               // 年检
        public final static int VehicleExhaust = 46;                // 尾气超标
        public final static int Traffic = 47;                       // 闯红灯
        public final static int Entrance = 48;                      // 入口
        public final static int ForbiddenUTurn = 49;                // 禁止掉头
        public final static int EtcToll = 50;                       // ETC收费站
        public final static int NotFollowGuideLane = 51;            // 不按车道行驶
        public final static int TrafficFlowMonitor = 52;            // 卡口
        public final static int KeepSafeDistance = 53;              // 保持车距
        public final static int IllegalChangeLane = 54;             // 违法变道

    }

    /**
     * In the holder below, OnlineOnly is 2 and OfflineOnly is 3, although they are declared in the
     * reverse order. Match these values by name or number, never by declaration position.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkPolicy {
    }

    /**
     * 网络请求策略
     */
    public static class NetworkPolicyConstants {
        // 默认，在线优先
        public static final int OnlinePriority = 0;
        // 离线优先
        public static final int OfflinePriority = 1;
        // 离线，不请求在线
        public static final int OfflineOnly = 3;
        // 在线，不查离线资源
        public static final int OnlineOnly = 2;
    }

    /**
     * Online is 0, so an unassigned int reads as online.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkMode {
    }

    /**
     * 当前网络模式
     */
    public static class NetworkModeConstants {
        // 在线
        public static final int Online = 0;
        // 离线
        public static final int Offline = 1;
    }

    /**
     * Unknown 0 means no network. Mobile generations run in order from 2G (1) to 5G (4), and Wifi
     * is 5, so value >= Mobile4g selects 4G and 5G but also Wifi.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
    }

    /**
     * 当前网络请求类型
     */
    public static class NetworkTypeConstants {
        // 未建立网络
        public static final int Unknown = 0;
        // 2G
        public static final int Mobile2g = 1;
        // 3G
        public static final int Mobile3g = 2;
        // 4G
        public static final int Mobile4g = 3;
        // 5G
        public static final int Mobile5g = 4;
        // WI-FI
        public static final int Wifi = 5;

    }

    /**
     * Update is 0, so an unassigned int selects replacing rather than appending.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideAreaUpdateKind{
    }

    public static class GuideAreaUpdateKindConstants {
        public final static int GuideAreaUpdateKindUpdate = 0;
        public final static int GuideAreaUpdateKindAppend = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CallbackType{
    }

    /**
     * None is 0, entering is 1, leaving is 2 and refresh is 3. Update is a code of its own, not a
     * combination of In and Out, even though In | Out would also be 3.
     */
    public static class CallbackTypeConstants {
        public final static int None = 0;    //非进出状态
        public final static int In   = 1;    //进状态
        public final static int Out  = 2;    //出状态
        public final static int Update  = 3;    //刷新
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PosStatus{
    }

    /**
     * OK is 0 and every other state is positive, so value != OK covers all four non-OK states.
     */
    public static class PosStatusConstants {
        public final static int OK = 0 ;               //绝对定位
        public final static int IMU_LOST = 1;          //IMU信号丢失
        public final static int SPEED_LOST = 2;        //需sensor信号丢失
        public final static int INITIALIZING = 3;      //sensor初始化中
        public final static int UNCALIBRATED = 4;      //标定未结束
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HDResStatus {}
    /**
     * SUCCESS is 0, but REQ_NOT_REQUIRED is 1, which reports a previous successful download, so
     * value != SUCCESS alone does not mean the request failed. Codes 2 to 7 report filtering,
     * missing data, low quality or a timeout, and MISMATCH_SERVER is -1.
     */
    public static class HDResStatusConstants {
        //无效
        public static final int MISMATCH_SERVER = -1;
        // 当前路段无需下载，即上次下载成功
        public static final int REQ_NOT_REQUIRED = 1;
        // 返回成功
        public static final int SUCCESS = 0;
        // 路线经过了过滤区域，打包失败（国定道、海外、日本等）
        public static final int FILTER_BY_FIR_RULE = 2;
        // 因为路线预估总里程过短，打包失败
        public static final int FILTER_BY_SEC_RULE = 3;
        // 数据拉取失败
        public static final int DATA_MISS = 4;
        // 断点下载信息丢失
        public static final int TP_DATA_DISCON = 5;
        // 是否为低质量路线
        public static final int TP_TOPO_LOWQUA = 6;
        // 路线不满足时空条件，短时间打包失败
        public static final int BUILD_TIMEOUT = 7;
    }
}
