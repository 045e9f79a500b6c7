/*
 * Hosts the registration web page in a WebFragment and serves the native requests the page sends.
 * Messages from the page arrive in receivedMessage, which stores the latest WebResponse in a
 * shared field and dispatches on message.what. Handlers answer by completing that response's
 * callback, either at once or later from an activity result. Photo requests record their response
 * in pendingResponses, keyed by photo type, then run through capture, compression and presenter
 * upload; results go back through the pending callback or the page's getCameraImg handler. The
 * static take-photo callback on CaptureImageNewActivity is set on create and resume and cleared on
 * destroy.
 */
package com.briletia.taxiNewDriver.driver.module.web.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.web.js.event.JsCallEventHandler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.t3.common.utils.LogExtKt;
import com.t3.common.utils.Permission;
import com.t3.common.utils.ScreenExtKt;
import com.melberen.network.NetProvider;
import com.t3.webview.DWebView;
import com.t3.webview.ViewManager;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.t3.webview.WebViewConfig;
import com.t3.webview.callback.IClickEventListener;
import com.t3.webview.callback.WebEventCallBack;
import com.t3.webview.entity.NativeMethodObject;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.base.service.IBDTTSService;
import com.briletia.base.service.ILoginService;
import com.briletia.camera.take.CaptureImageNewActivity;
import com.briletia.camera.take.ITakePhotoSuccessCallBack;
import com.briletia.camera.updatedriverregist.CaptureImageDriverActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.route.ILoginRouterService;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.dialog.AlertWebDialog;
import com.briletia.lib.compress.CompressUtil;
import com.briletia.lib.compress.OnCompressListener;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.AgreementEvent;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.MarketUtils;
import com.briletia.lib.utils.PermissionHelper;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ThreadPoolUtil;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.WebViewUtil;
import com.briletia.lib.utils.WindowUtil;
import com.briletia.lib.web.JsBridgeApi;
import com.briletia.taxiNewDriver.R;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.taxiNewDriver.driver.module.mine.setting.SettingActivity;
import com.briletia.taxiNewDriver.driver.module.register.SelectHotCityActivity;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyActivity;
import com.briletia.taxiNewDriver.driver.module.web.bridge.ApiToJsEntity;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册网页
 *
 */
@Route(path = "/web/common/register")
public class RegisterWebActivity extends BaseMvpActivity<ResgiterWebPresenter> implements RegisterWebContract.View, WebEventCallBack {
    public static final String TAG = RegisterWebActivity.class.getSimpleName();
    private WebFragment webFragment;
    @Inject
    public ResgiterWebPresenter registerPresenter;

    /**
     * The URL this activity was started with; it is compared with ApiConfig.getHomeRuleUrl() to
     * decide how Back behaves.
     */
    private String url;
    /**
     * Latest request from the page, replaced by every incoming message. Handlers that reply later,
     * such as the city or company pickers, answer whatever request is stored when they finish.
     */
    private WebResponse webResponse;
    private AlertWebDialog alertDialog;
    /**
     * Photo requests waiting for an upload result, keyed by photo type. A second request of the
     * same type replaces the first, and onImageUploadSuccess removes the entry for the current
     * photoType.
     */
    private HashMap<Integer, WebResponse> pendingResponses = new HashMap<>();

    /**
     * Type of the most recent photo request, shared by setPicture, uploadImageSuccess and
     * onImageUploadSuccess, so a new request made before an upload ends changes which entry those
     * use.
     */
    private int photoType;

    public static final int SELECT_HOT_CITY = 101;
    public static final int SELECT_COMPANY = 102;
    public static final int REQUEST_IMAGE_CAMERA_ID = 10;
    /**
     * Defaults to true when the sign extra is absent; exitAgreement acts only when it is false.
     */
    private boolean isAgreement = true;

    /**
     * Receives results from the capture screen: a single image path is compressed and uploaded, a
     * multi-type result goes straight to the page, and Back from the camera tells the page through
     * activeClosePhoto.
     */
    private ITakePhotoSuccessCallBack takePhotoCallBack = new ITakePhotoSuccessCallBack() {
        @Override
        public void takePhotoSuccess(int type, String imgPath) {
            TLogExtKt.logInfo(TAG, "收到拍照成功的事件回调");
            uploadPicture(imgPath);


        }

        @Override
        public void takePhotoSuccess(List<Integer> selectedTypes, JSONObject imgPath) {
            callBackToWeb(imgPath);
        }

        @Override
        public void onBackClick() {
            if (webFragment != null) {
                webFragment.callHandler("activeClosePhoto", null, null);
            }
        }

    };

