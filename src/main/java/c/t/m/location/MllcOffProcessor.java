package c.t.m.location;

import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 离线定位记录的写入、加密与上传
 */
class MllcOffProcessor extends BaseProvider {
    /**
     * Null when no file is open or opening failed. Record writes are skipped while it is null.
     */
    private RollingFileWriter offlineWriter = null;
    private SimpleDateFormat timeFormat = TimeFormats.create("HHmmss");
    private String currentFileName = "";
    private String cacheDir = "";
    private String fallbackDir = "";

    public MllcOffProcessor() {
    }

    private void scheduleCacheFlush() {
        RollingFileWriter writer = this.offlineWriter;
        // The file still being written is passed along so the flush neither deletes nor moves it.
        // After closeFile the name is "", so every file is processed.
        String writerFileName = (writer == null) ? "" : writer.getCurrentFile().getName();

        // 备份文件
        FileCacheOnOff flushFileCacheOnOff = new FileCacheOnOff(cacheDir, fallbackDir, writerFileName);
        ThreadManager.execute("th_loc_task_t_consume", flushFileCacheOnOff);
    }

    private void scheduleWifiUpload() {
        NetworkState.NetworkType net = NetworkState.getType();
        // Uploads run only on Wi-Fi and only from fallbackDir, where the flushed, encrypted files
        // are placed.
        if (net == NetworkState.NetworkType.NETWORK_WIFI && !fallbackDir.equals(cacheDir)) { // WIFI网络，同步离线定位记录
            UploadFileCacheOnOff uploadFileCacheOnOff = new UploadFileCacheOnOff(fallbackDir);
            ThreadManager.execute("th_loc_tmp", uploadFileCacheOnOff);
        }
    }

    public static String traceUploadUrl = RequestType.serverUrl + "?gtr";

    public static class UploadFileCacheOnOff implements Runnable {
        private String dirPath;

        public UploadFileCacheOnOff(String dir) {
            dirPath = dir;
        }

        @Override
        public void run() {
            try {
                uploadTodaysFiles();
            } catch (Throwable e) {
            }
        }

        private void uploadTodaysFiles() {
            // Only names containing today's date prefix are sent. Older files are left for
            // deleteOldFiles.
            String filePrefix = "mllcoff_" + TimeFormats.formatNow("yyyyMMdd");

            // Once a failure callback has cleared this flag, the remaining files are skipped. A
            // file is deleted only in its success callback.
            AtomicBoolean success = new AtomicBoolean(true);
            // 已上传成功的数据总大小
            long[] totalByteSize = new long[1];

            File traceDir = new File(dirPath);
            File[] cacheFiles = traceDir.listFiles();
            for (final File file : cacheFiles) {
                String fileName = file.getName();
                if (fileName.contains(filePrefix)) {
                    // 后续文件发送失败了，就直接不发了
                    if (!success.get()) {
                        break;
                    }

                    // 文件内容进行传输
                    byte[] content = DirProvider.readBytes(file);
                    traceUploadUrl = RequestType.serverUrl + "?gtr";
                    HttpClient.post(traceUploadUrl, content, new HttpClient.ResultCallback() {
                        @Override
                        public void onSuccessed(String response) {
                            totalByteSize[0] += content.length;
                            file.delete();
                            if (Logger.isDebugEnabled()) {
                                Logger.info("MllcOffPro", "upload suc," + response + "," + content.length);
                            }
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            success.set(false);
                            if (Logger.isDebugEnabled()) {
                                Logger.info("MllcOffPro", "upload fail," + errorMessage + "," + file.getName() + "," + content.length);
                            }
                        }
                    });
                }
            }
            Logger.warn("NET", "upload mllcoff, " + totalByteSize[0]);
        }
    }

    public static class FileCacheOnOff implements Runnable {
        private String sourceDir;
        private String targetDir;
        private String keepFileName;

        public FileCacheOnOff(String src, String dst, String writerFileName) {
            sourceDir = src;
            targetDir = dst;
            keepFileName = writerFileName;
        }

