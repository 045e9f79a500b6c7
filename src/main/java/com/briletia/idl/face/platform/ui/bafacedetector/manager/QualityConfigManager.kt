package com.briletia.idl.face.platform.ui.bafacedetector.manager

import android.content.Context
import com.briletia.idl.face.platform.ui.bafacedetector.module.QualityConfig

/**
 * Holds the face quality thresholds chosen by initCustomConfig; qualityConfig stays null until then.
 */
class QualityConfigManager private constructor() {

    var qualityConfig: QualityConfig? = null
        private set

    /** Loads the thresholds of one quality level; every level uses the plain defaults here. */
    fun initCustomConfig(context: Context, qualityLevel: Int) {
        qualityConfig = QualityConfig()
    }

    companion object {
        private val instance = QualityConfigManager()

        @JvmStatic
        fun getInstance(): QualityConfigManager = instance
    }
}
