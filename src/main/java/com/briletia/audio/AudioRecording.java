package com.briletia.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.t3.common.utils.LogExtKt;

import java.util.concurrent.ExecutorService;

/**
 * 音频录制
 */
public class AudioRecording {
    private static final String TAG = "<AUDIO>AudioRecording";
    private Context context;
    private AudioRecordThread2 recordThread;
    private boolean status;
    private String orderId; // 订单号
    private String routeNo;
    private String outputPath; // 录音生成的文件存放到哪个目录

    private static final int CODE_STARTED = 1;
    private static final int CODE_STOPPED = 2;
    private static final int CODE_FAILED = 3;
    private static final int CODE_PERMISSION_DENIED = 4;

    private int audioWholeCourseDB = 0;
    private int expandBizLine = 0;
    private OnAudioRecordListener listener;

    public AudioRecording(Context context) {
        this.context = context;
    }

    public static boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public interface OnAudioRecordListener {
        void onRecordStarted(String orderId, String routeNo);

        void onRecordStateChanged(int state);

        void onFileRecorded(String path, long time, String orderId, String routeNo, String chunkId, int expandBizLine);
    }

    // 设置业务线
    public void setExpandBizLine(int expandBizLine) {
        this.expandBizLine = expandBizLine;
    }

    // 设置音频录制线程回调监听
    public void setListener(OnAudioRecordListener listener) {
        this.listener = listener;
    }

    // 设置订单号
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    // 设置录音生成的文件存放到哪个目录
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    // 设置全程录音的分贝值
    public void setAudioWholeCourseDB(int audioWholeCourseDB) {
        this.audioWholeCourseDB = audioWholeCourseDB;
    }

    /**
     * 开始录音
     */
    public synchronized void startRecording(ExecutorService executorService) {
        Log.d(TAG, "开始录音 - 校验前");
        if (!hasRecordPermission(context)) {
            // listener is called without a null check, so setListener() must be called before
            // startRecording().
            listener.onRecordStateChanged(CODE_PERMISSION_DENIED);
            return;
        }
        Log.d(TAG, "开始录音 - 校验后");
        // Any earlier thread is asked to stop first; it may still be releasing while the new one
        // starts.
        if (recordThread != null) {
            stopRecording();
        }
        final AudioRecordThread2[] self = new AudioRecordThread2[1];
        recordThread = new AudioRecordThread2(
                orderId,
                routeNo,
                outputPath,
                expandBizLine,
                audioWholeCourseDB,
                new AudioRecordThread2.OnRecorderResult() {
                    @Override
                    public void onRecordStarted(String orderId, String routeNo) {
                        listener.onRecordStarted(orderId, routeNo);
                    }

                    @Override
                    public void onRecordStopped() {
                        listener.onRecordStateChanged(CODE_STOPPED);
                        // Stopping here clears recordThread when it is still this thread, so the
                        // next startRecording() creates a fresh thread.
                        synchronized (AudioRecording.this) {
                            if (recordThread == self[0]) {
                                stopRecording();
                            }
                        }
                    }

                    @Override
                    public void onFileRecorded(String path, long time, String orderId, String routeNo, String chunkId, int expandBizLine) {
                        listener.onFileRecorded(path, time, orderId, routeNo, chunkId, expandBizLine);
                    }
                }
        );
        self[0] = recordThread;
        recordThread.setStatus(status);
        executorService.execute(recordThread);
    }

    /**
     * 停止录音
     */
    public synchronized void stopRecording() {
        LogExtKt.log(TAG, "停止录音 - 调用方法前");
        if (recordThread != null) {
            recordThread.stop();
            // stop() only sets a flag; the thread leaves its loop after its current read returns.
            recordThread = null;
            Log.d(TAG, "停止录音 - 调用方法后面");
        }
    }
}
