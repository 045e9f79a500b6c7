/*
 * Contract through which native managers receive named calls and events, each with an optional
 * argument map.
 */
package app.config4

/**
 * @class
 * @description 原生的mananger 管理需要实现这个接口
 */
interface EngineDelegate {
    fun dispatchCall(name: String, arguments: Map<String, Any>?)
    fun dispatchEvent(name: String, arguments: Map<String, Any>?)
}
