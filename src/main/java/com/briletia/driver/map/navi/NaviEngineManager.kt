/*
 * Keeps the current navigation engine and forwards registrations to it; with no engine set, each
 * forwarding call does nothing.
 */
package com.briletia.driver.map.navi

object NaviEngineManager {

    private var engine: NaviEngine? = null

    fun getEngine(): NaviEngine? = engine

    fun removeCallback(callback: CalcRouteCallback) {
        engine?.removeCallback(callback)
    }

    fun addListener(listener: NaviEventListener) {
        engine?.addListener(listener)
    }

    fun addCallback(callback: CalcRouteCallback) {
        engine?.addCallback(callback)
    }

    fun removeListener(listener: NaviEventListener){
        engine?.removeListener(listener)
    }

    fun switchEngine(engine: NaviEngine) {
        // A new engine of the same type is dropped and the current one kept; an engine of a
        // different type releases the old engine first.
        if (this.engine == null || (this.engine!!.engineType != engine.engineType)) {
            if (this.engine != null && this.engine!!.engineType != engine.engineType) {
                this.engine!!.release()
            }
            this.engine = engine
        }
    }
    
}
