package api

import com.briletia.lib.config.AppConfig

/**
 * Base URLs of the driver app's servers and the addresses of its H5 pages. AppConfig.initConfig
 * sets the hosts (each ending with "/"); the API paths are appended to the API host, the pages to
 * the H5 host. Callers name the one API host in several ways; each name returns it.
 */
class ApiUrls private constructor() {

    companion object {
        private var mHost = ""
        private var mH5Host = ""
        private var mCustomerHost = ""

        /** An H5 page of the driver web app. */
        private fun page(path: String): String = mH5Host + "t3-driver/" + path

        /**
         * 招募信息填写页
         */
        @JvmField
        var RECRUIT_INFO_URL = ""

        /**
         * 司机审核进度页
         */
        @JvmField
        var driverAuditUrl = ""

        @JvmStatic
        fun setHost(value: String?) {
            mHost = value ?: ""
        }

        @JvmStatic
        fun setH5Host(value: String?) {
            mH5Host = value ?: ""
            RECRUIT_INFO_URL = page("#/recruit/info")
            driverAuditUrl = page("#/recruit/audit")
        }

        @JvmStatic
        fun setCustomerHost(value: String?) {
            mCustomerHost = value ?: ""
        }

        @JvmStatic fun getHost(): String = mHost
        @JvmStatic fun baseUrl(): String = mHost
        @JvmStatic fun getBaseUrl(): String = mHost
        @JvmStatic fun driverBaseUrl(): String = mHost
        @JvmStatic fun driverOrderBaseUrl(): String = mHost
        @JvmStatic fun getMainHost(): String = mHost
        @JvmStatic fun getAppHost(): String = mHost
        @JvmStatic fun getResourceHost(): String = mHost
        @JvmStatic fun getNoTokenHost(): String = mHost
        @JvmStatic fun getTaxiHost(): String = mHost
        @JvmStatic fun getSpHost(): String = mHost
        @JvmStatic fun getTripHost(): String = mHost
        @JvmStatic fun getDispatchHost(): String = mHost
        @JvmStatic fun getDriverUrl(): String = mHost
        @JvmStatic fun listenBaseUrl(): String = mHost
        @JvmStatic fun orderEventBaseUrl(): String = mHost
        @JvmStatic fun routeBaseUrl(): String = mHost
        @JvmStatic fun serviceBaseUrl(): String = mHost
        @JvmStatic fun tripBaseUrl(): String = mHost

        @JvmStatic fun getGisBaseUrl(): String = AppConfig.GIS_HOST
        @JvmStatic fun getPassengerBaseUrl(): String = AppConfig.PASSENGER_HOST
        @JvmStatic fun getMonitorBaseUrl(): String = AppConfig.MONITOR_HOST

        // ---- H5 pages ----

        @JvmStatic fun getWebHost(): String = mH5Host
        @JvmStatic fun getWebBaseUrl(): String = mH5Host
        @JvmStatic fun passengerWebUrl(): String = mH5Host

        @JvmStatic fun getCustomerServiceUrl(): String = mCustomerHost + "#/customer_service"

        @JvmStatic fun getDriverAgreementUrl(): String = page("#/agreement/sign")
        @JvmStatic fun getRecruitUrl(): String = page("#/recruit/home")
        @JvmStatic fun getDriverHomeUrl(): String = page("#/recruit/driver_home")

        @JvmStatic fun getPrivacyUrl(): String = page("#/agreement/privacy")
        @JvmStatic fun getPrivacyAgreementUrl(): String = getPrivacyUrl()
        @JvmStatic fun privacyPolicy(): String = getPrivacyUrl()

        @JvmStatic fun getUserAgreementUrl(): String = page("#/agreement/user_service")
        @JvmStatic fun getUserServiceAgreementUrl(): String = getUserAgreementUrl()
        @JvmStatic fun getAgreementUrl(): String = getUserAgreementUrl()
        @JvmStatic fun serviceAgreement(): String = getUserAgreementUrl()

        @JvmStatic fun getRegisterAgreementUrl(): String = page("#/agreement/register")

        @JvmStatic fun getRecordingAgreementUrl(): String = page("#/agreement/trip_record")
        @JvmStatic fun getTripRecordAgreementUrl(): String = getRecordingAgreementUrl()
        @JvmStatic fun recordAuthorization(): String = getRecordingAgreementUrl()

        @JvmStatic fun getBindCarUrl(): String = page("#/bind_car")
        @JvmStatic fun bindCarApplyUrl(): String = page("#/bind_car/apply")

        /** Format arguments: the fence id, then the queue round seconds. */
        @JvmStatic fun getQueueRuleUrlFormat(): String = getQueueRuleUrl() + "?fenceId=%s&roundSeconds=%s"
        @JvmStatic fun getQueueRuleUrl(): String = page("#/queue_rule")
        @JvmStatic fun queueRuleUrl(): String = getQueueRuleUrl()

        /** Query parameters are appended to it. */
        @JvmStatic fun getWorkOrderUrl(): String = page("#/work_order?")

        @JvmStatic fun getCardUrl(): String = page("#/advance_card")

        /** The fail code is appended to it. */
        @JvmStatic fun getGrabFailUrl(): String = page("#/grab_fail?code=")
        @JvmStatic fun grabFailDetailUrl(): String = getGrabFailUrl()

        /** Query parameters are appended to it. */
        @JvmStatic fun getTaskDetailUrl(): String = page("#/task_detail?")
        @JvmStatic fun taskDetailBaseUrl(): String = getTaskDetailUrl()

        /** The medal page's own path is appended to it. */
        @JvmStatic fun getMedalUrlPrefix(): String = mH5Host

        /** The exam page, as ApiConfig.examUrl names it; the query is appended to it. */
        @JvmStatic fun examPageUrl(): String = page("driverPay.html#/exam")

        @JvmStatic fun webUrl(): String = page("#/security/route_plan")

        /** Query parameters are appended to it. */
        @JvmStatic fun chargePageUrl(): String = page("#/charge/home?")
        @JvmStatic fun chargeStationDetailUrl(): String = page("#/charge/station_detail?")
    }
}
