/*
 * Records VPS-related track data into five-minute time-bucket folders under a log directory, then
 * periodically packs, encrypts, uploads and prunes those folders while keeping upload volume
 * within per-day and per-month traffic limits. A single provider instance runs on a handler
 * thread. Its timers rotate the track file every bucket, pre-create the coming bucket folders and
 * launch an upload task on a separate worker thread. The options, the traffic statistics and the
 * static mount angle are shared between the handler side and that task. The traffic statistics are
 * persisted to preferences so the limits survive restarts.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.map.geolocation.routematch.bean.init.LocMountAngle;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Its timer messages all arrive through handleMessage, so file writing and folder rotation happen
 * on one handler thread, while uploading runs in UploadTask elsewhere.
 */
public class VpsDataUploader extends BaseProvider {

    private static final String TAG = "VpsDataUpPro";

    /**
     * Timer and command codes handled in handleMessage; timers reschedule themselves by re-sending
     * their own code.
     */
    private static final int MSG_TIMER_REFRESH_TRAFFIC_ACCOUNT = 1001;
    private static final int MSG_WRITE_TRACK_INFO = 1002;
    private static final int MSG_TIMER_UPLOAD_TRACK = 1003;
    private static final int MSG_TIMER_SYNC_FILE = 1004;
    private static final int MSG_TIMER_CLOSE_FILE_WRITER = 1010;

    /**
     * Lazily created singleton; UploadTask reaches the provider's options and traffic stats
     * through getInstance.
     */
    private static VpsDataUploader instance;

    private VpsUploadOption option = new VpsUploadOption();
    private TrafficStats trafficStats = new TrafficStats();
    private VpsSettingsManager prefs = new VpsSettingsManager();
    private Hashtable<String, String> extraInfo = new Hashtable<>();
    private long unusedLong = 0;

    /**
     * Shared by all callers; UploadTask refuses to upload while this angle fails
     * isMountAngleValid.
     */
    private static LocMountAngle mountAngle = new LocMountAngle();
    /**
     * Set when setMountAngle receives an angle that differs from the stored one, and cleared once
     * writeTrackInfo has rewritten loc_mount_angle.txt.
     */
    private static boolean mountAngleChanged = false;

    // 写文件相关字段
    private volatile TrackFileWriter fileWriter = null;
    /**
     * Start of the five-minute bucket the open track file belongs to, or 0 when no writer is open.
     */
    private volatile long writeDirTime = 0;

    private VpsDataUploader() {
    }

