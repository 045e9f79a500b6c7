package api

import app.api.BaseApplication

/**
 * The running Application, for Kotlin callers.
 */
fun getBaseApp(): BaseApplication = BaseApplication.getBaseApp()
