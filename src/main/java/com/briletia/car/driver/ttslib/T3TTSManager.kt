/*
 * Takes speech requests from any thread, moves them onto the main looper, and plays them one at a
 * time through a TTS speaker chosen by reflection or through an audio player for URLs. A request
 * due more than a second ahead waits in a time-sorted delay queue, and a handler message wakes
 * playback at that time. A request that is ready goes into a queue sorted by priority. Completion
 * comes back through onSpeakComplete, which reports the result, clears the current voice and pulls
 * the next one. Playback needs init to have run; handleNewVoice calls it lazily with the
 * application if it has not.
 */
package com.briletia.car.driver.ttslib

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import app.api.BaseApplication
import app.common.AppConfig2
import app.common.EmptyUtils
import app.common.Logger2

import voice.tts.LocalVoiceTask
import voice.tts.RuleVoiceTask
import voice.tts.SocketConfigVoiceTask
import voice.tts.TtsVoiceTask

import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.logMessage
import com.melberen.network.NetProvider
import com.briletia.car.driver.data.CommonDataCenter
import com.briletia.car.driver.data.dict.DriverAppStrategy
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback
import com.briletia.driver.map.tts.TTSEngine
import com.briletia.driver.map.tts.TTSSpeaker
import com.briletia.driver.map.tts.TtsConfig
import com.briletia.lib.config.AppConfig
import com.briletia.lib.data.config.SocketTTSConfig
import com.briletia.lib.order.IOrderRouteService
import com.briletia.t3_tracking_report.TrackingReporter

import java.util.LinkedList

/**
 * As an object, all queue and player state lives for the whole process; speakVoice and
 * onSpeakComplete switch to the main looper before they touch that state.
 */
@SuppressLint("StaticFieldLeak")
object T3TTSManager : TTSSpeaker.TTSSpeakerCallback {

    private const val TAG = "T3TTSManager"

    /**
     * These three are set by init; stopSpeaking and release use them without ensureInitialized, so
     * they need init to have run first.
     */
    private lateinit var appContext: Context
    private lateinit var ttsSpeaker: TTSSpeaker
    private lateinit var audioPlayer: AudioPlayer
    var orderRouteService: IOrderRouteService? = null
    /**
     * Set true only at the end of init, after initSpeaker has returned without throwing.
     */
    var initialized: Boolean = false
    /**
     * The hash code of this object's class as text, used as the owner key for NetProvider and for
     * vehicleVoicePush.
     */
    private val ownerTag = this::class.java.hashCode().toString()

    /**
     * Null means idle; playNextVoice starts a queued voice only when this is null.
     */
    private var currentVoice: SpeechRequest? = null
    /**
     * Maps a code to its waiting onlyOne request, so that a newer request with the same code can
     * drop the older queued one.
     */
    private val voiceByCode: MutableMap<String, SpeechRequest?> = LinkedHashMap()
    /**
     * Kept in descending priority by enqueueVoice; requests with equal priority keep their arrival
     * order.
     */
    private val voiceQueue: LinkedList<SpeechRequest> = LinkedList()

    /**
     * At most one such message is pending, because every scheduling path removes the old one
     * first.
     */
    private const val MSG_NEXT_VOICE = 5001

    /**
     * Kept in ascending playTimestamp, an uptime-based time, by insertDelayedVoice.
     */
    private val delayQueue: LinkedList<SpeechRequest> = LinkedList()
    //引擎注解实例表
    private val engineClasses: MutableMap<Int, Class<TTSSpeaker>> = LinkedHashMap()
    //语音播放器配置类
    private val ttsConfig: TtsConfig = TtsConfig()