    /**
     * Double-checked creation so concurrent first calls share one instance.
     */
    public static VpsDataUploader getInstance() {
        if (instance == null) {
            synchronized (VpsDataUploader.class) {
                if (instance == null) {
                    instance = new VpsDataUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge so the nested static UploadTask can reach instance state.
     */
    public static TrafficStats getTrafficStats(VpsDataUploader uploader) {
        return uploader.trafficStats;
    }

    /**
     * Static bridge to the private limit check, used by UploadTask before uploading and when
     * choosing the cleanup window.
     */
    public static boolean isTrafficExceedLimit(VpsDataUploader uploader, long time) {
        return uploader.isTrafficExceedLimit(time);
    }

    /**
     * Static bridge that lets UploadTask refresh vps.conf after each upload run.
     */
    public static void writeVpsConfOf(VpsDataUploader uploader) {
        uploader.writeVpsConf();
    }

    public static LocMountAngle getMountAngle() {
        return mountAngle;
    }

    public static void setMountAngle(LocMountAngle mountAngle) {
        // The flag reflects only the latest call: it is true when any of yaw, pitch or roll
        // differs from the previous angle, and false when all three match.
        VpsDataUploader.mountAngleChanged = mountAngle.getYaw() != VpsDataUploader.mountAngle.getYaw()
                || mountAngle.getPitch() != VpsDataUploader.mountAngle.getPitch()
                || mountAngle.getRoll() != VpsDataUploader.mountAngle.getRoll();
        VpsDataUploader.mountAngle = mountAngle;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public String getLogDir() {
        return option.logDir;
    }

    /**
     * Takes the identity and log directory, then loads the monthly traffic limit, write switch and
     * write elements from stored settings; upload permission is always switched on here.
     */
    public void setOptions(String tag, String inThid, String logDir, String version) {
        option.setChannelId(tag);
        option.setUniqueId(inThid);
        option.setLogDir(logDir);
        option.setLocSdkVersion(version);
        // The settings store is keyed by this identity, so it is set before the reads below.
        prefs.setIdentity(version, tag, inThid);
        // 读取流量限制配置参数
        option.setAllowUpload(true);
        // setTrafficLimitMonth also derives the daily limit from this value.
        option.setTrafficLimitMonth((Long) prefs.getSetting("set_vps_upload_traffic_limit_1month", Long.class));
        // 读取上传数据类型配置参数
        option.setVpsWriteOpen((Boolean) prefs.getSetting("set_vps_write_open", Boolean.class));
        option.setWriteElements((String) prefs.getSetting("set_vps_write_elements", String.class));
        Logger.info("LOG", "VpsDataUpPro setOptions:" + option.toString());
    }

    /**
     * Compares today's and the last 31 days' accumulated upload bytes against the daily and
     * monthly limits derived from the configured monthly limit.
     */
    private boolean isTrafficExceedLimit(long time) {
        // 是否日限制流量 or 月流量限制
        long trafficDay = trafficStats.getDailyTraffic(time);
        long trafficMonth = trafficStats.getMonthlyTraffic(time);
        // Limits are inclusive. With a monthly limit of 0 (the default, or a negative setting
        // clamped to 0), both limits are 0, so even zero traffic counts as exceeded and every
        // upload is blocked. With a monthly limit of 3,000,000, the daily limit is 200,000, so
        // 200,000 bytes uploaded today already blocks further uploads.
        boolean exceedLimit = !option.allowUpload || trafficDay >= option.trafficLimitDay || trafficMonth >= option.trafficLimitMonth;
        Logger.debug(TAG, String.format(Locale.ENGLISH, "isTrafficExceedLimit:%b,day[%d,%d],month[%d,%d],isAllowUpload[%b]",
                exceedLimit, trafficDay, option.trafficLimitDay, trafficMonth, option.trafficLimitMonth, option.allowUpload));

        return exceedLimit;
    }

    /**
     * A real change marks the options as ready, so the next writeTrackInfo rewrites extra_info.txt
     * with the new vision type.
     */
    public void setVisionType(String visionType) {
        // 是否主动感知类型发生变化
        if (!option.visionType.equals(visionType)) {
            option.setVisionType(visionType);
            // The ready flag is consumed and cleared in writeTrackInfo.
            VpsUploadOption.setReady(option, true);
        }
    }

    /**
     * Values are kept in memory only and reach disk the next time extra_info.txt is written,
     * either for a new bucket or after setVisionType marks a change.
     */
    public void setExtraInfo(String key, String value) {
        // 将额外信息存入内存中
        extraInfo.put(key, value);
        Logger.info("LOG", "VpsDataUpPro setExtraInfo:" + key + ","  + value);
    }

    /**
     * Schedules every timer with zero delay except the upload timer, which first fires after 5
     * seconds and then every 5 minutes from handleMessage.
     */
    @Override
    public int onStart(Looper looper) {
        // 初始化配置参数
        trafficStats.loadFromSp();
        // Runs after loadFromSp because vps.conf includes the exceed-limit flag, which is computed
        // from the loaded traffic.
        writeVpsConf();
        // Queued before the timers so any leftover writer is closed before the first sync tick
        // opens a new one.
        sendMessageDelayed(MSG_TIMER_CLOSE_FILE_WRITER, 0L);
        // 初始化定时任务
        sendMessageDelayed(MSG_TIMER_REFRESH_TRAFFIC_ACCOUNT, 0L);
        sendMessageDelayed(MSG_TIMER_SYNC_FILE, 0L);
        sendMessageDelayed(MSG_TIMER_UPLOAD_TRACK, 5000L);
        prefs.start();
        DataTransProvider.getInstance().start();
        return 0;
    }

    /**
     * An angle whose yaw, roll and pitch are all 0 is rejected even if the angle itself reports
     * valid.
     */
    public boolean isMountAngleValid(LocMountAngle mountAngle) {
        if (mountAngle.getYaw() == 0 && mountAngle.getRoll() == 0 && mountAngle.getPitch() == 0) {
            return false;
        }
        return mountAngle.isValid();
    }

    /**
     * Closes the track writer through the handler queue so the close is ordered after any pending
     * write, then persists traffic stats.
     */
    @Override
    public void onStop() {
        sendMessageDelayed(MSG_TIMER_CLOSE_FILE_WRITER, 0L);
        MessageSender.removeMessages(getHandler(), MSG_TIMER_SYNC_FILE);
        trafficStats.saveToSp();
        prefs.stop();
        DataTransProvider.getInstance().stop();
    }

    /**
     * Each timer case reschedules itself before doing its work, so a failure in the work does not
     * stop the timer.
     */
    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            case MSG_TIMER_REFRESH_TRAFFIC_ACCOUNT:
                // Runs every 5 minutes; with upload allowed it pre-creates the folders for the
                // current and next five buckets.
                sendMessageDelayed(MSG_TIMER_REFRESH_TRAFFIC_ACCOUNT, 300000L);
                // 允许上传时，创建时间目录文件夹
                if (option.allowUpload) {
                    createTimeDirs(System.currentTimeMillis());
                }
                break;
            case MSG_WRITE_TRACK_INFO:
                writeTrackInfo((String)msg.obj);
                break;
            case MSG_TIMER_UPLOAD_TRACK:
                sendMessageDelayed(MSG_TIMER_UPLOAD_TRACK, 300000L);
                // An empty string writes no track line but still rotates the file to the current
                // bucket, so the previous bucket's file is closed before the upload task
                // compresses it.
                writeTrackInfo("");
                // The upload runs on a separate worker thread so compression, encryption and HTTP
                // work never block this handler; UploadTask's static running flag drops
                // overlapping runs.
                HandlerThread workerThread = HandlerThreads.obtain("th_loc_task_t_consume", 3);
                Handler workHandler = new Handler(workerThread.getLooper());
                // 开启线程上传HTTP请求
                MessageSender.post(workHandler, new UploadTask(option.logDir, option.uniqueId));
                HandlerThreads.release("th_loc_task_t_consume");
                break;
            case MSG_TIMER_SYNC_FILE:
                // A one-second tick whose only job is to rotate the track file at bucket
                // boundaries and to flush pending extra-info or mount-angle changes; it
                // reschedules only while the provider is running.
                writeTrackInfo("");
                if (isRunning()) {
                    // 延时1s后再次检测
                    sendMessageDelayed(MSG_TIMER_SYNC_FILE, 1000L);
                }
                break;
            case MSG_TIMER_CLOSE_FILE_WRITER:
                // Sent at start and stop, and also called internally whenever a bucket boundary is
                // crossed.
                closeFileWriter();
                break;
        }
    }

    /**
     * 写入一条轨迹信息，必要时切换到新的5分钟目录
     */
    private void writeTrackInfo(String info) {
        // Buckets are five-minute slots aligned to the epoch; for example a time of 1,000,000 ms
        // maps to 1,000,000 − 100,000 = 900,000, and the track goes to
        // logDir/900000/track_info.txt.
        long timeMillis = System.currentTimeMillis();
        // 按照300000ms(5min)创建时间文件夹目录，
        long writeDir = timeMillis - timeMillis % 300000;
        // 写文件瞬时时间 与当前5min时间不同 or 时间为1h后，关闭文件并重新创建写文件的数据
        if (writeDir != writeDirTime || Math.abs(writeDir - writeDirTime) > 3600000) {
            // Crossing into a new bucket closes the current writer, so the block below opens a
            // fresh file in the new folder.
            closeFileWriter();
        }
        try {
            // 额外信息有变化 且 允许上传时，将extraInfo存储到本地
            if (VpsUploadOption.isReady(option) && option.allowUpload) {
                // Written into the current bucket folder, so a setting changed mid-bucket appears
                // in that bucket's upload.
                writeExtraInfoToFile(option.logDir + "/" + writeDir + "/extra_info.txt");
                VpsUploadOption.setReady(option, false);
            }
            // 写入挂载信息
            if (mountAngleChanged && option.allowUpload) {
                // Clearing the flag only after the write means a change is recorded once per
                // change, not on every tick.
                writeConfigToFile(option.logDir + "/" + writeDir + "/loc_mount_angle.txt");
                mountAngleChanged = false;
            }
            // The writer is opened lazily on the first tick of a bucket, even for an empty info
            // string, and writeDirTime is recorded so the next tick can detect a bucket change.
            if (fileWriter == null && option.allowUpload) {
                writeDirTime = writeDir;
                Logger.debug(TAG, "current write dir = " + writeDir + ", curT = " + timeMillis);
                fileWriter = new TrackFileWriter(option.logDir + "/" + writeDir + "/track_info.txt", 1024);
                // write 用户相关信息
                writeExtraInfoToFile(option.logDir + "/" + writeDir + "/extra_info.txt");
                // Every new bucket folder gets its own copy of extra info and mount angle, so each
                // zipped folder carries its metadata.
                writeConfigToFile(option.logDir + "/" + writeDir + "/loc_mount_angle.txt");
            }
            // 写入提交结果
            if (fileWriter != null && !ListUtils.isEmpty(info)) {
                // Each record is preceded by a newline; empty info writes nothing.
                fileWriter.write("\n");
                fileWriter.write(info);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "write txt error.", e);
        }
    }

    /**
     * Builds a key:value text block starting with a newline: caller-supplied extra info first, in
     * Hashtable key order, then fixed SDK fields and the current option values.
     */
    private void writeExtraInfoToFile(String extraFile) {
        String extra = "\n";
        for (String key : extraInfo.keySet()) {
            extra += key + ":" + extraInfo.get(key) + "\n";
        }
        // These two values are constants in the text, not read from the options.
        extra += "loc_sdk_version:2.6.2.6.1\n";
        extra += "loc_sdk_build_time:20240911\n";
        // write 用户相关信息
        extra += "vps_user_id:" + option.uniqueId + "\n";
        extra += "vps_channel_id:" + option.channelId + "\n";
        extra += "vps_write_elements:" + option.vpsWriteElements + "\n";
        extra += "vps_upload_traffic_limit_1month:" + option.trafficLimitMonth + "\n";
        extra += "vision_type:" + option.visionType + "\n";

        Logger.debug(TAG, "writeExtraInfoToFile: " + extraFile + "\n" + extra);
        // The false flag is used for these single-shot writes; encryptFiles passes true to build
        // one file piece by piece.
        DirProvider.writeBytes(new File(extraFile), ConvertUtil2.toBytes(extra, "UTF-8"), false);
    }

    /**
     * Writes the current static mount angle and its validity as key:value lines.
     */
    private void writeConfigToFile(String angleFile) {
        String angleInfo = "\n";
        angleInfo += "yaw:" + mountAngle.getYaw() + "\n";
        angleInfo += "pitch:" + mountAngle.getPitch() + "\n";
        angleInfo += "roll:" + mountAngle.getRoll() + "\n";
        angleInfo += "isValid:" + mountAngle.isValid() + "\n";

        Logger.debug(TAG, "writeConfigToFile: " + angleFile + "\n" + angleInfo);
        DirProvider.writeBytes(new File(angleFile), ConvertUtil2.toBytes(angleInfo, "UTF-8"), false);
    }

    /**
     * 关闭缓存数据在内存的对象，并将数据写入到磁盘中
     */
    private void closeFileWriter() {
        // Writes a final newline, flushes and closes, so buffered track data reaches disk before
        // the folder can be compressed.
        try {
            Logger.debug(TAG, "closeFileWriter()");
            if (fileWriter != null) {
                fileWriter.write("\n");
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (Throwable err) {
            Logger.error(TAG, "close txt error.", err);
        }
        // Reset in every case, including after a failed close, so the next write opens a new
        // writer instead of reusing a broken one.
        fileWriter = null;
        writeDirTime = 0;
    }

    /**
     * Creates six consecutive bucket folders; for example, at 1,000,000 ms it creates 900000,
     * 1200000, 1500000, 1800000, 2100000 and 2400000, covering the next half hour.
     */
    private void createTimeDirs(long time) {
        for (int i = 0; i < 6; i++) {
            // 时间戳向下5min取整
            long timeMillis = time - time % 300000;
            // Folders that already exist are left alone and are simply not logged.
            boolean created = DirProvider.mkdirs(option.logDir + "/" + timeMillis);
            if (created) {
                Logger.debug(TAG, "create dir " + timeMillis + ", " + TimeFormats.format("yyyyMMdd HH:mm:ss", timeMillis) + ", " + created);
            }
            // Steps by one bucket; the rounding above keeps each name aligned even though the
            // start time was not.
            time += 300000;
        }
    }

    /**
     * Rewrites logDir/vps.conf as a key:value snapshot of identity, write settings and the current
     * limit state; it is called at start and after every upload run.
     */
    private void writeVpsConf() {
        VpsUploadOption config = option;
        long nowTimeMs = System.currentTimeMillis();
        String text = "";
        text = text + "vps_user_id:" + option.uniqueId + "\n";
        text = text + "vps_channel_id:" + option.channelId + "\n";
        text = text + "loc_sdk_version:" + option.locSdkVersion + "\n";
        // Reported as 1 only when upload is allowed and writing is switched on.
        text = text + "vps_write_open:" + BooleanUtil.boolToInt(config.allowUpload && config.vpsWriteOpen) + "\n";
        text = text + "vps_write_elements:" + config.vpsWriteElements + "\n";
        text = text + "vps_upload_traffic_limit_1month:" + option.trafficLimitMonth + "\n";
        // Evaluated at write time, so the flag reflects traffic as of this call.
        text = text + "vps_upload_traffic_exceed_limit:" + BooleanUtil.boolToInt(isTrafficExceedLimit(nowTimeMs)) + "\n";

        Logger.debug(TAG, "writeVpsConf:\n" + text);
        try {
            // The log directory is created first because vps.conf may be written before any bucket
            // folder exists.
            DirProvider.mkdirs(config.logDir);
            File vpsConf = new File(config.logDir, "vps.conf");
            DirProvider.writeBytes(vpsConf, text.getBytes("UTF-8"), false);
        } catch (Throwable err) {
            Logger.error(TAG, "writeVpsConfToLocal error.", err);
        }
    }


    // 流量统计
    public static class TrafficStats {

        /**
         * Preferences key holding a comma list: first the start day, then one byte count per
         * consecutive day.
         */
        private String spKey = "vps_traffic_analysis";
        // 记录每日上传流量
        private HashMap<Long, Long> dailyTraffic = new HashMap<>(31 + 14);

        /**
         * Rebuilds the per-day map from preferences; an empty or missing value leaves the map
         * empty, and a parse failure is logged.
         */
        public synchronized void loadFromSp() {
            try {
                String s = (String) ConfigReader.getValue(ConfigReader.getDefaultPrefs(), spKey, (Object) "");
                Logger.debug(TAG, "readFromSp:" + s);
                dailyTraffic.clear();
                // Empty text gives a null array, which isEmptyArray treats as nothing to load.
                String[] sArr = ListUtils.isEmpty(s) ? null : s.split(",");
                if (ListUtils.isEmptyArray(sArr)) {
                    return;
                }
                // 获取存储流量的起始日期
                long t = Long.parseLong(sArr[0]);
                // Rounds down to midnight (UTC epoch day) so keys match those produced by
                // addTraffic and the getters.
                t = t - t % 86400000;
                for (int i = 1; i < sArr.length; i++) {
                    // Entry i lands on start day plus (i−1) days; for example "86400000,5,7" loads
                    // day 86400000 → 5 and day 172800000 → 7.
                    dailyTraffic.put((i - 1) * 86400000L + t, Long.parseLong(sArr[i]));
                }
            } catch (Throwable e) {
                Logger.error(TAG, "readFromSp error.", e);
            }
        }

        /**
         * Saves a fixed window of 32 days ending today, so older days drop out of storage; days
         * with no traffic are saved as 0.
         */
        public synchronized void saveToSp() {
            try {
                long timeMillis = System.currentTimeMillis();
                // A clock earlier than this fixed epoch threshold is treated as wrong, and nothing
                // is saved so good stored data is not overwritten.
                if (timeMillis < 1631318400000L) {
                    // 如果本地时间小于2021-09-11 00:00:00(UTC),不进行缓存
                    Logger.debug(TAG, "System time error.");
                    return;
                }

                String s = "";
                // 按天进行数据统计
                timeMillis = timeMillis - timeMillis % 86400000;
                // 第一项存储起始日期, 后面每天存储流量
                for (int i = 31; i >= 0; i--) {
                    // Runs oldest first, so the start day written first matches the layout
                    // loadFromSp expects.
                    long curDay = timeMillis - i * 86400000L;
                    if (i == 31) {
                        // Only the oldest day's timestamp is stored; the other days are implied by
                        // position.
                        s = s + curDay;
                    }
                    s = s + "," + (dailyTraffic.containsKey(curDay) ? dailyTraffic.get(curDay) : 0L);
                }
                // The whole list replaces the previous stored value.
                ConfigReader.putValue(ConfigReader.getDefaultPrefs(), spKey, (Object) s);
                Logger.debug(TAG, "saveToSp:" + s);
            } catch (Throwable e) {
                Logger.error(TAG, "saveToSp error.", e);
            }
        }

        /**
         * 统计指定时间所在日期及之前共31天的流量
         */
        public synchronized long getMonthlyTraffic(long lastIssueTime) {
            // Sums 31 day buckets ending with the given day, so the monthly limit is a rolling
            // window rather than a calendar month.
            long traffic = 0;
            // The same day rounding as addTraffic; a missing day adds nothing.
            long timeMillis = lastIssueTime - lastIssueTime % 86400000;
            for (int i = 0; i < 31; i++) {
                long curDay = timeMillis - i * 86400000L;
                if (dailyTraffic.containsKey(curDay)) {
                    traffic += dailyTraffic.get(curDay);
                }
            }
            return traffic;
        }

        /**
         * 累加指定时间所在日期的流量
         */
        public synchronized void addTraffic(long lastIssueTime, long flow) {
            // Adds the flow to the day containing the given time, creating the entry if absent.
            long timeMillis = lastIssueTime - lastIssueTime % 86400000;
            if (dailyTraffic.containsKey(timeMillis)) {
                flow += dailyTraffic.get(timeMillis);
            }
            dailyTraffic.put(timeMillis, flow);
        }

        /**
         * Returns 0 for a day with no recorded traffic.
         */
        public synchronized long getDailyTraffic(long lastIssueTime) {
            long timeMillis = lastIssueTime - lastIssueTime % 86400000;
            return dailyTraffic.containsKey(timeMillis) ? dailyTraffic.get(timeMillis) : 0;
        }
    }

    // 上传任务配置
    public static class VpsUploadOption {

        /**
         * Base directory for bucket folders, zips, encrypted files and vps.conf.
         */
        public String logDir = "";  // 本地记录数据的文件夹目录
        public String channelId = "";  // 渠道号
        public String uniqueId = "";    // 唯一识别码
        public String locSdkVersion = ""; //sdk版本号
        public String visionType = "vps";  // 主动vision类型
        /**
         * Dirty flag telling writeTrackInfo to rewrite extra_info.txt; it is accessed through the
         * static helpers below.
         */
        private boolean ready = false;  // 是否需要重新写入额外信息
        // 流量限制
        public long trafficLimitDay = 0;
        public boolean allowUpload = false;  // 是否允许上传
        /**
         * The daily limit is always recomputed from this in setTrafficLimitMonth, never set on its
         * own.
         */
        public long trafficLimitMonth = 0;
        public boolean vpsWriteOpen = false;
        public String vpsWriteElements = "0";

        /**
         * Static accessor for the private dirty flag, paired with setReady.
         */
        public static boolean isReady(VpsUploadOption config) {
            return config.ready;
        }

        public static boolean setReady(VpsUploadOption config, boolean ready) {
            config.ready = ready;
            return ready;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setLocSdkVersion(String locSdkVersion) {this.locSdkVersion = locSdkVersion;}

        public void setLogDir(String logDir) {this.logDir = logDir;}

        public void setVpsWriteOpen(boolean open) {
            this.vpsWriteOpen = open;
        }

        public void setWriteElements(String elements) {
            this.vpsWriteElements = elements;
        }

        public void setVisionType(String visionType) {
            this.visionType = visionType;
        }

        /**
         * Negative limits become 0, which makes isTrafficExceedLimit report exceeded even with no
         * traffic.
         */
        public void setTrafficLimitMonth(long trafficLimitMonth1) {
            // 如果月流量为负数，则置为0
            if (trafficLimitMonth1 < 0) {
                trafficLimitMonth1 = 0;
            }
            // The daily limit is a fifteenth of the monthly one, truncated; for example, 1,000,000
            // gives a daily limit of 66,666.
            this.trafficLimitMonth = trafficLimitMonth1;
            // 设置日流量限制
            this.trafficLimitDay = (long) (trafficLimitMonth1 / 15.0);
        }

        public void setAllowUpload(boolean allowUpload) {
            this.allowUpload = allowUpload;
        }

        @Override
        public String toString() {
            return "VpsUploadOption{" +
                    "mChannelId='" + channelId + '\'' +
                    ", mUniqueId='" + uniqueId + '\'' +
                    ", mLogDir='" + logDir + '\'' +
                    ", mLocSdkVersion='" + locSdkVersion + '\'' +
                    ", mTrafficLimit1Month=" + trafficLimitMonth +
                    ", mAllowUpload=" + allowUpload +
                    ", mVpsWriteOpen=" + vpsWriteOpen +
                    ", mVpsWriteElements='" + vpsWriteElements + '\'' +
                    ", mVisionType='" + visionType + '\'' +
                    '}';
        }
    }

    /**
     * 上传任务
     */
    public static class UploadTask implements Runnable {

        /**
         * Shared by all instances, so a run that starts while another is in progress returns
         * immediately.
         */
        private static final AtomicBoolean running = new AtomicBoolean(false);
        /**
         * The identity placed at the front of each encrypted file name; the handler passes the
         * unique id here.
         */
        private String prefix;
        private File outputDir;

        /**
         * An empty log directory leaves outputDir null, and run then does nothing.
         */
        public UploadTask(String logDir, String prefix) {
            this.prefix = prefix;
            this.outputDir = (ListUtils.isEmpty(logDir) ? null : new File(logDir));
        }

        /**
         * Runs compress, encrypt, upload and clean in order, each in its own try, so a failure in
         * one stage still lets the later stages run on whatever files exist.
         */
        private void runPipeline() {
            // 1. 压缩log文件夹
            if (outputDir == null || !outputDir.exists()) {
                // Nothing to process until the log directory exists.
                return;
            }
            long currentTimeMillis;
            try {
                currentTimeMillis = System.currentTimeMillis();
                Logger.debug(TAG, "run, start compress, " + currentTimeMillis);
                // Turns finished bucket folders into .zip files, which the next stage picks up.
                compressDirs(currentTimeMillis);
            } catch (Throwable e) {
                Logger.error(TAG, "compress error.", e);
            }
            // 2. 将压缩文件进行加密
            try {
                currentTimeMillis = System.currentTimeMillis();
                Logger.debug(TAG, "run, start encrypt, " + currentTimeMillis);
                // Turns each .zip into an .enc file, which is the only suffix uploadFiles sends.
                encryptFiles(currentTimeMillis);
            } catch (Throwable e) {
                Logger.error(TAG, "encrypt error.", e);
            }
            // 3. 将加密后的压缩文件(.enc格式)上传云端
            try {
                currentTimeMillis = System.currentTimeMillis();
                Logger.debug(TAG, "run, start upload, " + currentTimeMillis);
                // Uploads are checked against limits per file, so this stage can stop partway
                // through the folder.
                uploadFiles(currentTimeMillis);
            } catch (Throwable e) {
                Logger.error(TAG, "upload dir error.", e);
            }
            // 4. 清理过期日志文件
            try {
                currentTimeMillis = System.currentTimeMillis();
                Logger.debug(TAG, "run, start clean, " + currentTimeMillis);
                // When limits are exceeded, only the last 10 minutes of files are kept so unsent
                // data does not pile up; otherwise 10 days are kept.
                if (VpsDataUploader.isTrafficExceedLimit(VpsDataUploader.getInstance(), currentTimeMillis)) {
                    //流量使用超限时，删除10分钟前文件
                    cleanOutdatedFiles(currentTimeMillis, 10 * 60 * 1000L);
                } else {
                    //正常情况下删除10天前文件
                    cleanOutdatedFiles(currentTimeMillis, 10 * 24 * 60 * 60 * 1000L);
                }
            } catch (Throwable e) {
                Logger.error(TAG, "clean dir error.", e);
            }
        }

        /**
         * 扫描 outputDir 中后缀为 zip 的文件, 加密后生成 enc 文件
         */
        private void encryptFiles(long currentTimeMillis) {
            // 扫描已经压缩好的文件
            for (File file : outputDir.listFiles()) {
                // Only regular files ending in .zip are processed; bucket folders and other files
                // are skipped.
                if (!file.exists() || file.isDirectory()) {
                    continue;
                }
                String name = file.getName();
                if (!name.endsWith(".zip")) {
                    continue;
                }
                try {
                    // encrypt file
                    byte[] aesKey = RandomBytesUtil.generate(16);
                    // The plain name combines prefix, bucket and encryption time; for example
                    // prefix u1, file 900000.zip and time 1000000 give u1_900000_1000000.zip.
                    String zipFileName = prefix + "_" + name.replaceAll("\\.zip", "") + "_" + currentTimeMillis + ".zip";
                    // The name is encrypted with the fresh per-file 16-byte random key, which is
                    // passed in both key positions.
                    byte[] zipFileNameBytes = DecompressUtils.encrypt(ConvertUtil2.toBytes(zipFileName), aesKey, aesKey);
                    // 4字节 zipFileName 字节数据长度
                    byte[] aesKeyLenBytes = ByteUtil.intToBytes(zipFileNameBytes.length);
                    // 读取文件数据
                    byte[] fileBytes = DirProvider.readBytes(file);
                    // A zip that reads back empty is deleted instead of being encrypted.
                    if (ListUtils.isEmpty(fileBytes)) {
                        Logger.debug(TAG, "delete file, fileSize=" + file.length() + ", readSize=0, " + name);
                        DirProvider.delete(file);
                        continue;
                    }
                    byte[] encryptBytes = CryptoHub.getInstance().getCipher().encrypt(fileBytes, aesKey);
                    // An empty cipher result leaves the zip in place, so the next run tries again.
                    if (ListUtils.isEmpty(encryptBytes)) {
                        continue;
                    }
                    File parentFile = file.getParentFile();
                    String enFileName = file.getName().replaceAll("\\.zip", ".enc");
                    File newFile = new File(parentFile, enFileName);
                    // The .enc layout is a 4-byte length, then the encrypted name of that length,
                    // then the encrypted zip body; uploadFile parses exactly this layout.
                    boolean b = DirProvider.writeBytes(newFile, aesKeyLenBytes, true);
                    boolean b1 = DirProvider.writeBytes(newFile, zipFileNameBytes, true);
                    boolean b2 = DirProvider.writeBytes(newFile, encryptBytes, true);
                    b = b && b1 && b2;
                    Logger.debug(TAG, "encrypt file " + file.getName() + ", " + zipFileName + ", " + b);
                    // The zip is removed only when all three writes succeed; otherwise the partial
                    // .enc is removed and the zip remains for the next run.
                    if (b) {
                        DirProvider.delete(file);
                    } else {
                        DirProvider.delete(newFile);
                    }
                } catch (Throwable e) {
                    Logger.error(TAG, "encrypt file " + name + " error.", e);
                }
            }
        }

        /**
         * 将 outputDir 中后缀为 enc 的文件上传到云端
         */
        private void uploadFiles(long currentTimeMillis) {
            // Processes .enc files in directory listing order and stops at the first limit or
            // network failure, leaving the rest for later runs.
            File[] files = outputDir.listFiles();
            // 计算上传文件的大小
            long uploadLength = 0;
            long uploadCount = 0;
            for (File file : files) {
                if (!file.exists() || file.isDirectory()) {
                    continue;
                }
                String name = file.getName();
                if (!name.endsWith(".enc")) {
                    continue;
                }
                long fileLength = file.length();
                // Files under 10 KB or over 20 MB are skipped here; cleanOutdatedFiles later
                // deletes them.
                if (fileLength < 10 * 1024 || fileLength > 20 * 1024 * 1024) {
                    Logger.warn(TAG, "fileLength is not valid, upload fail");
                    continue;
                }
                // Checked before each upload, so one run can exceed 50 MB by up to one file.
                if (uploadLength > 50 * 1024 * 1024) {
                    Logger.warn(TAG, "uploadLength is not valid, upload fail");
                    break;
                }
                // Rechecked per file because each successful upload adds to the traffic counts.
                if (VpsDataUploader.isTrafficExceedLimit(VpsDataUploader.getInstance(), currentTimeMillis)) {
                    Logger.warn(TAG, "TrafficExceedLimit, upload fail");
                    break;
                }
                // No data is sent while the mount angle is missing or all zero.
                if (!VpsDataUploader.getInstance().isMountAngleValid(VpsDataUploader.getMountAngle())) {
                    Logger.warn(TAG, "LocMountAngle not valid, upload fail");
                    break;
                }
                try {
                    // Only an HTTP 200 response counts; any other code keeps the file for a later
                    // run.
                    if (uploadFile(file)) {
                        ++uploadCount;
                        uploadLength += file.length();
                        // Each upload is charged its file length plus 3072 bytes, so the limits
                        // count somewhat more than the file bytes alone.
                        VpsDataUploader.getTrafficStats(VpsDataUploader.getInstance()).addTraffic(currentTimeMillis, 3072L + fileLength);
                        DirProvider.delete(file);
                    }
                } catch (Throwable e) {
                    Logger.error(TAG, "upload file " + name + " error, len = " + file.length() + ".", e);
                    // An I/O error stops the whole loop instead of trying the remaining files.
                    break;
                }
            }
            Logger.debug(TAG, "upload dir sum bytes, uploadLength=" + uploadLength + ", uploadCount=" + uploadCount + ", " + currentTimeMillis);
        }

        /**
         * Skips when there is no directory or another run is active; after the pipeline it
         * persists traffic and rewrites vps.conf so the exceed flag there reflects this run's
         * uploads.
         */
        @Override
        public void run() {
            if (outputDir == null) {
                return;
            }
            // The flag is released in the finally block, so an exception cannot leave later runs
            // locked out.
            if (!running.compareAndSet(false, true)) {
                return;
            }
            final long nStart = System.currentTimeMillis();
            try {
                Logger.debug(TAG, "run, " + "<<<<<<<<<<" + " start, " + nStart);
                runPipeline();
                // 保存流量统计并更新vps.conf配置参数
                VpsDataUploader.getTrafficStats(VpsDataUploader.getInstance()).saveToSp();
                // Called after saveToSp so vps.conf and the stored stats describe the same
                // traffic.
                writeVpsConfOf(VpsDataUploader.getInstance());
            } catch (Throwable e) {
                Logger.error(TAG, "runInner error.", e);
            } finally {
                running.compareAndSet(true, false);
                final long nFinish = System.currentTimeMillis();
                Logger.debug(TAG, "run, " + ">>>>>>>>>>" + " finish, " + nFinish + ", cost " + (nFinish - nStart) + "ms");
            }
        }

        // 压缩文件夹
        private void compressDirs(long currentTimeMillis) {
            // Compresses only bucket folders whose start is before the current bucket, so the
            // folder still being written is left alone.
            File[] files = outputDir.listFiles();
            // For example, at 1,000,000 ms the current bucket is 900000, so folders 600000 and
            // older qualify but 900000 does not.
            currentTimeMillis = currentTimeMillis - currentTimeMillis % 300000;
            for (File file : files) {
                if (file != null && file.exists() && file.isDirectory()) {
                    String name = file.getName();
                    // Names with a dot, such as zipped or encrypted outputs, are not bucket
                    // folders.
                    if (name.contains(".")) {
                        continue;
                    }
                    // 当前5min之前的目录进行压缩处理
                    try {
                        // Non-numeric folder names throw here and are logged and skipped.
                        if (Long.parseLong(name) < currentTimeMillis) {
                            File trackInfoFile = new File(file, "track_info.txt");
                            String trackInfoFileLength = (trackInfoFile.exists() ? (trackInfoFile.length() + "") : "not exists");
                            File[] subFiles = file.listFiles();
                            int subFileLen = (subFiles == null ? 0 : subFiles.length);
                            // A folder holding only one entry is deleted instead of zipped; two or
                            // more entries, for example extra_info.txt plus track_info.txt, are
                            // compressed.
                            boolean compress = subFileLen > 1;
                            Logger.debug(TAG, "compressDir: [" + name + "] sub files length is "
                                    + subFileLen + ", track file size is "
                                    + trackInfoFileLength + ", " + (compress ? "compress" : "delete") + " it.");
                            if (compress) {
                                // zip压缩文件夹
                                CompressUtils.zipDir(file, new File(file.getAbsolutePath() + ".zip"), true);
                            } else {
                                // Removes a folder that holds at most one entry, so near-empty
                                // buckets do not accumulate.
                                DirProvider.delete(file);
                            }
                        }
                    } catch (Throwable e) {
                        Logger.error(TAG, "compress dir " + name + " error.", e);
                    }
                }
            }
        }

        // 上传文件
        private boolean uploadFile(File file) throws IOException {
            // Streams one .enc file as the POST body: the length and encrypted name from the
            // header become the hex key request property, and only the rest of the file is sent.
            DataOutputStream ds;
            HttpURLConnection conn = null;
            /* boundary就是request头和上传文件内容的分隔符 */
            String boundary = UUID.randomUUID().toString();
            String CONTENT_TYPE = "multipart/form-data";   // 内容类型 multipart/form-data
            // The boundary is declared in the content type, but the body is the raw remaining
            // bytes with no multipart parts around them.
            try {
                URL url = new URL("https://upload.example/kafka?type=1");
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);                        // 允许输入流
                conn.setDoOutput(true);                       // 允许输出流
                conn.setUseCaches(false);                    // 不允许使用缓存
                conn.setRequestMethod("POST");                // 请求方式为POST
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");// 设置编码
                // Content-Length is set below from the file size, once the header has been read.
                conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + boundary);// 设置文件类型

                FileInputStream in = new FileInputStream(file);
                byte[] lenBytes = new byte[4];
                // The first 4 bytes give the encrypted name's length, as written by encryptFiles.
                in.read(lenBytes);
                int aesKeyLen = ByteUtil.bytesToInt(lenBytes);

                byte[] aesKeyBytesEncrypted = new byte[aesKeyLen];
                in.read(aesKeyBytesEncrypted);

                // The encrypted name travels hex-encoded in the key property instead of the body.
                String fileName = HexUtil.toHex(aesKeyBytesEncrypted);

                long fileLen = file.length();
                // For example, a 20,000-byte file with a 48-byte encrypted name sends 20,000 − 4 −
                // 48 = 19,948 bytes.
                long contentLen = fileLen - 4 - aesKeyLen;
                conn.setRequestProperty("Content-Length", contentLen + "");

                conn.setRequestProperty("key", fileName);

                ds = new DataOutputStream(conn.getOutputStream());

                /* 设置每次写入1024bytes */
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int length;
                /* 从文件读取数据至缓冲区 */
                while ((length = in.read(buffer)) != -1) {
                    /* 将资料写入DataOutputStream中 */
                    ds.write(buffer, 0, length);
                }
                IoUtil.closeQuietly(in);
                IoUtil.closeQuietly(ds);

                int res = conn.getResponseCode();
                Logger.debug(TAG, "upload " + file.getName()+ ", fileSize = " + file.length() + " ,uploadFileName = " + fileName + ", len = " + contentLen + ", responseCode = " + res);
                // Only status 200 counts as uploaded; the caller then charges traffic and deletes
                // the file.
                return res == 200;
            } catch (IOException e) {
                throw e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Deletes anything older than the window by either its modification time or the time in
         * its name, and deletes recent regular files outside the 10 KB to 20 MB range; vps.conf
         * and names without a numeric prefix are kept.
         */
        private void cleanOutdatedFiles(long currentTimeMillis, long deleteTimeMsBefore) {
            File[] files = outputDir.listFiles();
            // For example, a 10-minute window at 1,000,000 ms gives a threshold of 400,000.
            long timeThreshold = currentTimeMillis - deleteTimeMsBefore;
            Logger.debug(TAG, "check cleanOutdatedFile: filesSize=" + ((files == null ? 0 : files.length)) + ", deleteTimeMsBefore=" + deleteTimeMsBefore + ", timeThreshold=" + timeThreshold);

            long fileSumLength = 0;
            for (File file : files) {
                if (file.exists()) {
                    // vps.conf is the only fixed-name file and is never removed here.
                    if (!"vps.conf".equals(file.getName())) {
                        long fileNameTime;
                        try {
                            // The text before the first dot is read as the time; for example
                            // 900000.enc gives 900000, and a name that does not parse is kept.
                            fileNameTime = Long.parseLong(file.getName().split("\\.")[0]);
                        } catch (Throwable err) {
                            continue;
                        }
                        // Recent directories, meaning bucket folders not yet zipped, are kept
                        // whatever their size.
                        if (file.lastModified() >= timeThreshold && fileNameTime >= timeThreshold) {
                            if (file.isFile()) {
                                // Uses the same size bounds as uploadFiles, so a file that could
                                // never be uploaded is removed.
                                boolean valid = (10 * 1024 <= file.length() && file.length() <= 20 * 1024 * 1024);

                                if (!valid) {
                                    Logger.debug(TAG, "clean, delete " + file.getName() + ", length=" + file.length());
                                    DirProvider.delete(file);
                                } else {
                                    fileSumLength += file.length();
                                    // The variable is reused to track the oldest name time among
                                    // kept files, for the log line below.
                                    if (currentTimeMillis > fileNameTime) {
                                        currentTimeMillis = fileNameTime;
                                    }
                                }
                            }
                        } else {
                            Logger.debug(TAG, "clean, delete " + file.getName() + ", lastModified=" + file.lastModified() + ", timeThreshold=" + timeThreshold);
                            // Covers both files and whole bucket folders that fall outside the
                            // window.
                            DirProvider.delete(file);
                        }
                    }
                }
            }
            Logger.debug(TAG, "clean, left sum file length = " + fileSumLength + ", minFileNameTime = " + currentTimeMillis);
        }
    }

}
