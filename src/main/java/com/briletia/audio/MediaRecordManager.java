package com.briletia.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.t3.common.utils.LogExtKt;
import com.briletia.audio.entity.ReadDataFrame;
import com.briletia.audio.policy.MedFilter;
import com.briletia.audio.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * 基础音频录制(MediaRecorder)
 */
public class MediaRecordManager extends BaseRecorder {
    private static final String TAG = "<AUDIO>MediaRecordManager";

    /**
     * Default file length in ms, used when the config gives no duration or gives 0.
     */
    public static final int DEFAULT_MAX_DURATION = 55 * 1000;
    /**
     * Report mode always uses this length, whatever the config says.
     */
    public static final int REPORT_MAX_DURATION = 70 * 1000;
    /**
     * Lazy singleton with no synchronization; the context and config of the first call are kept
     * for good.
     */
    private static MediaRecordManager instance;
    private MediaRecorder mediaRecorder;

    private OnVolDbResponse volDbResponse;

    private long startTime; // 录音开始时间(ms)
    private String currentFilePath;

    private LinkedList<ReadDataFrame> frames = new LinkedList<>();

    private MediaRecordManager(Context context, AudioRecordConfig config) {
        this.context = context;
        this.config = config == null ? new AudioRecordConfig() : config;

        this.presenter = new AudioRecordPresenter(context, config);
        File suffix = new File(FileUtil.basePath);
        File parent = suffix.getParentFile();
        if (parent != null) {
            this.storageDir = parent.getPath();
        }
        // Backups go to the parent of FileUtil.basePath plus "/backup"; recordings go under
        // "audio/<orderId>/".
        this.presenter.setBackupDir(storageDir + File.separator + "backup");

        FileUtil.createDir(storageDir + File.separator + "audio");
    }

    private String getOrderDir(String orderId) {
        return storageDir + File.separator + "audio" + File.separator + orderId + File.separator;
    }

    public static MediaRecordManager getInstance(Context context, AudioRecordConfig config) {
        if (instance == null) {
            instance = new MediaRecordManager(context, config);
        }
        return instance;
    }

    /**
     * 已创建的实例，尚未创建时为 null
     */
    public static MediaRecordManager peekInstance() {
        return instance;
    }

    // 音量标记记录
    private StringBuffer volumeRecord = new StringBuffer();

    /**
     * Divisor 1 leaves amplitudes unchanged; with a value above 1, db = 20*log10(amplitude); for
     * example 1000 gives 60 dB.
     */
    private int amplitudeDivisor = 1;
    // 音量获取间隔(ms)
    private int pollIntervalMs = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void setVolDbListener(OnVolDbResponse listener) {
        volDbResponse = listener;
    }

    /**
     * 开始录音(非中途录音)
     */
    @Override
    public void startRecord(String orderId, int expandBizLine) {
        startRecordWithRoute(orderId, "", expandBizLine);
    }

    /**
     * 开始录音
     *
     * @param orderId
     * @param routeNo
     * @param expandBizLine
     */
    @Override
    public void startRecordWithRoute(final String orderId, String routeNo, final int expandBizLine) {
        log("startRecord=" + orderId + " expandBizLine=" + expandBizLine + " mAudioWholeCourseDB=" + config.getAudioWholeCourseDB());
        frames.clear();

        // 报警情形持续录制.
        if (REPORT_ORDER_ID.equals(orderId)) {
            reportMode = true;

            // A report started during a normal recording reuses it; the new orderId is not stored.
            if (recording) {
                // 不需要重复开始(在报警前的正常音频录制已经开始).
            } else {
                // 尚未录制, 记录本次参数.
                this.orderId = orderId;
                this.routeNo = routeNo;
                this.expandBizLine = expandBizLine;
            }
        } else {
            // 正常录制.
            if (!isEnabled())
                return;

            // Starting a normal recording drops any volume listener, so callers must set it again
            // afterwards.
            volDbResponse = null;
            recording = true;
            this.orderId = orderId;
            this.routeNo = routeNo;
            this.expandBizLine = expandBizLine;

            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
                timer = null;
            }
        }

