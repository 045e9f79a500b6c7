/*
 * Exposes the app's speech service to other modules through the /tts/service route, and turns each
 * interface call into a call on T3TTSManager. Plain text, navigation text, socket text with its
 * config, and voice codes with or without content each go to a different manager method. A
 * login-state change first fetches the common voice config. Only when that load succeeds does the
 * nested callback choose between a login greeting and a home-page greeting.
 */
package com.briletia.car.driver.ttslib

import android.content.Context
import app.api.BaseApplication
import com.alibaba.android.arouter.facade.annotation.Route
import com.melberen.common.utils.printByLevel
import com.briletia.car.driver.ttslib.data.TTSVoiceCode
import com.briletia.lib.data.config.SocketTTSConfig
import com.briletia.lib.route.ITTSRouteService
import driver.tts.TtsConfigRepository
import voice.tts.RuleVoiceTask

/**
 * 对外提供的TTS播报路由服务，调用均转交给{@link T3TTSManager}
 */
@Route(path = "/tts/service")
class TTSRouteService : ITTSRouteService {
    @JvmField
    var context: Context? = null

    override fun queueSpeech(content: String?) {
        T3TTSManager.speakNaviVoice(content)
    }

    override fun speakWithConfig(content: String?, config: SocketTTSConfig?) {
        T3TTSManager.speakSocketVoice(content, config)
    }

    override fun speakCodeAndContent(code: String?, content: String?) {
        T3TTSManager.speakWithPlaceholders(code, content);
    }

    override fun speakText(content: String?) {
        T3TTSManager.speakCommonVoice(content)
    }

    override fun clear() {
        T3TTSManager.release()
    }

    override fun speakImmediately(content: String?) {
        // Immediate text is wrapped in a task tagged with the CALL_IM code instead of being sent
        // as plain text.
        T3TTSManager.speakVoice(RuleVoiceTask(TTSVoiceCode.CALL_IM.code, content));
    }

    /**
     * Stopping and clearing both end in the same release call.
     */
    override fun stopSpeech() {
        T3TTSManager.release()
    }

    override fun init(context: Context?) {
        this.context = context
    }

    override fun onLoginStateChanged(fromLogin: Boolean?) {
        TtsConfigRepository.fetchCommonVoiceConfig(TtsInitCallback(fromLogin))
    }

    override fun speakCode(code: String?) {
        T3TTSManager.speakWithPlaceholders(code)
    }


    class TtsInitCallback(private val fromLogin: Boolean?) : TtsConfigRepository.ConfigLoadListener {
        override fun onSuccess() {
            val repository = BaseApplication.getBaseApp().appComponent.userRepository
            // Only an explicit true counts as coming from login, so false and null both take the
            // home-page branch.
            if (fromLogin == true) {
                T3TTSManager.speakWithPlaceholders(TTSVoiceCode.DRIVER_LOGIN.code)
            } else {
                printByLevel("DriverStatus", "司机账号状态是否正常-->" + repository.isDriverNormal() + "--司机是否下线：" + !BaseApplication.isOnline)
                /*账号正常且处于下线状态时播报进入首页语音*/
                if (repository.isDriverNormal() && !BaseApplication.isOnline) {
                    T3TTSManager.speakWithPlaceholders(TTSVoiceCode.ENTER_HOME_PAGE.code)
                }
            }
        }

        override fun onFailed(msg: String) {
            printByLevel("IndexActivity", "init tts config failed:" + msg)
        }
    }
}
