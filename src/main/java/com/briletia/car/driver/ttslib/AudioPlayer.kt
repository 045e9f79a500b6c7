package com.briletia.car.driver.ttslib

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.briletia.driver.map.tts.TTSSpeaker

/**
 * Plays voices given as an audio URL. The end of each one is reported to the listener with code 0;
 * when the URL can't be played, the fallback text (if any) is spoken by the given speaker instead.
 */
class AudioPlayer(context: Context) {

    private val appContext: Context = context.applicationContext ?: context
    private var listener: TTSSpeaker.TTSSpeakerCallback? = null
    private var player: MediaPlayer? = null

    val isPlaying: Boolean
        get() = player != null

    fun setListener(listener: TTSSpeaker.TTSSpeakerCallback?) {
        this.listener = listener
    }

    fun playUrl(url: String, fallbackText: String?, fallbackSpeaker: TTSSpeaker?) {
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            mediaPlayer.setDataSource(appContext, android.net.Uri.parse(url))
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener {
                release(it)
                listener?.onSpeakComplete(0)
            }
            mediaPlayer.setOnErrorListener { mp, what, _ ->
                release(mp)
                fallback(fallbackText, fallbackSpeaker, what)
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            release(mediaPlayer)
            fallback(fallbackText, fallbackSpeaker, -1)
        }
    }

    fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
            }
            release(it)
        }
    }

    private fun fallback(text: String?, speaker: TTSSpeaker?, code: Int) {
        if (!text.isNullOrEmpty() && speaker != null) {
            speaker.speak(text)
        } else {
            listener?.onSpeakComplete(code)
        }
    }

    private fun release(mp: MediaPlayer) {
        mp.release()
        if (player === mp) {
            player = null
        }
    }
}
