/*
 * Handles a shortcut ACTION_VIEW intent. The first path segment of its URI picks which
 * TaxiShortCutManager flag to raise. The /app/launch route is then opened, and the activity
 * finishes at once without showing any UI.
 */
package com.briletia.taxidriver.home.shortcut

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.briletia.lib.utils.logInfo

/**
 * Description  : 快捷方式临时界面
 */
private const val TAG = "ShortCutTempActivity"

class ShortCutTempActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before finish(), so the flag is set and navigation is started while the activity is
        // still alive.
        handleShortcutIntent();
        finish()
    }

    private fun handleShortcutIntent() {
        if (intent.data != null && TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val uri: Uri = intent.data!!
            val segments = uri.pathSegments
            if (segments != null && segments.size > 0) {
                logInfo(TAG, "get data form shortcut: ${segments[0]}")
                // A URI whose path is /viewOrderList sets orderListFlag. Any other segment sets no
                // flag but still navigates to /app/launch.
                when (segments[0]) {
                    "viewOrderList" -> {
                        TaxiShortCutManager.orderListFlag = true
                    }
                    "viewNewScore" -> {
                        TaxiShortCutManager.newScoreFlag = true
                    }
                }
                ARouter.getInstance().build("/app/launch").navigation()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passes the new intent to PushAutoTrackHelper.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
