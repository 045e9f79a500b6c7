/*
 * Uploads finished recording segments, reports them to the server, and keeps failed files in a
 * local folder. startUpload reuses the stored token or fetches one through AudioNetApi,
 * uploadRecord sends the file, and reportRecord sends its details with the id the upload returned.
 * A successful report deletes the local file. On errors the token is cleared where needed,
 * RecordCallback is told the upload is done, and the file is moved into mRecordDir; a 401 clears
 * the token and restarts the whole chain. With the Context constructor, onUploadDone notifies the
 * report listener and runs the one-shot afterUpload runnable, so getTokenAndUpload can chain
 * uploads one after another.
 */
package com.briletia.audio;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.common.RequestCallback;
import com.briletia.audio.entity.AudioUploadEntity;
import com.briletia.audio.entity.RecordFileEntity;
import com.briletia.audio.entity.RoleType;
import com.briletia.audio.utils.FileUtil;

import java.io.File;

/**
 * description:全程录音文件的上传与上报
 */
public class AudioRecordPresenter {
    public static final String TAG = "AudioRecordPresenter";

    /**
     * Both constructors set this callback, and upload handlers call it without a null check.
     */
    public RecordCallback mCallback;

    /**
     * Folder that failed files are moved into; set through setRecordDir or setBackupDir.
     */
    public String mRecordDir;

    /**
     * Upload token shared by every upload on this instance. When it is empty, the next startUpload
     * fetches a new one first. It is cleared on 401 and -1002 errors.
     */
    public String mToken;

    /**
     * Leaves context, config and the report listener unset, so only the given callback sees upload
     * results.
     */
    public AudioRecordPresenter(RecordCallback callback) {
        mCallback = callback;
    }

    public Context context;
    public AudioRecordConfig config;
    public OnReportSuccess reportListener;
    /**
     * Runs when the upload in progress is done (reported or kept back), to start the next one.
     */
    public Runnable afterUpload;

