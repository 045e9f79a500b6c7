/*
 * Receives synthesized speech text to play; content may be null.
 */
package com.briletia.driver.map.navi

interface SpeechListener {

    /**
     * 播报合成语音
     */
    fun onSpeech(content: String?)
}
