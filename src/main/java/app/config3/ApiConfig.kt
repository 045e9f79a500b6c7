/*
 * Holds endpoint URLs and voice settings in a singleton whose properties are all var, so any
 * caller can reassign them at runtime.
 */
package app.config3

object ApiConfig {
    var voiceTokenUrl = "https://gateway.driverapp.example/driver-app-api/api/driver/v1/bond/getDriverVoiceToken"
    var uploadUrl = "https://upload.driverapp.example/file/upload/private"
    var routeVoiceUrl = "https://gateway.driverapp.example/driver-app-api/api/driver/v2/voice/uploadRouteVoice"

    var voiceEnabled = true
    var voiceDurationLimit = 55
    var voiceDurationThreshold = 55
    var voiceRetryCount = 5
}