    @Inject
    public UserRepository userRepository;
    @Inject
    public SP sp;
    @Inject
    public AMapManager aMapManager;

    private String[] checkUrls = {
            ApiConfig.getHomeRuleUrl(),
            ApiConfig.getMobileRegisterUrl()
    };
    /**
     * All three must be granted before case 118 moves on to changePicture.
     */
    private String[] cameraPermissions =
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created anew in case 118; requestPermission() relies on it having been set there first.
     */
    private Permission permission;
    private PermissionHelper permissionHelper;


    public static void start(Context context, String url, String title) {
        TLogExtKt.logInfo(TAG, url + " : " + title);
        Intent intent = new Intent(context, RegisterWebActivity.class);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        context.startActivity(intent);
    }

    /**
     * isAgreementRenew travels as common_key_sign, and onCreate reads it back into isAgreement.
     */
    public static void start(Context context, String url, String title, boolean isAgreementRenew) {
        TLogExtKt.logInfo(TAG, url + " : " + title);
        Intent intent = new Intent(context, RegisterWebActivity.class);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        intent.putExtra("common_key_sign", isAgreementRenew);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_web_register);
        ScreenExtKt.setImmersionStatusBar(this, false,true  );

        // Pads the content view by the bottom inset so the page is not drawn under the system bar
        // area.
        WindowUtil.setOnBottomInsetChangedListener(this, this::setContentPaddingBottom);

        url = getIntent().getStringExtra("common_key_url");
        isAgreement = getIntent().getBooleanExtra("common_key_sign", true);

        loadWebPage(url);
        // Registers in the capture screen's static slot; onDestroy clears it again and onResume
        // restores it if it was cleared meanwhile.
        CaptureImageNewActivity.setTakePhotoSuccessCallBack(takePhotoCallBack);

