package com.briletia.driver.tts.event;

/**
 * Priority of a speech request: HIGH cuts in at once, LOW waits its turn.
 */
public enum T3SpeechType {
    HIGH,
    LOW
}
