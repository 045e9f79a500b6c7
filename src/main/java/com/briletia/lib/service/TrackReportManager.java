/*
 * Lazily created singleton that picks the track-report host from AppConfig.ENVIRONMENT_E, starts
 * and stops TrackReportService, and watches it from its own HandlerThread. startService sets
 * serviceStarted, starts the service and queues a check one minute later. setServiceRunning
 * records the running state given by its caller. Each check restarts a started service that is not
 * reported running, which queues the next check, or reschedules itself when it is running.
 * stopService clears serviceStarted, so the next check returns without rescheduling and the loop
 * ends.
 */
package com.briletia.lib.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.briletia.lib.config.AppConfig;
import com.briletia.lib.utils.ServiceUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.common.TrackReportHost;

import org.jetbrains.annotations.NotNull;

/**
 * 封装轨迹服务管理类，提供方便调用接口
 */
public class TrackReportManager {
    private static final String TAG = TrackReportManager.class.getSimpleName();
    /**
     * Identifies a liveness check; TrackReportHandler ignores messages with any other code.
     */
    private static final int LOOP_CHECK_WHAT = 6011;
    /**
     * One minute between liveness checks.
     */
    private static final long CHECK_INTERVAL_MS = 60*1000L;
    private static TrackReportManager instance = null;
    //handler处理线程
    private HandlerThread handlerThread;
    // 轮检服务的handler
    private Handler handler;
    // 当前服务是否已启动不管服务是否运行
    private boolean serviceStarted;
    // 服务是否启动运行
    private boolean serviceRunning;

    /**
     * 构造
     */
    private TrackReportManager() {
        // 配置环境
        configureHost();
        // 初始handler处理线程，用于轮检轨迹service
        handlerThread = new HandlerThread("TrackReportHandleThread");
        handlerThread.start();
        handler = new TrackReportHandler(handlerThread.getLooper());
    }

    /**
     * Double-checked creation under the class lock, so host configuration and thread start happen
     * once.
     */
    public static TrackReportManager getInstance() {
        if (null == instance) {
            synchronized (TrackReportManager.class) {
                if (null == instance) {
                    instance = new TrackReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * 配置服务环境
     */
    private void configureHost() {
        // Any unmatched environment name falls back to the production host.
        switch (AppConfig.ENVIRONMENT_E) {
            case "DEVELOP":
                T3TrackReport.getInstance()
                        .setHost(TrackReportHost.DEVELOP);
                break;
            case "TEST":
                T3TrackReport.getInstance()
                        .setHost(TrackReportHost.TEST);
                break;
            case "PRESS":
                T3TrackReport.getInstance()
                        .setHost(TrackReportHost.PRESSURE);
                break;
            case "HOTFIX":
                T3TrackReport.getInstance()
                        .setHost(TrackReportHost.HOTFIX);
                break;
            default:
                T3TrackReport.getInstance()
                        .setHost(TrackReportHost.PRODUCT);
                break;
        }
    }

    /**
     * 启动轨迹采集服务
     */
    public void startService() {
        // Only a service reported running returns early; a started but not yet running service is
        // started again and another check is queued.
        if (serviceRunning) {
            TLogExtKt.logDebug(TAG, " start track report service has started ");
            return;
        }
        TLogExtKt.logDebug(TAG, " start track report service");
        serviceStarted = true;
        ServiceUtils.startServiceByClass(TrackReportService.class);
        handler.sendEmptyMessageDelayed(LOOP_CHECK_WHAT, CHECK_INTERVAL_MS);
    }

    /**
     * 关闭轨迹采集服务
     */
    public void stopService() {
        // A stop is ignored only when the service was neither started nor reported running.
        if (!serviceStarted && !serviceRunning) {
            TLogExtKt.logDebug(TAG, " stop track report service fail due to service not started ");
            return;
        }
        TLogExtKt.logDebug(TAG, " stop track report service");
        // serviceRunning is left as is and changes only through setServiceRunning; the pending
        // check still runs but returns because serviceStarted is false.
        serviceStarted = false;
        ServiceUtils.stopServiceByClass(TrackReportService.class);
    }

    /**
     * 设置服务的状态
     *
     * @param running true表示服务已启动，否则false
     */
    public void setServiceRunning(boolean running) {
        // The only writer of serviceRunning, which both startService and the periodic check read.
        serviceRunning = running;
    }

    /**
     * 更新vin码
     */
    public void updateVin(String vin) {
        // A null or empty VIN is skipped, so no update is sent.
        if (!TextUtils.isEmpty(vin)) {
            TLogExtKt.logDebug(TAG, "更新VIN码:"+vin);
            T3TrackReport.getInstance()
                    .updateVin(vin);
        }
    }

    /**
     * 轮检当前轨迹服务是否正常运行
     */
    public class TrackReportHandler extends Handler {

        public TrackReportHandler(@NonNull @NotNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages with any code other than LOOP_CHECK_WHAT fall through untouched.
            if (msg.what == LOOP_CHECK_WHAT) {// 是我们轮检指定的消息
                if (!serviceStarted) {
                    // 正常停止不需要轮检
                    return;
                }
                TLogExtKt.logDebug(TAG, "loop check report service, service is running " + serviceRunning);
                if (!serviceRunning) {
                    // 启动轨迹采集
                    startService();
                } else {
                    // 正常状态下延迟1分钟继续轮检
                    handler.removeMessages(LOOP_CHECK_WHAT);
                    // removeMessages keeps just one check pending. Message.obtain copies msg
                    // because the message being handled is recycled by the Looper after dispatch
                    // and cannot be sent again.
                    handler.sendMessageDelayed(Message.obtain(msg), CHECK_INTERVAL_MS);
                }
            }
        }
    }

}
