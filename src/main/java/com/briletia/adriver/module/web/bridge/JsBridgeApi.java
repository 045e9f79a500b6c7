/*
 * Exposes native functions to web pages in a WebView: each method marked JavascriptInterface is
 * called from page script with an argument object and a CompletionHandler for the reply. Most
 * methods do no work themselves; they wrap the argument and handler in a WebResponse and post it
 * to the Handler from BaseJsApi, tagged with a fixed integer code, and the code that receives that
 * message acts and answers the page. A few methods answer directly: the token lookup, the version
 * string, the boolean checks and logging. Downloading and saving a video have their own flow: file
 * names are kept inside the download directory, pending downloads are tracked by request id in a
 * shared map, and the gallery write runs off the main thread.
 */
package com.briletia.adriver.module.web.bridge;

import app.api.BaseApplication;
import app.common.AppConfig2;
import app.common.PreferenceCache;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.huawei.secure.android.common.util.IOUtil;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.AppManager;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadProtocol;
import com.melberen.network.common.DownloadStatus;
import com.melberen.network.common.RequestCallback;
import com.t3.webview.BaseJsApi;
import com.t3.webview.WebResponse;
import com.t3.webview.callback.CompletionHandler;
import com.t3.webview.utils.GsonUtils;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionHelper;
import permission.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import executor.TaskExecutors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WebView calls these methods on a background thread of its own, not the main thread. Methods
 * that only post a Message hand the work to whatever thread owns the Handler.
 */
public class JsBridgeApi extends BaseJsApi {

    /**
     * Log tag used by the download and video paths; log() uses the runtime class's simple name
     * instead.
     */
    public static final String TAG = "JsBridgeApi";

    /**
     * Pending download replies, keyed by the request id that NetProvider returns. An entry is
     * added after downloadFile returns and is removed by the first onError or onComplete for that
     * id, so the map gives each page callback at most one answer.
     */
    private final HashMap<String, CompletionHandler> downloadCallBack = new HashMap<>();

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(Object object, CompletionHandler completionHandler) throws JSONException {
        // Posts code 21 to the Handler. Any reply comes from the code that handles that message,
        // through the CompletionHandler carried in the WebResponse.
        sendMessageToWeb(object, 21, completionHandler);
    }

