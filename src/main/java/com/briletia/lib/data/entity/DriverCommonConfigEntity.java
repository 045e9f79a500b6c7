/*
 * Carries driver configuration as a tree of optional sections, each a small nested class of public
 * fields, so any section may be null when absent. Only two pieces hold logic:
 * ShowDestinationEntity.getValue resolves an integer rule per key, and the static bywayOrderSwitch
 * reads one switch while tolerating a missing entity or section. A few top-level fields start with
 * defaults that hold until something assigns them.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;

import java.util.HashMap;
import java.util.List;

public class DriverCommonConfigEntity {
    @Nullable
    public ConfigInfo configInfo;
    @Nullable
    public MeritGradeChangeInfo meritGradeChangeInfo;
    @Nullable
    public SecurityInfo securityInfo;
    @Nullable
    public IncomeInfo incomeInfo;
    @Nullable
    public WalletInfo walletInfo;
    @Nullable
    public MedalInfo medalInfo;
    @Nullable
    public PrizeInfo prizeInfo;
    @Nullable
    public String roadRescueMobile;
    @Nullable
    public ExtensionConfig extensionConfig;
    /**
     * Starts true, so an entity whose value is never assigned still shows the card.
     */
    public boolean isShowCard = true;
    @Nullable
    public ServiceCardConfig serviceCardConfig;
    /**
     * Starts at 0; no unit or range is enforced here.
     */
    public int pickUpRemindDistance = 0;
    @Nullable
    public DriverGlobalSwitchInfo driverGlobalSwitchInfo;
    @Nullable
    public MeritPrivilegeInfo meritPrivilegeInfo;
    @Nullable
    public DailyReportDto dailyReportDto;
    @Deprecated
    @Nullable
    public RouteHealthConfig routeHealthConfig;

    public static class DailyReportDto {
        public int reportType;
        public String reportUrl;
    }

    public static class MeritPrivilegeInfo {
        public int meritSystemType;
        public int grade;
        public String linkUrl;
        public boolean showDestinationPrivilege;
        public String equityCardIconUrl;
    }

    public static class MeritGradeChangeInfo {
        public String leftBackground;
        public String leftTitle;
        public String rightBackground;
        public String rightTitle;
        public int meritGradeChangeType;
        public String linkUrl;
        public String iconUrl;
        public String leftJumpUrl;
        public String rightJumpUrl;
    }

    /**
     * Both switches start false, so bywayOrderSwitch yields false unless byWaySwitch is explicitly
     * set.
     */
    public static class DriverGlobalSwitchInfo {
        public boolean homePageSwitch = false;
        public boolean byWaySwitch = false;
    }

    public static class RouteHealthConfig {
        public boolean hasOpen;
        public String router;
    }

    public static class ServiceCardConfig {
        /**
         * Defaults to true, unlike the global switches, which default to false.
         */
        public boolean hasCard = true;
        public String startTime;
        public String endTime;
    }

    public static class ExtensionConfig {
        public String onlineHelp;
        public String acceptOrderHelp;
    }

    public static class PrizeInfo {
        public String activityUrl;
        public String url;
    }

    public static class ActivityInfo {
        /**
         * Defaults to true, while showFlag has no initializer and starts false.
         */
        public boolean closeable = true;
        public String activityUrl;
        public String h5Url;
        /**
         * true展示
         * false不展示
         */
        public boolean showFlag;
    }

    public static class MedalInfo {
        public String medalIndexLinkUrl;
        public String medalImage;
        public String medalName;
        public String medalShowBg;
        public String medalShowBtnName;
        public String medalShowBtnBg;
        public @Nullable List<MedalListInfo> medalList;
    }

    public static class MedalListInfo {
        public String medalUuid;
        public String medalIconUrl;
    }

    public static class WalletInfo {
        public boolean walletFlag;
        public String walletUrl;
    }

    public static class IncomeInfo {
        public boolean incomeFlag;
        public String incomeUrl;
    }

    public static class SecurityInfo {
        public String securityUrl;
    }

    public static class ConfigInfo {
        public String personalUrl;
        public String permissionsUrl;
        public String thirdSdkUrl;
        public String emptyRunFareUrl;
        public ShowDestinationEntity showDestinationRule;
    }

    /**
     * Maps integer keys to rules, with defaultRule covering any key absent from special.
     */
    public static class ShowDestinationEntity {
        public int defaultRule;
        public HashMap<Integer, Integer> special;

        /**
         * Returns special's value for k when the map is present and holds k, else defaultRule; for
         * example, defaultRule 1 and special {2=0} give getValue(2) = 0 and getValue(3) = 1. If
         * the map holds k with a null value, unboxing throws before v is assigned, so the
         * exception is logged and defaultRule is returned.
         */
        public int getValue(int k) {
            int v = defaultRule;
            try {
                if (special != null && special.containsKey(k)) {
                    v = special.get(k);
                }
            } catch (Exception e) {
                LogExtKt.logException("DriverCommonConfigEntity", e);
            }
            return v;
        }
    }

    /**
     * Null-safe read of byWaySwitch: a null entity or a null driverGlobalSwitchInfo gives false
     * rather than throwing.
     */
    public static boolean bywayOrderSwitch(DriverCommonConfigEntity pushConfigEntity) {
        return pushConfigEntity != null
                && pushConfigEntity.driverGlobalSwitchInfo != null
                && pushConfigEntity.driverGlobalSwitchInfo.byWaySwitch;
    }
}
