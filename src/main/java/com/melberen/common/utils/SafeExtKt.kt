/*
 * Inline receiver extensions that run a block and catch any Throwable. Except for safeLet, they
 * log it via logException under tag when log is true, then return the receiver, defVal or null.
 * safeLet forwards the result or the error to callbacks instead.
 */
package com.melberen.common.utils

/**
 * 捕获异常并做出响应
 * block: 不带返回值
 */
inline fun <T: Any> T.safeApply(
    tag: String = "default", log: Boolean = true,
    unsafe: T.() -> Unit
): T = try {
    unsafe(this)
    this
} catch (e: Throwable) {
    if (log) logException(tag, e)
    this
}

/**
 * 捕获异常并做出响应
 * block: 带返回值
 */
inline fun <T: Any, R> T.runOrDefault(
    tag: String = "default", log: Boolean = true,
    defVal: R, unsafe: T.() -> R
): R = try {
    unsafe(this)
} catch (e: Throwable) {
    if (log) logException(tag, e)
    defVal
}

/**
 * 可选链
 */
inline fun <T: Any, R> T.safeLet(
    unsafe: T.() -> R, success: (R) -> Unit = {},
    failed: (Throwable) -> Unit = {}
) = try {
    // An exception thrown inside success is also caught and passed to failed.
    success(unsafe(this))
} catch (e: Throwable) {
    failed(e)
}

/**
 * 安全调用，不响应异常
 */
inline fun <T: Any, R> T.safeCallOrNull(
    tag: String = "default", log: Boolean = true,
    unsafe: T.() -> R
): R? = try {
    unsafe(this)
} catch (e: Throwable) {
    if (log) logException(tag, e)
    null
}