    /**
     * 自定义图集上传
     */
    @JavascriptInterface
    public void customUploadImage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 48, completionHandler);
    }

    /**
     * 自定义多图上传
     */
    @JavascriptInterface
    public void customUploadMutitudeImage(Object object, CompletionHandler completionHandler) {
        // Unlike its neighbours, this method declares no JSONException; none of these forwarding
        // bodies throws it themselves.
        sendMessageToWeb(object, 52, completionHandler);
    }

    /**
     * 更新准入证照片
     */
    @JavascriptInterface
    public void certificatePhoto(Object object, CompletionHandler completionHandler) throws JSONException {
        // The codes are not contiguous (513 here, 24 for signSuccess). Each method's number must
        // match the case that handles it, so changing a number only here sends the call to a
        // different case.
        sendMessageToWeb(object, 513, completionHandler);
    }

    @JavascriptInterface
    public void closePassportPhoto(Object object, CompletionHandler completionHandler) {
    }

    /**
     * 电子签约
     */
    @JavascriptInterface
    public void signSuccess(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 24, completionHandler);
    }

    /**
     * 签约失败
     */
    @JavascriptInterface
    public void signFailed(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 25, completionHandler);
    }

    @JavascriptInterface
    public void studyImageByProgress(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 97, completionHandler);
    }

    /**
     * 进入首页
     */
    @JavascriptInterface
    public void backHome(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 38, completionHandler);
    }

    /**
     * 拍照
     */
    @JavascriptInterface
    public void uploadImage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 33, completionHandler);
    }

    @JavascriptInterface
    public void uploadCommonImage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 39, completionHandler);
    }

    @JavascriptInterface
    public void previewImage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 36, completionHandler);
    }

    /**
     * 建议反馈
     */
    @JavascriptInterface
    public void openHelpPage(Object object, CompletionHandler completionHandler) throws JSONException {
        // Posts code 100. This method forwards the whole argument object without reading any of
        // its fields.
        sendMessageToWeb(object, 100, completionHandler);
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public void pay(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 98, completionHandler);
    }

    @JavascriptInterface
    public void openSysBrowser(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 120, completionHandler);
    }

    @JavascriptInterface
    public void openWXCustomerService(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 128, completionHandler);
    }

    @JavascriptInterface
    @Deprecated
    public void credentialCapture(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 129, completionHandler);
    }

    /**
     * 查看宣传页
     */
    @JavascriptInterface
    public void openDriverStudy(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 101, completionHandler);
    }

    /**
     * 订单详情
     */
    @JavascriptInterface
    public void orderDetail(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 55, completionHandler);
    }

    /**
     * 获取校验信息（token）
     */
    @JavascriptInterface
    public void getVerifyInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Puts the value that RetrofitRequestTool reads from the PreferenceCache singleton under
        // the key "token". The page gets it at once through complete, without going through the
        // Handler.
        jsonObject.put("token", RetrofitRequestTool.getToken(PreferenceCache.getInstance()));
        completionHandler.complete(jsonObject);
    }

    @JavascriptInterface
    public void playVideo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 56, completionHandler);
    }

    @JavascriptInterface
    public void playVideoByTime(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 35, completionHandler);
    }

    @JavascriptInterface
    public void carpoolorderDetailList(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 102, completionHandler);
    }

    @JavascriptInterface
    public void navigationForSetting(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 514, completionHandler);
    }

    @JavascriptInterface
    public void navigationForCompany(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 515, completionHandler);
    }

    /**
     * 跳转独立的充电首页
     */
    @JavascriptInterface
    public void gotoChargeHome(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 103, completionHandler);
    }

    @JavascriptInterface
    public void skipAgreement(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 104, completionHandler);
    }

    /**
     * 上传司机相关图片
     */
    @JavascriptInterface
    public void driverInfoUploadImage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 57, completionHandler);
    }

    /**
     * 拉起微信授权页
     */
    @JavascriptInterface
    public void authWechat(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 105, completionHandler);
    }

    /**
     * 拉起活体人脸识别页
     */
    @JavascriptInterface
    public void faceDetect(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 292, completionHandler);
    }

    @JavascriptInterface
    public void liveFaceDetect(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 122, completionHandler);
    }

    /**
     * 获取司机app版本
     */
    @JavascriptInterface
    public void getAppVersion(Object object, CompletionHandler completionHandler) {
        // Answers at once with the fixed string "V2.16.6" through the WebResponse's callback
        // rather than the raw handler. The value is not read from the installed package, so it
        // changes only when this literal changes.
        new WebResponse(object, completionHandler).getCallback().complete("V2.16.6");
    }

    /**
     * 弹出取单框
     */
    @JavascriptInterface
    public void popTakeOrder(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 22, completionHandler);
    }

    /**
     * 地图选点
     */
    @JavascriptInterface
    public void selectAddressFromMap(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 70, completionHandler);
    }

    /**
     * 获取站点停车导航信息
     */
    @JavascriptInterface
    public void getStationNav(Object object, CompletionHandler completionHandler) {
        // Posts code 72 like the others; no location data is gathered here.
        sendMessageToWeb(object, 72, completionHandler);
    }

    @JavascriptInterface
    public void driverCheckOut(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 64, completionHandler);
    }

    /**
     * 电子签约
     */
    @JavascriptInterface
    public void driverContractSign(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 65, completionHandler);
    }

    /**
     * 登录、注册
     */
    @JavascriptInterface
    public void driverLogin(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 66, completionHandler);
    }

    @JavascriptInterface
    public boolean isWorking(Object object) throws JSONException {
        // Returns to the page synchronously and takes no CompletionHandler; the result is whatever
        // BaseApplication.isOnline reports at the moment of the call.
        return BaseApplication.isOnline();
    }

    @JavascriptInterface
    public void driverOnlineService(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 73, completionHandler);
    }

    /**
     * H5中展示弹框
     */
    @JavascriptInterface
    public void driverShowToast(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 67, completionHandler);
    }

    /**
     * 上传视频
     */
    @JavascriptInterface
    public void uploadVideo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 34, completionHandler);
    }

    @JavascriptInterface
    public boolean trackH5(Object object) throws JSONException {

        // Returns true for any non-null argument and false for null; nothing is recorded or
        // posted.
        return object != null;
    }

    @JavascriptInterface
    public void toLogin(Object object, CompletionHandler completionHandler) throws JSONException {
        // toLogin and switchAccount both post code 23, so the receiver cannot tell them apart and
        // the two calls act the same.
        sendMessageToWeb(object, 23, completionHandler);
    }

    @JavascriptInterface
    public void switchAccount(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 23, completionHandler);
    }

    @JavascriptInterface
    public boolean isT3App(Object object) throws JSONException {
        // Synchronous boolean taken straight from AppConfig2; the argument is ignored.
        return AppConfig2.isT3App();
    }

    /**
     * 上报设备信息
     */
    @JavascriptInterface
    public void nativeInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 51, completionHandler);
    }

    @JavascriptInterface
    public void recruitHome(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 89, completionHandler);
    }



    @JavascriptInterface
    public void onlineAgreementSuccess(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 80, completionHandler);
    }

    @JavascriptInterface
    public void newAudioReportStart(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 87, completionHandler);
    }

    @JavascriptInterface
    public void reportAudioStart(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 84, completionHandler);
    }

    @JavascriptInterface
    public void reportAudioStop(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 85, completionHandler);
    }

    @JavascriptInterface
    public void dismissReportAudioPage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 86, completionHandler);
    }

    @JavascriptInterface
    public void shootNextCallback(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 88, completionHandler);
    }

    /**
     * 新建浏览容器
     */
    @JavascriptInterface
    public void createNewWebView(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 81, completionHandler);
    }

    @JavascriptInterface
    public void openZalvoVia(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 82, completionHandler);
    }

    @JavascriptInterface
    public void showHeatMap(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 83, completionHandler);
    }

    @JavascriptInterface
    public void saveImageToLibrary(Object object, CompletionHandler completionHandler) throws JSONException {
        // Posts code 49 and does no work here, unlike saveVideo2Gallery, which copies the file
        // itself.
        sendMessageToWeb(object, 49, completionHandler);
    }

    @JavascriptInterface
    public void userSelectLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 50, completionHandler);
    }

    @JavascriptInterface
    public void openOrderSetting(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 99, completionHandler);
    }

    @JavascriptInterface
    public void openScanCode(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 96, completionHandler);
    }

    @JavascriptInterface
    public void scanPdf(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 41, completionHandler);
    }

    @JavascriptInterface
    public void scanPdfByProgress(Object object, CompletionHandler completionHandler) throws JSONException {
        // Uses code 54, which differs from scanPdf's 41, so the two calls reach different cases.
        sendMessageToWeb(object, 54, completionHandler);
    }

    @JavascriptInterface
    public void passengerHealthyResult(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 68, completionHandler);
    }

    @JavascriptInterface
    public void driverUploadBase64Image(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 71, completionHandler);
    }

    @JavascriptInterface
    @Deprecated
    public void userLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        // The Deprecated annotation does not stop page script from calling this method; it still
        // posts code 37.
        sendMessageToWeb(object, 37, completionHandler);
    }

    /**
     * 下载文件
     */
    @JavascriptInterface
    public void download(Object object, CompletionHandler completionHandler) throws JSONException {
        // Both values start as null. A parse failure, including a null argument whose toString
        // throws, therefore falls through to the empty check below and replies false.
        String url = null;
        String fileName = null;
        try {
            JSONObject json = GsonUtils.Companion.parseObject(object.toString());
            // optString returns an empty string for a missing key, and the check below treats that
            // the same as null.
            fileName = json.optString("fileName");
            url = json.optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing value ends the call with complete(false) before any request is made. For
        // example, {"url":"u"} with no fileName replies false.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(url)) {
            LogExtKt.log(TAG, "fileName = null or url maybe empty");
            completionHandler.complete(false);
            return;
        }
        // Names that resolve outside the download directory, such as "../x", are refused here
        // before any request is made.
        if (!isInsideDownloadDir(fileName)) {
            LogExtKt.log(TAG, "fileName invalid");
            completionHandler.complete(false);
            return;
        }
        // The protocol carries the URL, the file name and the download directory; the two nulls
        // are passed unchanged.
        DownloadProtocol protocol = new DownloadProtocol(url, null, null, fileName, AppExtKt.getDownloadPath());
        // NetProvider returns the request id synchronously. The callbacks below receive the same
        // id and use it to find the page's handler in downloadCallBack.
        String requestId = NetProvider.Companion.getInstance().downloadFile(protocol, new RequestCallback<DownloadStatus>() {
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int status, @Nullable DownloadStatus data, @NonNull String message) {

            }

            @Override
            public void onError(@NonNull String requestId, int status, @NonNull String errorInfo) {
                // Because the entry is removed rather than read, a later onComplete for the same
                // id finds nothing, and the page sees only one result.
                CompletionHandler handler = downloadCallBack.remove(requestId);
                if (handler != null) {
                    handler.complete(false);
                }
            }

            @Override
            public void onComplete(@NonNull String requestId) {
                // Reports true here; onSuccess is empty, so success reaches the page only through
                // onComplete.
                CompletionHandler handler = downloadCallBack.remove(requestId);
                if (handler != null) {
                    handler.complete(true);
                }
            }
        });
        // Stores the handler under the returned id and returns without replying, which leaves the
        // answer to onError or onComplete.
        downloadCallBack.put(requestId, completionHandler);
    }

    /**
     * 保存视频到相册，写入在子线程执行
     */
    @JavascriptInterface
    public void saveVideo2Gallery(Object object, CompletionHandler completionHandler) throws JSONException {
        String fileName = null;
        try {
            // Same parsing rule as download: any exception leaves fileName null and the call
            // replies false.
            JSONObject json = GsonUtils.Companion.parseObject(object.toString());
            fileName = json.optString("fileName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(fileName)) {
            LogExtKt.log(TAG, "fileName = null");
            completionHandler.complete(false);
            return;
        }
        // fileName is resolved against the download directory, so only files inside it can be
        // copied to the gallery.
        if (!isInsideDownloadDir(fileName)) {
            LogExtKt.log(TAG, "fileName invalid");
            completionHandler.complete(false);
            return;
        }
        // Despite its name, dir is the video file itself: the download path joined with fileName,
        // which is where download writes it.
        File dir = new File(AppExtKt.getDownloadPath(), fileName);
        // A name that passes the path check but was never downloaded replies false here.
        if (!dir.exists()) {
            LogExtKt.log(TAG, "file not exist");
            completionHandler.complete(false);
            return;
        }
        // From API 29 (Q) this path calls saveVideo with no permission check. On older versions
        // PermissionType.SDCARD must already be granted, or it is requested below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionHelper.isPermissionGranted(PermissionType.SDCARD)) {
            saveVideo(dir, completionHandler);
        } else {
            // A permission request needs a FragmentActivity. The current top activity is used
            // because this object holds no activity reference of its own.
            Activity top = AppManager.INSTANCE.getTopActivity();
            if (top instanceof FragmentActivity) {
                PermissionHelper.newRequest(((FragmentActivity) top)).request(PermissionType.SDCARD, new PermissionCallback() {
                    @Override
                    public void onDenied(PermissionType permissionType) {
                        // Denials are reported through PermissionUtils, and no video is saved.
                        PermissionUtils.notifyPermissionDenied(this, permissionType);
                    }

                    @Override
                    public void onNeverAskAgain(PermissionType permissionType) {
                        PermissionUtils.notifyPermissionDeniedForever(this, permissionType);
                    }

                    @Override
                    public void onSuccess() {
                        // Runs once permission is granted. If this callback arrives on the main
                        // thread, saveVideo moves the copy to the IO executor itself.
                        saveVideo(dir, completionHandler);
                    }
                });
            } else {
                LogExtKt.log(TAG, "top activity null");
                // With no suitable activity, no permission can be requested, so the page gets
                // false.
                completionHandler.complete(false);
            }
        }
    }

    /**
     * Copies a file into the shared video collection in two steps. Called on the main thread, it
     * reposts itself to the IO executor and returns. On that worker isMainThread is false, so the
     * second call inserts a MediaStore row and streams the bytes into it.
     */
    private void saveVideo(File file, CompletionHandler completionHandler) {
        // 主线程调用时转到IO线程执行
        if (AppExtKt.isMainThread()) {
            TaskExecutors.getInstance().getIoExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    saveVideo(file, completionHandler);
                }
            });
            // Returning here keeps all I/O off the main thread; the reply comes later from the
            // worker.
            return;
        }
        ContentValues values = new ContentValues();
        // The gallery shows the file's own name, and the MIME type is always video/mp4 whatever
        // the extension.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        ContentResolver contentResolver = ApplicationKt.getContext().getContentResolver();
        Uri insertUri = null;
        // MediaStore.VOLUME_EXTERNAL_PRIMARY exists only from API 29, so older versions use the
        // fixed EXTERNAL_CONTENT_URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertUri = contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        } else {
            insertUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        // insert returns null when the provider refuses the row. The page then gets false and no
        // copy is attempted.
        if (insertUri == null) {
            LogExtKt.log(TAG, "uri = null");
            completionHandler.complete(false);
            return;
        }
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The source is opened by absolute path, and the destination through the resolver for
            // the new row's URI.
            inputStream = new FileInputStream(file.getAbsolutePath());
            outputStream = contentResolver.openOutputStream(insertUri);
            IOUtil.copy(inputStream, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are passed to closeSecure in finally, whether the copy succeeded or
            // threw.
            IOUtil.closeSecure(outputStream);
            IOUtil.closeSecure(inputStream);
        }
        completionHandler.complete(true);
    }

    /**
     * H5日志输出
     */
    @JavascriptInterface
    public void log(Object object, CompletionHandler completionHandler) throws JSONException {
        // The handler is not completed on any path, so from the page's side log never sends a
        // reply.
        if (null == object) {
            return;
        }
        String s = object.toString();
        if (s.isEmpty()) {
            return;
        }
        // The tag comes from getClass() at run time, so a subclass logs under its own simple name
        // rather than TAG.
        LogExtKt.log(getClass().getSimpleName(), s);
    }

    /**
     * 获取用户位置
     */
    @JavascriptInterface
    public void getUserLocation(Object object, CompletionHandler completionHandler) throws JSONException {
        // getUserLocation posts 116, while the deprecated userLocation posts 37, so the two are
        // handled separately.
        sendMessageToWeb(object, 116, completionHandler);
    }

    @JavascriptInterface
    public void geo2Address(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 119, completionHandler);
    }

    @JavascriptInterface
    public void getClientInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        // Posts code 121; client details are not gathered here.
        sendMessageToWeb(object, 121, completionHandler);
    }

    /**
     * 系统推送消息
     */
    @JavascriptInterface
    public void notificationPush(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 118, completionHandler);
    }

    /**
     * 围栏导航样式
     */
    @JavascriptInterface
    public void showFenceNaviDialog(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 117, completionHandler);
    }

    /**
     * 播放语音
     */
    @JavascriptInterface
    public void playTTS(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 113, completionHandler);
    }

    /**
     * 停止播放语音
     */
    @JavascriptInterface
    public void stopTTS(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 114, completionHandler);
    }

    /**
     * 打开微信客户端
     */
    @JavascriptInterface
    public void openWechat(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, 112, completionHandler);
    }

    /**
     * 利用App拉起并跳转微信小程序
     * nickName:微信小程序的原始id
     * path:微信小程序登录态的提取url
     */
    @JavascriptInterface
    public void launchWechatMini(Object object, CompletionHandler completionHandler) throws JSONException {
        // This method reads neither nickName nor path; it forwards the whole object with code 106.
        sendMessageToWeb(object, 106, completionHandler);
    }

    @JavascriptInterface
    public void track(Object object, CompletionHandler completionHandler) throws JSONException {
        // track posts code 53 to the Handler, whereas trackH5 returns synchronously and posts
        // nothing.
        sendMessageToWeb(object, 53, completionHandler);
    }

    @JavascriptInterface
    public void openDeeplink(Object obj, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(obj, 115, completionHandler);
    }

    @JavascriptInterface
    public void agreeDriverProtocol(Object obj, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(obj, 40, completionHandler);
    }


    /**
     * 录单选择文件
     */
    @JavascriptInterface
    public void uploadFile(Object obj, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(obj, 290, completionHandler);
    }

    /**
     * 录单拍摄资源上传
     */
    @JavascriptInterface
    public void takeSourceToUpload(Object obj, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(obj, 69, completionHandler);
    }

    /**
     * 统一发消息，sendEmptyMessage不支持带object
     *
     * @param what              tag
     * @param completionHandler 方法回调执行者
     */
    private void sendMessageToWeb(Object object, int what, CompletionHandler completionHandler) {
        // With no Handler attached the call returns at once: nothing is posted and the
        // CompletionHandler is not called.
        if (getHandler() == null) {
            return;
        }
        // Message.obtain takes a Message from the global pool instead of allocating one. Once
        // sent, the Message belongs to the queue and must not be changed here.
        Message message = Message.obtain();
        message.what = what;
        // Carrying both the argument and the handler lets the receiver answer the exact page call
        // that made the request.
        message.obj = new WebResponse(object, completionHandler);
        // sendMessage only enqueues the message, so this method returns before the request is
        // handled.
        getHandler().sendMessage(message);
    }

    /**
     * Resolves both the directory and the requested name to canonical paths, which removes "." and
     * ".." parts, then requires the target to lie strictly below the directory. With download path
     * /d, the base is /d and the prefix /d/. "a.mp4" gives /d/a.mp4 and passes; "../a.mp4" gives
     * /a.mp4 and fails; "." gives /d, which does not start with /d/, and fails. Any IOException
     * during resolution counts as outside.
     */
    private static boolean isInsideDownloadDir(String fileName) {
        try {
            String basePath = new File(AppExtKt.getDownloadPath(), ".").getCanonicalPath();
            String targetPath = new File(AppExtKt.getDownloadPath(), fileName).getCanonicalPath();
            // The added separator stops a sibling such as /d2/x from matching base /d by plain
            // string prefix. A base that already ends in a separator, such as the root, is used as
            // it is.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // The length check rejects a target equal to the prefix itself, so the directory can
            // never be the named file.
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    private String toStr(Object object) {

        if (object instanceof JSONObject) {
            return "";
        } else if (object instanceof String) {
            return ((String) object);
        } else {
            return "";
        }
    }
}
