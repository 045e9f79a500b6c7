/*
 * Names local content categories, each carrying a code string equal to its name.
 */
package com.briletia.car.driver.ttslib.data

/**
 * tts播报内容类型
 */
enum class TTSLocalVoiceCode(val code: String) {
    COMMON("COMMON"),
    RESERVATION_ORDER("RESERVATION_ORDER"),
    SOCKET("SOCKET");
}
