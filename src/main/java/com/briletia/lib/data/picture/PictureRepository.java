/*
 * Wraps the driver photo and document endpoints of the NetProvider singleton. getIsTakePicture,
 * getOcr and getPictureSign send map-style requests, while the other methods upload one file as a
 * POST body through an UploadProtocol passed to uploadFile. Each method returns the string
 * NetProvider gives back and relays request events to the caller's NetCallback through an
 * anonymous NetResponse. The only state is the UserRepository read at construction; the
 * uuid-sending uploads ask it for the local driver uuid on every call and add it as a header only
 * when it is non-empty.
 */
package com.briletia.lib.data.picture;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.t3.network.NetProvider;
import com.t3.network.common.IUploadProgressListener;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetHeader;
import com.t3.network.common.NetMethod;
import com.t3.network.common.NetResponse;
import com.t3.network.common.OkHttpExtKt;
import com.t3.network.common.UploadProtocol;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.IsTakePictureEntity;
import com.briletia.lib.data.entity.PicUploadEntity;
import com.briletia.lib.data.entity.PictureSignEntity;
import com.briletia.lib.data.entity.PuctureUploadEntity;
import com.briletia.lib.data.entity.UploadOrOcrEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

/**
 * As a singleton, the component that owns it hands out one instance, so the UserRepository
 * captured below is shared by every caller.
 */
@Singleton
public class PictureRepository {
  /**
   * Set only in the constructor and read by uploadOrOcr, uploadTaxiVideo and the five-argument
   * upLoadImage to fetch the driver uuid.
   */
  private UserRepository mUserRepository;

  @Inject
  public PictureRepository() {
    // The user repository is looked up from the application component here rather than injected,
    // so BaseApp and its component must already be set up before this constructor runs, including
    // when the factory builds it.
    mUserRepository = BaseApp.getInstance().getAppComponent().getUserRepository();
  }

