/*
 * Gathers log files: app logs whose names match the date in the key, a net_log folder, and, unless
 * the key is for "vehicle_app", the system /data/logger and /data/anr folders. Each file is copied
 * into a private staging directory, the copies are zipped, and the archive is posted as a
 * multipart form with a token from T3UpgradeManager. The uuid the server returns is reported back
 * through reportLog. logKey is colon-separated: its last segment filters app log names and names
 * the zip, and the segment before it is the mobile. A static disposable prevents overlapping
 * uploads, and the staging directory is deleted after each server response.
 */
package com.briletia.lib.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.common.utils.StringExtKt;
import com.t3.upgrade.T3UpgradeManager;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.UploadFileEntity;
import com.briletia.lib.network.ResponseBean;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.gson.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 日志上传工具类，上传前先压缩文件
 */
public class UploadLogUtil {

    /**
     * Staging directory under the app's external files directory; copied logs and the zip are
     * written here.
     */
    private static final String logDir = BaseApp.getInstance().getExternalFilesDir(null) + "/T3/Log";

    private static Disposable uploadDisposable;

    /**
     * 收集所需要上传的文件
     */
    private static void collectFiles(String fileDir, List<String> filePaths) {
        // Adds the absolute path of every direct child, files and subdirectories alike, without
        // recursing; a missing directory, or one listFiles cannot read (null), adds nothing.
        File fileDirFile = new File(fileDir);
        if (fileDirFile.exists()) {
            File[] files = fileDirFile.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                filePaths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Same listing, but keeps only names containing dateStr; an empty dateStr matches nothing, so
     * without a logKey no app log is picked.
     */
    private static void collectFilesByDate(String fileDir, List<String> filePaths, String dateStr) {
        File fileDirFile = new File(fileDir);
        if (fileDirFile.exists()) {
            File[] files = fileDirFile.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (!TextUtils.isEmpty(dateStr) && file.getName().contains(dateStr)) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * The last colon segment becomes dateStr: "x:m1:d1" gives "d1", and a key with no colon is
     * used whole.
     */
    private static List<String> collectLogFiles(String logKey) {
        List<String> logList = new ArrayList<>();
        String logPath = AppExtKt.getFullLogPath("");
        String dateStr = "";
        if (!TextUtils.isEmpty(logKey)) {
            String[] splits = logKey.split(":");
            dateStr = splits[splits.length - 1];
        }

        collectFilesByDate(logPath, logList, dateStr);

        String netLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.briletia.taxiNewDriver/net_log/";

        collectFiles(netLogDir, logList);

        // System log folders are added only when logKey is empty or lacks "vehicle_app".
        if (TextUtils.isEmpty(logKey) || !logKey.contains("vehicle_app")) {
            collectFiles("/data/logger/", logList);

            collectFiles("/data/anr/", logList);
        }

        return logList;
    }

    /**
     * True when the path already is a directory or mkdirs creates it; false for null, an existing
     * non-directory, or a failed mkdirs.
     */
    public static boolean ensureDirectory(final File directory) {
        if (directory == null) {
            return false;
        } else if (directory.exists()) {
            return directory.isDirectory();
        } else {
            return directory.mkdirs();
        }
    }

    /**
     * True for an existing regular file or a newly created one; false for null, an existing
     * directory, a parent that cannot be made, or a failed or throwing createNewFile.
     */
    public static boolean ensureFile(final File file) {
        if (file == null) {
            return false;
        } else if (file.exists()) {
            return file.isFile();
        } else if (ensureDirectory(file.getParentFile())) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Carries the same text fields as UploadFileUtil's parameters, including noncestr as
     * milliseconds and sign as its MD5, plus the archive as a part named "file" with its own file
     * name.
     */
    private static MultipartBody buildMultipartBody(String logKey, String mobile, File file) {
        long time = System.currentTimeMillis();
        String nonce_str = time + "";
        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("logKey", logKey)
                .addFormDataPart("noncestr", nonce_str)
                .addFormDataPart("appid", RetrofitRequestTool.getAppid())
                .addFormDataPart("sign", StringExtKt.encodeMd5(nonce_str))
                .addFormDataPart("mobile", mobile)
                .addFormDataPart("device", "Android")
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        return body;
    }


    /**
     * Returns null for a missing or zero-length source. Otherwise it maps both files and copies
     * one byte per loop iteration. The destination is mapped READ_WRITE to the source size, which
     * grows the new file to that length.
     */
    public static File copyToLogDir(String filePath) {
        long startTime = System.currentTimeMillis();
        File sourceFile = new File(filePath);
        if (!sourceFile.exists() || sourceFile.length() == 0) {
            return null;
        }
        File destFile = new File(logDir + "/" + sourceFile.getName());
        RandomAccessFile fa = null;
        FileChannel fc = null;
        RandomAccessFile fb = null;
        FileChannel bc = null;
        try {
            // The staging path and its parent directories must exist before it can be opened "rw".
            ensureFile(destFile);
            fa = new RandomAccessFile(filePath, "r");
            fc = fa.getChannel();
            fb = new RandomAccessFile(logDir + "/" + sourceFile.getName(), "rw");
            bc = fb.getChannel();
            MappedByteBuffer mbi = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            MappedByteBuffer mbo = bc.map(FileChannel.MapMode.READ_WRITE, 0, fc.size());
            long size = fc.size();
            for (int i = 0; i < size; i++) {
                mbo.put(mbi.get());
            }
            fc.close();
            bc.close();
            LogExtKt.log("upload", "  copy success " + (System.currentTimeMillis() - startTime));
        } catch (IOException e) {
            e.printStackTrace();
            LogExtKt.log("upload", "  copy fail ");
        } finally {
            CloseUtils.closeQuietly(fc);
            CloseUtils.closeQuietly(bc);
        }
        // destFile is returned even after an IOException, so callers may get a partial copy.
        return destFile;
    }

    /**
     * upload file
     */
    public static void uploadLog(String requestId, String logKey) {
        List<String> files = collectLogFiles(logKey);
        if (files.size() == 0) {
            LogExtKt.log("upload", "没有可上传的文件");
            return;
        }

        T3UpgradeManager.getInstance().getFileUploadToken(requestId, 0, "driver", uploadToken -> {
            // Inside the token callback, an active upload or a missing token stops the run; logKey
            // also needs at least three colon segments, e.g. "a:b:c" gives fileName "c", mobile
            // "b" and zip "c_b.zip".
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                return;
            }
            String[] splits = logKey.split(":");
            if (splits.length < 3 || TextUtils.isEmpty(uploadToken)) {
                return;
            }
            String fileName = splits[splits.length - 1];
            String mobile = splits[splits.length - 2];
            String zipName = fileName + "_" + mobile + ".zip";

            // Zipping and the blocking execute() call both run on the io scheduler, so the network
            // call never runs on the main thread.
            uploadDisposable = Observable.just(files)
                    .map(filePaths -> zipFiles(filePaths, zipName))
                    .flatMap(file -> {
                        UploadFileEntity uploadFileEntity = null;
                        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                                .readTimeout(60000, TimeUnit.MILLISECONDS)
                                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                                .build();
                        Request request = new Request.Builder()
                                .url(AppConfig.HOST_IMAGE + "/file/upload/private")
                                .addHeader("token", uploadToken)
                                .post(buildMultipartBody(logKey, mobile, file))
                                .build();
                        Response response = okHttpClient.newCall(request).execute();
                        LogExtKt.log("upload", "upload to oss success!");
                        String responseBody = response.body().string();
                        // The body is parsed into ResponseBean; only code 200 with non-null data
                        // emits the uuid, and anything else becomes an error.
                        ResponseBean<UploadFileEntity> responseBean = GsonUtils.fromJson(responseBody,
                                new TypeToken<ResponseBean<UploadFileEntity>>() {
                                }.getType());
                        // The staging directory, zip included, is deleted before the result is
                        // checked, whether the upload succeeded or not.
                        FileUtil.deleteDir(logDir);
                        if (responseBean != null && responseBean.getCode() == 200 &&
                                responseBean.getData() != null) {
                            uploadFileEntity = responseBean.getData();
                            return Observable.just(uploadFileEntity.uuid);
                        } else {
                            return Observable.error(new Throwable("upload"));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> uploadDisposable = null)
                    .subscribe(msg -> {
                        // Runs on the main thread with the returned uuid, together with the
                        // requestId, mobile and fileName taken from the key.
                        T3UpgradeManager.getInstance().reportLog(requestId, mobile, fileName,
                                "driver", msg);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        });
    }

    /**
     * 压缩文件
     */
    private static File zipFiles(List<String> files, String zipName) {
        // Every path is first copied into staging, and sources that were missing or empty (null
        // result) are dropped.
        List<File> fileList = new ArrayList<>();

        for (String path : files) {
            File file = copyToLogDir(path);
            if (file != null && file.exists()) {
                fileList.add(file);
            }
        }
        File zipFile = new File(logDir, zipName);
        ensureFile(zipFile);
        FileOutputStream outputStream = null;
        ZipOutputStream zipOutputStream = null;
        FileInputStream inputStream = null;
        try {
            outputStream = new FileOutputStream(zipFile);
            zipOutputStream = new ZipOutputStream(outputStream);
            ZipEntry zipEntry = null;
            for (File file : fileList) {
                // Zero-length copies are skipped, and each entry is named by file name only, read
                // in 1024-byte chunks.
                if(file.length() == 0){
                    continue;
                }
                inputStream = new FileInputStream(file);
                zipEntry = new ZipEntry(file.getName());
                zipOutputStream.putNextEntry(zipEntry);
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((len = inputStream.read(buffer)) > 0) {
                    zipOutputStream.write(buffer, 0, len);
                }
            }
            // Only the last entry is closed here; putNextEntry closes the previous entry when the
            // next one starts.
            if (zipEntry != null) {
                zipOutputStream.closeEntry();
            }
            zipOutputStream.close();
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(zipOutputStream);
            CloseUtils.closeQuietly(inputStream);
            CloseUtils.closeQuietly(outputStream);
        }
        // The zip file is returned even if writing failed, so it may be empty or incomplete.
        return zipFile;
    }
}