        // Service setup runs on a pooled thread, off the main thread.
        initTtsService();

    }

    private void loadWebPage(String url) {
        TLogExtKt.logInfo(TAG, url);
        String baseUrl = ApiConfig.getHostBase();
        NativeMethodObject nativeMethodObject = new NativeMethodObject.Builder()
                .toolbarHide(false)
                .progressColor(getResources().getColor(R.color.color_f2433c))
                .baseUrl(baseUrl)
                .statusBarStatus(ViewManager.StatusBarStatus.NULL)
                .webUrl(url)
                .bulid();
        // The net provider is set before the fragment is created, so the web view can use it.
        WebViewConfig.setNetProvider(NetProvider.Companion.getInstance());
        // A fragment restored into the container after recreation is kept, not joined by a second.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (webFragment == null) {
            webFragment = WebFragment.newInstance(nativeMethodObject);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, webFragment);
            transaction.commitAllowingStateLoss();
        }
        // Runs for both new and restored fragments, so after recreation the callbacks point at
        // this instance.
        if (webFragment != null) {
            webFragment.setWebEventCallBack(this);
            webFragment.setClickEventListener(new IClickEventListener() {
                @Override
                public boolean backPressed() {
                    // goBackOrFinish always returns true, so the toolbar back press always counts
                    // as handled here.
                    return goBackOrFinish();
                }

                @Override
                public boolean leftMenuClicked() {
                    return false;
                }

                @Override
                public boolean rightMenuClicked() {
                    return false;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CaptureImageNewActivity.getTakePhotoSuccessCallBack() == null) {
            CaptureImageNewActivity.setTakePhotoSuccessCallBack(takePhotoCallBack);
        }
    }

    @Override
    public void initCompleted(DWebView mWebView) {
        // Bridge and common settings are applied once the web view exists, which is why this waits
        // for initCompleted.
        webFragment.setJavaScript(new JsBridgeApi());
        WebViewUtil.setCommonSettings(mWebView);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void receivedMessage(Message message) {
        // Assigned before the checks, so even an ignored message replaces the stored request. A
        // message without a body is dropped with no reply.
        webResponse = (WebResponse) message.obj;
        if (webResponse == null) {
            return;
        } else if (webResponse.getWebBody() == null) {
            return;
        }

        LogExtKt.log(TAG, "WebActivity receivedMessage msg.what = " + Integer.toHexString(message.what));
        LogExtKt.log(TAG, "WebActivity receivedMessage msg body " + webResponse.getWebBody().toString());
        // Each case either replies at once through webResponse or opens a screen whose result
        // replies later; unknown codes are ignored.
        switch (message.what) {
            case 22: {
                gotoHome();
                break;
            }
            case 24: {
                exitAgreement();
                break;
            }
            case 37: {
                uploadLocation(webResponse);
                break;
            }
            case 36: {

                String jsStr = webResponse.getWebBody().toString();
                ImageEntity imageEntity = new Gson().fromJson(jsStr, ImageEntity.class);
                // The body must parse to an ImageEntity; its images are copied into an ArrayList
                // and index picks the first one shown.
                MultiImageWithDotActivity.start(this, new ArrayList<>(imageEntity.images), imageEntity.index);
                break;
            }
            case 35: {
                String url = webResponse.getWebBody().toString();
                // The whole body string is used as the URL of a single video.
                VideoPlayerActivity.start(this, java.util.Collections.singletonList(url));
                break;
            }

            case 38: {
                finish();
                break;
            }
            case 23: {
                forceExit();
                break;
            }

            case 97: {
                userRepository.logout();
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back
                // cannot return here after logout.
                ARouter.getInstance()
                        .build("/user/login")
                        .withInt("typeIndex", 5)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
            }
            case 50: {
                requestPicture();
                break;
            }
            case 119: {
                logoutToLogin();
                break;
            }
            case 113: {
                MarketUtils.INSTANCE.openDriverApp(getContext());
                break;
            }
            case 118: {
                permission = new Permission(this);
                List<String> grantedPermissions = permission.checkPermissions(cameraPermissions);
                // Only when every camera permission is granted; otherwise the permissions are
                // requested and the result handler decides.
                if (!grantedPermissions.isEmpty() && grantedPermissions.size() == cameraPermissions.length) {
                    changePicture();
                } else {
                    requestPermission();
                }
                break;
            }

            case 69:
                getRootAreaCode();
                break;

            case 51:
                // The chosen city comes back in onActivityResult under SELECT_HOT_CITY.
                startActivityForResult(new Intent(this, SelectHotCityActivity.class), SELECT_HOT_CITY);
                break;

            case 52:
                getAgent();
                break;

            case 53:
                SettingActivity.start(this);
                break;
            case 65:
                appendDriverUuid();
                break;
            case 292:
                checkFace();
                break;
            default:
                break;
        }
    }

    /**
     * Replies with the driver uuid and then clears webResponse, so a later reply in this activity
     * without a new message finds no stored request.
     */
    private void appendDriverUuid() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", userRepository.getLocalDriverUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webResponse != null) {
            webResponse.getCallback().complete(jsonObject);
            webResponse = null;
        }
    }

    /**
     * Opens face capture with the faceOrientation from the page body as the photo type, under
     * FACE_REQUEST_CODE.
     */
    private void checkFace() {
        String jsStr = webResponse.getWebBody().toString();
        if (webResponse.getWebBody() == null) return;

        DriverInfoPicUploadEntity driverInfoPicUploadEntity = GsonUtils.fromJson(jsStr, DriverInfoPicUploadEntity.class);
        ARouter.getInstance().build("/user_center_group/faceCapture")
                .withInt("intent_photo_type", driverInfoPicUploadEntity.faceOrientation)
                .navigation(this, FACE_REQUEST_CODE);
    }

    private static final int FACE_REQUEST_CODE = 295;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission helper sees every result, whatever its code, before the RESULT_OK filter
        // below.
        if (permissionHelper != null)
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        // Only successful results reply to the page; a cancelled picker leaves the stored request
        // unanswered.
        if (resultCode == Activity.RESULT_OK) {
            // 获取选择结果
            if (SELECT_HOT_CITY == requestCode) {
                String cityName = data.getStringExtra("cityName");
                String cityCode = data.getStringExtra("cityCode");
                String areaName = data.getStringExtra("areaName");
                String areaCode = data.getStringExtra("areaCode");

                JSONObject jsonObject = new JSONObject();
                try {
                    // The reply carries the account's mobile number as well as the city and area
                    // that were picked.
                    jsonObject.put("mobile", userRepository.getAccount());
                    jsonObject.put("cityName", cityName);
                    jsonObject.put("cityCode", cityCode);
                    jsonObject.put("areaName", areaName);
                    jsonObject.put("areaCode", areaCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (webResponse != null) {
                    // Goes to the stored request, which is the one that opened the picker unless
                    // another message arrived meanwhile.
                    webResponse.getCallback().complete(jsonObject);
                }
            } else if (SELECT_COMPANY == requestCode) {
                String agentUuid = data.getStringExtra("agentUuid");
                String agentName = data.getStringExtra("agentName");

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("agentUuid", agentUuid);
                    jsonObject.put("agentName", agentName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (webResponse != null) {
                    webResponse.getCallback().complete(jsonObject);
                }
            } else if (requestCode == REQUEST_IMAGE_CAMERA_ID) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The capture screen returns the saved image path under this extra; handlePic
                    // checks it.
                    String imgPath = data.getStringExtra("capture_image_save_path_folder");
                    handlePic(imgPath);
                }
            }
        }
    }

    /**
     * Stops on an empty path or a missing file; otherwise the presenter compresses and uploads the
     * image.
     */
    private void handlePic(String ids) {
        LogExtKt.log(TAG, "driver register photo path: " + ids);

        if (TextUtils.isEmpty(ids)) {
            return;
        }

        File compressFile = new File(ids);
        if (compressFile.exists()) {
            presenter.compressAndUpload(ids);
        }
    }


    private void gotoHome() {
        ARouter.getInstance()
                .build("/home_group/home")
                .navigation();
        // Finishes after navigating, so Back from home does not return to this page.
        finish();
    }

    /**
     * Forwards the page's city and area to the company picker. When the body is absent or does not
     * parse as a JSON object, all four extras are empty strings.
     */
    private void getAgent() {
        JsonObject jsonObject = null;
        String cityName = "",cityCode ="",areaName="",areaCode="";
        Object webBody = webResponse.webBody;
        if (webBody!= null){
            jsonObject = GsonUtils.parseJsonObject(webBody.toString());
            if (jsonObject!= null){
                cityCode = jsonObject.get("cityCode").getAsString();
                areaCode = jsonObject.get("areaCode").getAsString();
                cityName = jsonObject.get("cityName").getAsString();
                areaName = jsonObject.get("areaName").getAsString();
            }
        }
        startActivityForResult(new Intent(this, SelectCompanyActivity.class)
                .putExtra("cityCode",cityCode)
                .putExtra("areaCode",areaCode)
                .putExtra("cityName",cityName)
                .putExtra("areaName",areaName), SELECT_COMPANY);


    }

    private void getRootAreaCode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user's city code is sent under the key areaCode.
            jsonObject.put("areaCode", userRepository.getCityCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webResponse != null) {
            webResponse.getCallback().complete(jsonObject);
        }
    }


    /**
     * Moves on to changePicture only when the permissions array has the same length as
     * cameraPermissions; otherwise it shows a toast and stops.
     */
    private void onPermissionResult(String[] permissions, String[] grantedPermissions, String[] deniedPermissions) {
        if (permissions.length != cameraPermissions.length) {
            ToastUtil.showShort("请检查相机、读写文件权限是否打开！");
            return;
        }

        changePicture();
    }

    private void requestPermission() {
        permission.requestPermissions(cameraPermissions, this::onPermissionResult);
    }

    /**
     * Acts only in renewal mode, that is when isAgreement is false: it posts AgreementEvent(0) and
     * closes. Otherwise the message has no effect.
     */
    private void exitAgreement() {
        if (!isAgreement) {
            EventBus.getDefault().post(new AgreementEvent(0));
            RegisterWebActivity.this.finish();
        }
    }

    /**
     * Unlike forceExit, this also finishes the activity after asking the login service to show
     * login.
     */
    private void logoutToLogin() {
        LogExtKt.log(TAG, "gotoLoginActivity user logout");
        userRepository.logout();
        // 退出登录，跳转到登陆窗口
        ARouter.getInstance().navigation(ILoginRouterService.class).loginIfNeeded(this);
        finish();
    }

    private void forceExit() {
        userRepository.logout();
        ARouter.getInstance().navigation(ILoginService.class).exitToLogin();
    }

    /**
     * 初始化TtsService
     */
    private void initTtsService() {
        // The route result is cast to IBDTTSService, so the route must resolve to that type.
        ThreadPoolUtil.getInstance().execute(() -> ((IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation()).init());
    }


    /**
     * When the WebView is null nothing happens, yet true is still returned and the press counts as
     * handled.
     */
    private boolean goBackOrFinish() {
        if (webFragment.mWebView != null) {
            if (webFragment.mWebView.canGoBack()) {
                webFragment.mWebView.goBack();
            } else {
                finish();
            }
        }
        return true;
    }


    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedHttpError(WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
    }

    @Override
    public void onReceivedError(WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    }

    /**
     * Links load in the page itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onJsCallEvent(String fun, Object object, Object callBack) {
        // All page-initiated JS events are handed to JsCallEventHandler with this activity as
        // context.
        JsCallEventHandler.handle(this, fun, object, callBack);
    }

    @Override
    public boolean onBackPressedImpl() {
        // On the home rule page Back does nothing here; on any other page it is forwarded to the
        // fragment. True is always returned.
        if (!ApiConfig.getHomeRuleUrl().equals(url)) {
            if (webFragment != null) {
                webFragment.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On the home rule page the Back key is consumed unless the web view has history. For
        // example, at the first page of that URL Back does nothing, and after one navigation
        // inside it Back passes on.
        if (ApiConfig.getHomeRuleUrl().equals(url)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (webFragment != null) {
                    if (webFragment.mWebView != null && webFragment.mWebView.canGoBack()) {
                        return super.dispatchKeyEvent(event);
                    }
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter and clears the static callback before super, so the capture
        // screen keeps no reference to this activity.
        presenter.unsubscribe();
        CaptureImageNewActivity.setTakePhotoSuccessCallBack(null);
        super.onDestroy();
    }

    /**
     * Reads imageType from the body, not type as requestPicture does, records the request and
     * opens the driver capture screen. Its result returns under REQUEST_IMAGE_CAMERA_ID to
     * handlePic.
     */
    private void changePicture() {
        Object webBody = webResponse.webBody;
        if (webBody != null) {
            String jsStr = webBody.toString();
            JsonObject driverStatusRectityJson = GsonUtils.parseJsonObject(jsStr);
            if (driverStatusRectityJson != null) {
                photoType = driverStatusRectityJson.get("imageType").getAsInt();
                pendingResponses.put(photoType, webResponse);
                TLogExtKt.logInfo(TAG, GsonUtils.toJson(jsStr) + " : " + photoType);
                CaptureImageDriverActivity.startForResult(RegisterWebActivity.this, photoType, true, REQUEST_IMAGE_CAMERA_ID);

            }
        }
    }

    /**
     * Reads type from the body, records the request under it, and opens the camera through
     * setPicture only after camera permission is granted.
     */
    private void requestPicture() {
        JsonObject jsonObject;
        Object webBody = webResponse.webBody;
        if (webBody != null) {
            String jsStr = webBody.toString();
            jsonObject = GsonUtils.parseJsonObject(jsStr);
            if (jsonObject != null) {
                photoType = jsonObject.get("type").getAsInt();
                pendingResponses.put(photoType, webResponse);
                TLogExtKt.logInfo(TAG, GsonUtils.toJson(jsStr) + " : " + photoType);
                requestPermission(() -> setPicture());
            }
        }
    }

    /**
     * The helper is kept in a field so that onActivityResult and onRequestPermissionsResult can
     * forward results to it.
     */
    public void requestPermission(Action actionSuccess) {
        permissionHelper = PermissionHelper.getInstance(this, null);
        permissionHelper.requestPermissionsWithCallbacks(new String[]{Manifest.permission.CAMERA}, actionSuccess, null, 1009);
    }

    private List<Integer> selectedTypes;

    /**
     * Builds the list of types to capture from photoType; the list is reused and cleared each
     * time. Example: photoType 3 gives [3, 4], 8 gives [8, 10], and a type with no pair such as 7
     * gives [7].
     */
    private void setPicture() {
        if (selectedTypes == null) {
            selectedTypes = new ArrayList<>();
        } else {
            selectedTypes.clear();
        }
        // front and back of a document are captured together
        switch (photoType) {
            case 1:
                selectedTypes.add(1);
                selectedTypes.add(2);
                break;
            case 3:
                selectedTypes.add(3);
                selectedTypes.add(4);
                break;
            case 5:
                selectedTypes.add(5);
                selectedTypes.add(6);
                break;
            case 8:
                selectedTypes.add(8);
                selectedTypes.add(10);
                break;
            default:
                selectedTypes.add(photoType);
                break;
        }
        // The cast holds because selectedTypes is only ever assigned an ArrayList; capture results
        // come back through takePhotoCallBack.
        ARouter.getInstance()
                .build("/camera/capture_image")
                .withIntegerArrayList("camera_capture_type", (ArrayList<Integer>) selectedTypes)
                .navigation();
    }

    private void setContentPaddingBottom(int paddingBottom) {
        getWindow().getDecorView().findViewById(android.R.id.content)
                .setPadding(0, 0, 0, paddingBottom);
    }

    /**
     * Replies to the pending request for the current photoType. For example, if type 3 is
     * requested and then type 5 before the upload ends, success removes and answers the type 5
     * entry, and the type 3 entry stays. A response without a body is removed but not answered.
     */
    public void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity) {
        WebResponse response = pendingResponses.remove(photoType);
        if (response != null && response.getWebBody() != null) {
            try {
                String json = GsonUtils.toJson(driverInfoPicUploadEntity);
                // Serialized with Gson and re-parsed with org.json, because the callback is given
                // a JSONObject.
                JSONObject jsonObject = new JSONObject(json);
                TLogExtKt.logInfo(TAG, "dataJson:" + jsonObject);
                response.getCallback().complete(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the current photoType to the uploaded data and pushes it to the page's getCameraImg
     * handler instead of a stored callback. If the data is not JSON object text, nothing is sent.
     */
    public void uploadImageSuccess(Object data) {
        try {
            JSONObject object = new JSONObject(data.toString());
            object.put("type", photoType);

            String msg = object.toString();
            TLogExtKt.logDebug(TAG, "======date:" + msg);
            if (webFragment != null) {
                webFragment.callHandler(
                        "getCameraImg",
                        new JSONObject[]{object},
                        null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadImageFailed(String errMsg) {
        if (alertDialog != null) {
            alertDialog = null;
        }
        // Hides the loading indicator, then builds an error dialog with the message and a confirm
        // button.
        dismissDialogLoading();
        alertDialog = new AlertWebDialog
                .Builder(this)
                .setContent(errMsg)
                .setRightBtnText("确定")
                .build();
    }

    /**
     * Sends the capture result object unchanged to the page's getCameraImg handler; nothing is
     * sent when the fragment is null.
     */
    public void callBackToWeb(JSONObject imgPath) {
        String msg = imgPath.toString();
        TLogExtKt.logDebug(RegisterWebActivity.TAG, "======date:" + msg);
        if (webFragment != null) {
            webFragment.callHandler(
                    "getCameraImg",
                    new JSONObject[]{imgPath},
                    null);
        }
    }

    /**
     * A missing file is ignored; exceptions thrown while starting compression are only logged.
     */
    public void uploadPicture(String path) {
        File compressFile = new File(path);
        if (compressFile.exists()) {
            try {
                compress(compressFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Output is written next to the source file. Empty names and .gif files are filtered out.
     * Success uploads the compressed file through the presenter, and an error goes to
     * uploadImageFailed.
     */
    private void compress(File compressFile) {
        CompressUtil.with(this)
                .load(compressFile)
                .ignoreBy(200)
                .setTargetDir(compressFile.getParent())
                .filter(filename -> !TextUtils.isEmpty(filename) && !filename.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        TLogExtKt.logDebug(TAG, "compress file.path = " + file.getAbsolutePath());

                        // Integer division rounds down, so a file of 1536 bytes is logged as 1 KB.
                        TLogExtKt.logDebug(TAG, "compress file.size = " + file.length() / 1024 + " KB");
                        if (file.exists()) {
                            getPresenter().uploadImage(file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadImageFailed(e.getMessage());
                    }
                })
                .launch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the camera permission helper when one has been created.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replies with the last location from aMapManager, with coordinates as strings. If the first
     * completion throws, the callback is completed again with a status-false reply from
     * ApiToJsEntity.create.
     */
    @Deprecated
    private void uploadLocation(WebResponse webResponse) {
        AMapLocation aMapLocation = aMapManager.getLastLocation();
        String lat = String.valueOf(aMapLocation.getLatitude());
        String lon = String.valueOf(aMapLocation.getLongitude());
        String address = String.valueOf(aMapLocation.getAddress());
        String cityCode = aMapLocation.getCityCode();
        String adCode = aMapLocation.getAdCode();
        boolean hasException = false;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", lat);
                jsonObject.put("longitude", lon);
                jsonObject.put("address", address);
                jsonObject.put("cityCode", cityCode);
                jsonObject.put("adCode", adCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webResponse.getCallback().complete(jsonObject);
        } catch (Exception e) {
            hasException = true;
        }
        if (hasException) {
            webResponse.getCallback().complete(ApiToJsEntity.create("", false));
        }


    }
}
