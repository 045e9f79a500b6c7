/*
 * Defines the string constants used for tracking. EventIds holds event names, and ParamKeys holds
 * the keys under which values are attached to an event. Neither object has state or methods:
 * callers pass these values along when they report events, so the strings, not the Kotlin names,
 * are what leave the app. Because every member is a const val, each value is a compile-time
 * constant that can also appear in annotations and when branches. The two objects are separate
 * namespaces, so the same name, such as faceCompareResult, can hold different strings in each.
 */
package app.tracking

/**
 * 埋点事件名称和参数 key 常量。
 */
object TrackingConstants {

    /**
     * Event name constants. Most values are "B_" followed by a name or a digit code. reportGisPoi,
     * eventCode109901400202201 and packageInstalledList break that pattern, so a value cannot be
     * rebuilt from its constant name; copy the exact string when adding or checking one.
     */
    object EventIds {
        /**
         * Kotlin names here are lowerCamelCase, while values are mostly "B_" plus UpperCamelCase;
         * for example, orderAccept maps to "B_OrderAccept". Renaming a constant leaves its value
         * unchanged, but editing the value changes the event name that callers report.
         */
        const val orderAccept = "B_OrderAccept"
        const val orderCancelButtonClick = "B_OrderCancelButtonClick"
        const val tripStart = "B_TripStart"
        const val tripServiceFinish = "B_TripServiceFinish"
        const val driverWorkOn = "B_DriverWorkOn"
        const val driverReceiveOrder = "B_DriverReceiveOrder"
        const val driverArrivePickUpPoint = "B_DriverArrivePickUpPoint"
        const val cancelClick = "B_CancelClick"
        const val cancelSuccess = "B_CancelSuccess"
        const val cancelFail = "B_CancelFail"
        const val confirmFareNotify = "B_ConfirmFareNotify"
        const val confirmFeeDetail = "B_ConfirmFeeDetail"
        const val driverConfirmFee = "B_DriverConfirmFee"
        /**
         * These two values keep a lowercase word after the prefix, and the close variant appends
         * "_Close" after an underscore. Their casing does not match the UpperCamelCase used by
         * their neighbours, so copy them exactly rather than deriving them.
         */
        const val showHalfDispatchOrderDialog = "B_showHalfDispatchOrderDialog"
        const val showHalfDispatchOrderDialogClose = "B_showHalfDispatchOrderDialog_Close"
        const val grabExpandRadiusOrder = "B_grabExpandRadiusOrder"
        const val voiceThirdOrderDispatchOver = "B_voiceThirdOrderDispatchOver"
        const val reportCancelOrder = "B_ReportCancelOrder"
        const val reportConfirmFee = "B_ReportConfirmFee"
        /**
         * Value is "Report_GisPoi", with no "B_" prefix, unlike the events around it.
         */
        const val reportGisPoi = "Report_GisPoi"
        const val confirmOrderCostFailed = "B_ConfirmOrderCostFailed"
        const val confirmFeeChangeFee = "B_ConfirmFeeChangeFee"

        /**
         * ParamKeys has consuming and timeout keys whose wording matches longOrderConsuming and
         * longOrderTimeout. Nothing in this object links the events to those keys, so any pairing
         * is up to the calling code.
         */
        const val longOrderConsuming = "B_LongOrderConsuming"
        const val longOrderTimeout = "B_LongOrderTimeout"
        const val longOrderCancel = "B_LongOrderCancel"
        const val acceptInService = "B_AcceptInService"
        const val orderingCheckPageView = "B_OrderingCheckPageView"

        // ----- 推送 / IM -----
        const val pushReceived = "B_PushReceived"
        const val pushClick = "B_PushClick"
        const val imMessage = "B_IMMessage"

        const val startupApp = "B_Startup_App"
        const val openAppointment = "B_OpenAppointment"

        const val trackReportError = "B_TrackReportError"
        /**
         * Value is "B_fake_location", with snake_case after the prefix. socketEvent
         * ("B_socket_event") and voiceSpeakResult ("B_voice_speak_result") use the same style,
         * unlike the UpperCamelCase used by most events.
         */
        const val fakeLocation = "B_fake_location"
        const val aiOrderDispatchException = "B_AiOrderDispatchException"
        const val geocodeSearch = "B_GeocodeSearch"

        const val socketEvent = "B_socket_event"

