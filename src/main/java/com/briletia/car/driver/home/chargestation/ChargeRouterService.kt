package com.briletia.car.driver.home.chargestation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.common.Logger2
import app.di2.SocketChargeProgressEntity
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.car.driver.home.R
import com.briletia.lib.route.IChargeRouteService
import com.briletia.lib.router.RouterTransferActivity

/**
 * 充电进度服务：把长连接推送的充电进度显示在常驻通知栏，点击通知打开充电订单的 deeplink
 */
@Route(path = "/home/charge_service")
class ChargeRouterService : IChargeRouteService {

    companion object {
        private const val TAG = "ChargeRouterService"
        private const val CHANNEL_ID = "Notification_Charging"
        private const val CHANNEL_NAME = "充电进度"
        private const val NOTIFICATION_ID = 19001
    }

    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    override fun updateChargeProgress(chargeProgress: SocketChargeProgressEntity) {
        val ctx = context ?: return
        Logger2.infoTagged(TAG, "updateChargeProgress : $chargeProgress")
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val title = listOfNotNull(chargeProgress.getStationName(), chargeProgress.getEquipmentName(),
            chargeProgress.getConnectorId()?.let { "${it}号枪" }).joinToString(" ")
        val progress = progressText(chargeProgress)

        val views = RemoteViews(ctx.packageName, R.layout.notification_layout_charging)
        views.setTextViewText(R.id.tv_charge_station_name, title)
        views.setTextViewText(R.id.tv_charge_progress, progress)
        val fast = chargeProgress.getFastCharge() == true
        views.setViewVisibility(R.id.tv_charge_type_fast, if (fast) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.tv_charge_type_slow, if (fast) View.GONE else View.VISIBLE)

        val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(progress)
            .setCustomContentView(views)
            .setOnlyAlertOnce(true)
            .setWhen(System.currentTimeMillis())
            // 充电未结束时常驻通知栏，结束后可划掉
            .setOngoing(chargeProgress.isNotFinished())
            .setAutoCancel(!chargeProgress.isNotFinished())
        val deepLink = chargeProgress.getDeepLink()
        if (!deepLink.isNullOrEmpty()) {
            val intent = Intent(ctx, RouterTransferActivity::class.java)
                .setData(Uri.parse(deepLink))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(
                PendingIntent.getActivity(ctx, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun progressText(entity: SocketChargeProgressEntity): String {
        val soc = entity.getSoc()?.let { "${it.toInt()}%" } ?: ""
        return when (entity.getChargeStatus()) {
            SocketChargeProgressEntity.STATUS_PREPARING -> "正在充电准备中"
            SocketChargeProgressEntity.STATUS_FINISHED -> "充电完成 $soc".trim()
            else -> {
                val left = entity.getLeftTime()?.let { " 剩余${it}分钟" } ?: ""
                "正在充电 $soc$left".trim()
            }
        }
    }
}
