/*
 * Builds a SpeechRequest from a rule that TtsConfigRepository looks up by voice code, and uses a
 * built-in rule when the lookup returns null. Optional content replaces the rule's text and is
 * first formatted with the placeholders when any are given. The rule's priority, broadcast mode,
 * pickup rule and delay then fill in the request. The callback runs from inside the repository's
 * result callback and is skipped when the final text is empty.
 */
package voice.tts

import android.os.SystemClock
import app.common.Logger2
import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.SoundRule
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import driver.tts.TtsConfigRepository
import driver.tts.VoiceCallback

class RuleVoiceTask(
    val code: String,
    val content: String? = null,
    val tags: Map<String, Any?>? = null,
    vararg val placeholders: String?
) : TtsVoiceTask() {

    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {
        TtsConfigRepository.playVoiceByCode(code, object : VoiceCallback {
            override fun onResult(soundRule: SoundRule?) {
                val rule = soundRule ?: createSoundRule(code)

                // Content that starts with http is never formatted. A format error, such as too
                // few placeholders, clears the text, and the empty text then suppresses the
                // request.
                if (!content.isNullOrEmpty() && !content.startsWith("http") && placeholders.isNotEmpty()) {
                    try {
                        rule.voiceContent = String.format(content, *placeholders)
                    } catch (e: Exception) {
                        Logger2.debugTagged("T3TTSManager", "content format" + e.message)
                        rule.voiceContent = ""
                    }
                } else if (!content.isNullOrEmpty()) {
                    // Used as is when there are no placeholders or when it starts with http; null
                    // or empty content leaves the rule's own text in place.
                    rule.voiceContent = content
                }
                if (rule.voiceContent.isNotEmpty()) {
                    callback(buildVoice(code, rule))
                }

            }
        }, tags)
    }

    /**
     * A delay in seconds becomes an absolute uptime timestamp: delayTime 3 at uptime 10000 ms
     * gives 13000, and no delay gives 0. Only NAVIGATION_BROADCAST sets onlyOne.
     */
    private fun buildVoice(code: String, rule: SoundRule): SpeechRequest {
        return SpeechRequest(
            code,
            rule.voiceContent,
            rule.priority,
            rule.broadcastMode,
            interrupt = rule.pickUpRule == 1,
            playTimestamp = if (rule.delayTime > 0L) SystemClock.uptimeMillis() + rule.delayTime * 1000 else 0L,
            onlyOne = isNavigationBroadcast(code)
        )
    }

    // Built-in rule used when no rule is configured for the code
    private fun createSoundRule(code: String): SoundRule {
        return when (code) {
            TTSVoiceCode.NAVIGATION_BROADCAST.code -> {
                SoundRule(1, 0.0F, "", 0.0F, 0, 6.5F, 1, 0L, null, 0L)
            }
            TTSVoiceCode.CURRENT_ORDER_GRAB.code -> {
                SoundRule(1, 0.0F, "", 0.0F, 0, 7.5F, 1, 0L, null, 0L)
            }
            TTSVoiceCode.CALL_IM.code -> {
                SoundRule(1, 0.0F, "", 0.0F, 0, 1.0F, 0, 0L, null, 0L)
            }
            TTSVoiceCode.ONGOING_ROUTE.code -> {
                SoundRule(1, 0.0F, "", 0.0F, 0, 7.5F, 0, 0L, null, 0L)
            }
            else -> {
                SoundRule(1, 0.0F, "", 0.0F, 0, 1.0F, 0, 0L, null, 0L)
            }
        }
    }

    private fun isNavigationBroadcast(code: String): Boolean {
        return code == TTSVoiceCode.NAVIGATION_BROADCAST.code
    }
}
