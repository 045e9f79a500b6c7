/*
 * Seven log levels, declared from VERBOSE up through FATAL, with NONE last.
 */
package com.melberen.common.utils

/**
 * LogType: 日志级别
 */
enum class LogType {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_FATAL,
    LEVEL_NONE,
}