        const val anxinRetentionExposure = "B_anxinRetentionExposure"
        const val anxinRetentionClicked = "B_anxinRetentionClicked"
        /**
         * The Sctx constants map to values spelled "SCTX" in upper case; for example,
         * setSctxComplete is "B_SetSCTXComplete". Keep that spelling when searching for or adding
         * related events, because a search on the constant's casing will not match the value.
         */
        const val setSctxComplete = "B_SetSCTXComplete"
        const val setSctxTransport = "B_SetSCTXTransport"
        const val setSctxWait = "B_SetSCTXWait"
        const val setSctxPickUp = "B_SetSCTXPickUp"
        const val chargingStationAnnotationExposure = "B_chargingStationAnnotationExposure"

        /**
         * Digit-code events: each constant name is "event" plus the digits that follow "B_" in its
         * value, so event109901400100402 holds "B_109901400100402". The digits serve only as
         * opaque identifiers here. Many codes differ in just a few digits, and a slip in one digit
         * silently yields a different event, so check new entries against existing ones.
         */
        const val event109901400100402 = "B_109901400100402"
        const val event109901800000702 = "B_109901800000702"
        const val event109901400100302 = "B_109901400100302"
        const val event109901900100301 = "B_109901900100301"
        const val event109901400100202 = "B_109901400100202"
        const val event109901900100402 = "B_109901900100402"
        const val event109901400100102 = "B_109901400100102"
        const val event109901900100502 = "B_109901900100502"
        const val event109901400100101 = "B_109901400100101"
        const val event109901900100601 = "B_109901900100601"
        const val event109901400200202 = "B_109901400200202"
        const val event109901900100702 = "B_109901900100702"
        const val event109901400200302 = "B_109901400200302"
        /**
         * From here on, named and digit-code constants are interleaved, so related events are not
         * grouped by position. Search by value, not by where an entry sits.
         */
        const val meritCardExposure = "B_MeritCardExposure"
        const val event109901400200402 = "B_109901400200402"
        const val event109900500100101 = "B_109900500100101"
        const val event109901400200502 = "B_109901400200502"
        const val event109900200000201 = "B_109900200000201"
        const val event109901400200702 = "B_109901400200702"
        const val driverPlatformContentExposure = "B_DriverPlatformContentExposure"
        const val event109900200000302 = "B_109900200000302"
        const val event109901400200102 = "B_109901400200102"
        const val driverPlatformContentSwipe = "B_DriverPlatformContentSwipe"
        const val event109900200000402 = "B_109900200000402"
        const val driverWorkStatusChange = "B_DriverWorkStatusChange"
        const val event109901000100101 = "B_109901000100101"
        const val driverRouteCameraInfo = "B_DriverRouteCameraInfo"
        const val event109900600300102 = "B_109900600300102"
        const val event109900600300101 = "B_109900600300101"
        const val event109901600000101 = "B_109901600000101"
        const val event109901600000202 = "B_109901600000202"
        const val event109901600000302 = "B_109901600000302"
        const val event109901600000402 = "B_109901600000402"
        const val event109901600000502 = "B_109901600000502"
        const val event109901600000602 = "B_109901600000602"
        const val event109901600000702 = "B_109901600000702"
        const val event109901600000801 = "B_109901600000801"
        const val event109901200000223 = "B_109901200000223"
        const val event109900200102302 = "B_109900200102302"
        const val event109900200000523 = "B_109900200000523"
        const val event109900200200523 = "B_109900200200523"
        const val event109901400201202 = "B_109901400201202"
        const val event109901400401202 = "B_109901400401202"
        const val event109901400201302 = "B_109901400201302"
        const val event109901400201402 = "B_109901400201402"
        const val event109901400201002 = "B_109901400201002"
        const val event109901400202201 = "B_109901400202201"
        const val event109901400202202 = "B_109901400202202"
        const val event109901400202301 = "B_109901400202301"
        const val event109901400202302 = "B_109901400202302"
        const val event109901000200123 = "B_109901000200123"
        const val event109901300000102 = "B_109901300000102"
        const val event109902200000003 = "B_109902200000003"
        const val event109902200000004 = "B_109902200000004"
        const val event109902200000102 = "B_109902200000102"
        const val event109902200000202 = "B_109902200000202"
        const val event109902300000202 = "B_109902300000202"
        const val event109901000100601 = "B_109901000100601"
        const val event109901000100602 = "B_109901000100602"
        const val event109901000300302 = "B_109901000300302"
        const val event109901000300423 = "B_109901000300423"
        const val event109901000300601 = "B_109901000300601"
        const val event109901000300702 = "B_109901000300702"
        const val event109901400200902 = "B_109901400200902"
        const val event109901000100523 = "B_109901000100523"
        const val event109901000300501 = "B_109901000300501"
        const val heatMapTimeClick = "B_HeatMapTimeClick"
        const val driverCancelPreCheck = "B_Driver_Cancel_PreCheck"
        const val event109901400200602 = "B_109901400200602"
        const val event109901000300202 = "B_109901000300202"
        const val event109901000100623 = "B_109901000100623"
        /**
         * Codes beginning with 9999 follow the same naming rule as the 1099 codes: the constant
         * name repeats the digits of its value after "B_".
         */
        const val event999900300100202 = "B_999900300100202"
        const val event109902600300101 = "B_109902600300101"
        const val event109902600300102 = "B_109902600300102"
        const val event999900300100302 = "B_999900300100302"
        const val event999900300100402 = "B_999900300100402"
        const val event999900300100502 = "B_999900300100502"
        const val event999900300100602 = "B_999900300100602"
        const val event999900300100702 = "B_999900300100702"
        const val event109901400200802 = "B_109901400200802"
        const val event109901500001502 = "B_109901500001502"
        const val event109901400201702 = "B_109901400201702"
        const val event109901000100201 = "B_109901000100201"

