package com.briletia.lib.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.briletia.lib.base.app.BaseApp;

/**
 * 按类启动/停止应用内的 Service
 */
public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * 启动服务；Android O 及以上以前台服务方式启动（服务需在 onStartCommand 中调用 startForeground）
     */
    public static void startServiceByClass(Class<? extends Service> cls) {
        Context context = BaseApp.getAppContext();
        Intent intent = new Intent(context, cls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 停止服务
     */
    public static boolean stopServiceByClass(Class<? extends Service> cls) {
        Context context = BaseApp.getAppContext();
        return context.stopService(new Intent(context, cls));
    }
}
