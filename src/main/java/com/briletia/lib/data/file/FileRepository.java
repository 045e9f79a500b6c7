/*
 * Compresses, size-checks, uploads and downloads files through the shared NetProvider client, and
 * fetches the tokens that uploads need. The reactive upload path runs in this order:
 * compressImagesOb produces compressed copies with Luban, fetchUploadFileTokenOb obtains a token,
 * and uploadFileWithTokenOb starts one multipart upload per path and merges them. For video files
 * it also chains getUploadedFileUrlOb to fill in privateUrl, and uploadFileOb collects the results
 * into a list. The callback-style upload, download and save methods wrap a RequestCallback that
 * forwards to a NetCallback and return the string the client gives back. Apart from the mutable
 * customPath on the TokenType constants, the repository keeps no state between calls.
 */
package com.briletia.lib.data.file;

import app.common.EmptyUtils;
import media.MediaHelper;
import api.ApiUrls;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadProtocol;
import com.melberen.network.common.DownloadStatus;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.NetMethod;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.RequestCallback;
import com.melberen.network.common.UploadProtocol;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

/*
 * 上传图片进行压缩
 * */
@Singleton
public class FileRepository {
    private static final String TAG = "FileRepository";

    @Inject
    public FileRepository() {
    }

    /**
     * Sends a token request and adapts the response through CommonNetResponse into netCallback. A
     * null or empty url falls back to the same relative path that getFetchUploadTokenUrl uses for
     * APP_API. The return value is whatever enqueueMap returns for this request.
     */
    public String fetchFileToken(String tag, String url, NetCallback<String> netCallback) {
        if (TextUtils.isEmpty(url)) {
            url = "/driver-app-api/api/driver/v1/bond/getToken";
        }
        ModelNetMap netMap = new ModelNetMap(url, tag);
        return NetProvider.Companion.getClient().enqueueMap(netMap, new CommonNetResponse(netCallback));
    }