        const val thermodynamicsSwitchClick = "B_ThermodynamicsSwitchClick"
        const val floatWindowClick = "B_FloatWindowClick"
        const val driverLongTimeNotReceiveOrder = "B_DriverLongTimeNotReceiveOrder"
        const val homeOrderClick = "B_HomeOrderClick"
        const val faceCompareTakePhotoClick = "B_FaceCompare_TakePhotoClick"
        const val homeOrderTypeClick = "B_HomeOrderTypeClick"
        const val faceCompareResult = "B_FaceCompareResult"
        const val event109900100100123 = "B_109900100100123"
        const val orderAcceptExposure = "B_OrderAcceptExposure"
        const val driverPlatformIconClick = "B_DriverPlatformIconClick"
        const val listeningOrderDetectionExposure = "B_ListeningOrderDetection_Exposure"
        const val openPageClick = "B_OpenPageClick"
        const val faceCompareAgreement = "B_FaceCompare_Agreement"
        const val listeningOrderDetectionSure = "B_ListeningOrderDetection_Sure"
        const val deepLink = "B_DeepLink"
        const val faceCompareBeginCheck = "B_FaceCompare_Begin_Check"
        const val listeningOrderDetectionNo = "B_ListeningOrderDetection_No"
        const val listeningOrderDetectionClose = "B_ListeningOrderDetection_Close"
        const val faceCompareAlertClick = "B_FaceCompareAlertClick"
        const val advertiseClick = "B_AdvertiseClick"
        const val event109900800000003 = "B_109900800000003"
        const val crashGuard = "B_CrashGuard"
        const val advertiseView = "B_AdvertiseView"
        const val event109900900000003 = "B_109900900000003"
        const val cancelReasonClick = "B_CancelReasonClick"
        const val cancelReasonConfirmClick = "B_CancelReasonConfirmClick"
        const val setOnWayOrderAddress = "B_SetOnWayOrderAddress"
        const val event109900800000101 = "B_109900800000101"
        const val ralriRoExposure = "B_RalriRoExposure"
        const val event109900800000102 = "B_109900800000102"
        const val ralriRoClick = "B_RalriRoClick"
        const val event109900200300102 = "B_109900200300102"
        const val event109901200200123 = "B_109901200200123"
        const val appointmentGuideClick = "B_AppointmentGuideClick"
        const val event109901000000102 = "B_109901000000102"
        const val orderAcceptGuideClick = "B_OrderAcceptGuideClick"
        const val event109901000000101 = "B_109901000000101"
        const val audioFileUploadFail = "B_AudioFileUploadFail"

