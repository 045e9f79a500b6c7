/*
 * Declares the contract RouterBus uses to learn a subscriber's types and to deliver posts to it.
 */
package com.t3.common.router

interface IRouterCallback {
    fun responseByRouter(clazz: Class<*>, body: RouterBody?)
    fun moduleNameByRouter(): Array<Class<*>>?
}
