/*
 * Fetches voice rule configuration from the backend and lets the Flutter side choose which rule to
 * speak. fetchCommonVoiceConfig has to succeed first, since saveConfig fills the rule map and
 * night period that playVoiceByCode reads. A play request converts one code's rules into plain
 * maps and sends them over the method channel. It then rebuilds the chosen rule from the reply and
 * passes it to the VoiceCallback.
 */
package driver.tts

import analytics.FlutterEngineHolder
import com.melberen.common.utils.logFormatted
import com.melberen.network.NetProvider
import com.melberen.network.common.ModelNetMap
import com.melberen.network.common.RequestCallback
import com.briletia.car.driver.ttslib.data.SoundRule
import com.briletia.car.driver.ttslib.data.TTSConfig
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import io.flutter.plugin.common.MethodChannel

/**
 * 语音配置仓库
 *
 * 负责从后台拉取语音配置并缓存，
 * 并通过 Flutter 通道筛选出要播报的语音规则。
 */
object TtsConfigRepository {

    const val TAG = "DriverTTSConfigRepository"

    var configVersion: String? = null
    var configToken: String? = null
    /**
     * Sent unchanged to Flutter, and stays an empty string until a config is saved.
     */
    var nightPeriod: Any = ""
    /**
     * Rules keyed by voice code; while this is null, every play call reports null at once.
     */
    var soundRuleMap: Map<String, List<SoundRule>>? = null

    fun isConfigReady(): Boolean = !configVersion.isNullOrEmpty() && !configToken.isNullOrEmpty()

    private fun saveConfig(config: TTSConfig) {
        // Replaces the whole map, so codes absent from the new config stop playing.
        soundRuleMap = config.soundRuleVoMap
        nightPeriod = config.nightPeriod
    }

    fun playTripArrive(voiceCallback: VoiceCallback) {
        playVoiceByCode(TTSVoiceCode.TRIP_ARRIVE.code, voiceCallback)
    }

    fun playTripIng(voiceCallback: VoiceCallback) {
        playVoiceByCode(TTSVoiceCode.TRIP_ING.code, voiceCallback)
    }

    fun playTripIngRepeat(voiceCallback: VoiceCallback) {
        playVoiceByCode(TTSVoiceCode.TRIP_ING.code, voiceCallback)
    }

    fun playVoiceByCode(code: String, voiceCallback: VoiceCallback, tags: Map<String, Any?>? = null) {
        // An unknown code or a missing map ends here with onResult(null), before any Flutter call
        // is made.
        val configList = soundRuleMap?.get(code)
            ?: return voiceCallback.onResult(null)

        logFormatted("VoiceResult:", "startDelVoice")
        val argMap = HashMap<String, Any>()
        argMap["configList"] = convertRules(configList as ArrayList<SoundRule>)
        argMap["nightPeriod"] = nightPeriod

        val queryType = HashMap<String, Any?>()
        // Tags are copied only when non-empty; otherwise Flutter gets an empty queryType map.
        tags?.takeIf { it.isNotEmpty() }?.let { queryType.putAll(it) }
        argMap["queryType"] = queryType

        var retSoundRule: SoundRule? = null

        FlutterEngineHolder.sendMethodCall("audioConfigMethod", argMap, object : MethodChannel.Result {
            override fun success(result: Any?) {
                if (result != null) {
                    val map = result as Map<*, *>
                    // Fractional fields come back as Double and are narrowed, for example priority
                    // 2.0 becomes 2.0f and effectTime 3000.0 becomes 3000L; tags are not read back
                    // and stay null.
                    val soundRule = SoundRule(
                        map["broadcastMode"] as Int,
                        (map["destMile"] as Double).toFloat(),
                        map["voiceContent"] as String,
                        (map["orderMile"] as Double).toFloat(),
                        map["periodTime"] as Int,
                        (map["priority"] as Double).toFloat(),
                        map["pickUpRule"] as Int,
                        (map["delayTime"] as Int).toLong(),
                        null,
                        (map["effectTime"] as Double).toLong()
                    )
                    retSoundRule = soundRule
                    logFormatted("VoiceResult:", "语音筛选成功:$soundRule")
                } else {
                    logFormatted("VoiceResult:", "语音筛选失败")
                }
                // Reached for both a non-null and a null reply, so each channel call yields one
                // callback.
                voiceCallback.onResult(retSoundRule)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                logFormatted("VoiceResult:", "$errorCode---$errorMessage")
                voiceCallback.onResult(null)
            }

            override fun notImplemented() {
                logFormatted("VoiceResult:", "notImplemented")
                voiceCallback.onResult(null)
            }
        })
    }

    interface ConfigLoadListener {
        fun onSuccess()
        fun onFailed(msg: String)
    }
    /**
     * Returns the value from enqueueMap; the outcome arrives later through the optional listener.
     */
    fun fetchCommonVoiceConfig(callback: ConfigLoadListener?): String {
        val map = com.melberen.network.common.ModelNetMap(
            "api/driver/v2/voice/queryCommonVoiceConfig",
        )
        return NetProvider.getInstance().enqueueMap(map, object : RequestCallback<TTSConfig?> {
            override fun onSuccess(requestId: String, code: Int, data: TTSConfig?, message: String) {
                if (code == 200 && data != null) {
                    // Stored before onSuccess so the listener already sees the new rules.
                    saveConfig(data)
                    callback?.onSuccess()
                } else {
                    // A non-200 code or a null body reuses onError, so the listener gets onFailed
                    // with the server message.
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, errCode: Int, errMsg: String) {
                logFormatted(TAG, "fetch tts config failed:${errMsg}")
                callback?.onFailed(errMsg)
            }
        })
    }

    fun convertRules(list: ArrayList<SoundRule>): ArrayList<Map<String, Any?>> {
        return list.map { rule ->
            HashMap<String, Any?>().apply {
                put("broadcastMode", rule.broadcastMode)
                put("destMile", rule.destMile)
                put("voiceContent", rule.voiceContent)
                put("orderMile", rule.orderMile)
                put("periodTime", rule.periodTime)
                // Sent as Double, for example priority 1.5f goes out as 1.5, which matches how the
                // reply is read back.
                put("priority", rule.priority.toDouble())
                put("pickUpRule", rule.pickUpRule)
                put("delayTime", rule.delayTime)
                put("effectTime", rule.effectTime.toDouble())
                // The tags key appears only for a non-empty list, and each tag becomes a map of
                // tagType and tagValue.
                rule.tags?.takeIf { it.isNotEmpty() }?.let { tags ->
                    put("tags", tags.map { tag ->
                        HashMap<String, Any?>().apply {
                            put("tagType", tag.tagType)
                            put("tagValue", tag.tagValue)
                        }
                    })
                }
            }
        } as ArrayList<Map<String, Any?>>
    }
}