        // 没有 B_ 前缀的事件编码
        const val eventCode109901400202201 = "109901400202201"
        /**
         * The comment above applies only to eventCode109901400202201; this value and those after
         * it carry the prefix again. That unprefixed constant shares its digits with
         * event109901400202201 but lacks "B_". Picking one instead of the other therefore reports
         * a different event name.
         */
        const val modifyRouteError = "B_ModifyRouteError"
        const val event109901000100501 = "B_109901000100501"
        const val grabOrderPageExposure = "B_GrabOrderPageExposure"
        const val cancelReminder = "B_CancelReminder"
        const val event109901000300101 = "B_109901000300101"
        const val event109901000100502 = "B_109901000100502"
        const val abnormalOfflineCard = "B_AbnormalOfflineCard"
        const val driverActiveStartService = "B_DriverActiveStartService"
        const val tollFeeReminder = "B_TollFeeReminder"
        /**
         * Value is "PACKAGE_INSTALLED_LIST", in upper snake case with no "B_" prefix. It is the
         * only all-uppercase value in this object.
         */
        const val packageInstalledList = "PACKAGE_INSTALLED_LIST"
        const val oneKeyLoginPageExposure = "B_OneKeyLoginPageExposure"
        const val upgradeDialogExposure = "B_UpgradeDialog_Exposure"
        const val crossSpeech = "B_CrossSpeech"
        const val event109900200200302 = "B_109900200200302"
        const val upgradeDialogClick = "B_UpgradeDialog_Click"
        const val servicePageIconExposure = "B_ServicePageIconExposure"
        const val sctxPickUpRoute = "B_SCTXPickUpRoute"
        const val servicePageEnter = "B_ServicePageEnter"
        const val servicePageExit = "B_ServicePageExit"
        const val advertiseOutsideView = "B_AdvertiseOutsideView"
        const val sctxOnBoardRoute = "B_SCTXOnBoardRoute"
        const val driverWorkoffPreClicked = "B_driverWorkoffPreClicked"
        const val advertiseOutsideClick = "B_AdvertiseOutsideClick"
        const val event109901700000302 = "B_109901700000302"
        const val servicePageIconClick = "B_ServicePageIconClick"
        const val sctxRelayOrder = "B_SCTXRelayOrder"
        const val event109901700000202 = "B_109901700000202"
        const val sctxEarlyArrivalAlert = "B_SCTXEarlyArrivalAlert"
        const val driverWorkoffClickedExposure = "B_driverWorkoffClickedExposure"
        const val event109901700000101 = "B_109901700000101"
        const val event109901400201602 = "B_109901400201602"
        const val event109900200200401 = "B_109900200200401"
        const val abnormalOrderRouteExposure = "B_AbnormalOrderRouteExposure"
        const val remindPassengerChangeDestinationClick = "B_RemindPassengerChangeDestinationClick"
        const val voiceSpeakResult = "B_voice_speak_result"
        const val confirmFareAbnormalOrderRouteExposure = "B_ConfirmFareAbnormalOrderRouteExposure"
        const val event109901800000101 = "B_109901800000101"
        const val event109901400401201 = "B_109901400401201"
        const val feeClearButtonExposure = "B_FeeClearButtonExposure"
        const val event109901800000202 = "B_109901800000202"
        /**
         * universalDialog01 and universalDialog02 put their two-digit suffix after an underscore:
         * "B_UniversalDialog_01" and "B_UniversalDialog_02".
         */
        const val universalDialog01 = "B_UniversalDialog_01"
        const val feeClearButtonClick = "B_FeeClearButtonClick"
        const val event109901800000302 = "B_109901800000302"
        const val universalDialog02 = "B_UniversalDialog_02"
        const val feeClearConfirmClick = "B_FeeClearConfirmClick"
        const val event109901800000402 = "B_109901800000402"
        const val loginSuccess = "B_LoginSuccess"
        const val event109901800000501 = "B_109901800000501"
        const val enterAdvanceDutyPage = "B_EnterAdvanceDutyPage"
        const val event109901800000602 = "B_109901800000602"
    }

