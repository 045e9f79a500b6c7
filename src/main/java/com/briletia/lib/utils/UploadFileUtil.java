/*
 * Picks the files in the app log directory whose names contain a given date string, zips them into
 * logZip.zip on an I/O thread, then posts the archive through the shared network client from the
 * main thread. When no file matches, a text note saying no log file was found is zipped instead,
 * so an archive is still sent. A static disposable keeps a second run from starting while one is
 * active, and it is cleared when the stream ends. buildUploadParams supplies the text form fields
 * sent with the file.
 */
package com.briletia.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.common.utils.AppExtKt;
import com.t3.common.utils.FileExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.common.utils.StringExtKt;
import com.t3.network.NetProvider;
import com.t3.network.common.NetHeader;
import com.t3.network.common.NetMethod;
import com.t3.network.common.NetResponse;
import com.t3.network.common.OkHttpExtKt;
import com.t3.network.common.UploadProtocol;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.UploadFileEntity;
import com.briletia.lib.network.RetrofitRequestTool;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadFileUtil {

    /**
     * Holds the running zip subscription; while it is non-null and not disposed, uploadLogsByDate
     * does nothing.
     */
    private static Disposable uploadDisposable;

    public static void uploadLogsByDate(String logKey, String date, String mobile, String token) {
        File logDir = FileExtKt.createFile(new File(AppExtKt.getFullLogPath("")), false);
        File[] logList = logDir.listFiles();

        // A run starts only when the log directory has at least one entry and no earlier run is
        // still active; otherwise the call returns at once.
        if (logList.length > 0
                && (uploadDisposable == null || uploadDisposable.isDisposed())) {

            uploadDisposable = Observable.just(1)
                    .flatMap((Function<Integer, ObservableSource<File>>) t -> {
                        List<File> list = new ArrayList<>();
                        for (File file : logList) {
                            // Matching is by substring, so any file whose name contains the date
                            // string anywhere is selected.
                            if (file.getName().contains(date)) {
                                list.add(file);
                            }
                        }
                        // The archive gets a fixed name in the same log directory that was just
                        // listed.
                        File logFile = new File(AppExtKt.getFullLogPath(""), "logZip.zip");
                        if (list.isEmpty()) {
                            //logZip.zip -> 找不到需要上传的文件
                            File logErrorFile = new File(AppExtKt.getFullLogPath(""), "nolog.txt");
                            if (!logErrorFile.exists()) {
                                FileExtKt.createFile(logErrorFile, true);
                            }

                            try {
                                // The note is opened in append mode, so the message is added after
                                // any text the file already holds; the file is deleted once it has
                                // been zipped.
                                FileOutputStream outputStream = new FileOutputStream(logErrorFile, true);
                                outputStream.write("找不到需要上传的日志文件".getBytes());
                                outputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            list.add(logErrorFile);

                            FileExtKt.zip(list, logFile);

                            FileExtKt.deleteAll(logErrorFile);

                        } else {
                            FileExtKt.zip(list, logFile);
                        }
                        return Observable.just(logFile);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        uploadDisposable.dispose();
                        uploadDisposable = null;
                    }).subscribe(logFile -> {
                        Map<String, String> headers = new HashMap<>();

                        Map<String, String> parameters = new HashMap<>();
                        // The token is sent as a header through NetHeader, not as a form field.
                        parameters.put("token", token);

                        NetHeader header = new NetHeader(false).putAllHeader(parameters);

                        // POSTs the zip to the image host's upload path with the form fields from
                        // buildUploadParams; the progress callback logs done*100/total, so 512 of
                        // 2048 bytes logs "25%".
                        UploadProtocol uploadProtocol = new UploadProtocol(AppConfig.HOST_IMAGE + "api/upload/uploadImg", null,
                                NetMethod.POST, header, false,
                                buildUploadParams(logKey, mobile),
                                RequestBody.create(OkHttpExtKt.fileMediaType(), logFile), logFile.getName(),
                                (done, total) -> LogExtKt.log("zdd", done * 100L / total + "%"));

                        NetProvider.Companion.getClient().uploadFile(uploadProtocol, new NetResponse<UploadFileEntity>() {
                            @Override
                            public void onStart(@NonNull String requestId) {

                            }

                            @Override
                            public void onSuccess(@NonNull String requestId, int code, @Nullable UploadFileEntity data, @NonNull String msg) {
                                LogExtKt.log("zdd", msg);
                            }

                            // The archive is deleted here; onSuccess and onError only log.
                            @Override
                            public void onComplete(@NonNull String requestId) {
                                FileExtKt.deleteAll(logFile);
                            }

                            @Override
                            public void onError(@NonNull String requestId, int errorCode, @Nullable String errorMsg) {
                                LogExtKt.log("zdd", errorMsg + "");
                            }
                        });
                    }, throwable -> LogExtKt.log("zdd", throwable + ""));
        }
    }

    /**
     * Each value becomes a plain-text body. noncestr is the current time in milliseconds as a
     * decimal string, and sign is the MD5 of that same string from encodeMd5, so both change on
     * every call.
     */
    private static Map<String, RequestBody> buildUploadParams(String logKey, String mobile) {
        long time = System.currentTimeMillis();
        String nonce_str = time + "";

        Map<String, RequestBody> params = new HashMap<>();

        MediaType mediaType = OkHttpExtKt.textMediaType();

        params.put("logKey", RequestBody.create(mediaType, logKey));
        params.put("noncestr", RequestBody.create(mediaType, nonce_str));
        params.put("appid", RequestBody.create(mediaType, RetrofitRequestTool.getAppid()));
        params.put("sign", RequestBody.create(mediaType, StringExtKt.encodeMd5(nonce_str)));
        params.put("mobile", RequestBody.create(mediaType, mobile));
        params.put("device", RequestBody.create(mediaType, "Android"));

        return params;
    }
}
