package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

/**
 * Buffers GPS status sentences and GNSS records on the "th_loc_extra" handler thread and uploads
 * them. A failed upload is written to gs*.sc files under data/g_l, which a later scan uploads or
 * deletes.
 */
public class GpsStatusCollector {
    private Handler handler;
    private boolean active;
    private volatile boolean started;
    private long lastFlushTime = 0;
    private GpsStatusFileWriter fileWriter;
    private StringBuffer buffer = new StringBuffer();
    private String cacheDir;
    private final CryptoHub collectorHost;
    private ArrayList<byte[]> gnssBuffers;
    public static String uploadUrl = RequestType.serverUrl + "?gi";
    private KeepAliveClient netClient;
    /**
     * 100 * 1024 = 102400 bytes: the cap on the in-memory GNSS batch.
     */
    private final int maxBatchBytes = 100 * 1024;
    /**
     * 1024 * 1024 = 1048576 bytes: the cap on GNSS upload volume per 24 h window, tracked in
     * gnss_prefs.
     */
    private final int maxDailyBytes = 1 * 1024 * 1024;

    public GpsStatusCollector(CryptoHub collectorHost) {
        this.active = true;
        this.gnssBuffers = new ArrayList<byte[]>();
        this.collectorHost = collectorHost;
        started = false;
        fileWriter = new GpsStatusFileWriter(this.collectorHost.context);
        try {
            // This is the same data/g_l directory the file writer puts its gs files in.
            cacheDir = DirProvider.getDir(this.collectorHost.context, "data").getAbsolutePath() + "/g_l";
        } catch (Throwable e) {
        }
        this.collectorHost.setGpsStatusCollector(this);
        this.netClient = NetworkManager.getInstance().getClient();
    }

    public void onNetworkEvent(Integer evt) {
        String network = NetworkUtils.getNetworkTypeName(collectorHost.context);

        // 1 表示网络已连接
        if (evt.intValue() == 1) {
            Logger.debug("GpsStatusColl", "onNetworkEvent: " + network + " connected." + active);
            // While active, the scan waits 10 s. Once a file scan has cleared active, the scan
            // runs at once.
            if (active) {
                MessageUtil.sendDelayed(handler, 10015, 10000L);
            } else {
                MessageUtil.send(handler, 10015);
            }
        }
    }

