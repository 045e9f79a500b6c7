/*
 * Groups constant action names and audio type strings for voice playback requests.
 */
package driver.tts

/**
 * 语音 Action 常量
 */
object VoiceActions {

    object VoiceActionNames {
        const val NAVIGATION_VOICE_NAME = "Play_Navigation_Voice"
        const val TEXT_AUDIO_NAME = "Play_Audio_Text"
    }

    const val AUDIO_TYPE = "PLAY_AUDIO"
    const val NAVI_AUDIO_TYPE = "PLAY_NAVI_AUDIO"
}
