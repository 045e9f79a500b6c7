package com.melberen.network.util

/**
 * Ordered from most to least verbose, with LEVEL_NONE last.
 */
enum class LogLevel {
    /**
     * 详细日志
     */
    LEVEL_VERBOSE,
    /**
     * 调试日志
     */
    LEVEL_DEBUG,
    /**
     * 普通
     */
    LEVEL_INFO,
    /**
     * 警告
     */
    LEVEL_WARNING,
    /**
     * 一般错误
     */
    LEVEL_ERROR,
    /**
     * 严重错误
     */
    LEVEL_FATAL,
    /**
     * 无日志
     */
    LEVEL_NONE

}
