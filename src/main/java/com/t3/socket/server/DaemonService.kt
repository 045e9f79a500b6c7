/*
 * Runs briefly in the foreground, then stops itself about a second later. The started flag limits
 * this to the first start command. Later commands fall through to the default return value.
 */
package com.t3.socket.server

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.t3.common.utils.log

class DaemonService : Service() {
  private var started = false
  private fun stopForegroundAndSelf() {
    // Runs on a separate thread, so this sleep does not block the main thread.
    SystemClock.sleep(1000)
    stopForeground(true)
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(100)
    stopSelf()
  }
  override fun onCreate() {
    super.onCreate()
    started = false
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Int {
    PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
    // 短暂启动一个前台Service，1秒后停止
    if (!started) {
      started = true
      // API 24 and above only logs; the foreground path runs only on API 18 through 23.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
        log("socket->server:", "no daemon service")
      } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val builder = Notification.Builder(this)
        builder.setContentText("DaemonService is running...")
        startForeground(100, builder.build())
        Thread { stopForegroundAndSelf() }.start()
      }
    }
    return super.onStartCommand(intent, flags, startId)
  }

}
