package com.briletia.adriver.module.web.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.api.BaseApplication;
import app.binding.BaseWebBinding;
import app.common.IntentUtil;
import app.common.ServiceUtils;
import app.url.UrlDecoder;
import app.webevent.WebEventHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.t3.adriver.R;
import com.t3.webview.DWebView;
import com.t3.webview.ViewManager;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.t3.webview.WebViewConfig;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.adriver.module.web.bridge.ApiToJsEntity;
import com.briletia.adriver.module.web.bridge.JsBridgeApi;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.driver.share.ShareApi;
import com.briletia.driver.share.ShareDataModel;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.CaptureEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.data.entity.TakeSourceApiEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.utils.UriUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONObject;

import api.ApiUrls;
import permission.PermissionHelper;
import toast.ToastUtils;

/**
 * 通用web页（/web/common）：WebFragment 承载 H5，JsBridgeApi 把 H5 的调用按消息码交给 receivedMessage。
 * 启动页打开它签署协议（common_key_launch 为 true 时，签约成功以 291 返回）和打开招募页。
 */
@Route(path = "/web/common")
public class WebActivity extends BaseMvpActivity<WebPresenter> implements WebContract.View, WebEventCallBack {
    public static final String TAG = "WebActivity";
    public static final String KEY_URL = "common_key_url";
    public static final String KEY_TITLE = "common_key_title";
    public static final String KEY_LAUNCH = "common_key_launch";
    /**
     * LaunchActivity counts only this result code as "agreement signed".
     */
    public static final int RESULT_AGREEMENT_SIGNED = 291;
    public static final int REQUEST_CAMERA = 4097;
    public static final int REQUEST_ALBUM = 4098;
    public static final int REQUEST_CAPTURE = 4099;
    /**
     * 默认上传图片大小上限（字节）
     */
    public static final long DEFAULT_PERMIT_SIZE = 2 * 1024 * 1024;

    @Inject
    UserRepository mUserRepository;

    public BaseWebBinding binding;
    public WebFragment webFragment;
    public WebEventHelper eventHelper;
    public WebResponse webResponse;
    public String url;
    public boolean fromLaunch;
    public boolean uploadDriverAutograph;
    /**
     * CameraPreviewActivity 的文件类型：1 拍照，2 录像
     */
    public int captureFileType = CameraPreviewActivity.TYPE_TAKE_PICTURE;
    public String uploadTag;

    public static void start(Context context, String url, String title) {
        LogExtKt.log(TAG, url + " : " + title);
        Intent intent = new Intent(context, WebActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        url = getIntent().getStringExtra(KEY_URL);
        fromLaunch = getIntent().getBooleanExtra(KEY_LAUNCH, false);
        eventHelper = new WebEventHelper(this);
        eventHelper.setResultCallback(this::onSourcePicked);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("数据异常，请稍后重试");
            finish();
            return;
        }
        loadWebPage(url);
    }

