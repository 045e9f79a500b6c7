package com.briletia.audio;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.briletia.audio.entity.RecordFileEntity;
import com.briletia.audio.entity.RoleType;
import com.briletia.audio.utils.FileUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 基础音频录制
 */
public abstract class BaseRecorder {
    private static final String TAG = "<AUDIO>BaseRecorder";

    public interface OnVolDbResponse {
        void onVolumeDb(double db);
    }

    /**
     * Shared recorder state and the upload of backed-up files.
     */
    public static final int MAX_COUNT = 5;

    /**
     * An orderId equal to this value switches subclasses into report mode instead of a normal
     * recording.
     */
    public static String REPORT_ORDER_ID = "report";
    public Context context;

    public AudioRecordPresenter presenter;

    @NonNull
    public AudioRecordConfig config;

    public boolean recording = false;
    public String orderId = "";
    public String routeNo = "";
    public int expandBizLine = 0;
    public boolean reportMode = false; // 是否报警模式(上报)

    public Disposable timer = null;
    public String storageDir = "";

    public boolean isRecording() {
        return recording;
    }

    public boolean isEnabled() {
        // Returns false when the config flag is null.
        return Boolean.TRUE.equals(config.getAudioEnable());
    }

    public abstract void setVolDbListener(OnVolDbResponse listener);

    public abstract void startRecord(String orderId, int expandBizLine);

    public abstract void startRecordWithRoute(String orderId, String routeNo, int expandBizLine);

    public void report(AudioRecordPresenter.OnReportSuccess onReportSuccess) {
        presenter.setReportListener(onReportSuccess);
    }

    /**
     * 开始定时录音
     */
    public abstract void startPeriodic();

    /**
     * 停止录音并设置上报回调
     *
     * @param reportSuccess
     * @param external      是否取消, 取消时删除当前录音文件
     */
    public abstract void finishRecord(AudioRecordPresenter.OnReportSuccess reportSuccess, boolean external);

    public void uploadBackups() {
        // Uploads the files in storageDir/backup one at a time, in list order.
        List<String> audios = FileUtil.getFileList(storageDir + File.separator + "backup");
        if (audios.size() > 0)
            uploadAt(audios, 0);
    }

    private void uploadAt(List<String> list, int pos) {
        Log.i(TAG, "pos" + pos + "  size=" + list.size());
        if (pos < list.size()) {
            // The next upload starts only from this callback, so at most one upload runs at once.
            presenter.getTokenAndUpload(new RecordFileEntity(RecordFileEntity.TYPE_BAK_ROUTE_AUDIO, list.get(pos), 0, 0, null, 0, RoleType.T3_DRIVER, null), () -> uploadAt(list, pos + 1));
        }
    }

    public static boolean contains(String[] list, String s) {
        // A null element in list throws here.
        int n = list.length;

        for (int i = 0; i < n; ++i) {
            if (list[i].equals(s))
                return true;
        }

        return false;
    }
}