        // Uses the stored fields, so in report mode the earlier order's id and route are kept.
        startMediaRecorder(this.orderId, this.expandBizLine);
    }

    private void onRecordInfo(String orderId, int expandBizLine, MediaRecorder mediaRecorder, int what, int extra) {
        log("onInfo:" + what);
        switch (what) {
            // 录音长度已经达最大时长
            case 800: // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                // 停止录音
                stopMediaRecorder(false);

                if (recording) {
                    // 重新开始录制
                    startMediaRecorder(orderId, expandBizLine);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 周期dispose
     *
     * @param aLong
     * @throws Exception
     */
    private void onIntervalTick(Long aLong) throws Exception {
        stopMediaRecorder(false);

        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    /**
     * MedFilter重音判断;
     *
     * @param volumeDb
     * @return 0	静音 -1: 帧数不足 1: 有声
     */
    private int filterVolume(float volumeDb) {
        ReadDataFrame frame = new ReadDataFrame(null, volumeDb, 0);
        if (volumeDb > config.getAudioWholeCourseDB()) {
            frame.setFlag(1);
        }
        frames.addLast(frame);
        // Every 9 samples (about 0.9 s at 100 ms intervals), one 0/1 label is added to
        // volumeRecord.
        if (frames.size() >= 9) {
            boolean valid = MedFilter.hasSound(frames);
            frames.clear();
            return valid ? 1 : 0;
        }
        return -1;
    }

    private void startMediaRecorder(String orderId, int expandBizLine) {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }

            log("MediaRecord: 录音文件开始创建");
            startTime = System.currentTimeMillis();
            final String filePath = getOrderDir(orderId) + orderId + "-" + startTime + ".aac";
            // 录音文件的存储路径
            FileUtil.createFile(filePath);

            currentFilePath = filePath;
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            // 初始化mediaRecorder, 生成的文件为AAC ADTS格式.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(16000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(filePath);
            // 设置MediaRecorder接收到的最大音频录制时长, 当达到最大录制时长时会发出信息.
            int duration = DEFAULT_MAX_DURATION;
            // Config duration is in seconds, for example 30 gives 30000 ms; null and 0 fall back
            // to the default.
            if (config != null && config.getAudioRecordDuration() != null && config.getAudioRecordDuration() != 0) {
                duration = config.getAudioRecordDuration() * 1000;
            }
            mediaRecorder.setMaxDuration(reportMode ? REPORT_MAX_DURATION : duration);
            mediaRecorder.setOnErrorListener((mr, what, extra) -> {
                log("onError :" + what);

                // After reset() the recorder is not running, so the later stop() throws and that
                // segment is not reported.
                if (mr != null)
                    mr.reset();
            });
            mediaRecorder.setOnInfoListener((mr, what, extra) -> onRecordInfo(orderId, expandBizLine, mr, what, extra));
            mediaRecorder.prepare();

            mediaRecorder.start();

            sampleVolume();
        } catch (Exception e) {
            log("call startRecord(Exception) failed!" + e.getMessage());
        }
    }

    private void sampleVolume() {
        if (mediaRecorder != null) {
            double db = 0.0D;
            try {
                float amplitude = (float) mediaRecorder.getMaxAmplitude() / amplitudeDivisor;
                if (amplitude > 1) {
                    db = 20 * Math.log10(amplitude);
                }
            } catch (Exception e) {
                log("getMaxAmplitude cause exception." + e.getMessage());
            }

            if (volDbResponse != null)
                volDbResponse.onVolumeDb(db);

            int label = filterVolume((float) db);
            if (label != -1)
                volumeRecord.append(label);
            // Removing the task first keeps only one polling loop alive, even when a new recorder
            // starts.
            handler.removeCallbacks(volumeTask);
            handler.postDelayed(volumeTask, pollIntervalMs);
        }
    }

    private Runnable volumeTask = () -> sampleVolume();

    /**
     * 定时开始录音
     */
    @Override
    public void startPeriodic() {
        recording = false;
        stopMediaRecorder(false);

        startRecordWithRoute(orderId, routeNo, expandBizLine);

        // Every 5 minutes the current file is stopped without cancelling, and the timer disposes
        // itself after the first tick.
        this.timer = Observable.interval(5, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onIntervalTick(aLong));
    }

    /**
     * 停止录音
     *
     * @param reportSuccess
     * @param external      是否取消, 取消时删除当前录音文件
     */
    @Override
    public void finishRecord(AudioRecordPresenter.OnReportSuccess reportSuccess, boolean external) {
        reportMode = false;

        presenter.setReportListener(reportSuccess);
        stopMediaRecorder(external);
    }

    public void stopMediaRecorder(boolean cancel) {
        log("stopRecord");
        if (mediaRecorder == null) {
            log("stopRecord  mMediaRecorder == null ");
            return;
        }
        // Stops volume polling before the recorder is released.
        handler.removeCallbacks(volumeTask);

        boolean success = true;
        try {
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
        } catch (Exception e) {
            log("call stop failed!" + e.getMessage());
            success = false;
        }

        mediaRecorder = null;

        if (!cancel) {// 不取消
            if (success)
                presenter.onFileRecorded(currentFilePath, startTime, orderId, routeNo, volumeRecord.toString(), expandBizLine);
            volumeRecord.delete(0,
                    volumeRecord.length());
        } else {// 取消
            // 1.删除文件
            if (FileUtil.isFileExists(currentFilePath))
                FileUtil.deleteFile(currentFilePath);
            volumeRecord.delete(0,
                    volumeRecord.length());
        }
    }

    private static void log(String s) {
        LogExtKt.log(TAG, s);
    }

}
