/*
 * Shows a vertical panel that plays a bundled audio clip with an animated voice-wave indicator and
 * a duration label. showAudioPlayer runs its setup only while the panel is hidden: it builds the
 * wave bars, wires the click toggle and prepares a fresh player so the duration can be displayed.
 * Clicks pause or resume an existing player, or create and start one when none exists.
 * pausedByUser tells the resume path whether to continue or replay. The completion listener sets
 * the companion-level audioCompleted flag, which every instance shares, and after that show, pause
 * and resume all return early.
 */
package com.briletia.taxidriver.home.activity

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.t3.common.utils.isFastDoubleClick
import com.briletia.audio.view.VoiceWaveView
import com.briletia.lib.common.sensor.SensorSDKUtils
import com.briletia.lib.utils.AudioPlayUtils
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.log
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.config.SensorHomeKey

class TaxiUpgradeAudioView : LinearLayout {
    private var waveView: VoiceWaveView? = null
    private var taxiUpgradeLayout: View? = null
    private var durationText: TextView? = null
    private var audioButton: ImageView? = null

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only by pauseAudioPlayer; resumePlayback reads it to choose AudioPlayUtils.start when
     * true or AudioPlayUtils.replay when false.
     */
    private var pausedByUser = false

    /**
     * All three constructors inflate the same layout and bind the same four views, so a change to
     * one must be copied to the others.
     */
    constructor(context: Context?) : super(context) {
        this.orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_taxi_upgrade_audio, this)

        waveView = findViewById(R.id.vv_taxi_upgrade_audio)
        taxiUpgradeLayout = findViewById(R.id.ll_taxi_upgrade)
        durationText = findViewById(R.id.tv_taxi_upgrade_duration)
        audioButton = findViewById(R.id.iv_taxi_upgrade_audio_btn)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_taxi_upgrade_audio, this)

        waveView = findViewById(R.id.vv_taxi_upgrade_audio)
        taxiUpgradeLayout = findViewById(R.id.ll_taxi_upgrade)
        durationText = findViewById(R.id.tv_taxi_upgrade_duration)
        audioButton = findViewById(R.id.iv_taxi_upgrade_audio_btn)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_taxi_upgrade_audio, this)

        waveView = findViewById(R.id.vv_taxi_upgrade_audio)
        taxiUpgradeLayout = findViewById(R.id.ll_taxi_upgrade)
        durationText = findViewById(R.id.tv_taxi_upgrade_duration)
        audioButton = findViewById(R.id.iv_taxi_upgrade_audio_btn)
    }

    fun showAudioPlayer() {
        // The visibility check keeps a second call from adding the wave bars again and
        // re-registering the listener while the panel is already shown.
        if (audioCompleted || visibility == VISIBLE) {
            return
        }

        SensorSDKUtils.trackCustomEvent(SensorHomeKey.EVENT_AUDIO_SHOW)

        log(TAG, "showAudioPlayer")

        visibility = VISIBLE

        // bar heights of the wave animation
        waveView!!.apply {
            setDuration(150)
            addHeader(42)
            addHeader(57)
            addBody(71)
            addBody(100)
            addBody(100)
            addBody(71)
            addBody(57)
            addBody(42)
            addBody(71)
            addBody(42)
            addBody(57)
            addBody(71)
            addBody(100)
            addBody(100)
            addBody(71)
            addBody(57)
            addBody(42)
            addFooter(71)
            addFooter(42)
        }

        audioButton!!.apply {
            setImageResource(R.mipmap.icon_taxi_upgrade_audio_play)
        }

        // Fast repeated taps are ignored, so a double tap cannot pause and then immediately
        // resume.
        taxiUpgradeLayout!!.setOnClickListener {
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }

            SensorSDKUtils.trackCustomEvent(SensorHomeKey.EVENT_AUDIO_CLICK)

            // With a player present, a playing clip is paused as a user pause, and a stopped one
            // goes through resumePlayback.
            mediaPlayer?.let { player ->
                if (AudioPlayUtils.isPlaying(player)) {
                    pauseAudioPlayer(isPauseByUser = true)
                } else {
                    resumePlayback()
                }
            } ?: run {
                // Without a player, a new one is created and started straight away with the same
                // completion listener, and the wave animation starts with it.
                audioButton!!.setImageResource(R.mipmap.icon_taxi_upgrade_audio_play)
                mediaPlayer = AudioPlayUtils.createAndStart(context, R.raw.audio_taxi_upgrade, mOnCompletionListener)
                waveView!!.start()
            }
        }

        // hideAudioPlayer sets the panel to GONE, so a later show gets past the guard and reaches
        // this step; the earlier player is released before a new one is made.
        AudioPlayUtils.release(mediaPlayer)
        // The player is prepared here, before any click, so its length in seconds can fill the
        // duration text below.
        mediaPlayer = AudioPlayUtils.createPlayer(context, R.raw.audio_taxi_upgrade, mOnCompletionListener)

        durationText!!.text = ResUtils.getFormattedString(
            R.string.taxi_upgrade_audio_duration,
            AudioPlayUtils.getDurationSeconds(mediaPlayer)
        )
    }

    fun pauseAudioPlayer(isPauseByUser: Boolean) {
        // Only a player that is currently playing is paused, so calling this while idle leaves
        // pausedByUser unchanged.
        if (audioCompleted || visibility == GONE || !AudioPlayUtils.isPlaying(mediaPlayer)) {
            return
        }

        // A caller that passes false makes the next resume replay the clip instead of continuing
        // it.
        pausedByUser = isPauseByUser

        waveView!!.stop()

        audioButton!!.apply {
            setImageResource(R.mipmap.icon_taxi_upgrade_audio_play)
        }

        AudioPlayUtils.pause(mediaPlayer)
    }

    private fun resumePlayback() {
        if (audioCompleted || visibility == GONE) {
            return
        }

        waveView!!.start()

        audioButton!!.apply {
            setImageResource(R.mipmap.icon_taxi_upgrade_audio_pause)
        }

        if (pausedByUser) {
            AudioPlayUtils.start(mediaPlayer)
        } else {
            AudioPlayUtils.replay(mediaPlayer)
        }
    }

    fun hideAudioPlayer() {
        log(TAG, "hideAudioPlayer")

        visibility = GONE

        waveView!!.stop()

        AudioPlayUtils.release(mediaPlayer)
    }

    /**
     * When playback finishes, the panel is hidden and audioCompleted is set, so every instance
     * ignores later show, pause and resume calls.
     */
    private val mOnCompletionListener = MediaPlayer.OnCompletionListener {
        log(TAG, "audio play complete")

        audioCompleted = true

        visibility = GONE
    }

    companion object {
        const val TAG = "TaxiUpgradeAudioView"

        /**
         * Held in the companion object, so the flag is shared by every instance and outlives any
         * single view.
         */
        var audioCompleted = false
    }
}
