package com.briletia.base.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Speech output, obtained through ARouter at /bdtts_group/bdtts_service. init(Context) from
 * IProvider keeps the context that init() then uses to start the engine.
 */
interface IBDTTSService : IProvider {
    fun init()

    /** Speaks at high priority. */
    fun speakHigh(str: String)

    /** Speaks at low priority. */
    fun speakLow(str: String)

    /** Drops what is being said and speaks [str] at once. */
    fun forceSpeak(str: String)

    fun stop()

    fun pause()

    fun resume()

    /** Ordinary announcements go out at low priority. */
    fun speak(str: String) = speakLow(str)

    /** Order broadcasts go out at high priority. */
    fun speakOrder(str: String) = speakHigh(str)

    /** Silences the speech in progress. */
    fun clear() = stop()

    /** Speaks at once, over whatever is playing. */
    fun speakNow(str: String) = forceSpeak(str)
}
