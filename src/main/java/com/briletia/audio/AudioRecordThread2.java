package com.briletia.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Process;
import android.util.Log;

import com.t3.common.utils.LogExtKt;
import com.briletia.audio.handler.AudioBaseHandler;

import java.io.File;

/**
 * Reads 16 kHz mono 16-bit PCM in 3200-byte blocks and passes each block to the handler until
 * stop() is called; releases the recorder and reports the last file on exit.
 */
public class AudioRecordThread2 implements Runnable {

    private static final String TAG = "<AUDIO>AudioRecordThread2";

    private AudioRecord audioRecord;  //录音对象
    private boolean status;   //录音状态
    private AudioBaseHandler handler;
    private AudioBaseHandler backupHandler;

    private String orderUuid;
    private String routeNo;
    private String path;
    private boolean switchAll = true;
    private boolean switchSensitive = true;

    private long lastWriteTime = 0;
    private int expandBizLine;

    private int audioWholeCourseDB;

    private String currentPath;

    // 每秒字节数: 16kHz, 16bit, 单声道
    private int byteRate = 16000 * 16 * 1 / 8;
    private static final int SAMPLE_RATE = 16 * 1000;  //录音频率
    // 每次读取的字节数
    private static final int BUFFER_SIZE = 3200;

    private int minBufferSize;

    public static final boolean DEBUG_ENABLED = false;

    /**
     * 构造函数
     */
    public AudioRecordThread2(String orderUuid, String routeNo, String path, int expandBizLine, int audioWholeCourseDB, OnRecorderResult onRecorderResult) {
        super();
        this.orderUuid = orderUuid;
        this.routeNo = routeNo;
        this.path = path;
        this.expandBizLine = expandBizLine;

        this.audioWholeCourseDB = audioWholeCourseDB;
        Log.i(TAG, "mAudioWholeCourseDB=" + this.audioWholeCourseDB);

        listener = onRecorderResult;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * 停止
     */
    public boolean stopped = false;

    public void stop() {
        stopped = true;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public void run() {
        // Cleared on each run so that a stop() issued before an earlier run finished does not end
        // this run at once.
        stopped = false;
        if (listener != null) {
            Log.d(TAG, "onRecorderStarted");
            listener.onRecordStarted(orderUuid, routeNo);
        }
        //重置处理器, 返回 false 时直接退出
        if (!resetHandlers()) {
            return;
        }
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        ///Recording start
        log("录音线程START,mSwitchAll=" + switchAll + " mSwitchSensitive=" + switchSensitive);
        if (!initRecorder()) {
            log("initAndRecording录音线程退出");
            return;
        }
        attachHandlerCallback();
        try {
            // 定义缓冲区
            byte[] buffer = new byte[BUFFER_SIZE];
            //mAudioRecord.read(buffer, 0, bufferSize)，audioRecord.read有可能小于设置的BUFFER_SIZE
            while (!stopped) {
                // read() may fill fewer than BUFFER_SIZE bytes; only the first r bytes are valid.
                int r = audioRecord.read(buffer, 0, BUFFER_SIZE);

                // Zero or an error code is skipped without sleeping, so a recorder that keeps
                // failing makes this loop spin until stop().
                if (r <= 0) {
                    log("###audioRecord.read异常###");
                    continue;
                }
                long sysTime = System.currentTimeMillis();
                // 将 buffer 内容写入文件
                String fileName = orderUuid + "-" + sysTime + ".aac";
                // A new name is built on every read; the handler decides through openFile()
                // whether it actually starts a new file.
                currentPath = path + fileName;

                if (handler != null) {
                    String filePath = currentPath;

                    if (handler.openFile(filePath)) {
                        // lastWriteTime is updated only when a new file is opened, so it holds
                        // that file's start time.
                        lastWriteTime = sysTime;
                    }

                    // Passes r, not BUFFER_SIZE, so a short read does not write stale bytes left
                    // over from the previous read.
                    handler.write(buffer, r);
                }
            }

        } catch (Exception e) {
            log("录音线程IOException:" + e.getMessage());
        } finally {
            // 释放资源 无论如何退出，都要释放
            log("录音线程退出");
            release();
        }
    }

    private boolean initRecorder() {
        minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        log("initAndRecording   " + "getMinBufferSize=" + minBufferSize);

        // A handler that fails init is stopped, and recording never starts.
        if (handler != null && !handler.init(BUFFER_SIZE, audioWholeCourseDB)) {
            handler.stop();
            return false;
        }

        ///建立AudioRecorder 对象
        audioRecord = createAudioRecord(minBufferSize);

        // startRecording() throws if the AudioRecord failed to initialize; that is reported here
        // as a false return.
        try {
            audioRecord.startRecording();
            return true;
        } catch (Exception exp) {
            return false;
        }
    }

    private boolean resetHandlers() {
        handler = null;
        backupHandler = null;

        return false;
    }

    /**
     * 释放资源
     */
    private void release() {
        try {
            // The handler is stopped before the recorder so no further writes reach it while the
            // recorder shuts down.
            if (handler != null) {
                handler.stop();
            }

            ///Recording stop
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();//释放资源
                audioRecord = null;
            }

            if (handler != null) {
                handler.finish();
                File f = new File(handler.getFilePath());

                // Empty or missing files are not reported; File.length() returns 0 for a missing
                // file.
                if (listener != null && f.length() != 0) {
                    listener.onFileRecorded(handler.getFilePath(), lastWriteTime, orderUuid, routeNo, handler.flags.toString(), expandBizLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AudioRecord createAudioRecord(int minBufferSize) {
        AudioRecord audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

        // A failed init is only logged; the object is still returned, and startRecording() then
        // fails.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            log("Unable to initialize AudioRecord");
        }

        // Noise suppression and gain control are attached to the session only where the device
        // offers them; create() may return null.
        if (NoiseSuppressor.isAvailable()) {
            NoiseSuppressor ns;
            ns = NoiseSuppressor.create(audioRecord.getAudioSessionId());

            if (ns != null) {
                ns.setEnabled(true);
            }
        }
        if (AutomaticGainControl.isAvailable()) {
            AutomaticGainControl agc;
            agc = AutomaticGainControl.create(audioRecord.getAudioSessionId());

            if (agc != null) {
                agc.setEnabled(true);
            }
        }

        return audioRecord;
    }

    public interface OnRecorderResult {
        void onRecordStarted(String orderId, String routeNo);

        void onRecordStopped();

        void onFileRecorded(String path, long time, String orderId, String routeNo, String chunkId, int expandBizLine);
    }

    private OnRecorderResult listener;

    private void notifyFile(String filePath, long time, String chunkId) {
        File f = new File(filePath);
        if (listener != null && f.length() != 0) {
            listener.onFileRecorded(filePath, time, orderUuid, routeNo, chunkId, expandBizLine);
        }
    }

    /**
     * Files that the handler closes itself are reported through notifyFile with the same
     * empty-file check.
     */
    private void attachHandlerCallback() {
        if (handler != null) {
            handler.setFileCallback((path, time, chunkId) -> notifyFile(path, time, chunkId));
        }
    }

    private static void log(String s) {
        LogExtKt.log(TAG, s);
    }

}
