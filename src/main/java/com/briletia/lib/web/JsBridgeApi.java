/*
 * Exposes native actions to JavaScript running in a DWebView. Each annotated method takes the
 * page's argument and a CompletionHandler, wraps both in a WebResponse and posts them as a Message
 * to the Handler supplied by BaseJsApi. The Message's what is a CallNativeCode value. The receiver
 * of that handler performs the action and answers the page through the CompletionHandler inside
 * the WebResponse, so replies are asynchronous and depend on a handler being attached. log,
 * certificatePhoto and closePassportPhoto write to the log, trackH5 returns a constant, and
 * getAppVersion replies at once without the handler. Pages call these methods by their Java names,
 * so renaming one breaks existing page calls.
 */
package com.briletia.lib.web;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.t3.common.utils.AppExtKt;
import com.t3.webview.BaseJsApi;
import com.t3.webview.WebResponse;
import com.t3.webview.callback.CompletionHandler;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.TLogExtKt;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeApi extends BaseJsApi {

    /**
     * Tag for the certificatePhoto and closePassportPhoto log lines. log uses the class's simple
     * name instead, which gives the same text unless the class is subclassed.
     */
    public final static String TAG = "JsBridgeApi";

    /**
     * Every forwarding method ends here. When BaseJsApi has no handler the call returns silently,
     * so the page's CompletionHandler is never invoked and a page awaiting a reply gets none.
     */
    private void sendMessageToWeb(Object object, int taskId, CompletionHandler completionHandler) {
        if (getHandler() == null) return;

        // Message.obtain takes a message from the platform pool instead of allocating one. After
        // sendMessage the queue owns it and recycles it after dispatch, so it must not be touched
        // once sent.
        Message message = Message.obtain();
        message.what = taskId;
        // WebResponse keeps the page argument and its CompletionHandler together, so the receiving
        // side can read the input and reply from the same object.
        message.obj = new WebResponse(object, completionHandler);
        // sendMessage only queues the message, so this method returns to the page before the
        // native action starts.
        getHandler().sendMessage(message);
    }

    private String toStr(Object content) {
        if (content instanceof JSONObject) {
            return "";
        }
        if (content instanceof String) {
            return (String) content;
        }
        return "";
    }

    /**
     * Like the forwarding methods below, this only posts a message. The JSONException in the
     * signature is never thrown on that path.
     */
    @JavascriptInterface
    public void share(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SHARE, completionHandler);
    }

    @JavascriptInterface
    public void popTakeOrder(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.POP_TAKE_ORDER, completionHandler);
    }

    @JavascriptInterface
    public void toLogin(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.TO_LOGIN, completionHandler);
    }

    @JavascriptInterface
    public void signSuccess(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SIGN_SUCCESS, completionHandler);
    }

    @JavascriptInterface
    public void signFailed(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SIGN_FAILED, completionHandler);
    }

    /**
     * uploadImage, uploadCommonImage, customUploadImage and driverInfoUploadImage post different
     * codes (33, 39, 48 and 118), so the receiver can treat each upload entry differently even
     * though the forwarding is identical.
     */
    @JavascriptInterface
    public void uploadImage(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.UPLOAD_IMAGE, completionHandler);
    }

    @JavascriptInterface
    public void uploadCommonImage(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.UPLOAD_COMMON_IMAGE, completionHandler);
    }

    @JavascriptInterface
    public void driverInfoUploadImage(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DRIVER_INFO_UPLOAD_IMAGE, completionHandler);
    }

    @JavascriptInterface
    public void driverLogin(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DRIVER_LOGIN, completionHandler);
    }
    /**
     * 人脸检测
     */
    @JavascriptInterface
    public void faceDetect(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.FACE_DETECT, completionHandler);
    }

    @JavascriptInterface
    public void playVideo(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.PLAY_VIDEO, completionHandler);
    }

    /**
     * Posts code 35, which is separate from playVideo's 304, so the two requests reach the handler
     * as different tasks while both carry the page argument unchanged.
     */
    @JavascriptInterface
    public void playVideoByTime(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.PLAY_VIDEO_BY_TIME, completionHandler);
    }

    @JavascriptInterface
    public void previewImage(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.PREVIEW_IMAGE, completionHandler);
    }

    /**
     * Deprecated only for Java callers. Pages can still call it, and it still posts USER_LOCATION.
     */
    @Deprecated
    @JavascriptInterface
    public void userLocation(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.USER_LOCATION, completionHandler);
    }


    @JavascriptInterface
    public void backHome(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.BACK_HOME, completionHandler);
    }

    @JavascriptInterface
    public void agreeDriverProtocol(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.AGREE_DRIVER_PROTOCOL, completionHandler);
    }

    @JavascriptInterface
    public void scanPdf(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SCAN_PDF, completionHandler);
    }

    /**
     * Posts 272 rather than scanPdf's 41, so the handler sees it as a separate task.
     */
    @JavascriptInterface
    public void scanPdfByProgress(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SCAN_PDF_BY_PROGRESS, completionHandler);
    }

    @JavascriptInterface
    public void customUploadImage(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CUSTOM_UPLOAD_IMAGE, completionHandler);
    }

    /**
     * web 上传文件
     */
    @JavascriptInterface
    public void uploadFile(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.UPLOAD_FILE, completionHandler);
    }

    @JavascriptInterface
    public void downToAlbum(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DOWN_TO_ALBUM, completionHandler);
    }

    /**
     * Posts the same DOWN_TO_ALBUM code as downToAlbum, so once queued the two page calls can be
     * told apart only by their arguments.
     */
    @JavascriptInterface
    public void saveImageToLibrary(Object object, CompletionHandler completionHandler)
            throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DOWN_TO_ALBUM, completionHandler);
    }

    /**
     * Formats the argument as JSON text for the log line, then forwards the original object rather
     * than the formatted string. A null argument makes object.toString() throw before anything is
     * sent.
     */
    @JavascriptInterface
    public void certificatePhoto(Object object, CompletionHandler completionHandler) {
        String json = GsonUtils.formatJson(object.toString());
        TLogExtKt.printLog(TAG, " certificatePhoto() object = "+json);
        sendMessageToWeb(object, CallNativeCode.CERTIFICATE_PHOTO, completionHandler);
    }

    /**
     * Only logs the formatted argument. Nothing is posted to the handler and completionHandler is
     * never called, so a page waiting on this call gets no reply.
     */
    @JavascriptInterface
    public void closePassportPhoto(Object object, CompletionHandler completionHandler) {
        // Reassigning the parameter changes only the local reference. The formatted text goes to
        // the log and nowhere else.
        object = GsonUtils.formatJson(object.toString());
        TLogExtKt.printLog(TAG, " closePassportPhoto() object = "+object);
    }
    /**
     * 选择城市
     */
    @JavascriptInterface
    public void citySelector(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CITY_SELECTOR, completionHandler);
    }

    @JavascriptInterface
    public void navigationForCompany(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.NAVIGATION_FOR_COMPANY, completionHandler);
    }

    @JavascriptInterface
    public void navigationForSetting(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.NAVIGATION_FOR_SETTING, completionHandler);
    }

    /**
     * driverShare (54), share (21), wxShare (81) and teamRacingShare (84) each post their own
     * code. Nothing here inspects the argument to pick a share channel.
     */
    @JavascriptInterface
    public void driverShare(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DRIVER_SHARE, completionHandler);
    }

    /**
     * 热力图
     */
    @JavascriptInterface
    public void openHeatMap(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_HEAT_MAP, completionHandler);
    }

    /**
     * 安全中心
     */
    @JavascriptInterface
    public void openSafetyCenter(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_SAFETY_CENTER, completionHandler);
    }

    /**
     * 业务看板
     */
    @JavascriptInterface
    public void openBusinessBoard(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_BUSINESS_BOARD, completionHandler);
    }

    /**
     * 打开订单支付二维码
     */
    @JavascriptInterface
    public void openReceivePaymentQR(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_RECEIVE_PAYMENT_QR, completionHandler);
    }

    /**
     * 添加司机的uuid
     */
    @JavascriptInterface
    public void appendDriverUuid(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.APPEND_DRIVER_UUID, completionHandler);
    }

    /**
     * 退出APP
     */
    @JavascriptInterface
    public void exitApplicatiion(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.EXIT_APPLICATION, completionHandler);
    }

    @JavascriptInterface
    public void orderTaskHeight(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.ORDER_TASK_HEIGHT, completionHandler);
    }

    @JavascriptInterface
    public void activityTaskList(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.ACTIVITY_TASK_LIST, completionHandler);
    }

    /**
     * Although named as a getter, this returns nothing to the page directly. The page receives the
     * area code, like getCachedInfo's data, only when the handler side completes the
     * CompletionHandler.
     */
    @JavascriptInterface
    public void getAreaCode(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.GET_AREA_CODE, completionHandler);
    }

    @JavascriptInterface
    public void handleModifyMobile(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.HANDLE_MODIFY_MOBILE, completionHandler);
    }

    @JavascriptInterface
    public void handleModifyCarChange(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.HANDLE_MODIFY_CAR_CHANGE, completionHandler);
    }

    /**
     * @return true 拦截h5 请求  false 不拦截h5 请求
     */
    @JavascriptInterface
    public boolean trackH5(Object eventMap) throws JSONException {
        // Always false whatever eventMap holds, so by the contract in the doc comment no H5
        // tracking request is intercepted. Unlike the other methods, it takes no CompletionHandler
        // and answers synchronously.
        return false;
    }

    /**
     * 支付宝 风险检测
     */
    @JavascriptInterface
    public void aliPayCertVerify(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.ALI_PAY_CERT_VERIFY, completionHandler);
    }

    @JavascriptInterface
    public void openOrderListening(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_ORDER_LISTENING, completionHandler);
    }

    /**
     * Posts DOWNLOAD_ALBUM (80), a different task from the DOWN_TO_ALBUM code shared by
     * downToAlbum and saveImageToLibrary.
     */
    @JavascriptInterface
    public void downloadAlbum(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DOWNLOAD_ALBUM, completionHandler);
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    public void wxShare(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.WX_SHARE, completionHandler);
    }

    /**
     * WEB_PUSH equals WEB_PUSH_ALIAS, so the handler receives 82 here. webPushForCMB posts its own
     * code, 89.
     */
    @JavascriptInterface
    public void webPush(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.WEB_PUSH, completionHandler);
    }

    @JavascriptInterface
    public void webPop(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.WEB_POP, completionHandler);
    }

    /**
     * 组队竞速 开始分享
     */
    @JavascriptInterface
    public void teamRacingShare(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.TEAM_RACING_SHARE, completionHandler);
    }

    /**
     * 设置导航条状态栏的颜色
     */
    @JavascriptInterface
    public void setNavColor(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SET_NAV_COLOR, completionHandler);
    }

    /**
     * 获取缓存信息
     */
    @JavascriptInterface
    public void getCachedInfo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.GET_CACHED_INFO, completionHandler);
    }

    @JavascriptInterface
    public void customerService(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CUSTOMER_SERVICE, completionHandler);
    }

    /**
     * 联系客服
     */
    @JavascriptInterface
    public void callCustomerService(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CALL_CUSTOMER_SERVICE, completionHandler);
    }

    @JavascriptInterface
    public void webPushForCMB(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.WEB_PUSH_FOR_CMB, completionHandler);
    }

    /**
     * 新建WEB页面
     */
    @JavascriptInterface
    public void createNewWebView(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CREATE_NEW_WEB_VIEW, completionHandler);
    }

    /**
     * switchAccount 切换账号
     */
    @JavascriptInterface
    public void switchAccount(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SWITCH_ACCOUNT, completionHandler);
    }

    /**
     * 上传选择好的 图片或视频 给服务器
     */
    @JavascriptInterface
    public void takeSourceToUpload(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.TAKE_SOURCE_TO_UPLOAD, completionHandler);
    }

    @JavascriptInterface
    public void applyPayOrderCost(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.APPLY_PAY_ORDER_COST, completionHandler);
    }

    /**
     * reportAudioStart  开始录音
     */
    @JavascriptInterface
    public void reportAudioStart(Object object, CompletionHandler completionHandler) throws JSONException {
        // Start, stop and dismiss arrive as separate messages on the same handler queue, so they
        // are processed in the order they were posted.
        sendMessageToWeb(object, CallNativeCode.REPORT_AUDIO_START, completionHandler);
    }

    /**
     * reportAudioStop  停止录音
     */
    @JavascriptInterface
    public void reportAudioStop(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.REPORT_AUDIO_STOP, completionHandler);
    }

    /**
     * dismissReportAudioPage  关闭录音界面
     */
    @JavascriptInterface
    public void dismissReportAudioPage(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DISMISS_REPORT_AUDIO_PAGE, completionHandler);
    }

    /**
     * 司机申请成功
     */
    @JavascriptInterface
    public void driverApplySuccess(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.DRIVER_APPLY_SUCCESS, completionHandler);
    }

    @JavascriptInterface
    public void callOnlineDriver(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.CALL_ONLINE_DRIVER, completionHandler);
    }

    /**
     * Posts 105 rather than reportAudioStart's 100, so the handler can take a different start path
     * for this call.
     */
    @JavascriptInterface
    public void newAudioReportStart(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.NEW_AUDIO_REPORT_START, completionHandler);
    }

    /**
     * Posts CallNativeCode.UUID (112), a different code from the APPEND_DRIVER_UUID (65) that
     * appendDriverUuid sends.
     */
    @JavascriptInterface
    public void uuid(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.UUID, completionHandler);
    }

    @JavascriptInterface
    public void openDriverApp(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.OPEN_DRIVER_APP, completionHandler);
    }

    @JavascriptInterface
    public void taxiUpgradeSuccess(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.TAXI_UPGRADE_SUCCESS, completionHandler);
    }

    @JavascriptInterface
    public void studyImageByProgress(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.STUDY_IMAGE_BY_PROGRESS, completionHandler);
    }

    @JavascriptInterface
    public void skipAgreement(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SKIP_AGREEMENT, completionHandler);
    }

    @JavascriptInterface
    public void showUpdateDriverDialog(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.SHOW_UPDATE_DRIVER_DIALOG, completionHandler);
    }

    @JavascriptInterface
    public void uploadVideo(Object object, CompletionHandler completionHandler) throws JSONException {
        sendMessageToWeb(object, CallNativeCode.UPLOAD_VIDEO, completionHandler);
    }

    /**
     * Writes page text to the app log under the class's simple name. A null argument, or one whose
     * text is empty, is ignored. In every case completionHandler is never called.
     */
    @JavascriptInterface
    public void log(Object object, CompletionHandler completionHandler) throws JSONException {
        if (object == null) {
            return;
        }
        // toString is used rather than a cast, so a JSONObject argument is logged as its JSON
        // text.
        String con = object.toString();
        if (con.isEmpty()) {
            return;
        }
        TLogExtKt.writeLog(getClass().getSimpleName(), con);
    }

    /**
     * Replies straight away on the calling thread instead of posting to the handler, so it answers
     * even when no handler is attached. The reply is the version name prefixed with V.
     */
    @JavascriptInterface
    public void getAppVersion(Object object, CompletionHandler completionHandler) {
        new WebResponse(object, completionHandler).getCallback()
                .complete(String.valueOf("V" + AppExtKt.getAppVersionName()));
    }
}
