package com.briletia.audio

/**
 * Description: 录音模块中与声音相关的 Tag
 */
class AudioTags {
    companion object {
        /**
         * Shared tag that marks log lines from the audio recording module.
         */
        const val AUDIO_TAG = "<AUDIO>"
    }
}
