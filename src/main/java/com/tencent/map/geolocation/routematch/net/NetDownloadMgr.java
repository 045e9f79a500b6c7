/*
 * Carries network traffic along two paths. downloadRouteData runs each request as a DownloadTask
 * on a lazily created cached thread pool and reports the bytes or an error to a NetResultCallback.
 * uploadMonitorData queues a MonitorUpload on a MonitorHandler bound to a shared handler thread,
 * and the handler batches queued uploads and flushes them on a five-second cycle. Each flushed
 * upload is encrypted and sent from another named handler thread, by keep-alive client or plain
 * POST depending on a feature flag. The singleton owns the HTTP client, cipher and keep-alive
 * client that all tasks share.
 */
package com.tencent.map.geolocation.routematch.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import c.t.m.location.AppContextHolder;
import c.t.m.location.ConfigKeys;
import c.t.m.location.CryptoFactory;
import c.t.m.location.CryptoScene;
import c.t.m.location.FeatureFlags;
import c.t.m.location.HandlerThreads;
import c.t.m.location.HashUtils;
import c.t.m.location.HttpClient;
import c.t.m.location.HttpRequester;
import c.t.m.location.KeepAliveClient;
import c.t.m.location.MessageSender;
import c.t.m.location.RemoteService;
import c.t.m.location.RsaAesCipher;
import c.t.m.location.SdkLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetDownloadMgr {

    private static final String TAG = "NetDownloadMgr";
    /**
     * Created on the first getInstance call; the second null check under the class lock stops two
     * racing threads from building two instances.
     */
    private static NetDownloadMgr mInstance;
    private ExecutorService mDownloadExecutor;
    /**
     * Built once per instance: the key argument is the MD5 hash of the app key, and the last
     * argument follows the set_enable_halley feature flag.
     */
    private final RemoteService mHttpClient = new HttpRequester(AppContextHolder.get(),
            HashUtils.hash(ConfigKeys.appKey(), "MD5"), FeatureFlags.get().isEnabled("set_enable_halley"));
    /**
     * Cipher for the MONTIOR scene; every MonitorUpload encrypts its body with it before sending.
     */
    private RsaAesCipher mtEncryRsaAes = CryptoFactory.instance().rsaAes(CryptoScene.Scene.MONTIOR);
    private KeepAliveClient httpKeepAlive = CryptoFactory.instance().keepAlive();
    private MonitorHandler mLogHandler;

    private NetDownloadMgr() {

    }

    public static NetDownloadMgr getInstance() {
        if (mInstance == null) {
            synchronized (NetDownloadMgr.class) {
                if (mInstance == null) {
                    mInstance = new NetDownloadMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * Shuts the pool down and drops the reference, so the next downloadRouteData call builds a
     * fresh pool. Tasks already submitted still run, because shutdown does not interrupt them.
     */
    public synchronized void destroy() {

        if (mDownloadExecutor != null && !mDownloadExecutor.isShutdown()) {
            mDownloadExecutor.shutdown();
            mDownloadExecutor = null;
        }

    }

    /**
     * Synchronized with destroy, so creating, using and shutting down the pool cannot interleave.
     */
    public synchronized void downloadRouteData(final String url, final byte[] param, NetResultCallback<NetResponse> cb) {
        if (mDownloadExecutor == null) {
            mDownloadExecutor = Executors.newCachedThreadPool();
        }

        if (!mDownloadExecutor.isShutdown()) {
            SdkLog.debug(TAG, "submit to download npd");
            mDownloadExecutor.submit(new DownloadTask(url, param, cb, mHttpClient));
        } else {
            SdkLog.debug(TAG, "thread pool is shutdown");
        }

    }


    /**
     * Creates the handler on the first call, on the looper of the th_loc_extra thread, then hands
     * the upload to it as a MSG_WTITER_BUF message. Any failure is logged here rather than thrown
     * to the caller.
     */
    public synchronized void uploadMonitorData(String url, byte[] bytes) {

        try {
            SdkLog.info(TAG, "uploadMonitorData");
            HandlerThread ht = HandlerThreads.get("th_loc_extra");
            if (mLogHandler == null) {
                mLogHandler = new MonitorHandler(ht.getLooper());
            }

            MonitorUpload monitorUpload = new MonitorUpload(url, bytes);

            MessageSender.send(mLogHandler, MonitorHandler.MSG_WTITER_BUF, 0, 0, monitorUpload);
        } catch (Throwable e) {
            SdkLog.log(TAG, "uploadMonitorData error.", e);
        }
    }


    /**
     * Static, so it captures nothing from the manager; the URL, body, callback and client are all
     * passed in.
     */
    public static class DownloadTask implements Runnable {

        private NetResultCallback<NetResponse> callback;

        private byte[] param;

        private RemoteService httpClient;

        private String url;

        public DownloadTask(String url, byte[] param, NetResultCallback<NetResponse> cb, RemoteService client) {
            this.param = param;
            callback = cb;
            httpClient = client;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                SdkLog.debug(TAG, "start request npd url: " + this.url);
                // Blocks on the shared client and reads the reply under the data_bytes key; an
                // IOException turns into onFail with its message.
                byte[] responseData = httpClient.send(url, param).getByteArray("data_bytes");

                // Replies for URLs containing this path are only logged, and the callback is never
                // called for them.
                if (this.url.contains("monitor.example/m1")) {
                    SdkLog.debug(TAG, "monitor.example: " + new String(responseData));
                    return;
                }
                // A null or empty reply counts as failure, so onSuccess always receives at least
                // one byte.
                if (responseData != null && responseData.length > 0) {
                    NetResponse netResponse = new NetResponse();
                    netResponse.responseData = responseData;
                    this.callback.onSuccess(netResponse);
                } else {
                    this.callback.onFail("response is null");
                }

            } catch (IOException e) {
                this.callback.onFail(e.getMessage());
            }

        }
    }

    /**
     * Inner class, not static, so run can use the manager's cipher and keep-alive client.
     */
    public class MonitorUpload implements Runnable {
        private byte[] bytes;
        private String url;

        public MonitorUpload(String url, byte[] bytes) {
            this.url = url;
            this.bytes = bytes;
        }

        @Override
        public void run() {
            SdkLog.debug(TAG, "body 1 : " + bytes.length);
            // The encrypted bytes replace the plain body; a null or empty result skips sending
            // entirely.
            bytes = mtEncryRsaAes.encrypt(bytes, true);
            SdkLog.debug(TAG, "body 2 : " + (bytes == null ? 0 : bytes.length));
            if (bytes != null && bytes.length > 0) {
                // The flag is read on every run, so toggling it affects later uploads. Both paths
                // only log the outcome and never retry.
                if (FeatureFlags.get().isEnabled("enable_keep_alive")) {
                    httpKeepAlive.send(url, bytes, 0, new HttpClient.Callback() {
                        @Override
                        public void onFailed(String s) {
                            SdkLog.info(TAG, "onFailed: " + s);
                        }

                        @Override
                        public void onSuccessed(String s) {
                            SdkLog.info(TAG, "onSuccessed: " + s);
                        }
                    });
                } else {
                    HttpClient.post(url, bytes, new HttpClient.Callback() {
                        @Override
                        public void onFailed(String s) {
                            SdkLog.info(TAG, "onFailed: " + s);
                        }

                        @Override
                        public void onSuccessed(String s) {
                            SdkLog.info(TAG, "onSuccessed: " + s);
                        }
                    });
                }
            }
        }

        /**
         * Posts this upload to the thread named th_loc_task_t_consume, where run does the
         * encryption and sending.
         */
        public void uploadSelf() {
            SdkLog.debug(TAG, "uploadSelf");
            HandlerThreads.post("th_loc_task_t_consume", this);
        }
    }

    /**
     * Buffers uploads and flushes them on a timer. The list and timestamps are touched only in
     * handleMessage, on the handler's looper thread.
     */
    public class MonitorHandler extends Handler {
        public static final int MSG_WTITER_BUF = 30001;
        public static final int MSG_UPLOAD_BUF = 30002;

        private ArrayList<MonitorUpload> monitorUploads = new ArrayList<>();
        /**
         * Flush period in milliseconds. uploadTime holds the last flush time, and 0 means no flush
         * has happened yet.
         */
        private long uploadInterval = 5000;
        private long uploadTime = 0;

        public MonitorHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            switch (msg.what) {

                case MSG_WTITER_BUF: {
                    SdkLog.debug(TAG, "case--MSG_WTITER_BUF");
                    MonitorUpload obj = (MonitorUpload) msg.obj;
                    monitorUploads.add(obj);
                    // The first write, and any write more than 5000 ms after the last flush, fall
                    // through and flush at once; the delayed message scheduled in the first case
                    // is removed straight away below. Other writes stay buffered. For example,
                    // after a flush at t=10000, a write at 12000 waits for the flush at 15000.
                    if (uploadTime == 0) {
                        SdkLog.debug(TAG, "MSG_WTITER_BUF-uploadtime = 0, upload");
                        this.sendEmptyMessageDelayed(MSG_UPLOAD_BUF, uploadInterval);
                    } else if (System.currentTimeMillis() - uploadTime > uploadInterval) {
                        SdkLog.debug(TAG, "MSG_WTITER_BUF-uploadtime > 5, upload");
                    } else {
                        SdkLog.debug(TAG, "MSG_WTITER_BUF-uploadtime in 5, cached, size: " + monitorUploads.size());
                        return;
                    }
                }
                // falls through to upload the buffered data
                case MSG_UPLOAD_BUF: {
                    // 上传
                    this.removeMessages(MSG_UPLOAD_BUF);
                    // Cancelling first leaves exactly one pending flush message once this flush
                    // reschedules itself.
                    uploadTime = System.currentTimeMillis();
                    SdkLog.debug(TAG, "case--MSG_UPLOAD_BUF");
                    for (int i = 0; i < monitorUploads.size(); i++) {
                        monitorUploads.get(i).uploadSelf();
                    }
                    monitorUploads.clear();
                    // Rescheduling after every flush keeps the timer running even when the buffer
                    // is empty, so a buffered write waits at most one interval.
                    this.sendEmptyMessageDelayed(MSG_UPLOAD_BUF, uploadInterval);

                    break;
                }
            }
        }
    }

}
