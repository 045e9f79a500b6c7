package com.t3.common.utils

/**
 * Levels go from most to least detailed; LEVEL_NONE prints nothing.
 */
enum class LogType {
    // v log
    LEVEL_VERBOSE,
    // d log
    LEVEL_DEBUG,
    // i log
    LEVEL_INFO,
    // w log
    LEVEL_WARNING,
    // e log
    LEVEL_ERROR,
    // wtf log
    LEVEL_FATAL,
    // none log ,不会打印出任何日志
    LEVEL_NONE
}
