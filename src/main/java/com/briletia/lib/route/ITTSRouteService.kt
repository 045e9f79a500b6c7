package com.briletia.lib.route

import com.alibaba.android.arouter.facade.template.IProvider
import com.briletia.lib.data.config.SocketTTSConfig

/**
 * 文字转语音播报服务给其他模块调用
 */
interface ITTSRouteService : IProvider {
    /**
     * 使用远程TTS配置
     * @param content 文本
     */
    fun speakText(content: String?)

    /**
     * 使用远程TTS配置
     * @param content 文本
     */
    fun speakWithConfig(content: String?, config: SocketTTSConfig?)

    /**
     * 播放到播报队列等待播放
     * @param content 文本
     */
    fun queueSpeech(content: String?)

    /**
     * 清除播放队列中的TTS
     */
    fun clear()

    /**
     * 点击TTS系列相关按钮-播放TTS
     * @param content 文本
     */
    fun speakImmediately(content: String?)

    /**
     * 播放接单编码
     */
    fun speakCode(code: String?)

    /**
     * 播放接单编码 + 内容
     */
    fun speakCodeAndContent(code: String?, content: String?)

    /**
     * 点击TTS系列相关按钮-停止TTS
     */
    fun stopSpeech()

    /**
     * 接收其他组件通信 登录后启动Tts进行语音初始化
     */
    fun onLoginStateChanged(fromLogin: Boolean?)
}
