/*
 * Holds the URLs the app opens and calls as mutable static strings, each built by joining a host
 * with a fixed path. configureWebHost fills the web page URLs, setBaseHost fills the main API
 * bases, and setSolutionHost fills the solution-host bases, each rewriting its whole group at
 * once. The getters only return whatever was last stored, so a read before the matching setter
 * sees the initial value. A whitelist of short-link hosts is built when the class loads, and
 * isWhitelistedHost checks a URL's host against it.
 */
package com.briletia.lib.api;

import com.briletia.lib.utils.EmptyUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class ApiConfig {

    /**
     * Private page URLs start empty and are filled only by configureWebHost, so their getters
     * return "" until it runs.
     */
    private static String ruleAgreementType2Url = "";
    public static String REGISTER_URL = "";
    private static String examUrl = "";
    private static String spareUrl = "";

    public static String shareLinkPrimary = "https://s.shortlink.example/wDAbJwgk";

    public static String shareLinkSecondary = "https://s.shortlink.example/1prs3GfkR";
    public static String shortLinkPrimary = "https://short.shortlink.example/Ux1lAdFH";

    public static String shortLinkSecondary = "https://s.shortlink.example/gardf05f";

    private ApiConfig() {
    }

    private static String ruleUrl = "";

    private static String editMobileUrl = "";

    private static String cancelAgreementUrl = "";

    /**
     * Unlike most page URLs, these two start as host-less paths, so before configureWebHost runs
     * they hold relative routes rather than empty strings.
     */
    public static String registerWaitUrl = "/taxidriver-webapp-common/#/mobileOrder/register_wait";
    public static String registerFailUrl = "/taxidriver-webapp-common/#/mobileOrder/register_fail?mobile=";
    private static String driverTaskTodayUrl = "";

    private static String advanceCardUrl = "";
    private static String homeRuleUrl = "";
    private static String mobileRegisterUrl = "";
    private static String schoolUrl = "";

    public static final String wechatArticleUrl = "https://mp.weixin.qq.com/s/MQl8Bm093IwG-PDJ10vCnA";
    public static final String shareLinkTertiary = "https://s.shortlink.example/10TFvfMHl";
    public static final String solutionCarriagePath = "/solution-carriage/";
    public static String solutionCarriageBase = "";

    /**
     * These three have no initializer, so they stay null, not empty, until configureWebHost
     * assigns them.
     */
    public static String REPORT_APPLICATION_URL;
    public static String REPORT_DETAIL_URL;
    public static String violationsListUrl;
    private static String ruleAgreementType8Url = "";


    public static String getMaintainDriverApiBase() {
        return maintainDriverApiBase;
    }

    public static String getDriverListUrl() {
        return driverListUrl;
    }

    public static String getResourceDriverApiBase() {
        return resourceDriverApiBase;
    }

    public static final String taxiDriverApiPath = "/taxi-driver-app-api/";
    public static final String safetyApiPath = "/safety-web-api/";
    public static final String payCenterApiPath = "/pay-center-api/";
    public static final String resourceDriverApiPath = "/resource-driver-app-api/";
    public static final String driverAppApiPath = "/driver-app-api/";

    public static final String maintainDriverApiPath = "/maintain-driver-app-api/";

    public static final String taxidriverWebappPath = "/taxidriver-webapp-common/#";

    /**
     * Filled by the static block below. Java runs static initializers in textual order, so the
     * non-final shortLinkPrimary and shortLinkSecondary declared above already hold their strings
     * here. Moving the block above them would pass null to extractHost and store empty hosts.
     */
    private static final List<String> whitelistHosts = new ArrayList<>();
    static {
        whitelistHosts.add(extractHost(shortLinkPrimary));
        whitelistHosts.add(extractHost(shortLinkSecondary));
    }

    /**
     * True only when EmptyUtil.isNotEmptyString accepts url and its parsed host equals a
     * whitelisted host under String.equals, so case matters while scheme, port and path are
     * ignored. A URL that cannot be parsed yields the empty host, which matches only if a short
     * link itself failed to parse.
     */
    public static boolean isWhitelistedHost(String url) {
        return EmptyUtil.isNotEmptyString(url) && whitelistHosts.contains(extractHost(url));
    }

    /**
     * Each page URL is host followed by a path starting with "/", so host should carry its scheme
     * and no trailing slash; for host "H", helpCenterUrl becomes
     * "H/taxidriver-webapp-common/#/help_center". A null host becomes the text "null" through
     * concatenation. A second call replaces every URL in this group, including the defaults of the
     * public registerWaitUrl and registerFailUrl.
     */
    public static void configureWebHost(String host) {
        helpCenterUrl = host + "/taxidriver-webapp-common/#/help_center";
        driverPayUrl = host + "/t3-driver/driverPay.html#/driverPay";
        runningWaterUrl = host + "/t3-driver/driverPay.html#/runningWater";

        entryInformationUrl = host + "/t3-driver/driverPay.html#/entryInformation";
        entryInfoUrl = host + "/t3-driver/driverPay.html#/entryInfo";
        incomeQueryUrl = host + "/t3-driver/driverPay.html#/incomeQuery";
        trendUrl = host + "/t3-driver/driverPay.html#/trend";
        attendanceRuleUrl = host + "/t3-driver/driverPay.html#/attendanceRule";
        consultFeedbackUrl = host + "/t3-driver/#/consultFeedback";
        driverMaintenanceEditUrl = host + "/t3-webapp-maintain/#/driver_maintenance_edit";
        ruleAgreementType1Url = host + "/taxidriver-webapp-common/#/ruleNameDetail?agreementType=1";
        ruleAgreementType2Url = host + "/taxidriver-webapp-common/#/ruleNameDetail?agreementType=2";
        ApiConfig.homeRuleUrl = host + "/taxidriver-webapp-common/#/homeRule";

        ApiConfig.mobileRegisterUrl = host + "/taxidriver-webapp-common/#/mobileOrder/register";
        // REGISTER_URL and cancelAgreementUrl end in "?" and registerFailUrl ends in "mobile=", so
        // query text is appended to them directly rather than a path.
        ApiConfig.REGISTER_URL = host + "/taxidriver-webapp-common/#/mobileOrder/driver_register_home?";
        ApiConfig.registerWaitUrl = host + "/taxidriver-webapp-common/#/mobileOrder/register_wait";
        ApiConfig.registerFailUrl = host + "/taxidriver-webapp-common/#/mobileOrder/register_fail?mobile=";
        ApiConfig.editMobileUrl = host + "/taxidriver-webapp-common/#/edit-mobile/edit";
        ApiConfig.ruleUrl = host + "/taxidriver-webapp-common/#/rule";
        ApiConfig.cancelAgreementUrl = host + "/taxidriver-webapp-common/#/mobileOrder/user-logout/cancel_agreement?";
        ApiConfig.driverTaskTodayUrl = host + "/taxidriver-webapp-common/#/driver-task-today";
        ApiConfig.advanceCardUrl = host + "/taxidriver-webapp-common/#/advanceCard/index";
        ApiConfig.examUrl = host + "/t3-driver/driverPay.html#/exam";
        ApiConfig.schoolUrl = host + "/t3-driver/driverPay.html#/school";

        ApiConfig.REPORT_APPLICATION_URL = host + "/t3-driver/#/reportApplication?orderUuid=";
        ApiConfig.REPORT_DETAIL_URL = host + "/t3-driver/#/reportDetail?uuid=";
        ApiConfig.violationsListUrl = host + "/t3-driver/#violationsList";
        ruleAgreementType8Url = host + "/taxidriver-webapp-common/#/ruleNameDetail?agreementType=8";

    }

    /**
     * Stores the raw host and derives three API bases from it. The paths start and end with "/",
     * so for host "H", taxiDriverApiBase is "H/taxi-driver-app-api/" and endpoint names can be
     * appended without a separator. The solution bases do not follow hostBase.
     */
    public static void setBaseHost(String host) {
        hostBase = host;
        taxiDriverApiBase = hostBase + taxiDriverApiPath;
        resourceDriverApiBase = hostBase + resourceDriverApiPath;
        maintainDriverApiBase = hostBase + maintainDriverApiPath;
    }

    /**
     * Works like setBaseHost but for the solution host. For url "S", solutionCarriageBase is
     * "S/solution-carriage/" and driverListUrl is
     * "S/solution-carriage/api/driver/v1/getDriverList", so both setters must run to fill every
     * base.
     */
    public static void setSolutionHost(String url) {
        solutionHost = url;
        driverListUrl = solutionHost + "/solution-carriage/api/driver/v1/getDriverList";
        solutionResourceApiBase = solutionHost + resourceDriverApiPath;
        solutionDriverAppApiBase = solutionHost + driverAppApiPath;
        solutionCarriageBase = solutionHost + solutionCarriagePath;
    }

    /** host */
    private static String hostBase = "";

    private static String solutionHost = "";

    /**
     * Public and non-final, so these can also be overwritten directly, outside setBaseHost and
     * setSolutionHost.
     */
    public static String taxiDriverApiBase = "";
    public static String resourceDriverApiBase = "";
    public static String solutionResourceApiBase = "";
    public static String solutionDriverAppApiBase = "";
    public static String driverListUrl = "";
    public static String maintainDriverApiBase = "";

    private static String entryInformationUrl = "";
    private static String entryInfoUrl = "";
    private static String helpCenterUrl = "";
    private static String driverPayUrl = "";

    private static String runningWaterUrl = "";
    private static String incomeQueryUrl = "";
    private static String trendUrl = "";
    private static String attendanceRuleUrl = "";
    private static String consultFeedbackUrl = "";
    private static String driverMaintenanceEditUrl = "";
    private static String ruleAgreementType1Url = "";

    public static String getTaxiDriverApiBase() {
        return taxiDriverApiBase;
    }

    public static String getCancelAgreementUrl() {
        return cancelAgreementUrl;
    }

    public static String getSolutionCarriageBase() {
        return solutionCarriageBase;
    }


    /**
     * 获取入职登记url
     */
    public static String getEntryInformationUrl() {
        return entryInformationUrl;
    }

    public static String getEntryInfoUrl() {
        return entryInfoUrl;
    }

    public static String getAttendanceRuleUrl() {
        return attendanceRuleUrl;
    }

    public static String getRuleAgreementType8Url() {
        return ruleAgreementType8Url;
    }

    public static String getRuleAgreementType2Url() {
        return ruleAgreementType2Url;
    }

    public static String getSchoolUrl() {
        return schoolUrl;
    }

    public static String getConsultFeedbackUrl() {
        return consultFeedbackUrl;
    }

    public static String getRunningWaterUrl() {
        return runningWaterUrl;
    }

    public static String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public static String getHomeRuleUrl() {
        return homeRuleUrl;
    }

    public static String getIncomeQueryUrl() {
        return incomeQueryUrl;
    }

    public static String getTrendUrl() {
        return trendUrl;
    }

    public static String getDriverMaintenanceEditUrl() {
        return driverMaintenanceEditUrl;
    }

    public static String getEditMobileUrl() {
        return editMobileUrl;
    }

    public static String getRuleAgreementType1Url() {
        return ruleAgreementType1Url;
    }

    public static String getMobileRegisterUrl() {
        return mobileRegisterUrl;
    }

    public static String getRuleUrl() {
        return ruleUrl;
    }

    public static String getDriverPayUrl() {
        return driverPayUrl;
    }

    public static String getExamUrl() {
        return examUrl;
    }

    public static String getAdvanceCardUrl() {
        return advanceCardUrl;
    }

    public static String getDriverTaskTodayUrl() {
        return driverTaskTodayUrl;
    }

    /**
     * Parses link with java.net.URL and returns its host. Any exception, including one from a null
     * or scheme-less link, is caught and gives "", so this never throws.
     */
    private static String extractHost(String link) {
        String s = "";
        try {
            URL url = new URL(link);
            s = url.getHost ();
        } catch (Exception e) {
            s = "";
        }

        return s;
    }

    public static String getHostBase() {
        return hostBase;
    }
}