    /**
     * A missing file reports 0 bytes, so checkFileSize lets it pass rather than failing here.
     */
    private long getLocalFileSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }

    /**
     * sizeLimit is in kilobytes, and zero or a negative value disables the check. Integer division
     * truncates, so with a limit of 200 a 204,799-byte file gives 199 and passes, while 204,800
     * bytes gives 200 and fails the strict less-than.
     */
    public boolean checkFileSize(String filePath, long sizeLimit) {
        if (sizeLimit <= 0) {
            return true;
        }
        long size = getLocalFileSize(filePath);
        return size / 1024 < sizeLimit;
    }

    /**
     * The tag argument is what gets compressed, as the single input path. The first compressed
     * file over the limit ends the stream with an error, and the array is emitted only when every
     * entry passes.
     */
    public Observable<String[]> compressWithLimit(Context context, String tag, long sizeLimit) {
        return compressImagesOb(context, tag).flatMap(new Function<String[], ObservableSource<? extends String[]>>() {
            @Override
            public ObservableSource<? extends String[]> apply(String[] strings) throws Exception {
                for (String item : strings) {
                    if (!checkFileSize(item, sizeLimit)) {
                        return Observable.error(new Throwable("上传文件必须小于" + sizeLimit + "Kb"));
                    }
                }
                return Observable.just(strings);
            }
        });
    }

    /**
     * Luban's get call is synchronous, so compression runs on whatever thread subscribes. The
     * emitted array keeps the same index order as the input paths.
     */
    private Observable<String[]> compressImagesOb(final Context context, @NotNull final String... strings) {
        return Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(ObservableEmitter<String[]> emitter) throws Exception {
                LogExtKt.log(TAG, "compressImagesOb");
                // Holds the compressed output path for each input index and is emitted only after
                // the whole loop succeeds.
                String[] files = new String[strings.length];
                try {
                    for (int i = 0; i < strings.length; i++) {
                        // ignoreBy(200) tells Luban to leave files under 200 KB as they are. Paths
                        // rejected by the filter, which are empty paths and GIFs, are not
                        // compressed.
                        File file = Luban.with(context.getApplicationContext())
                                .ignoreBy(200)
                                // gif images are not compressed
                                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                                .load(strings[i]).get(strings[i]);
                        files[i] = file.getAbsolutePath();
                    }
                } catch (IOException e) {
                    // RxJava 2's create-emitter disposes itself on onError. The isDisposed check
                    // below therefore also stops a partly filled array from being emitted after a
                    // failure.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }

                // Stops here when the subscriber has gone or when an error was already signalled
                // above.
                if (emitter.isDisposed()) {
                    return;
                }

                emitter.onNext(files);
                emitter.onComplete();
            }
        });
    }

    /**
     * Uploads one path with an APP_API token and unwraps the first result. A path whose file does
     * not exist makes the upload complete with no item, so the list is empty and this emits the
     * "upload file result is empty" error.
     */
    public Observable<DriverInfoPicUploadEntity> uploadFileOb(String tag, String uuid, String path) {
        return uploadFileOb(tag, TokenType.APP_API, uuid, path).toObservable().flatMap(new Function<List<DriverInfoPicUploadEntity>, ObservableSource<DriverInfoPicUploadEntity>>() {
            @Override
            public ObservableSource<DriverInfoPicUploadEntity> apply(List<DriverInfoPicUploadEntity> infoPicUploadEntities) throws Exception {
                if (infoPicUploadEntities.size() > 0) {
                    return Observable.just(infoPicUploadEntities.get(0));
                }
                return Observable.error(new Throwable("upload file result is empty"));
            }
        });
    }

    /**
     * Checks the uncompressed file against sizeLimit in KB before any token request is made. A
     * missing file measures 0 and passes, then fails later as an empty upload result.
     */
    public Observable<DriverInfoPicUploadEntity> uploadFileObWithLimit(String tag, String uuid, String path, long sizeLimit) {
        if (checkFileSize(path, sizeLimit)) {
            return uploadFileOb(tag, uuid, path);
        }
        return Observable.error(new Throwable("上传文件必须小于" + sizeLimit + "Kb"));
    }

    /**
     * Delegates with an empty uuid, which means no "path" part is added to the multipart request.
     */
    public Observable<DriverInfoPicUploadEntity> compressAndUploadImage(Context context, String tag, String path) {
        return compressAndUploadImage(context, tag, "", path);
    }

    /**
     * Compresses the single path, uploads the result through uploadFileObs with an APP_API token,
     * and emits the first entity. An empty result list becomes an error.
     */
    public Observable<DriverInfoPicUploadEntity> compressAndUploadImage(Context context, String tag, String uuid, final String path) {
        return compressImagesOb(context, path).flatMap(new Function<String[], ObservableSource<List<DriverInfoPicUploadEntity>>>() {
            @Override
            public ObservableSource<List<DriverInfoPicUploadEntity>> apply(String[] strings) throws Exception {
                return uploadFileObs(tag, uuid, strings).toObservable();
            }
        }).flatMap(new Function<List<DriverInfoPicUploadEntity>, ObservableSource<DriverInfoPicUploadEntity>>() {
            @Override
            public ObservableSource<DriverInfoPicUploadEntity> apply(List<DriverInfoPicUploadEntity> infoPicUploadEntities) throws Exception {
                if (infoPicUploadEntities.size() > 0) {
                    return Observable.just(infoPicUploadEntities.get(0));
                }
                return Observable.error(new Throwable("upload file result is empty"));
            }
        });
    }

    /**
     * Same chain as compressAndUploadImage, with the size limit checked on the compressed output
     * rather than on the original. A 600 KB photo that compresses to 150 KB therefore passes a 200
     * KB limit.
     */
    public Observable<DriverInfoPicUploadEntity> compressAndUploadImageWithLimit(Context context, String tag, String uuid, String path, final long sizeLimit) {
        return compressImagesOb(context, path).flatMap(new Function<String[], ObservableSource<? extends String[]>>() {
            @Override
            public ObservableSource<? extends String[]> apply(String[] strings) throws Exception {
                for (String item : strings) {
                    if (!checkFileSize(item, sizeLimit)) {
                        return Observable.error(new Throwable("上传文件必须小于" + sizeLimit + "Kb"));
                    }
                }
                return Observable.just(strings);
            }
        }).flatMap(new Function<String[], ObservableSource<List<DriverInfoPicUploadEntity>>>() {
            @Override
            public ObservableSource<List<DriverInfoPicUploadEntity>> apply(String[] strings) throws Exception {
                return uploadFileObs(tag, uuid, strings).toObservable();
            }
        }).flatMap(new Function<List<DriverInfoPicUploadEntity>, ObservableSource<DriverInfoPicUploadEntity>>() {
            @Override
            public ObservableSource<DriverInfoPicUploadEntity> apply(List<DriverInfoPicUploadEntity> infoPicUploadEntities) throws Exception {
                if (infoPicUploadEntities.size() > 0) {
                    return Observable.just(infoPicUploadEntities.get(0));
                }
                return Observable.error(new Throwable("upload file result is empty"));
            }
        });
    }

    /**
     * Emits the whole list of upload results in one go. Because uploads are merged, the list order
     * follows completion order, which is not necessarily the order of the input paths.
     */
    public Observable<List<DriverInfoPicUploadEntity>> compressAndUploadImages(Context context, String tag, String uuid, String... path) {
        return compressImagesOb(context, path).flatMap(new Function<String[], ObservableSource<List<DriverInfoPicUploadEntity>>>() {
            @Override
            public ObservableSource<List<DriverInfoPicUploadEntity>> apply(String[] strings) throws Exception {
                return uploadFileObs(tag, uuid, strings).toObservable();
            }
        });
    }

    /**
     * Builds one multipart upload for filePath, using token as a header. A missing file completes
     * without emitting, so callers see fewer results than paths. Success needs code 200 and a
     * non-null body; any other outcome errors with the path in the message.
     */
    private Observable<DriverInfoPicUploadEntity> getUploadFileObservable(final String tag, final String token, String uuid, String filePath) {
        return Observable.create(new ObservableOnSubscribe<DriverInfoPicUploadEntity>() {
            @Override
            public void subscribe(final ObservableEmitter<DriverInfoPicUploadEntity> emitter) throws Exception {
                File file = new File(filePath);
                if (file.exists()) {
                    Map<String, RequestBody> requestBodyMap = new HashMap<>();
                    // A non-empty uuid is sent as a part named "path" with the JSON media type.
                    if (!TextUtils.isEmpty(uuid)) {
                        requestBodyMap.put("path", RequestBody.create(OkHttpExtKt.getJsonMediaType(), uuid));
                    }
                    Map<String, String> headers = new HashMap<>();
                    headers.put("token", token);
                    NetHeader header = new NetHeader(false).putAllHeader(headers);
                    // Passes an empty tag, so a non-video file always goes to the private image
                    // endpoint and a video to the private media endpoint.
                    final String url = getUploadFileUrl("", MediaHelper.Companion.getMimeTypeFromPath(filePath));
                    UploadProtocol uploadProtocol = new UploadProtocol(url, tag, header, RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file), file.getName());
                    uploadProtocol.setCookie(new UploadProtocol.UploadCookie() {
                        @Override
                        public void transferred(long downedBytes, long allBytes) {
                            // Logs the integer percentage sent. For example, 512 of 2048 bytes
                            // logs 25%.
                            android.util.Log.i("upload file progress:", String.valueOf(downedBytes * 100 / allBytes) + "%");
                        }
                    });
                    uploadProtocol.setParts(requestBodyMap);
                    NetProvider.Companion.getClient().uploadFile(uploadProtocol, new RequestCallback<DriverInfoPicUploadEntity>() {
                        @Override
                        public void onStart(@NotNull String clientId) {

                        }

                        @Override
                        public void onSuccess(@NotNull String clientId, int code, @Nullable DriverInfoPicUploadEntity driverInfoPicUploadEntity, @NotNull String msg) {
                            // A 200 code with a null body is still treated as a failure and routed
                            // to onError, so the stream never emits null.
                            if (code == 200 && driverInfoPicUploadEntity != null) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(driverInfoPicUploadEntity);
                                    emitter.onComplete();
                                }
                            } else {
                                // Reuses onError so that non-200 responses and transport errors
                                // produce the same error shape.
                                onError(clientId, code, msg);
                            }
                        }

                        @Override
                        public void onError(@NotNull String clientId, int code, @NotNull String msg) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new Throwable("path：" + filePath + "message:" + msg));
                            }
                        }

                        @Override
                        public void onComplete(@NotNull String clientId) {

                        }
                    });
                } else {
                    // Completing empty, rather than erroring, lets merge in uploadFileWithTokenOb
                    // carry on with the other files.
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }
        });

    }

    /**
     * The video check runs first, so a video goes to the media endpoint whatever the tag.
     * Otherwise only the exact tag "public" selects the public upload endpoint.
     */
    private String getUploadFileUrl(String tag, String mimeType) {
        if (MediaHelper.Companion.isVideo(mimeType)) {
            return AppConfig.HOST_IMAGE + "file/media/upload/private";
        }

        if ("public".equals(tag)) {
            return AppConfig.HOST_IMAGE + "file/upload/public";
        } else {
            return AppConfig.HOST_IMAGE + "file/upload/image/private";
        }
    }

    /**
     * Wraps fetchFileToken in an Observable that emits the token string once. A non-200 code or
     * null data becomes a RequestErrorException carrying the code and message.
     */
    private Observable<String> fetchUploadFileTokenOb(String tag, TokenType tokenType) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                //获取token
                fetchFileToken(tag, getFetchUploadTokenUrl(tokenType), new NetCallback<String>() {
                    @Override
                    public void onSuccess(String clientId, int code, @Nullable String data, String msg) {
                        // Once the subscriber has gone, the result is dropped entirely, including
                        // failure codes.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (code == 200 && data != null) {
                            emitter.onNext(data);
                            emitter.onComplete();
                        } else {
                            onError(clientId, code, msg);
                        }
                    }

                    @Override
                    public void onError(String clientId, int code, @Nullable String msg) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new RequestErrorException(code, msg));
                        }
                    }
                });
            }
        });

    }

    /**
     * RESOURCE uses an absolute URL on the ApiUrls host. CUSTOM uses its customPath only when that
     * is non-empty and otherwise falls back, like APP_API, to the relative driver-app path.
     */
    private String getFetchUploadTokenUrl(TokenType tokenType) {
        if (TokenType.RESOURCE == tokenType) {
            return ApiUrls.getHost() + "resource/driver/api/v1/vigen/getToken";
        } else if (TokenType.CUSTOM == tokenType && !TextUtils.isEmpty(tokenType.customPath)) {
            return tokenType.customPath;
        } else {
            return "/driver-app-api/api/driver/v1/bond/getToken";
        }
    }

    /**
     * Fetches an APP_API token, then resolves the uuid to its URL through a throwaway entity and
     * emits only privateUrl. An empty uuid fails at once in getUploadedFileUrlOb without a network
     * call.
     */
    public Observable<String> fetchUrlFromUuid(String clientId, String uuid) {
        return fetchUploadFileTokenOb(clientId, TokenType.APP_API).flatMap(new Function<String, ObservableSource<DriverInfoPicUploadEntity>>() {
            @Override
            public ObservableSource<DriverInfoPicUploadEntity> apply(String token) throws Exception {
                DriverInfoPicUploadEntity entity = new DriverInfoPicUploadEntity();
                entity.uuid = uuid;
                return getUploadedFileUrlOb(clientId, token, entity);
            }
        }).map(new Function<DriverInfoPicUploadEntity, String>() {
            @Override
            public String apply(DriverInfoPicUploadEntity entity) throws Exception {
                return entity.privateUrl;
            }
        });
    }

    /**
     * Builds every upload observable up front and subscribes to all of them at once through merge,
     * so uploads run concurrently. Results arrive in completion order, and the first error
     * terminates the merged stream. With no paths, merge of an empty list completes immediately.
     */
    public Observable<DriverInfoPicUploadEntity> uploadFileWithTokenOb(String clientId, @NotNull final String token, String uuid, @NotNull String... filePaths) {
        LogExtKt.log(TAG, "uploadFileWithTokenOb");
        List<Observable<DriverInfoPicUploadEntity>> uploadFileEntityObs = new ArrayList<>();
        for (String item : filePaths) {
            Observable<DriverInfoPicUploadEntity> uploadFileOb = getUploadFileObservable(clientId, token, uuid, item);

            // Only video uploads get a follow-up request to fetch the private URL. Image results
            // are emitted as the upload returned them.
            if (MediaHelper.Companion.isVideo(MediaHelper.Companion.getMimeTypeFromPath(item))) {
                uploadFileOb = uploadFileOb.flatMap(new Function<DriverInfoPicUploadEntity, ObservableSource<DriverInfoPicUploadEntity>>() {
                    @Override
                    public ObservableSource<DriverInfoPicUploadEntity> apply(DriverInfoPicUploadEntity entity) {
                        // Fails the stream with the fixed failure error if the upload response
                        // carries no uuid.
                        return getUploadedFileUrlOb(clientId, token, entity);
                    }
                });
            }
            uploadFileEntityObs.add(uploadFileOb);
        }

        return Observable.merge(uploadFileEntityObs);
    }

    /**
     * The token is fetched once and shared by all paths. toList makes the Single succeed only
     * after every upload completes. A token failure or any upload failure fails the Single, while
     * missing files are simply absent from the list.
     */
    public Single<List<DriverInfoPicUploadEntity>> uploadFileOb(String clientId, TokenType tokenType, String uuid, String... filePaths) {
        return fetchUploadFileTokenOb(clientId, tokenType).flatMap(new Function<String, ObservableSource<DriverInfoPicUploadEntity>>() {
            @Override
            public ObservableSource<DriverInfoPicUploadEntity> apply(String token) throws Exception {
                return uploadFileWithTokenOb(clientId, token, uuid, filePaths);
            }
        }).toList();
    }

    /**
     * Shorthand for uploadFileOb with APP_API, used by the compress-and-upload chains.
     */
    private Single<List<DriverInfoPicUploadEntity>> uploadFileObs(String clientId, String uuid, String... filePaths) {
        return uploadFileOb(clientId, TokenType.APP_API, uuid, filePaths);
    }


    /**
     * Requests file/url/{uuid} with a GET carrying the token header. On success it writes
     * privateUrl onto the same entity object it was given and emits that entity. A null entity or
     * empty uuid yields the fixed failure error without a request.
     */
    private Observable<DriverInfoPicUploadEntity> getUploadedFileUrlOb(final String clientId, final String token, final DriverInfoPicUploadEntity entity) {
        if (entity != null && !EmptyUtils.isEmptyString(entity.uuid)) {
            return Observable.create(new ObservableOnSubscribe<DriverInfoPicUploadEntity>() {
                @Override
                public void subscribe(final ObservableEmitter<DriverInfoPicUploadEntity> emitter) throws Exception {
                    String host = AppConfig.HOST_IMAGE;
                    final String url = host + "file/url/" + entity.uuid;
                    NetHeader mNetMapHeader = new NetHeader();
                    mNetMapHeader.putHeader("token", token);
                    ModelNetMap netMap = new ModelNetMap(url, clientId, NetMethod.GET, mNetMapHeader);
                    NetProvider.Companion.getClient().enqueueMap(netMap, new RequestCallback<String>() {
                        @Override
                        public void onStart(@NotNull String requestId) {

                        }

                        @Override
                        public void onSuccess(@NotNull String requestId, int code, @Nullable String privateUrl, @NotNull String msg) {
                            if (emitter.isDisposed()) {
                                return;
                            }
                            // A null URL with code 200 is still treated as an error through
                            // onError.
                            if (code == 200 && privateUrl != null) {
                                entity.privateUrl = privateUrl;
                                emitter.onNext(entity);
                                emitter.onComplete();
                            } else {
                                onError(requestId, code, msg);
                            }
                        }

                        @Override
                        public void onError(@NotNull String requestId, int code, @Nullable String msg) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(new RequestErrorException(code, msg));
                            }
                        }

                        @Override
                        public void onComplete(@NotNull String requestId) {

                        }
                    });
                }
            });
        }
        return Observable.error(new Throwable("上传文件失败"));
    }

    /**
     * Note the argument mapping: uuid is sent as the token header and path is used as the upload
     * URL. No extra multipart parts are attached. Every client callback is forwarded unchanged to
     * netCallback, which must not be null.
     */
    public String upLoadDriverImage(final File file, String uuid, String path, String tag, final NetCallback<DriverInfoPicUploadEntity> netCallback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", uuid);
        NetHeader netHeader = new NetHeader(false).putAllHeader(headers);
        UploadProtocol uploadProtocol = new UploadProtocol(path, tag, netHeader, RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file), file.getName());
        uploadProtocol.setCookie(new UploadProtocol.UploadCookie() {
            @Override
            public void transferred(long downedBytes, long allBytes) {
                // Logs the percentage sent under the "uploader" tag, for example 300 of 1200 bytes
                // logs 25%.
                LogExtKt.log("uploader", String.valueOf(downedBytes * 100 / allBytes) + "%");
            }
        });
        return NetProvider.Companion.getClient().uploadFile(uploadProtocol, new RequestCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onStart(@NotNull String clientId) {
                netCallback.onStart(clientId);
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable DriverInfoPicUploadEntity data, @NotNull String msg) {
                netCallback.onSuccess(clientId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String clientId, int code, @Nullable String msg) {
                netCallback.onError(clientId, code, msg);
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                netCallback.onComplete(clientId);
            }
        });
    }

    /**
     * Uses token as the header and url as the endpoint. uuid and path are each sent as a
     * JSON-typed part, "uuid" and "path", only when non-empty. This differs from
     * getUploadFileObservable, which sends uuid under the "path" name.
     */
    public String upLoadDriverImage(final File file, String token, String url, String uuid, String path, String tag, final NetCallback<DriverInfoPicUploadEntity> netCallback) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        if (!TextUtils.isEmpty(uuid)) {
            requestBodyMap.put("uuid", RequestBody.create(OkHttpExtKt.getJsonMediaType(), uuid));
        }
        if (!TextUtils.isEmpty(path)) {
            requestBodyMap.put("path", RequestBody.create(OkHttpExtKt.getJsonMediaType(), path));
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        NetHeader netHeader = new NetHeader(false).putAllHeader(headers);
        UploadProtocol uploadProtocol = new UploadProtocol(url, tag, netHeader, RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file), file.getName());
        uploadProtocol.setParts(requestBodyMap);
        uploadProtocol.setCookie(new UploadProtocol.UploadCookie() {
            @Override
            public void transferred(long downedBytes, long allBytes) {
                Log.i("upload file progress:", String.valueOf(downedBytes * 100 / allBytes) + "%");
            }
        });
        return NetProvider.Companion.getClient().uploadFile(uploadProtocol, new RequestCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onStart(@NotNull String clientId) {
                netCallback.onStart(clientId);
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable DriverInfoPicUploadEntity data, @NotNull String msg) {
                netCallback.onSuccess(clientId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String clientId, int code, @Nullable String msg) {
                netCallback.onError(clientId, code, msg);
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                netCallback.onComplete(clientId);
            }
        });
    }

    /**
     * Same argument mapping as the three-argument upLoadDriverImage, with uuid as the token header
     * and path as the URL, but progress is also forwarded to netCallback.onProgress.
     */
    public String upLoadFileWithProgress(final File file, String uuid, String path, String tag, final NetCallback<DriverInfoPicUploadEntity> netCallback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", uuid);
        NetHeader netHeader = new NetHeader(false).putAllHeader(headers);
        UploadProtocol uploadProtocol = new UploadProtocol(path, tag, netHeader, RequestBody.create(OkHttpExtKt.getFormDataMediaType(), file), file.getName());
        uploadProtocol.setCookie(new UploadProtocol.UploadCookie() {
            @Override
            public void transferred(long downedBytes, long allBytes) {
                // Forwards raw byte counts so the caller can compute its own progress.
                netCallback.onProgress(downedBytes, allBytes);
                Log.i("upload file progress:", String.valueOf(downedBytes * 100 / allBytes) + "%");
            }
        });
        return NetProvider.Companion.getClient().uploadFile(uploadProtocol, new RequestCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onStart(@NotNull String clientId) {
                netCallback.onStart(clientId);
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable DriverInfoPicUploadEntity data, @NotNull String msg) {
                netCallback.onSuccess(clientId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String clientId, int code, @Nullable String msg) {
                netCallback.onError(clientId, code, msg);
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                netCallback.onComplete(clientId);
            }
        });
    }

    /**
     * Downloads path into a fixed file, T3_download/driver_school.pdf under FileUtil.ROOT_PATH. An
     * empty path reports error -1002 with a null client id and returns null without a request.
     * netCallback may be null here, and every forward checks it.
     */
    public String downloadPublicPDF(String path, final NetCallback<String> netCallback) {
        if (TextUtils.isEmpty(path)) {
            LogExtKt.log(TAG, "pdf download url is empty");
            if (netCallback != null) {
                netCallback.onError(null, -1002, "");
            }
            return null;
        }
        final String downloadFilePath = FileUtil.ROOT_PATH + "T3_download";
        File path_f = new File(downloadFilePath);
        if (!path_f.exists()) {
            path_f.mkdir();
        }
        final String downloadFileName = "driver_school.pdf";
        File file = new File(downloadFilePath + File.separator + downloadFileName);
        // Deletes any earlier copy so each download replaces the cached PDF instead of reusing it.
        if (file.exists()) {
            boolean del = file.delete();
            LogExtKt.log(TAG, "删除本地pdf缓存 result:" + del);
        }
        DownloadProtocol downloadProtocol = new DownloadProtocol(path, null, null, downloadFileName, downloadFilePath);
        // Allows up to 3 retries and turns off resuming, so each attempt starts from byte zero.
        downloadProtocol.setMaxRetry(3);
        downloadProtocol.setResumable(false);
        return NetProvider.Companion.getClient().downloadFile(downloadProtocol, new RequestCallback<DownloadStatus>() {
            @Override
            public void onStart(@NotNull String clientId) {
                if (netCallback != null) {
                    netCallback.onStart(clientId);
                }
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable DownloadStatus data, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String clientId, int code, @NotNull String msg) {
                if (netCallback != null) {
                    netCallback.onError(clientId, code, msg);
                }
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                if (netCallback != null) {
                    // Reports success with code 200, the full local path as data and the client id
                    // in the msg slot, then completes.
                    netCallback.onSuccess(clientId, 200, downloadFilePath + File.separator + downloadFileName, clientId);
                    netCallback.onComplete(clientId);
                }
            }
        });
    }

    /**
     * The path argument is the download token: it is sent both as a query parameter and as the
     * token header. The file is saved as uuid plus fileType, so uuid "abc" with fileType ".pdf"
     * becomes T3_download/abc.pdf. An existing file is not deleted first, and no retry setting is
     * applied.
     */
    public String downloadPrivateFile(String path, String uuid, String fileType, String tag, final NetCallback<String> netCallback) {
        String host = AppConfig.HOST_IMAGE;
        String url = host + "file/download/" + uuid + "?token=" + path;

        final String downloadFilePath = FileUtil.ROOT_PATH + "T3_download";
        final String downloadFileName = uuid + fileType;

        File path_f = new File(downloadFilePath);
        if (!path_f.exists()) {
            path_f.mkdir();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", path);
        NetHeader netHeader = new NetHeader(false).putAllHeader(headers);
        DownloadProtocol downloadProtocol = new DownloadProtocol(url, tag, netHeader, downloadFileName, downloadFilePath);
        return NetProvider.Companion.getClient().downloadFile(downloadProtocol, new RequestCallback<DownloadStatus>() {
            @Override
            public void onStart(@NotNull String clientId) {
                if (netCallback != null) {
                    netCallback.onStart(clientId);
                }
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable DownloadStatus data, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String clientId, int code, @NotNull String msg) {
                if (netCallback != null) {
                    netCallback.onError(clientId, code, msg);
                }
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                if (netCallback != null) {
                    // As in downloadPublicPDF, success is synthesized in onComplete with the local
                    // path as data.
                    netCallback.onSuccess(clientId, 200, downloadFilePath + File.separator + downloadFileName, clientId);
                    netCallback.onComplete(clientId);
                }
            }
        });
    }


    /**
     * Sends taskId, fileUuid and fileType to the exam save endpoint on the ApiUrls host. Every
     * callback is forwarded as-is, so netCallback must not be null.
     */
    public String saveUploadInfo(String taskId, String dmsUuid, int type, String tag, final NetCallback<Object> netCallback) {
        String url = ApiUrls.getHost() + "/resource/driver/api/v1/exam/saveTaskFileInfo";
        ModelNetMap netMap = new ModelNetMap(url, tag);
        netMap.put("taskId", taskId);
        netMap.put("fileUuid", dmsUuid);
        netMap.put("fileType", type);
        return NetProvider.Companion.getClient().enqueueMap(netMap, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String clientId) {
                netCallback.onStart(clientId);
            }

            @Override
            public void onSuccess(@NotNull String clientId, int code, @Nullable Object data, @NotNull String msg) {
                netCallback.onSuccess(clientId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String clientId, int code, @Nullable String msg) {
                netCallback.onError(clientId, code, msg);
            }

            @Override
            public void onComplete(@NotNull String clientId) {
                netCallback.onComplete(clientId);
            }
        });
    }

    /**
     * Selects the token endpoint in getFetchUploadTokenUrl. customPath is a mutable field on a
     * shared enum constant, so setting CUSTOM.customPath affects every later CUSTOM request in the
     * process. Leaving it null or empty makes CUSTOM behave like APP_API.
     */
    public static enum TokenType {
        APP_API,
        RESOURCE,
        CUSTOM;

        public String customPath;
    }
}