    // 消息处理对象
    public class GpsStatusHandler extends Handler {
        public GpsStatusHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Throwables are caught so that one failing command cannot stop the handler
                // thread.
                handleCommand(msg);
            } catch (Throwable e) {
                Logger.error("GpsStatusColl", "handle msg:" + msg.what + " error.", e);
            }
        }

        /**
         * 处理消息
         */
        public void handleCommand(Message msg) {
            switch (msg.what) {
                case 10010:
                    uploadBufferedData(msg);
                    break;
                case 10013:
                    appendRecord(msg);
                    break;
                case 10012:
                    Logger.debug("GpsStatusColl", "msg shutdown");
                    resetBuffer();
                    break;
                case 10011:
                    Logger.debug("GpsStatusColl", "upload gps files");
                    UploadTask task = new UploadTask(null, 2);
                    ThreadManager.execute("th_loc_task_t_consume", task);
                    // Reschedules itself every 20 min (1200000 ms), which makes the file scan
                    // periodic.
                    MessageUtil.sendDelayed(handler, 10011, 1200000L);
                    break;
                case 10014:
                    renameShutdownFile();
                    break;
                case 10015: {
                    Logger.debug("GpsStatusColl", "upload gps files on wifi");
                    // Unlike 10011, this is a one-off scan and is not rescheduled.
                    UploadTask task1 = new UploadTask(null, 2);
                    ThreadManager.execute("th_loc_task_t_consume", task1);
                }
                break;
                case 10016:
                    cacheGnssRecord(msg);
                    break;
                case 10017:
                    uploadGnssBuffers();
                    break;
            }
        }

        private void appendRecord(Message msg) {
            String sentence = (String) msg.obj;
            // Records that arrive before start() or after stop() are dropped.
            if (!hasHandler() || !started) {
                return;
            }

            Logger.debug("GpsStatusColl", sentence);
            // delta is taken before the append and before the first-record check.
            long delta = System.currentTimeMillis() - lastFlushTime;
            buffer.append(sentence).append("\n");
            // The first record after a reset only starts the clock.
            if (lastFlushTime == 0) {
                lastFlushTime = System.currentTimeMillis();
                return;
            }

            // A flush is requested once more than 60 s have passed since the last one. For
            // example, records at 0, 30 and 61 s send 10010 on the third.
            if (delta > 60 * 1000) {
                lastFlushTime = System.currentTimeMillis();
                Logger.debug("GpsStatusColl", "start to write gs to file,gsbuffer size = " + buffer.length());
                MessageUtil.send(GpsStatusCollector.this.handler, 10010);
            }
        }

        private void uploadBufferedData(Message msg) {
            try {
                // The whole buffer is encrypted as one string. The buffer is cleared on both
                // paths, so its data either goes to an upload task or is written to the gs file.
                byte[] encBytes = GeoMath.encryptString(buffer.toString(), "0PEq^X$sjtWqEqa2$dg4TG2PT^4dFEep");
                if (Logger.isDebugEnabled()) {
                    Logger.debug("GpsStatusColl", "gs buf size:" + buffer.length() + ",enc size:" + encBytes.length);
                }
                if (encBytes != null && encBytes.length != 0) {
                    UploadTask task = new UploadTask(encBytes, 1);
                    ThreadManager.execute("th_loc_task_t_consume", task);
                }
                buffer.setLength(0);
            } catch (Throwable e) {
                Logger.error("GpsStatusColl", "upload gpsStatus failed. start to write file.", e);
                // After stop(), the file is closed right after this final append.
                fileWriter.append(buffer.toString());
                if (!started) { // 已结束
                    fileWriter.close();
                    Logger.debug("GpsStatusColl", "file gps status shutdown");
                }
                buffer.setLength(0);
            }
        }

        private void renameShutdownFile() {
            try {
                Logger.debug("GpsStatusColl", "shut down gs file rename");
                // Moves "gs" to "gst.sc", a name that passes the gs/.sc filter in uploadStaleFile.
                File shutdownFile = new File(cacheDir, "gs");
                if (shutdownFile.exists()) {
                    File targetFile = new File(cacheDir, "gst.sc");
                    shutdownFile.renameTo(targetFile);
                    Logger.debug("GpsStatusColl", "file rename :" + shutdownFile.getAbsolutePath());
                }
            } catch (Throwable ex) {
                Logger.error("GpsStatusColl", "MSG_SHUTDOWN_RENAME", ex);
            }
        }

        private void cacheGnssRecord(Message msg) {
            String gnssStr = (String) msg.obj;

            if (null == gnssStr) {
                return;
            }

            ArrayList<byte[]> gnssBufTmp = gnssBuffers;
            if (gnssBufTmp == null) {
                return;
            }

            byte[] encByte = GeoMath.encryptString(gnssStr, "0PEq^X$sjtWqEqa2$dg4TG2PT^4dFEep");
            if (encByte != null && encByte.length != 0) {
                gnssBufTmp.add(encByte);
            }

            long allBytesLen = GpsStatusCollector.this.sumBytes(gnssBufTmp);
            // Without noUploadLimit, the oldest records are dropped until at most 102400 bytes
            // remain. For example, 110000 bytes with a 9000-byte head leaves 101000. With
            // noUploadLimit, an oversized batch is sent instead.
            if (!GeoMath.noUploadLimit) {
                while (allBytesLen > maxBatchBytes && gnssBufTmp.size() > 0) {
                    gnssBufTmp.remove(0);
                    allBytesLen = GpsStatusCollector.this.sumBytes(gnssBufTmp);
                }
            } else {
                scheduleUploadIfFull(allBytesLen);
            }
        }

        private void scheduleUploadIfFull(long totalSize) {
            if (totalSize > maxBatchBytes) {
                // A delay of 0 queues 10017 behind messages already pending instead of running it
                // inline.
                MessageUtil.sendDelayed(GpsStatusCollector.this.handler, 10017, 0L);
            }
        }

        private void uploadGnssBuffers() {
            ArrayList<byte[]> gnssBufTmp = GpsStatusCollector.this.gnssBuffers;
            if (gnssBufTmp == null) {
                ThrowableUtil.record("gu", "gsBuf,null");
                return;
            }

            // Segments are joined in insertion order.
            byte[] resultStr = combineBytes(gnssBufTmp);
            if (resultStr == null || resultStr.length == 0) {
                ThrowableUtil.record("gu", "gsBuf,0");
                return;
            }

            // Only noUploadLimit bypasses the daily quota. Both paths clear the buffer afterwards,
            // so a refused batch is discarded.
            if (!GeoMath.noUploadLimit) {
                boolean canUpload = allowUploadToday(resultStr.length);
                if (canUpload) {
                    ThrowableUtil.record("gu", "start upload");
                    UploadTask task = new UploadTask(resultStr, 1);
                    ThreadManager.execute("th_loc_task_t_consume", task);
                } else {
                    ThrowableUtil.record("gu", "upload cancel");
                }
            } else {
                ThrowableUtil.record("gu", "start upload");
                UploadTask task = new UploadTask(resultStr, 1);
                ThreadManager.execute("th_loc_task_t_consume", task);
            }

            clearGnssBuffers();

        }

        /**
         * 检查目录，删除修改时间超过两天的文件，其余文件上传
         */
        private void checkAndUploadFiles() {
            try {
                Logger.debug("GpsStatusColl", "check and upload gs files");
                // Clearing active makes later connection events scan immediately instead of after
                // 10 s.
                GpsStatusCollector.this.active = false;
                File rootDir = new File(cacheDir);
                if (!rootDir.exists() || !rootDir.isDirectory()) {
                    return;
                }

                File[] gsFiles = rootDir.listFiles();
                if (gsFiles == null || gsFiles.length <= 0) {
                    return;
                }

                for (int i = 0; i < gsFiles.length; i++) {
                    File currentFile = gsFiles[i];
                    // 超过2天，直接删除
                    if (System.currentTimeMillis() - currentFile.lastModified() > 48 * 60 * 60 * 1000) {
                        currentFile.delete();
                        continue;
                    }

                    uploadStaleFile(currentFile);
                }
            } catch (Throwable ex) {
                Logger.error("GpsStatusColl", "updload file", ex);
            }
        }

        private boolean allowUploadToday(int packetSize) {
            // The window is 24 h (86400000 ms) from the stored start, not a calendar day. When it
            // expires, the window restarts and the counter is zeroed.
            long lastSyncTs = PrefsHelper.getLong("gnss_prefs", "gnss_last_t", 0L);
            long nowTs = System.currentTimeMillis();
            if (nowTs - lastSyncTs > 86400000L) {
                PrefsHelper.putLong("gnss_prefs", "gnss_last_t", nowTs);
                PrefsHelper.putInt("gnss_prefs", "gnss_all_data_l", 0);
                return true;
            }

            int used = PrefsHelper.getInt("gnss_prefs", "gnss_all_data_l", 0);
            int total = used + packetSize;
            PrefsHelper.putInt("gnss_prefs", "gnss_all_data_l", total);
            if (Logger.isDebugEnabled()) {
                Logger.debug("gnssMeasure", "sizeInOneDay=" + used + ",hasAlreadyUploadSize=" + total);
            }

            // For example, 921600 bytes used plus a 204800-byte packet gives 1126400, which is not
            // below 1048576, so the packet is refused.
            if (total < maxDailyBytes) { // maxDailyBytes byte
                return true;
            }

            ThrowableUtil.record("gu", "logOverSize," + used + "," + total);
            return false;
        }

        private byte[] combineBytes(ArrayList<byte[]> buffers) {
            // The sum and the copy both skip null and empty entries, so dest is filled exactly.
            // Null means there is nothing to send.
            int totalSize = GpsStatusCollector.this.sumBytes(buffers);
            Logger.debug("gnssMeasure", "combineBytes access all bytes size : " + totalSize);
            if (totalSize == 0) {
                return null;
            }

            byte[] dest = new byte[totalSize];
            int offset = 0;

            for (int idx = 0; idx < buffers.size(); idx++) {
                byte[] segment = buffers.get(idx);
                if (segment == null || segment.length <= 0) {
                    continue;
                }

                System.arraycopy(segment, 0, dest, offset, segment.length);
                offset += segment.length;
                if (Logger.isDebugEnabled()) {
                    Logger.debug("gnssMeasure", "combineBytes + " + idx);
                }
            }

            if (Logger.isDebugEnabled()) {
                Logger.debug("gnssMeasure", "combineBytes desPos = " + offset + ",all size=" + totalSize);
            }
            return dest;
        }

        private void uploadPayload(final byte[] payload) {
            FeatureFlags.getInstance().getBoolean("https");
            final String target = RequestType.serverUrl + "?gi";

            uploadUrl = target;
            if (Logger.isDebugEnabled()) {
                Logger.debug("GpsStatusColl", "URL_STR_UPLOAD_GS" + target + ",size=" + payload.length);
            }

            // "enable_keep_alive" chooses the shared KeepAliveClient over a one-shot HttpClient
            // post. On failure, both paths append the payload to the rolling gs file.
            boolean usePersistentConn = FeatureFlags.getInstance().getBoolean("enable_keep_alive");
            if (usePersistentConn) {
                GpsStatusCollector.this.netClient.post(target, payload, 0, new HttpClient.ResultCallback() {

                    @Override
                    public void onFailed(String errorMessage) {
                        Logger.debug("GpsStatusColl", "upload gpsStatus failed. start to write file");
                        try {
                            String base64Str = new String(payload, "UTF-8");
                            fileWriter.append(base64Str);
                            if (!started) { // 已结束
                                fileWriter.close();
                                Logger.debug("GpsStatusColl", "file gps status shutdown");
                            }
                            ThrowableUtil.record("gu", "uperror,write f," + payload.length);
                        } catch (Exception e) {
                            Logger.error("GpsStatusColl", "", e);
                        }
                    }

                    @Override
                    public void onSuccessed(String response) {
                        ThrowableUtil.record("gu", "upOK");
                        Logger.debug("GpsStatusColl", "upload gpsStatus succeed.");
                    }
                });
            } else {
                HttpClient.post(target, payload, new HttpClient.ResultCallback() {
                    @Override
                    public void onFailed(String errorMessage) {
                        Logger.debug("GpsStatusColl", "upload gpsStatus failed. start to write file");
                        try {
                            String base64Str = new String(payload, "UTF-8");
                            fileWriter.append(base64Str);
                            if (!started) { // 已结束
                                fileWriter.close();
                                Logger.debug("GpsStatusColl", "file gps status shutdown");
                            }
                            ThrowableUtil.record("gu", "uperror,write f," + payload.length);
                        } catch (Exception e) {
                            Logger.error("GpsStatusColl", "", e);
                        }
                    }

                    @Override
                    public void onSuccessed(String response) {
                        ThrowableUtil.record("gu", "upOK");
                        Logger.debug("GpsStatusColl", "upload gpsStatus succeed.");
                    }
                });
            }
        }

        private void uploadStaleFile(final File file) {
            // 只处理gs开头、.sc结尾的文件
            if (!file.exists() || !file.getName().startsWith("gs") || !file.getName().endsWith(".sc")) {
                return;
            }

            byte[] fileContent = DirProvider.readBytes(file);
            if (fileContent != null && fileContent.length > 0) {
                FeatureFlags.getInstance().getBoolean("https");
                final String target = RequestType.serverUrl + "?gi";

                uploadUrl = target;
                Logger.debug("urltag", "URL_STR_UPLOAD_GS file" + target);
                boolean usePersistentConn = FeatureFlags.getInstance().getBoolean("enable_keep_alive");
                if (usePersistentConn) {

                    HttpClient.post(target, fileContent, new HttpClient.ResultCallback() {
                        @Override
                        public void onFailed(String errorMessage) {
                            Logger.debug("GpsStatusColl", "upload gpsStatus file failed,desc=" + errorMessage);
                        }

                        @Override
                        public void onSuccessed(String response) {
                            Logger.debug("GpsStatusColl", "upload gpsStatus file succeed.to delete file,"
                                    + file.getName() + ",desc=" + response);
                        }
                    });
                } else {
                    HttpClient.post(target, fileContent, new HttpClient.ResultCallback() {
                        @Override
                        public void onFailed(String errorMessage) {
                            Logger.debug("GpsStatusColl", "upload gpsStatus file failed,desc=" + errorMessage);
                        }

                        @Override
                        public void onSuccessed(String response) {
                            Logger.debug("GpsStatusColl", "upload gpsStatus file succeed.to delete file,"
                                    + file.getName() + ",desc=" + response);
                        }
                    });
                }

            }

            file.delete();
        }


        public class UploadTask implements Runnable {
            public byte[] payload;
            public int mode;

            public UploadTask(byte[] payload, int mode) {
                this.payload = payload;
                this.mode = mode;
            }

            @Override
            public void run() {
                // Mode 1 with a null payload does nothing. Mode 2 ignores the payload.
                if (mode == 1) { // upload
                    byte[] compressed = payload;
                    if (compressed != null) {
                        uploadPayload(compressed);
                        return;
                    }
                }

                if (mode == 2) { // files
                    checkAndUploadFiles();
                }
            }
        }
    }

    private boolean hasHandler() {
        return handler != null;
    }

    private void resetBuffer() {
        buffer.setLength(0);
        lastFlushTime = 0;
        Logger.debug("GpsStatusColl", "gsCollectReset");
    }

    public void start() {
        // Calling start() again is a no-op until stop().
        if (started) {
            return;
        }

        Logger.debug("GpsStatusColl", "gps status coll start up");
        resetBuffer();

        try {
            HandlerThread loopThread = ThreadManager.getHandlerThread("th_loc_extra");
            handler = new GpsStatusHandler(loopThread.getLooper());
            // started is set only after the handler exists. If creation throws, started stays
            // false and records are dropped.
            started = true;
            active = true;
            // The first file scan runs 20 s after start.
            MessageUtil.sendDelayed(handler, 10011, 20000L);
            Logger.debug("GpsStatusColl", "gs_c startup");
        } catch (Throwable e) {
            handler = null;
        }
    }

    public void stop() {
        if (!started) {
            return;
        }

        // Cleared first so appendRecord stops buffering while the final messages are queued.
        started = false;
        active = false;
        if (hasHandler()) {
            if (buffer.length() > 0) {
                MessageUtil.send(handler, 10014); // 重命名，防止被删除
                // These run in send order: the gs file is renamed, then the remaining buffer is
                // flushed, then 10012 resets it.
                MessageUtil.send(handler, 10010);
            } else {
                fileWriter.close();
                Logger.debug("GpsStatusColl", "no data to flush,file gps status shutdown");
            }

            MessageUtil.send(handler, 10012);
            Logger.debug("GpsStatusColl", "shutdown");
            // Dropped only after the final messages are queued. From here on, hasHandler() is
            // false.
            handler = null;

            ThreadManager.quitHandlerThread("th_loc_extra", 200L);
        }
    }

    /**
     * Summed as an int. Null and empty arrays count as zero.
     */
    private int sumBytes(ArrayList<byte[]> list) {
        int bytesLen = 0;
        for (int i = 0; i < list.size(); i++) {
            byte[] currentBytes = list.get(i);
            if (currentBytes != null && currentBytes.length > 0) {
                bytesLen += currentBytes.length;
            }
        }
        return bytesLen;
    }

    public void clearGnssBuffers() {
        ArrayList<byte[]> buffers = gnssBuffers;
        if (buffers == null) {
            return;
        }
        buffers.clear();
        Logger.debug("gnssMeasure", "gnss buffer is clear");
    }

    public Handler getMessageHandler() {
        return handler;
    }

}