  /**
   * 后台查询 是否需要拍照
   */
  public String getIsTakePicture(String flag, final NetCallback<IsTakePictureEntity> netCallback) {
    // The fixed check path is sent with only the caller's flag and no extra fields.
    ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/photo/check", flag);
    // Returns NetProvider's string for the request; the anonymous NetResponse passes all four
    // events through unchanged, so netCallback must be non-null by the time any event fires.
    return NetProvider.Companion.getInstance()
        .requestMap(
            modelNetMap,
            new NetResponse<IsTakePictureEntity>() {
              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable IsTakePictureEntity data,
                  @NonNull String statusText) {
                // data is nullable, so a success can still deliver null and the callback has to
                // cope with that.
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 证件ocr识别
   *
   * @param fileUrl 图片地址
   */
  public String getOcr(
      int ocrType,
      String fileId,
      int opposite,
      String fileUrl,
      String action,
      String flag,
      final NetCallback<String> netCallback) {
    // Unlike the fixed-path requests, the endpoint comes from the caller's action argument.
    ModelNetMap modelNetMap = new ModelNetMap(action, flag);

    // The four fields go into the request map under these keys; ocrType and opposite are added as
    // boxed ints, not strings.
    modelNetMap.put("ocrType", ocrType);
    modelNetMap.put("fileId", fileId);
    modelNetMap.put("opposite", opposite);
    modelNetMap.put("fileUrl", fileUrl);

    // Returns NetProvider's string and relays every event to netCallback unchanged.
    return NetProvider.Companion.getInstance()
        .requestMap(
            modelNetMap,
            new NetResponse<String>() {
              @Override
              public void onSuccess(
                  @NonNull String tag, int code, @Nullable String data, @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 获取图片上传签名
   */
  public String getPictureSign(String flag, final NetCallback<PictureSignEntity> netCallback) {
    // Fetches the upload signature entity from the fixed account token path; nothing beyond the
    // flag is sent.
    ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/account/oss/token", flag);
    return NetProvider.Companion.getInstance()
        .requestMap(
            modelNetMap,
            new NetResponse<PictureSignEntity>() {
              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable PictureSignEntity data,
                  @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 上传司机信息图片
   */
  public String upLoadDriverImage(
      File file,
      String token,
      String action,
      String flag,
      final NetCallback<DriverInfoPicUploadEntity> netCallback) {

    // The caller's token travels as a header named token, not as a body field; no driver uuid is
    // added here.
    Map<String, String> params = new HashMap<>();
    params.put("token", token);
    NetHeader header = new NetHeader(false).putAllHeader(params);

    // The whole file becomes the POST body with the multipart media type and the file's own name;
    // the lambda only logs progress and never reaches netCallback.
    UploadProtocol uploadProtocol =
        new UploadProtocol(
            action,
            flag,
            NetMethod.POST,
            header,
            false,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
            (currentSize, totalSize) -> {
              // 上传进度
              long progress = currentSize * 100 / totalSize;
              // Integer division truncates: 700 of 2048 bytes gives 70000 / 2048 = 34, logged as
              // 34%.
              LogExtKt.log("upload", progress + "%");
            });

    // Same relay as the map requests: start, success, error and complete are each forwarded to
    // netCallback as received.
    return NetProvider.Companion.getInstance()
        .uploadFile(
            uploadProtocol,
            new NetResponse<DriverInfoPicUploadEntity>() {

              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable DriverInfoPicUploadEntity data,
                  @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 上传健康证信息图片
   */
  public String upLoadHealthyImage(
      File file,
      String token,
      String action,
      String flag,
      final NetCallback<PicUploadEntity> netCallback) {

    Map<String, String> params = new HashMap<>();
    params.put("token", token);
    NetHeader header = new NetHeader(false).putAllHeader(params);
    // Built exactly as in upLoadDriverImage; only the response type PicUploadEntity differs.
    UploadProtocol uploadProtocol =
        new UploadProtocol(
            action,
            flag,
            NetMethod.POST,
            header,
            false,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
            (currentSize, totalSize) -> {
              // 上传进度
              long progress = currentSize * 100 / totalSize;
              LogExtKt.log("upload", progress + "%");
            });

    // Relays all four events, so a caller can rely on onStart and onComplete here, unlike
    // upLoadPic.
    return NetProvider.Companion.getInstance()
        .uploadFile(
            uploadProtocol,
            new NetResponse<PicUploadEntity>() {

              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable PicUploadEntity data,
                  @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 上传图片
   */
  public String upLoadImage(
      File file, String action, String flag, final NetCallback<Object> netCallback) {
    // Delegates with an empty imgType, so the action gains a bare ?imgType= suffix (path becomes
    // path?imgType=) and the uuid header rule of the five-argument overload applies.
    return upLoadImage("", file, action, flag, netCallback);
  }

  /**
   * Uploads to the fixed uploadPics path with no header at all, so neither a token nor a uuid is
   * sent.
   */
  public String upLoadPic(File file, String flag, final NetCallback<PuctureUploadEntity> callback) {
    Map<String, RequestBody> params = new HashMap<>();
    // Adds a request body under the key type holding 1, with the JSON media type; it is handed to
    // UploadProtocol alongside the file body.
    params.put("type", RequestBody.create(OkHttpExtKt.getJsonMediaType(), "1"));
    // This UploadProtocol form takes the params map between the false flag and the file body,
    // unlike the other uploads here.
    UploadProtocol uploadProtocol =
        new UploadProtocol(
            "api/driver/v1/account/oss/uploadPics",
            flag,
            NetMethod.POST,
            null,
            false,
            params,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
                new IUploadProgressListener() {
                    @Override
                    public void progress(long currentSize, long totalSize) {
                        // 上传进度
                        long progress = currentSize * 100 / totalSize;
                        // Same truncating percentage as the other uploads: 1 of 3 bytes logs 33%.
                        LogExtKt.log("upload", progress + "%");
                    }
                });

    // Only success and error are forwarded; start and complete are dropped.
    return NetProvider.Companion.getInstance()
        .uploadFile(
            uploadProtocol,
            new NetResponse<PuctureUploadEntity>() {

              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable PuctureUploadEntity data,
                  @NonNull String statusText) {
                callback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {}

              @Override
              public void onComplete(@NonNull String tag) {}

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                callback.onError(tag, code, msg);
              }
            });
  }

  /**
   * Sends imgTypeCode twice when a driver uuid is stored, once as a header next to uuid and once
   * in the query string; without a uuid only the query copy remains.
   */
  public String uploadOrOcr(
      String imgTypeCode,
      String imgUploadType,
      File file,
      String action,
      String flag,
      final NetCallback<UploadOrOcrEntity> netCallback) {

    Map<String, String> params = new HashMap<>();

    // getLocalDriverUuid is called twice, once for the emptiness test and once for the value; an
    // empty or null uuid leaves the header map empty.
    if (!TextUtils.isEmpty(mUserRepository.getLocalDriverUuid())) {
      params.put("uuid", mUserRepository.getLocalDriverUuid());
      params.put("imgTypeCode", imgTypeCode);
    }

    // Unlike the token uploads, this header is built with NetHeader(true); uploadTaxiVideo does
    // the same.
    NetHeader header = new NetHeader(true).putAllHeader(params);

    // Values are concatenated as given and a query is started with ?, so action must carry none of
    // its own: action a/b with imgUploadType 1 and imgTypeCode 2 becomes
    // a/b?imgUploadType=1&imgTypeCode=2.
    action += "?imgUploadType=" + imgUploadType + "&imgTypeCode=" + imgTypeCode;

    UploadProtocol uploadProtocol =
        new UploadProtocol(
            action,
            flag,
            NetMethod.POST,
            header,
            false,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
                (currentSize, totalSize) -> {
                  // 上传进度
                  long progress = currentSize * 100 / totalSize;
                  LogExtKt.log("upload", progress + "%");
                }
            );

    return NetProvider.Companion.getInstance()
        .uploadFile(
            uploadProtocol,
            new NetResponse<UploadOrOcrEntity>() {

              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable UploadOrOcrEntity data,
                  @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }

  /**
   * 上传小视频
   *
   * @param file 文件
   * @param netCallback 回调
   * @param progressListener 进度监听
   */
  public String uploadTaxiVideo(
      File file,
      String action,
      String flag,
      IUploadProgressListener progressListener,
      final NetCallback<Object> netCallback) {

    // Only uuid goes into the header here, added under the same non-empty test as the other uuid
    // uploads.
    Map<String, String> params = new HashMap<>();

    if (!TextUtils.isEmpty(mUserRepository.getLocalDriverUuid())) {
      params.put("uuid", mUserRepository.getLocalDriverUuid());
    }

    NetHeader header = new NetHeader(true).putAllHeader(params);

    // Progress goes to the caller's listener instead of the log, so the caller receives the raw
    // current and total sizes and must handle them itself.
    UploadProtocol uploadProtocol =
        new UploadProtocol(
            action,
            flag,
            NetMethod.POST,
            header,
            false,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
            progressListener);

    return NetProvider.Companion.getInstance()
        .uploadFile(
                uploadProtocol,
                new NetResponse<Object>() {

                  @Override
                  public void onSuccess(
                          @NonNull String tag,
                          int code,
                          @Nullable Object data,
                          @NonNull String statusText) {
                    netCallback.onSuccess(tag, code, data, statusText);
                  }

                  @Override
                  public void onStart(@NonNull String tag) {
                    netCallback.onStart(tag);
                  }

                  @Override
                  public void onComplete(@NonNull String tag) {
                    netCallback.onComplete(tag);
                  }

                  @Override
                  public void onError(@NonNull String tag, int code, @Nullable String msg) {
                    netCallback.onError(tag, code, msg);
                  }
                });
  }

  /**
   * General image upload: a uuid header when a driver uuid is stored, NetHeader(false), and
   * imgType appended to the action as the only query parameter.
   */
  public String upLoadImage(
      String imgType, File file, String action, String flag, final NetCallback<Object> netCallback) {

    Map<String, String> params = new HashMap<>();

    if (!TextUtils.isEmpty(mUserRepository.getLocalDriverUuid())) {
      params.put("uuid", mUserRepository.getLocalDriverUuid());
    }

    NetHeader header = new NetHeader(false).putAllHeader(params);

    // For imgType 3 and action a/b the request goes to a/b?imgType=3.
    action += "?imgType=" + imgType;

    UploadProtocol uploadProtocol =
        new UploadProtocol(
            action,
            flag,
            NetMethod.POST,
            header,
            false,
            RequestBody.create(OkHttpExtKt.getMultipartMediaType(), file),
            file.getName(),
                (currentSize, totalSize) -> {
                  // Truncating percentage: 2047 of 2048 bytes gives 204700 / 2048 = 99, so 100% is
                  // logged only once currentSize reaches totalSize.
                  long progress = currentSize * 100 / totalSize;
                  LogExtKt.log("upload", progress + "%");
                }
            );

    return NetProvider.Companion.getInstance()
        .uploadFile(
            uploadProtocol,
            new NetResponse<Object>() {

              @Override
              public void onSuccess(
                  @NonNull String tag,
                  int code,
                  @Nullable Object data,
                  @NonNull String statusText) {
                netCallback.onSuccess(tag, code, data, statusText);
              }

              @Override
              public void onStart(@NonNull String tag) {
                netCallback.onStart(tag);
              }

              @Override
              public void onComplete(@NonNull String tag) {
                netCallback.onComplete(tag);
              }

              @Override
              public void onError(@NonNull String tag, int code, @Nullable String msg) {
                netCallback.onError(tag, code, msg);
              }
            });
  }
}
