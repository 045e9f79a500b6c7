package com.briletia.driver.map.navi

object NaviEngineManager {

    var engine: NaviEngine? = null

    /**
     * With no engine set, these forwarding calls do nothing and the registration is lost.
     */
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

    /**
     * Only a different engine type replaces the current one; the old engine is released first. A
     * same-type engine passed in is ignored.
     */
    fun switchEngine(engine: NaviEngine) {
        if (this.engine == null || (this.engine!!.getEngineType() != engine.getEngineType())) {
            if (this.engine != null && this.engine!!.getEngineType() != engine.getEngineType()) {
                this.engine!!.release()
            }
            this.engine = engine
        }
    }
    
}