    /**
     * The recorder's presenter: a finished upload tells the report listener and moves on to the
     * next queued upload.
     */
    public AudioRecordPresenter(Context context, AudioRecordConfig config) {
        this.context = context;
        this.config = config;
        mCallback = new RecordCallback() {
            @Override
            public void onUploadDone(RecordFileEntity recordFile) {
                if (reportListener != null) {
                    reportListener.onReportSuccess();
                }
                // The runnable is cleared before it runs. This way each runnable fires at most
                // once, and a new one set by getTokenAndUpload inside run() is not overwritten.
                Runnable next = afterUpload;
                afterUpload = null;
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onTokenCleared(String recordId) {
            }
        };
    }

    /**
     * Files that could not be uploaded are kept in this folder for a later upload.
     */
    public void setBackupDir(String backupDir) {
        setRecordDir(backupDir);
    }

    public void setReportListener(OnReportSuccess reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * Uploads the file (fetching a token first when there is none) and reports it; next runs when
     * this upload is done.
     */
    public void getTokenAndUpload(RecordFileEntity recordFile, Runnable next) {
        // Only one pending runnable is held, so a second call before the first upload ends
        // replaces it.
        afterUpload = next;
        startUpload(recordFile);
    }

    /**
     * A finished segment of the trip recording: uploaded and reported with its time span and the
     * loudness marks taken while it was recorded.
     */
    public void onFileRecorded(String filePath, long startTime, String orderId, String routeNo, String decibelFlags, int expandBizLine) {
        // The end time is taken now, so the segment spans from startTime to this call. The record
        // is tagged as a real-route recording in the driver role.
        RecordFileEntity recordFile = new RecordFileEntity(RecordFileEntity.TYPE_REAL_ROUTE_AUDIO, filePath,
                startTime, System.currentTimeMillis(), orderId, expandBizLine, RoleType.T3_DRIVER, decibelFlags);
        onRecordFinished(recordFile);
    }

    public interface OnReportSuccess {
        void onReportSuccess();
    }


    /**
     * description:对一段录音做移位操作
     */
    public final void moveFile(RecordFileEntity recordFile) {
        File dst = new File(mRecordDir, String.format("%s-%d-%d-%d-%d.aac",
                recordFile.orderUuid, recordFile.expandBizLine, recordFile.appRole,
                recordFile.startTime, recordFile.endTime));
        File src = new File(recordFile.filePath);
        // The move is tried only when the folder exists or can be created, and its outcome is only
        // logged.
        if (FileUtil.createOrExistsDir(mRecordDir)) {
            LogExtKt.log(TAG, " moveFileWithError =" + FileUtil.moveFile(src, dst));
        }
    }


    public void onRecordFinished(RecordFileEntity recordFile) {
        LogExtKt.log(TAG, "onRecordFinished");
        startUpload(recordFile);
    }

    /**
     * description:设置录音文件本地的存储位置
     */
    public void setRecordDir(String recordFileDir) {
        mRecordDir = recordFileDir;
    }

    /**
     * description:使用已获取的token上传录音
     */
    public final void uploadRecord(RecordFileEntity recordFile) {
        AudioNetApi.uploadRecordFile(mToken,
                recordFile.filePath, TAG, new RequestCallback<AudioUploadEntity>() {
                    @Override
                    public void onStart(@NonNull String requestId) {
                    }

                    @Override
                    public void onSuccess(String requestId, int requestType, AudioUploadEntity responseEntity,
                                          String baseUrl) {
                        // requestType is treated as the status code here: anything other than 200
                        // goes through the same handling as onError.
                        if (requestType == 200) {
                            mCallback.onTokenCleared(responseEntity.getUuid());
                            // A type 3 file is deleted right after upload with no report. Other
                            // types are reported with the returned uuid, and that report deletes
                            // them on success.
                            if (recordFile.fileType == 3) {
                                FileUtil.deleteFile(recordFile.filePath);
                            } else {
                                reportRecord(recordFile, responseEntity.getUuid());
                            }
                            LogExtKt.log(TAG, "全程录音文件上传成功");
                        } else {
                            onError(requestId,requestType, baseUrl);
                        }
                    }

                    @Override
                    public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                        LogExtKt.log(TAG, "===onError==code:" + errorCode + " message:" + errorMsg);
                        // A 401 drops the token and restarts through startUpload, which fetches a
                        // new token and uploads the same file again.
                        if (errorCode == 401) {
                            // 401：清空token后重新获取并上传
                            mToken = null;
                            startUpload(recordFile);
                        } else {
                            // A -1002 error also drops the token, but unlike a 401 the file is not
                            // retried now.
                            if (errorCode == -1002) {
                                mToken = null;
                                LogExtKt.log("AudioRecordPresenter", "token可能失效，清空token");
                            }
                            // Other failures end this upload: onUploadDone lets the next queued
                            // upload start, and the file is kept in mRecordDir unless it is type
                            // 3, which is deleted.
                            mCallback.onTokenCleared(null);
                            mCallback.onUploadDone(recordFile);
                            if (recordFile.fileType == 3) {
                                FileUtil.deleteFile(recordFile.filePath);
                            } else {
                                moveFile(recordFile);
                            }
                        }
                    }

                    @Override
                    public void onComplete(@NonNull String requestId) {
                    }
                });
    }

    public void startUpload(RecordFileEntity recordFile) {
        // A null record is ignored, so onUploadDone is not called and a pending afterUpload does
        // not run.
        if (recordFile == null) {
            return;
        }
        LogExtKt.log(TAG, "start getTempToken");
        // A stored token skips the fetch.
        if (!TextUtils.isEmpty(mToken)) {
            uploadRecord(recordFile);
        } else {
            AudioNetApi.fetchTempToken(TAG, new RequestCallback<String>() {
                @Override
                public void onStart(@NonNull String requestId) {
                }

                @Override
                public void onSuccess(String requestId, int requestType, String responseEntity,
                                      String baseUrl) {
                    // The response body itself becomes the token.
                    if (requestType == 200) {
                        mToken = responseEntity;
                        LogExtKt.log(TAG, "录音文件开始上传 =======");
                        uploadRecord(recordFile);
                    } else {
                        onError(requestId, requestType, baseUrl);
                    }
                }

                @Override
                public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                    // If the token fetch fails, a type 2 file is left where it is and no done
                    // callback fires. Any other type, including type 3, finishes as failed and is
                    // moved into mRecordDir.
                    if (recordFile.fileType == 2) {
                        return;
                    }
                    mCallback.onTokenCleared(null);
                    mCallback.onUploadDone(recordFile);
                    moveFile(recordFile);
                }

                @Override
                public void onComplete(@NonNull String requestId) {
                }
            });
        }
    }

    /**
     * description:上报录音数据
     */
    public final void reportRecord(RecordFileEntity recordFile, String recordId) {
        AudioNetApi.reportRecordInfo(TAG, recordFile, recordId, new RequestCallback<String>() {
            @Override
            public void onStart(@NonNull String requestId) {
            }

            @Override
            public void onSuccess(String requestId, int requestType, String responseEntity, String baseUrl) {
                // Any onSuccess, whatever its requestType, counts as accepted; the chain ends here
                // and the local file is removed.
                mCallback.onUploadDone(recordFile);
                FileUtil.deleteFile(recordFile.filePath);
            }

            @Override
            public void onError(String requestId, int errorCode, @Nullable String errorMsg) {
                // A type 2 file stays in place without a done callback, while other types are kept
                // in mRecordDir for a later upload.
                if (recordFile.fileType == 2) {
                    return;
                }
                mCallback.onUploadDone(recordFile);
                moveFile(recordFile);
            }

            @Override
            public void onComplete(@NonNull String requestId) {
            }
        });
    }

    public interface RecordCallback {
        void onUploadDone(RecordFileEntity recordFile);

        void onTokenCleared(String recordId);
    }
}