        @Override
        public void run() {
            // Pruning runs before the move, so out-of-date cached files are deleted instead of
            // encrypted and copied.
            try {
                // 先删除缓存目录中今天和昨天以外的文件
                deleteOldFiles(sourceDir);
                // 再删除固定目录中今天和昨天以外的文件
                deleteOldFiles(targetDir);
                // 然后将缓存目录中的文件加密后移到固定目录中
                moveCachedFiles();
            } catch (Throwable e) {
            }
        }

        private void moveCachedFiles() {
            // 遍历并读取文件，加密，然后写入目标文件
            if (sourceDir.equals(targetDir)) {
                return;
            }
            File file = new File(sourceDir);
            File[] oldFiles = file.listFiles();
            for (File oldFile : oldFiles) {
                String oldFileName = oldFile.getName();
                // Skips the file still open in the writer.
                if (!ListUtils.isEmpty(keepFileName) && oldFileName.equals(keepFileName)) {
                    continue;
                }

                // 读取并加密
                byte[] content = DirProvider.readBytes(oldFile);
                DirProvider.deleteFile(oldFile);// 用完就删掉
                content = GeoMath.encryptBytes(content, ThrowableUtil.encryptKey);
                if (ListUtils.isEmpty(content)) {
                    continue;
                }

                // 写入加密后的文件
                File target = new File(targetDir, oldFileName);
                // Keeps the original name, so the date-prefix pruning and the upload filter still
                // apply.
                DirProvider.writeBytes(target, content, false);
            }
        }

        private void deleteOldFiles(String dir) {
            if (ListUtils.isEmpty(dir)) {
                return;
            }

            long now = System.currentTimeMillis();
            // Keeps names containing today's or yesterday's yyyyMMdd, where yesterday is now minus
            // 24 h. For example, on the 10th, files stamped the 9th and 10th stay and one from the
            // 8th is deleted.
            String todayNamePre = "mllcoff_" + TimeFormats.format("yyyyMMdd", now);
            // 昨天的时间
            String yesterdayNamePre = "mllcoff_" + TimeFormats.format("yyyyMMdd", now - 24 * 60 * 60 * 1000);

            File file = new File(dir);
            File[] files = file.listFiles();
            for (File aFile : files) {
                String originName = aFile.getName();
                if (!ListUtils.isEmpty(keepFileName) && originName.equals(keepFileName)) {
                    continue;
                }

                if (originName.contains(todayNamePre) || originName.contains(yesterdayNamePre)) {
                    //今天的、昨天的文件我们都保留
                    continue;
                }

                // 其余时间的文件删除掉
                aFile.delete();
            }
        }
    }

    /**
     * The file name is "mllcoff_" plus yyyyMMddHHmmss, so the day-prefix checks elsewhere match it
     * through contains().
     */
    private void openNewFile() {
        // 创建文件名
        currentFileName = "mllcoff_" + TimeFormats.format("yyyyMMddHHmmss", System.currentTimeMillis());

        // 准备目录
        resolveDirs();

        try {
            offlineWriter = new RollingFileWriter(new File(cacheDir, currentFileName));
            // 打开并写入文件头
            // 滚动文件大小为500KB
            offlineWriter.openWithFlags(true, 500 * 1024, "", true, false);
            // Every file starts with "LOC_CORE," and the header, before any "$" records.
            offlineWriter.write("LOC_CORE,");
            offlineWriter.write(ThrowableUtil.getFileHeader());
        } catch (Throwable e) {
            // On failure the writer stays null, and 1003 records are dropped until the next 1001.
            offlineWriter = null;
        }
    }

    private void closeFile() {
        try {
            // The "$HHmmss,LOC,shutdown" marker is written before close. A null writer throws
            // here; the throw is swallowed and the field is still cleared.
            offlineWriter.write("$" + timeFormat.format(new Date()) + ",LOC,shutdown");
            RollingFileWriter writer = offlineWriter;
            if (null != writer) {
                writer.close();
            }
        } catch (Throwable e) {
        }
        offlineWriter = null;
    }