    /**
     * Same build as WebHelperActivity.initWebView, with the toolbar shown, titled with the title the
     * page was opened with, and this activity as the page's event callback.
     */
    private void loadWebPage(String url) {
        WebViewConfig.setNetProvider(NetProvider.Companion.getInstance());
        NativeMethodObject nativeMethodObject = new NativeMethodObject.Builder()
                .toolbarHide(false)
                .progressColor(ContextCompat.getColor(this, com.t3.pay.R.color.color_FF8533))
                .statusBarStatus(ViewManager.StatusBarStatus.TOP)
                .baseUrl(ApiUrls.getBaseUrl())
                .webUrl(url)
                .titleText(getIntent().getStringExtra(KEY_TITLE))
                .bulid();
        // A fragment restored into the container after recreation is kept, not joined by a second.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean restored = webFragment != null;
        if (!restored) {
            webFragment = WebFragment.newInstance(nativeMethodObject);
        }
        if (webFragment != null) {
            webFragment.setWebEventCallBack(this);
            webFragment.setClickEventListener(new WebClickEventListener());
            if (!restored) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, webFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Always false: the page never consumes the toolbar back itself.
     */
    public static boolean returnFalse() {
        return false;
    }

    @Override
    public void initCompleted(DWebView dWebView) {
        webFragment.setJavaScript(new JsBridgeApi());
    }

    @Override
    public void receivedMessage(Message message) {
        if (message == null || !(message.obj instanceof WebResponse)) {
            return;
        }
        WebResponse response = (WebResponse) message.obj;
        if (response.getWebBody() == null) {
            return;
        }
        webResponse = response;
        String body = response.getWebBody().toString();
        LogExtKt.log(TAG, "receivedMessage what=" + message.what + " body=" + body);
        JSONObject json = GsonUtils.jsonToJsonObject(body);
        switch (message.what) {
            // 签约成功 / 上线协议签署成功
            case 24:
            case 80:
                signAgreementSuccess();
                break;
            // 签约失败
            case 25:
                signAgreementFailed();
                break;
            // 同意司机协议：提交签约
            case 40: {
                DiverAgreementEntity.DetailBean bean = GsonUtils.fromJson(body, DiverAgreementEntity.DetailBean.class);
                if (bean != null) {
                    getPresenter().signAgreement(bean);
                }
                break;
            }
            // 进入首页
            case 38:
                ARouter.getInstance().build("/home/index").navigation(this);
                finish();
                break;
            // 去登录 / 切换账号
            case 23:
                getPresenter().logout();
                break;
            // 登录、注册
            case 66:
                ARouter.getInstance().navigation(ILoginRouterService.class).login();
                break;
            // 招募首页
            case 89:
                start(this, ApiUrls.getRecruitUrl(), "");
                finish();
                break;
            // 拍照 / 上传视频
            case 33:
            case 34:
                captureFileType = message.what == 34 ? CameraPreviewActivity.TYPE_TAKE_VIDEO : CameraPreviewActivity.TYPE_TAKE_PICTURE;
                uploadTag = json != null ? json.optString("tag") : null;
                PermissionHelper.newRequest(this).requestPermission(PermissionType.CAMERA, new WebActivityPermissionCallbackOne(this));
                break;
            // 从相册选图上传
            case 39:
            case 48:
                uploadTag = json != null ? json.optString("tag") : null;
                PermissionHelper.newRequest(this).requestPermission(PermissionType.SDCARD, new WebActivityPermissionCallbackTwo(this));
                break;
            // 证件拍摄
            case 129:
            case 57: {
                CaptureEntity captureEntity = GsonUtils.fromJson(body, CaptureEntity.class);
                if (captureEntity != null) {
                    if (Boolean.TRUE.equals(captureEntity.getShowGuild())) {
                        PermissionHelper.newRequest(this).requestPermission(PermissionType.CAMERA, new CaptureEntityPermissionCallbackTwo(this, captureEntity));
                    } else {
                        PermissionHelper.newRequest(this).requestPermission(PermissionType.CAMERA, new CaptureEntityPermissionCallbackOne(this, captureEntity));
                    }
                }
                break;
            }
            // base64 图片上传
            case 71:
                uploadBase64Image(json);
                break;
            // 查看 pdf
            case 41:
            case 54: {
                ImageEntity imageEntity = GsonUtils.fromJson(body, ImageEntity.class);
                if (imageEntity != null) {
                    getPresenter().downloadPdf(imageEntity, json != null && json.optBoolean("isNeedToShare"));
                }
                break;
            }
            // 支付
            case 98:
                if (json != null) {
                    getPresenter().reqVdrPay(json.optInt("payType"), json.optString("prepayId"));
                }
                break;
            // 热力图
            case 83:
                ARouter.getInstance().build("/app/heat_map")
                        .withInt("tag_type", json != null ? json.optInt("type", -1) : -1)
                        .navigation(this);
                break;
            // 帮助页
            case 100:
                if (json != null && !TextUtils.isEmpty(json.optString("url"))) {
                    WebHelperActivity.Companion.launch(this, json.optString("url"));
                }
                break;
            // 系统浏览器 / deeplink
            case 120:
            case 115:
                openUri(json != null ? json.optString("url") : body);
                break;
            // H5 弹 toast
            case 67:
                ToastUtils.showToast(json != null ? json.optString("msg", body) : body);
                break;
            // 逆地理编码
            case 119:
                if (json != null) {
                    getPresenter().reverseGeocode(new T3LatLng(json.optDouble("latitude"), json.optDouble("longitude")));
                }
                break;
            // 设备信息
            case 51:
            case 121:
                completeNativeInfo();
                break;
            // 分享：打开分享面板，分享结果回给 H5
            case 21: {
                ShareDataModel model = GsonUtils.fromJson(body, ShareDataModel.class);
                if (model != null) {
                    ShareApi.ShareOptions options = new ShareApi.ShareOptions();
                    options.putWechatFriend(model);
                    options.putWechatCycle(model);
                    ShareApi.Launcher.launch(options, null, (medium, code, msg) -> {
                        completeWeb(code == 0);
                        return Unit.INSTANCE;
                    }, null);
                }
                break;
            }
            // 播放视频
            case 35:
                ARouter.getInstance().build("/app/preview_video").withString("intent_url", body).navigation(this);
                break;
            // 图片预览
            case 36: {
                ImageEntity imageEntity = GsonUtils.fromJson(body, ImageEntity.class);
                if (imageEntity != null && imageEntity.images != null) {
                    MultiImageWithDotActivity.start(this, new ArrayList<>(imageEntity.images), imageEntity.index);
                }
                break;
            }
            // 保存图片到相册
            case 49:
                completeWeb(json != null && IntentUtil.saveImageToGallery(BaseApplication.getAppInstance(),
                        UrlDecoder.decode(json.optString("url")), String.valueOf(System.currentTimeMillis())));
                break;
            // 订单详情
            case 55:
                if (json != null && !TextUtils.isEmpty(json.optString("orderUuid"))) {
                    ARouter.getInstance().navigation(IOrderRouteService.class).openNormalOrder(json.optString("orderUuid"));
                }
                break;
            // 在线客服
            case 73:
                ServiceUtils.openCustomerService();
                break;
            // 接单设置
            case 99:
                ARouter.getInstance().navigation(IOrderRouteService.class).showOrderFragment(getSupportFragmentManager());
                break;
            // 上传图片/视频、定位、地图选点、充电首页：交给 WebEventHelper
            case 69:
            case 116:
            case 70:
            case 103:
                eventHelper.receivedMessage(message);
                break;
            default:
                break;
        }
    }

    private void completeNativeInfo() {
        JSONObject info = new JSONObject();
        try {
            Location location = CommonDataCenter.INSTANCE.getLastLocation();
            info.put("latitude", location.getLatitude());
            info.put("longitude", location.getLongitude());
            info.put("uuid", mUserRepository != null ? mUserRepository.getLocalDriverUuid() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        completeWeb(info);
    }

    private void openUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 H5 传来的 base64 图片写成文件后压缩上传
     */
    private void uploadBase64Image(JSONObject json) {
        if (json == null) {
            return;
        }
        String data = getPresenter().extractBase64(json.optString("base64"));
        if (TextUtils.isEmpty(data)) {
            onUploadImageFailed(new IllegalArgumentException("base64 empty"));
            return;
        }
        try {
            File file = new File(getCacheDir(), "web_upload_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            out.write(Base64.decode(data, Base64.DEFAULT));
            out.close();
            getPresenter().compressAndUploadImage(file.getAbsolutePath(), json.optLong("permitSize", DEFAULT_PERMIT_SIZE), json.optString("tag"));
        } catch (Exception e) {
            onUploadImageFailed(e);
        }
    }

    /**
     * WebEventHelper hands back the files picked or shot for code 69; each is uploaded and the
     * result goes back through the helper.
     */
    private void onSourcePicked(TakeSourceApiEntity entity, String... paths) {
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (path.endsWith(".mp4")) {
                getPresenter().uploadFileWithLimit(path, entity.getMaxVideoSize(), entity.getUploadOssPath());
            } else {
                getPresenter().compressAndUploadImage(path, entity.getMaxImageSize(), entity.getUploadOssPath());
            }
        }
    }

    /**
     * 权限通过后打开相机（拍照或录像）
     */
    public static void runCameraOrVideo(WebActivity activity) {
        CameraPreviewActivity.start(activity, activity.captureFileType, false, REQUEST_CAMERA, 30);
    }

    /**
     * 权限通过后打开系统相册
     */
    public static void pickSysPicOrAlbum(WebActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 直接拍摄证件照
     */
    public static void startCaptureImageDirect(WebActivity activity, CaptureEntity captureEntity) {
        ARouter.getInstance().build("/camera/photograph_camera_with_type")
                .withParcelable("photo_config_info", captureEntity.getPhotographInfo())
                .withInt("capture_type", captureEntity.getImageType())
                .withBoolean("show_guide", false)
                .navigation(activity, REQUEST_CAPTURE);
    }

    /**
     * 带引导页的证件拍摄
     */
    public static void startCaptureImageWithGuide(WebActivity activity, CaptureEntity captureEntity) {
        ARouter.getInstance().build("/camera/photograph_camera_with_type")
                .withParcelable("photo_config_info", captureEntity.getPhotographInfo())
                .withInt("capture_type", captureEntity.getImageType())
                .withBoolean("show_guide", true)
                .navigation(activity, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        eventHelper.handleActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            String path = data.getStringExtra("videoUrlKey");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (captureFileType == CameraPreviewActivity.TYPE_TAKE_VIDEO) {
                getPresenter().uploadFileWithLimit(path, 0, uploadTag);
            } else {
                getPresenter().compressAndUploadImage(path, DEFAULT_PERMIT_SIZE, uploadTag);
            }
        } else if (requestCode == REQUEST_ALBUM) {
            String path = data.getData() != null ? UriUtil.getRealPathFromUri(this, data.getData()) : null;
            if (!TextUtils.isEmpty(path)) {
                getPresenter().compressAndUploadImage(path, DEFAULT_PERMIT_SIZE, uploadTag);
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            String path = data.getStringExtra("capture_image_save_path_folder");
            if (!TextUtils.isEmpty(path)) {
                getPresenter().uploadFile(path);
            }
        }
    }

    private void completeWeb(Object result) {
        if (webResponse != null && webResponse.getCallback() != null) {
            webResponse.getCallback().complete(result);
        }
    }

    private void completeEntity(Object entity, boolean status) {
        completeWeb(ApiToJsEntity.create(entity == null ? "" : GsonUtils.toJson(entity), status));
    }

    public void showLoading() {
        showDialogLoading(true);
    }

    public void hideLoading() {
        dismissDialogLoading();
    }

    public void setUploadDriverAutograph(boolean uploadDriverAutograph) {
        this.uploadDriverAutograph = uploadDriverAutograph;
    }

    public void reqPayStringSuccess(PayEntity payEntity) {
        completeEntity(payEntity, true);
    }

    public void onGeo2AddressResult(@Nullable T3Address address) {
        completeEntity(address, address != null);
    }

    @Override
    public void onTokenSuccess(String token, String tag) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("tag", tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        completeWeb(json);
    }

    @Override
    public void onTokenFailed(String tag) {
        completeEntity(null, false);
    }

    @Override
    public void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity) {
        completeEntity(driverInfoPicUploadEntity, true);
    }

    @Override
    public void onImageUploadFailed(String msg) {
        ToastUtils.showToast(msg);
        completeEntity(null, false);
    }

    @Override
    public void onMultipleImageUploadFailed(String msg) {
        onImageUploadFailed(msg);
    }

    @Override
    public void onCompressSuccess(String action, String path) {
        getPresenter().uploadPublicImage(path, action);
    }

    @Override
    public void onCompressFail() {
        completeEntity(null, false);
    }

    @Override
    public void onUploadVideoSuccess(DriverInfoPicUploadEntity entity) {
        eventHelper.sendUploadResult(entity, TakeSourceApiEntity.VIDEO_TYPE);
    }

    @Override
    public void onUploadVideoFailed(Throwable t) {
        ToastUtils.showToast("视频上传失败");
        completeEntity(null, false);
    }

    @Override
    public void addImageSuccess(DriverInfoPicUploadEntity entity) {
        completeEntity(entity, true);
    }

    @Override
    public void addImageFailed(String msg) {
        onImageUploadFailed(msg);
    }

    @Override
    public void signAgreementSuccess() {
        if (fromLaunch) {
            setResult(RESULT_AGREEMENT_SIGNED);
        }
        finish();
    }

    @Override
    public void signAgreementFailed() {
        ToastUtils.showToast("签约失败，请稍后重试");
    }

    @Override
    public void uploadMultipleImageSuccess(List<Uri> uris, String tag, List<DriverInfoPicUploadEntity> driverInfoPicUploadEntities) {
        if (uris != null && !uris.isEmpty()) {
            getPresenter().uploadMultipleImages(uris, tag, driverInfoPicUploadEntities);
        } else {
            eventHelper.sendUploadResults(driverInfoPicUploadEntities);
        }
    }

    @Override
    public void logoutSuccess(String msg) {
        ARouter.getInstance().navigation(ILoginRouterService.class).login();
        finish();
    }

    @Override
    public void onUploadImageSuccess(DriverInfoPicUploadEntity entity) {
        eventHelper.sendUploadResult(entity, TakeSourceApiEntity.IMAGE_TYPE);
    }

    @Override
    public void onUploadImageFailed(Throwable t) {
        ToastUtils.showToast("图片上传失败");
        completeEntity(null, false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onPageStarted(String url) {
        eventHelper.onPageStarted(url);
    }

    @Override
    public void onPageFinished(String url) {
        eventHelper.onPageFinished(url);
    }

    @Override
    public void onReceivedHttpError(WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    @Override
    public void onReceivedError(WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return eventHelper.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onJsCallEvent(String event, Object arg, Object arg1) {
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null && webFragment.mWebView != null && webFragment.mWebView.canGoBack()) {
            webFragment.mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().clearDisposables();
    }
}
