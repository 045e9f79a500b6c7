package com.t3.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melberen.common.utils.AppExtKt;
import com.t3.upgrade.callback.IDownloadListener;
import com.t3.upgrade.entity.UpgradeEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the upgrade apk (one at a time) into the download folder and reports start, progress in
 * percent, failure or the finished file on the main thread. With isAutoInstall the finished apk is
 * handed to T3UpgradeManager for installing.
 */
public class UpgradeDownloadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Call sCall;
    /** A plain client: the apk comes from a file host, not through the orion api's signing. */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static synchronized void downloadAPK(Context context, boolean isAutoInstall, UpgradeEntity updateData, IDownloadListener listener) {
        if (updateData == null || TextUtils.isEmpty(updateData.url)) {
            if (listener != null) {
                listener.onDownloadFailure();
            }
            return;
        }
        cancelDownload();
        Context appContext = context.getApplicationContext();
        String name = TextUtils.isEmpty(updateData.apkFileName) ? "upgrade_" + updateData.version + ".apk" : updateData.apkFileName;
        File dir = new File(AppExtKt.getDownloadPath());
        File apkFile = new File(dir, name);
        File partFile = new File(dir, name + ".download");
        Request request;
        try {
            request = new Request.Builder().url(updateData.url).build();
        } catch (IllegalArgumentException e) {
            if (listener != null) {
                listener.onDownloadFailure();
            }
            return;
        }
        Call call = CLIENT.newCall(request);
        sCall = call;
        if (listener != null) {
            listener.onDownloadStart();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                partFile.delete();
                finish(call, () -> {
                    if (listener != null) {
                        listener.onDownloadFailure();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: " + response.code());
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("no download folder");
                    }
                    long total = body.contentLength();
                    long written = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(partFile)) {
                        byte[] buffer = new byte[64 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            if (total > 0) {
                                int progress = (int) (written * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    MAIN.post(() -> {
                                        if (listener != null && sCall == call) {
                                            listener.updateDownloadProgress(progress);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    if (!partFile.renameTo(apkFile)) {
                        throw new IOException("cannot rename " + partFile);
                    }
                    finish(call, () -> {
                        if (listener != null) {
                            listener.onDownloadSuccess(apkFile);
                        }
                        if (isAutoInstall) {
                            T3UpgradeManager.getInstance().installAndReportUpgradeInfo(appContext, apkFile);
                        }
                    });
                } catch (IOException e) {
                    partFile.delete();
                    finish(call, () -> {
                        if (listener != null) {
                            listener.onDownloadFailure();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the end of a download on the main thread, unless it was cancelled or replaced meanwhile.
     */
    private static void finish(Call call, Runnable end) {
        MAIN.post(() -> {
            if (sCall == call && !call.isCanceled()) {
                sCall = null;
                end.run();
            }
        });
    }

    public static synchronized void cancelDownload() {
        Call call = sCall;
        sCall = null;
        if (call != null) {
            call.cancel();
        }
    }
}