    /** param_key 常量 */
    object ParamKeys {
        /**
         * Values in ParamKeys mix snake_case (order_id), camelCase (acceptType, cruiseTime) and
         * upper case (url is "URL"). The spelling of a key cannot be inferred from its constant
         * name, so copy it exactly.
         */
        const val title = "title"
        const val content = "content"
        const val type = "type"
        const val typeTime = "type_time"
        const val orderId = "order_id"
        const val orderSource = "order_source"
        const val passengerId = "passenger_id"
        const val buttonName = "button_name"
        const val checkStatus = "check_status"
        const val checkContent = "check_content"
        const val clickContent = "click_content"
        const val homeOrderType = "home_order_type"
        const val driverStatus = "driver_status"
        const val contentName = "content_name"
        const val contentTitle = "content_title"
        const val pushId = "push_id"
        const val pushTitle = "push_title"
        const val pushSubTitle = "push_sub_title"
        const val driverId = "driver_id"
        const val vinNumber = "vin_number"
        const val cancelUserType = "cancel_user_type"
        const val linkUrl = "link_url"
        const val scene = "scene"
        /**
         * Value is "acceptType", in camelCase, unlike the snake_case keys on either side of it.
         */
        const val acceptType = "acceptType"
        const val moduleType = "module_type"
        const val vehicleLevel = "vehicle_level"
        const val description = "description"
        const val selected = "selected"
        const val typeGisSpm = "type_gis_spm"
        const val noOrderTotalTime = "no_order_total_time"
        const val closeType = "close_type"
        /**
         * ext0 to ext9 are ten numbered keys whose values equal their names. This object gives
         * them no meaning beyond that name.
         */
        const val ext0 = "ext0"
        const val ext1 = "ext1"
        const val ext2 = "ext2"
        const val ext3 = "ext3"
        const val ext4 = "ext4"
        const val ext5 = "ext5"
        const val ext6 = "ext6"
        const val ext7 = "ext7"
        const val ext8 = "ext8"
        const val ext9 = "ext9"
        const val reasonType = "reason_type"
        /**
         * The cancel reason keys write "cancelreason" as one lowercase word, as in
         * "cancelreason_success_type". reasonType, by contrast, is "reason_type".
         */
        const val cancelReasonSuccessType = "cancelreason_success_type"
        const val cancelReasonDefeatType = "cancelreason_defeat_type"
        const val imLogin = "im_login"
        const val consuming = "consuming"
        const val timeout = "timeout"
        const val clickButton = "click_button"
        const val isLogged = "is_logged"
        /**
         * These keys also join faceCompare into one word, "facecompare_time" and
         * "facecompare_result". ParamKeys.faceCompareResult is a parameter key and is distinct
         * from EventIds.faceCompareResult, which is the event name "B_FaceCompareResult".
         */
        const val faceCompareTime = "facecompare_time"
        const val faceCompareResult = "facecompare_result"
        /**
         * Value is upper-case "URL", unlike linkUrl's "link_url"; the two keys differ in both case
         * and wording.
         */
        const val url = "URL"
        const val duration = "duration"
        /**
         * From cruiseTime through triptype, values are camelCase or plain lowercase, such as
         * "isGoHomeOrder" and "triptype". They are not snake_case like most keys above.
         */
        const val cruiseTime = "cruiseTime"
        const val isGoHomeOrder = "isGoHomeOrder"
        const val naviCalcRouteResultCode = "naviCalcRouteResultCode"
        const val permissionReadPhoneStateCode = "permissionReadPhoneStateCode"
        const val mapType = "mapType"
        const val triptype = "triptype"
        /**
         * clickContentAlt holds "click_content", the same string as clickContent. Values attached
         * under either name therefore end up under one key.
         */
        const val clickContentAlt = "click_content"
        /**
         * latitude and longitude are key names only; this object fixes no unit, precision or
         * number format for the values sent under them.
         */
        const val latitude = "latitude"
        const val longitude = "longitude"
        const val driverMeritGrade = "driver_merit_grade"
        /**
         * exceptionClassName, exceptionMsg and crashStack are camelCase values. lastAliveTime and
         * killTimeInterval below return to snake_case.
         */
        const val exceptionClassName = "exceptionClassName"
        const val exceptionMsg = "exceptionMsg"
        const val crashStack = "crashStack"
        const val lastAliveTime = "last_alive_time"
        const val killTimeInterval = "kill_time_interval"
        /**
         * scanTime and scanSource keep camelCase values, "scanTime" and "scanSource", matching
         * their constant names exactly.
         */
        const val scanTime = "scanTime"
        const val scanSource = "scanSource"
        const val distance = "distance"
        const val speed = "speed"
        const val background = "background"
        /**
         * No member here ties a key to the events that use it. Which keys go with which event is
         * decided entirely by the calling code.
         */
        const val viewScene = "view_scene"
    }
}