    /**
     * On the main looper; the wake-up message runs playNextVoice, which first flushes due delayed
     * voices.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            Logger2.debugTagged("T3TTSManager", "delay processNextVoice")
            if (msg.what == MSG_NEXT_VOICE) {
                playNextVoice()
            }
        }

    }

    /**
     * Read once when the object is created; initSpeaker later hands this config to the chosen
     * speaker.
     */
    init {
        ttsConfig.enabled = AppConfig.isEnvDebug
        ttsConfig.intervalMillis = DriverAppStrategy.localConfig().ttsPlayPollInterval
    }

    /**
     * 播报socket语音
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakSocketVoice(content: String?, config: SocketTTSConfig?) {
        if (content.isNullOrEmpty()) {
            logMessage(TAG, "socket voice content is empty")
            return
        }
        // An empty or null content is dropped here; otherwise it is wrapped in a task that carries
        // the socket config.
        speakVoice(SocketConfigVoiceTask(content, config))
    }

    /**
     * 播报本地语音
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    @JvmOverloads
    fun speakCommonVoice(content: String?, priority: Float? = null) {
        if (content.isNullOrEmpty()) {
            logMessage(TAG, "speakCommonVoice content is empty")
            return
        }
        speakVoice(LocalVoiceTask(TTSLocalVoiceCode.COMMON.code, content, priority))
    }

    /**
     * 语音task单个播放入口
     */
    fun speakVoice(voiceCreator: TtsVoiceTask) {
        // provideVoice may deliver null, and that is ignored; a voice delivered off the main
        // thread is posted to the handler, so the queues are never touched from two threads by
        // this path.
        voiceCreator.provideVoice { voice ->
            voice?.also {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    handleNewVoice(voice)
                } else {
                    handler.post {
                        handleNewVoice(voice)
                    }
                }
            }
        }
    }

    /**
     * 按编码播放入口
     * @param placeholders 占位符参数，未做数量校验
     */
    @JvmOverloads
    fun speakWithPlaceholders(
        code: String?, content: String? = null,
        tags: Map<String, Any?>? = null, vararg placeholders: String = arrayOf()
    ) {
        // With no code, a non-empty content is played as a COMMON local voice and an empty one is
        // ignored.
        if (code.isNullOrEmpty()) {
            //code为空时播放content
            if (!content.isNullOrEmpty()) {
                speakVoice(LocalVoiceTask(TTSLocalVoiceCode.COMMON.code, content))
            }
            return
        }
        speakVoice(RuleVoiceTask(code, content, tags, *placeholders))
    }

    /**
     * 播报预约单语音
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    @JvmOverloads
    fun speakReservationVoice(content: String?, priority: Float? = null) {
        if (content.isNullOrEmpty()) {
            logMessage(TAG, "speakReservationVoice content is empty")
            return
        }
        speakVoice(LocalVoiceTask(TTSLocalVoiceCode.RESERVATION_ORDER.code, content, priority))
    }

    /**
     * 播报当前订单抢单语音
     */
    @Deprecated("直接使用speakVoice(AbsVoiceEntityCreate)")
    fun speakCurrentOrderGrab(content: String?) {
        speakVoice(RuleVoiceTask(TTSVoiceCode.CURRENT_ORDER_GRAB.code, content))
    }

    /**
     * 导航语音播报
     */
    fun speakNaviVoice(content: String?) {
        if (content.isNullOrEmpty()) {
            logMessage(TAG, "speakNaviVoice content is empty")
            return
        }
        logMessage(TAG, content)
        speakVoice(RuleVoiceTask(TTSVoiceCode.NAVIGATION_BROADCAST.code, content))
    }

    /**
     * 停止所有语音播放
     */
    fun stopSpeaking() {
        // Both outputs are stopped because either one may be active, then the current callback
        // gets INTERRUPT before the voice is cleared.
        ttsSpeaker.stopSpeak()
        audioPlayer.stop()
        currentVoice?.apply {
            callback?.onFinish(ProgressCallback.VoiceFinishStatus.INTERRUPT)
        }
        clearCurrentVoice()
    }

    /**
     * 本地Speaker播放完成回调
     */
    override fun onSpeakComplete(code: Int) {
        // Code 0 is reported as SUCCESS and any other code as DROP; the next voice is then started
        // on the main looper.
        logMessage(TAG, "播放结束")
        currentVoice?.apply {
            callback?.onFinish(
                if (code == 0)
                    ProgressCallback.VoiceFinishStatus.SUCCESS
                else ProgressCallback.VoiceFinishStatus.DROP
            )
        }
        clearCurrentVoice()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playNextVoice()
        } else {
            handler.post {
                playNextVoice()
            }
        }
    }

    /**
     * Lazily initializes with the application context; the return value is false if init did not
     * reach its last step.
     */
    private fun ensureInitialized(): Boolean {
        if (!initialized) {
            logMessage(TAG, "语音播放器未初始化")
            init(BaseApplication.getApplication())
        }
        return initialized
    }

    /**
     * Removes the pending wake-up before stopping, so a delayed voice cannot start after release;
     * both queues are then emptied.
     */
    fun release() {
        NetProvider.instance.startRequests(ownerTag)
        handler.removeMessages(MSG_NEXT_VOICE)
        stopSpeaking()
        voiceQueue.clear()
        delayQueue.clear()
    }

    /**
     * The voiceByCode entry is removed by code, whatever request that entry currently holds.
     */
    private fun clearCurrentVoice() {
        currentVoice?.apply {
            if (onlyOne && voiceByCode.containsKey(code)) {
                voiceByCode.remove(code)
            }
        }
        currentVoice = null
    }

    /**
     * Inserts before the first strictly later timestamp, so ties stay in arrival order; e.g.
     * [100,200,200,300] with a new 200 gives index 3, after both 200s.
     */
    private fun insertDelayedVoice(insertVoiceEntity: SpeechRequest) {
        Logger2.debugTagged(TAG, "插入到延时队列${insertVoiceEntity.code}:${insertVoiceEntity.content}")
        if (delayQueue.isNotEmpty()) {
            val insertIdx = delayQueue.indexOfFirst { speakVoiceEntity ->
                speakVoiceEntity.playTimestamp > insertVoiceEntity.playTimestamp
            }
            if (insertIdx >= 0) {
                delayQueue.add(insertIdx, insertVoiceEntity)
            } else {
                delayQueue.add(insertVoiceEntity)
            }
        } else {
            delayQueue.add(insertVoiceEntity)
        }
    }

    /**
     * Inserts before the first strictly lower priority; e.g. [5,3,3,1] with a new 3 gives index 3,
     * so equal priorities stay first come first served; an empty queue just takes the item.
     */
    private fun enqueueVoice(voiceEntity: SpeechRequest) {
        Logger2.debugTagged(TAG, "enqueueQueue ${voiceEntity.code}:${voiceEntity.content}")
        if (!EmptyUtils.isEmptyCollection(voiceQueue)) {
            val insertIdx = voiceQueue.indexOfFirst { speakVoiceEntity ->
                speakVoiceEntity.priority < voiceEntity.priority
            }
            if (insertIdx >= 0) {
                voiceQueue.add(insertIdx, voiceEntity)
            } else {
                voiceQueue.add(voiceEntity)
            }
        } else {
            voiceQueue.push(voiceEntity)
        }
    }

    /**
     * Delays only a positive timestamp more than 1000 ms ahead; with now = 10000, 11500 is delayed
     * and 10800 plays through the normal path, then the wake-up is reset to the earliest delayed
     * entry.
     */
    private fun delayIfNeeded(newVoice: SpeechRequest): Boolean {
        if (newVoice.playTimestamp > 0 && newVoice.playTimestamp - SystemClock.uptimeMillis() > 1000) {
            insertDelayedVoice(newVoice)
            val speakVoiceEntity = delayQueue.peek()
            speakVoiceEntity?.let {
                handler.removeMessages(MSG_NEXT_VOICE)
                handler.sendEmptyMessageAtTime(MSG_NEXT_VOICE, it.playTimestamp)
            }
            return true
        }
        return false
    }

    /**
     * appContext must be set before initSpeaker, which builds the speaker from it.
     */
    @SuppressLint("StaticFieldLeak")
    fun init(context: Context) {
        appContext = context.applicationContext
        audioPlayer = AudioPlayer(context)
        audioPlayer.setListener(this)
        initSpeaker()
        logMessage(TAG, "语音播放器初始化成功")
        initialized = true
    }

    /**
     * Anything playing is interrupted first, and because stopSpeaking clears currentVoice, the new
     * voice must be assigned after that call.
     */
    private fun playVoice(voiceEntity: SpeechRequest) {
        Logger2.infoTagged(
            TAG,
            "internalSpeakVoice ${voiceEntity.code}:${voiceEntity.content}, ${voiceEntity.priority}"
        )
        if (currentVoice != null || isSpeaking()) {
            stopSpeaking()
        }
        currentVoice = voiceEntity
        // For navigation voices the route service is looked up once through ARouter, and the
        // report carries the last location and the current order uuid, or an empty string.
        if (voiceEntity.code == TTSVoiceCode.NAVIGATION_BROADCAST.code) {
            if (orderRouteService == null) {
                orderRouteService =
                    ARouter.getInstance().build("/order/service").navigation() as IOrderRouteService
            }
            val params = HashMap<String, Any>()
            val location = CommonDataCenter.lastLocation
            params["lat"] = location.latitude
            params["lng"] = location.longitude
            params["orderID"] = orderRouteService?.currentOrderUuid ?: ""
            TrackingReporter.trackInfoMode("PLAY_NAVI_AUDIO", "导航语音播报:" + voiceEntity.content, orderRouteService?.currentOrderUuid, "Play_Navigation_Voice", params)
        } else {
            TrackingReporter.trackInfoMode("PLAY_AUDIO", "语音播报:" + voiceEntity.content)
        }
        voiceEntity.callback?.onStart()
        playBroadcast(voiceEntity.content, voiceEntity.broadcastMode)
    }

    /**
     * Busy if either the TTS speaker or the audio player reports activity.
     */
    private fun isSpeaking(): Boolean {
        if (!ttsSpeaker.isSpeaking() && !audioPlayer.isPlaying) {
            return false
        }
        return true
    }

    /**
     * Due delayed voices are flushed first so they compete by priority with queued ones; a
     * dequeued onlyOne voice leaves voiceByCode.
     */
    private fun playNextVoice() {
        Logger2.debugTagged(TAG, "nextVoice")
        flushDelayQueue()
        if (voiceQueue.isNotEmpty() && currentVoice == null) {
            val nextVoiceEntity = voiceQueue.pop()
            nextVoiceEntity?.apply {
                if (onlyOne && voiceByCode.containsKey(code)) {
                    voiceByCode.remove(code)
                }
            }
            playVoice(nextVoiceEntity)
        }
    }

    /**
     * 初始化引擎
     */
    private fun initSpeaker() {
        // Each listed class is loaded by name and registered under its TTSEngine type, and a later
        // class with the same type replaces an earlier one. A missing class or annotation throws
        // out of init. Without a default engine, init throws. The configured type wins over the
        // default, and if its constructor taking a Context cannot be invoked, SystemTTSSpeaker is
        // used.
        var defaultEngine: Class<TTSSpeaker>? = null
        //采集引擎注解
        arrayListOf(
            "com.briletia.car.driver.ttslib.SystemTTSSpeaker",
            "com.briletia.driver.map.tts.TXNaviTTSSpeaker"
        ).forEach {
            val speakerClazz = Class.forName(it) as Class<TTSSpeaker>
            val speakerAnn = speakerClazz.annotations.firstOrNull { ann ->
                (ann is TTSEngine)
            } as TTSEngine
            engineClasses[speakerAnn.type] = speakerClazz
            if (speakerAnn.default) {
                defaultEngine = speakerClazz
            }
        }
        if (defaultEngine == null) {
            throw RuntimeException("没有默认的TTS Speaker，请通过TTSEngine注解方式配置")
        }
        logMessage(TAG, "默认的TTS Speaker : $defaultEngine")
        val configEngine = engineClasses[DriverAppStrategy.getConfig().localTTSEngine]
        val engine = configEngine ?: defaultEngine;
        ttsSpeaker = try {
            var constructor = engine!!.getConstructor(Context::class.java)
            constructor.newInstance(appContext) as TTSSpeaker
        } catch (ex: Exception) {
            logMessage(TAG, "反射出错，使用系统TTS, $ex")
            SystemTTSSpeaker(appContext)
        }
        ttsSpeaker.init(ttsConfig)
        ttsSpeaker.callback = this
    }

    /**
     * Decision order: drop an older queued onlyOne voice with DROP, play at once if idle with an
     * empty queue, or play at once if the voice interrupts and its priority beats the current one
     * (no current counts as 0.0). For example, current 2 against a new interrupting 3 plays the
     * new voice. Otherwise the voice is queued.
     */
    private fun handleNewVoice(newVoice: SpeechRequest) {
        Logger2.debugTagged(
            TAG,
            "new voice:${newVoice.code} ${newVoice.content} ${newVoice.interrupt} ${newVoice.playTimestamp} ${newVoice.priority} ${newVoice.broadcastMode}"
        )
        if (!ensureInitialized()) {
            return
        }
        if (delayIfNeeded(newVoice)) {
            return
        }
        if (newVoice.onlyOne) {
            val oldVoice = voiceByCode[newVoice.code]
            if (oldVoice != null) {
                oldVoice.callback?.onFinish(ProgressCallback.VoiceFinishStatus.DROP)
                voiceQueue.remove(oldVoice)
            }
        }
        if (currentVoice == null && voiceQueue.isEmpty()) {
            playVoice(newVoice)
            return
        } else if (newVoice.interrupt && (currentVoice?.priority
                ?: 0.0F) < newVoice.priority
        ) {
            playVoice(newVoice)
            return
        }
        if (newVoice.onlyOne) {
            voiceByCode.put(newVoice.code, newVoice)
        }
        enqueueVoice(newVoice)
        playNextVoice()
    }

    /**
     * Moves each head entry due within 1000 ms into voiceQueue; e.g. at now 5000, 5500 moves while
     * 7000 stays and the wake-up is set for 7000.
     */
    fun flushDelayQueue() {
        var now = SystemClock.uptimeMillis()
        while (
            delayQueue.isNotEmpty() &&
            delayQueue.peek() != null &&
            delayQueue.peek().playTimestamp - now < 1000
        ) {
            val voiceEntity = delayQueue.remove()
            enqueueVoice(voiceEntity)
        }
        val processVoiceEntity = delayQueue.peek()
        if (processVoiceEntity != null) {
            handler.removeMessages(MSG_NEXT_VOICE)
            handler.sendEmptyMessageAtTime(MSG_NEXT_VOICE, processVoiceEntity.playTimestamp)
        }
    }

    /**
     * Mode 0 sends the text to the vehicle and reports success at once, which runs playNextVoice
     * while still inside playVoice; content starting with "http" is played as a URL, and any other
     * text goes to the speaker after buildSpeakText.
     */
    private fun playBroadcast(content: String, broadcastMode: Int) {
        if (broadcastMode == 0) {
            //仅车机语音播报
            BaseApplication.getBaseApp().appComponent.vehicleService()
                .vehicleVoicePush(ownerTag, content)
            //模拟播放成功
            onSpeakComplete(0)
        } else if (content.startsWith("http")) {
            audioPlayer.playUrl(content, "", ttsSpeaker)
        } else {
            ttsSpeaker.speak(AppConfig2.buildSpeakText(content))
        }
    }

}