    private void resolveDirs() {
        // 内部存储路径
        if (ListUtils.isEmpty(cacheDir)) {
            // cacheDir is in internal app storage. fallbackDir falls back to it when DirProvider
            // throws or yields an empty path.
            cacheDir = AppContextHolder.getContext().getFilesDir().getAbsolutePath() + "/data/mllc_off/";
        }
        if (!ListUtils.isEmpty(cacheDir)) {
            // 创建私有目录
            ensureDirectory(cacheDir);
        }
        // 获取数据目录路径，失败时使用内部存储路径
        if (ListUtils.isEmpty(fallbackDir)) {
            try {
                fallbackDir = DirProvider.getDir(AppContextHolder.getContext(), "data").getAbsolutePath() + "/mllc_off/";
            } catch (Throwable ignore) {
                if (ListUtils.isEmpty(fallbackDir)) {
                    fallbackDir = cacheDir;
                }
            }
            if (ListUtils.isEmpty(fallbackDir)) {
                fallbackDir = cacheDir;
            }
        }
        // 创建目录
        if (!ListUtils.isEmpty(fallbackDir)) {
            if (Logger.isDebugEnabled()) {
                Logger.info("MllcOffPro", "path dir:" + fallbackDir);
            }
            ensureDirectory(fallbackDir);
        }
    }

    private void ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void logRecord(String subTag, String data) {
        if (!isRunning()) {
            return;
        }

        // 拼接记录，交给处理线程写入文件
        StringBuilder sb = new StringBuilder();
        // The record is "HHmmss,subTag,data". The 1003 handler prefixes "$", giving for example
        // "$083015,<subTag>,<data>".
        sb.append(timeFormat.format(new Date()));
        sb.append(",");
        sb.append(subTag);
        sb.append(",");
        sb.append(data);

        // The file write happens on the handler thread, not on the caller's.
        MessageUtil.sendWithArgs(getHandler(), 1003, 0, 0, sb.toString());
    }

    @Override
    public String getName() {
        return "MllcOffPro";
    }

    public void scheduleUploadCheck() {
        if (!isRunning()) {
            return;
        }

        sendDelayed(1005, 5000);
    }

    @Override
    public int onStartup(Looper looper) {
        sendDelayed(1001, 0);// 打开文件
        sendDelayed(1005, 10000);// 尝试上传
        return 0;
    }

    @Override
    public void onShutdown() {
        // Closing first clears offlineWriter, so the flush it triggers also moves the last file.
        sendDelayed(1002, 0);// 关闭并加密
        sendDelayed(1005, 100);// 尝试上传
    }

    @Override
    public void onMessage(Message msg) throws Exception {
        switch (msg.what) {
            case 1001: {
                openNewFile();
                sendDelayed(1004, 10000);// 对文件进行备份和缓存处理
                sendDelayed(1005, 5000);// 尝试同步已存
                break;
            }
            case 1002: {
                closeFile();
                scheduleCacheFlush();
                break;
            }
            case 1003: {
                RollingFileWriter writer = offlineWriter;
                if (null != writer) {
                    writer.write("$");
                    offlineWriter.write((String) msg.obj);
                }
                break;
            }
            case 1004: {
                // Removing pending 1004s before rescheduling keeps a single 6-minute chain.
                MessageUtil.removeMessages(getHandler(), 1004);
                sendDelayed(1004, 6 * 60 * 1000);// 每隔6分钟处理一次
                // 加密缓存文件，以便同步到服务器
                scheduleCacheFlush();
                break;
            }
            case 1005: {
                // Removing pending 1005s collapses the sends from startup, 1001, shutdown and
                // scheduleUploadCheck into one 5-minute chain.
                MessageUtil.removeMessages(getHandler(), 1005);
                sendDelayed(1005, 5 * 60 * 1000);// 每隔5分钟同步一次
                // 尝试同步数据到服务器
                scheduleWifiUpload();
                break;
            }
        }
    }
}
