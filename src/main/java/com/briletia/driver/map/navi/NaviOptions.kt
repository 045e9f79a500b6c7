/*
 * Holds the settings for one route calculation and an optional navigation start: the scene,
 * whether to start, the session, simulation, and the arrival range. The secondary constructors
 * build the NaviSession from a session id string and the scene, then set the mutable fields.
 */
package com.briletia.driver.map.navi

import app.map.model.NaviSession

/**
 * 开始导航配置参数
 * @param scene 算路场景
 * @param startNavi 是否开始导航，默认开始
 * @param enableEmulator 是否开启模拟导航，默认走真实导航
 * */
class NaviOptions(
    val scene: Int,
    val startNavi: Boolean = true,
    val session: NaviSession,
) {
    //是否开启模拟导航
    var emulatorEnabled = false

    //导航到达范围
    var arriveDestRange = 0

    constructor(
        scene: Int, startNavi: Boolean, enableEmulator: Boolean = false
    ) : this(scene = scene, startNavi = startNavi, session = NaviSession(null, scene)) {
        this.emulatorEnabled = enableEmulator
    }

    constructor(
        scene: Int, startNavi: Boolean, session: String?, enableEmulator: Boolean = false
    ) : this(scene = scene, startNavi = startNavi, session = NaviSession(session, scene)) {
        this.emulatorEnabled = enableEmulator
    }

    /**
     * arriveRange comes after a defaulted parameter, so positional calls must also pass
     * enableEmulator; NaviEventObserver compares this range with offsetX.
     */
    constructor(
        scene: Int, startNavi: Boolean, session: String?, enableEmulator: Boolean = false, arriveRange: Int
    ) : this(scene = scene, startNavi = startNavi, session = NaviSession(session, scene)) {
        this.emulatorEnabled = enableEmulator
        this.arriveDestRange = arriveRange
    }
}
