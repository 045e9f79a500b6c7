package com.briletia.audio

/**
 * 录音配置
 */
data class AudioRecordConfig(
    var audioType: Int = 1,
    var tokenUrl: String? = "/driver-app-api/api/driver/v1/bond/getToken",
    var uploadUrl: String? = "file/upload/private",
    var uploadRouteVoiceUrl: String? = "/driver-app-api/api/driver/v2/voice/uploadRouteVoice",
    var audioEnable: Boolean? = true,
    var audioWholeCourseDB: Int? = 53,
    var audioMonitorDriverNewType: String? = "10,20,30,40,50,60,70,80,90",
    var audioRecordDuration: Int? = 55,
    var driverType: Int = 0,
    var vin: String? = "",
    var cityCode: String? = "",
    var businessType: Int = 0
)
