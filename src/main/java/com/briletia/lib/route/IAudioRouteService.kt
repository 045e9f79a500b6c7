package com.briletia.lib.route

import androidx.core.util.Consumer
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 音频播放路由
 */
interface IAudioRouteService : IProvider {
    /**
     * 播放音频
     */
    fun playAudio(callback: Consumer<String?>?, stopNow: Boolean)

    /**
     * 根据业务线类型播放不同的MP3音频
     */
    fun playOrderAudio(orderUuid: String?, bizLine: Int)

    /**
     * 暂停音频
     */
    fun pauseAudio()

    /**
     * 恢复音频
     */
    fun resumeAudio()

    /**
     * 停止音频
     */
    fun stopAudio(stopNow: Boolean)

    /**
     * 音频是否在播放中
     */
    val isAudioPlaying: Boolean
}
