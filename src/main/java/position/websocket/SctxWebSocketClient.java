/*
 * Keeps one long-lived WebSocket connection per order for uploading positions, and passes each
 * upload response to an UploadCallback. The constructor caches the order and calls initClient,
 * which starts a dedicated HandlerThread, builds the connection config and client, attaches the
 * listener and connects. The listener updates the shared volatile connected and connecting flags
 * and feeds position responses (biz types 201 and 202) into uploadPosition. On disconnect code
 * 4100 it schedules a delayed reconnect through ReconnectHandler. sendMsg works only while
 * connected, release tears down handler, thread and client in that order, and the static
 * useLongConnection switch turns the whole path off.
 */
package position.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.api.col._3nslsc.ti_2;
import com.amap.api.col._3nslsc.vi_2;
import com.amap.api.col._3nslsc.wi_2;
import com.amap.api.col._3nslsc.xi_2;
import com.amap.sctx.core.c_2;

import org.json.JSONObject;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.util.AuthConfig;
import app.map.util.ResponseChecker;

import app.route3.NaviConfig;
import app.route3.OrderInfo;

import config.SdkConfig;

/**
 * 基于WebSocket的行程上报工具类，封装WebSocket的异步初始化以及初始化完成后向服务器上传实时位置请求；
 */
public final class SctxWebSocketClient {
    /**
     * 订单信息
     */
    public OrderInfo orderInfo = null;

    /**
     * 暂存订单号
     */
    public String orderId = "";
    /**
     * 是否是driver的client
     */
    public boolean isDriver = false;

    /**
     * 上下文
     */
    public Context appContext;
    /**
     * WebSocket客户端
     */
    public vi_2 client = null;
    /**
     * WebSocket线程
     */
    public WebSocketThread thread = null;
    /**
     * 重连Handler
     */
    public ReconnectHandler handler = null;
    /**
     * 触发重连的次数；
     */
    public volatile int reconnectCount = 0;

    /**
     * 回调
     */
    public UploadCallback callback = null;

    /**
     * 连接成功标识；
     */
    public volatile boolean connected = false;
    /**
     * 是否正在连接
     */
    public volatile boolean connecting = false;
    public volatile boolean stopped = false;
    /**
     * 标识是否已经警告过；
     */
    public boolean invalidWarned = false;

    /**
     * 位置上传是否使用长连接；
     */
    public static boolean useLongConnection = true;

    /**
     * 初始化WebSocket客户端；
     *
     * @param context   上下文
     * @param callback  上传结果回调
     * @param info      订单信息
     * @param isDriver  是否是driver
     */
    public SctxWebSocketClient(Context context, UploadCallback callback, OrderInfo info, boolean isDriver){
        // A null context or order aborts construction after logging, leaving no thread, handler or
        // client; sendMsg then returns false and isAvailable reports the connected flag, which
        // stays false.
        if (context == null){
            SctxLogger.logError(isDriver, "SCTXWebSocketClient<init>异常！context为空！！", ForbidResult.create(null, new ForbidErrorInfo(false, "SCTXWebSocketClient", "<init>")), null);
            return;
        }

        if (info == null) {
            SctxLogger.logError(isDriver,"SCTXWebSocketClient<init>异常！订单信息为空！！", ForbidResult.create(null, new ForbidErrorInfo(false, "SCTXWebSocketClient", "<init>")), null);
            return;
        }

        // 缓存订单信息；
        this.orderInfo = info;
        // The order name becomes orderId, which initClient hands to the connection config and
        // every log entry carries.
        this.orderId = this.orderInfo.getOrderName();
        // With the static useLongConnection switch off, construction stops here, so no thread or
        // client is created for this instance.
        if (!useLongConnection){
            // 如果不使用WS上传位置，提前退出；
            SctxLogger.logWarn(isDriver,
                    "websocket 当前设置为不使用长链接上传位置，不进行初始化！",
                    ForbidResult.create(new ForbidRequestParams(this.orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "<init>")));
            return;
        }
        this.isDriver = isDriver;
        this.callback = callback;
        // Only the application context is kept, not the context passed in.
        this.appContext = context.getApplicationContext();

        // The listener field is already set here because instance field initializers run before
        // the constructor body, so initClient can attach it.
        initClient();
    }


    /**
     * 使用WebSocket通道，上传位置信息；
     *
     * @param position  位置信息
     */
    public void uploadPosition(String position){
        // Empty or null responses are dropped without invoking the callback.
        if (TextUtils.isEmpty(position)) {
            return;
        }

        // 默认结果码；
        int result = 1000;
        // Until a response says otherwise, the callback receives code 1000 with its NaviConfig
        // message as both message and detail; a response without errcode therefore reports 1000.
        String message = NaviConfig.getMessage(result);
        String detail = NaviConfig.getMessage(result);

        try {
            // 解析服务端返回的信息；
            String path = isDriver ? "ws/upload/driverPosition" : "ws/upload/passengerPosition";
            // The response is checked against the driver or passenger upload path before its JSON
            // is read.
            ResponseChecker.parseResponse(appContext, position, path, isDriver);
            // 解析位置上传结果
            JSONObject info = new JSONObject(position);
            // errmsg replaces the message, but detail keeps the default unless errdetail is
            // present; codes 0 and 10000 count as success and are not logged.
            if (info.has("errcode")) {
                result = info.optInt("errcode");
                message = info.optString("errmsg");
                if (info.has("errdetail")) {
                    detail = info.optString("errdetail");
                }

                // 位置上传失败；
                if (result != 0 && result != 10000) {
                    SctxLogger.logWarn(isDriver,
                            "通过WS上传位置信息失败！info：" + info.toString(),
                            ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "processUploadPositionResult")));
                }
            }
        } catch (c_2 e){
            // For c_2, its b() and a() values replace the code and message, and detail is set to
            // that same message.
            result = e.b();
            message = e.a();
            detail = message;
            SctxLogger.logError(isDriver, "通过WS上传位置信息，鉴权失败！errorCode: " + e.b() + ", detail: " + e.a(), ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "processUploadPositionResult")), null);

        } catch (Throwable throwable){
            // Any other failure keeps whatever code and message were set so far; for malformed
            // JSON that is still the 1000 default, since errcode is read only after parsing.
            SctxLogger.logError(isDriver, "解析通过WS返回的tsapi信息异常！", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "processUploadPositionResult")), throwable);
        } finally {
            // The finally block makes the callback run once per non-empty response, whatever the
            // outcome.
            if (callback != null){
                callback.onUploadResult(result, message, detail);
            }
        }
    }


    /**
     * 判断WebSocket的长链接是否可用；
     * 配合可用在外面发送消息；
     *
     * @return  true可用
     */
    public boolean isAvailable(){
        // While long connection is off, every call releases resources again, but the warning is
        // logged only the first time, guarded by invalidWarned.
        if (!useLongConnection){
            // 如果不使用WS上传位置，返回失败；
            if (!invalidWarned){
                SctxLogger.logWarn(isDriver,
                        "websocket 当前设置为不使用长链接上传位置！",
                        ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "isValid")));
                // 增加warning标识；
                invalidWarned = true;
            }
            // 释放资源；
            release();

            return false;
        }

        // Otherwise availability is just the connected flag set by the listener; the client itself
        // is not queried.
        return connected;
    }

    /**
     * 指定WebSocket通道发送消息；
     *
     * @param bizType   biztype
     * @param message   消息
     * @return          true，成功；false，失败；
     */
    public boolean sendMsg(int bizType, String message){
        // A disabled long connection also releases resources here, logging a warning on every
        // call.
        if (!useLongConnection){
            // 如果不使用WS上传位置，返回；
            SctxLogger.logWarn(isDriver,
                    "websocket 当前设置为不使用长链接上传位置, 无法发送消息！",
                    ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "sendMsg")));
            // 释放资源；
            release();

            return false;
        }
        // Nothing is sent unless the listener has marked the connection up and a client exists;
        // otherwise false is returned without a log.
        if (connected && client != null) {
            // Even when connected, client.s() must also be true; if not, a warning is logged and
            // false is returned.
            if (client.s()) {
                String msg = client.b(bizType, message);
                // The send counts as successful only when client.b returns a non-empty string,
                // which the log calls the message id.
                if (TextUtils.isEmpty(msg)){
                    SctxLogger.logWarn(isDriver, "使用长连接发送消息，返回的messageId为空", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "sendMsg")));
                    return false;
                }else {
                    return true;
                }
            } else {
                // 长连接不可用，无法发送消息；
                SctxLogger.logWarn(isDriver, "长连接不可用，暂时无法发送消息", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "sendMsg")));
            }
        }

        return false;
    }

    /**
     * 释放WebSocket资源、线程等信息；
     */
    public void release(){
        // Pending delayed reconnect messages are dropped first, then the handler's thread is quit.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (thread != null){
            thread.quit();
            thread = null;
        }

        // Once client is null, connect, reconnect, sendMsg and resetConnection skip it, so a
        // released instance stays inert until initClient is called again.
        if (client != null){
            client.u();
        }
        client = null;

        // Flags are cleared last so isAvailable reports false after release.
        connecting = false;
        connected = false;
    }

    /**
     * 初始化WebSocket客户端；
     */
    public void initClient(){
        // The thread must be started before getLooper is called, because getLooper waits for a
        // started thread's looper; the handler then runs reconnect on that thread.
        thread = new WebSocketThread("SCTXWebSocketThread");
        thread.start();
        handler = new ReconnectHandler(thread.getLooper());

        xi_2 config = new xi_2();
        String serviceUrl;
        // A custom server address from SdkConfig replaces the built-in URL only when
        // useCustomServer is set, and that choice is logged.
        if (SdkConfig.useCustomServer){
            serviceUrl = SdkConfig.webSocketUrl;
            SctxLogger.logInfo(isDriver, "使用websocket服务地址：" + serviceUrl, ForbidResult.create(new ForbidRequestParams(this.orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "init")));
        } else {
             serviceUrl = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";
        }
        config.c(serviceUrl);
        config.e(orderId);
        config.j();
        config.d();
        config.b(AuthConfig.getSdkInfo());
        // A non-empty SdkConfig.testKey takes precedence over the key read from the app context
        // through oc_2.k, and its use is logged as a warning.
        if (!TextUtils.isEmpty(SdkConfig.testKey)){
            config.f(SdkConfig.testKey);
            SctxLogger.logWarn(isDriver, "websocket 使用测试key", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "init")));
        }else {
            config.f(oc_2.k(appContext));
        }

        // The listener is attached before connect, which then sets connecting to true.
        client = new vi_2(appContext, config);
        client.h(listener);
        connect();
    }

    /**
     * 上报位置消息结果回调；
     */
    public interface UploadCallback{
        /**
         * 上报位置信息回调；
         *
         * @param errorCode 回调码；
         * @param errorMsg  错误提示信息；
         * @param detail   回调详情
         */
        void onUploadResult(int errorCode, String errorMsg, String detail);
    }

    /**
     * 上传位置信息失败时的提示信息；
     */
    public static String uploadFailedMessage() {
        // Passed to client.i by resetConnection after a failed position upload.
        return "upload position info failed.";
    }

    /**
     * 处理位置上传消息的响应；
     *
     * @param bizType   消息类型
     * @param msg   上传位置接口返回的响应消息；
     */
    public void handleSendResult(int bizType, String msg){
        // 201、202为位置上传消息
        if (bizType == 201
                || bizType == 202) {
            // 收到位置上传响应，重置重连次数；
            reconnectCount = 0;
            // 进行位置上传结果回调；
            uploadPosition(msg);
        }
    }

    /**
     * 上传位置信息失败时，重置连接；
     */
    public void resetConnection() {
        // client.i gets the failure text only while connected; the flags are cleared in any case,
        // which lets reconnect proceed when the handler next fires.
        if (client != null && connected){
            client.i(uploadFailedMessage());
        }
        connected = false;
        connecting = false;
    }

    /**
     * 定义WebSocket客户端的监听器；
     */
    public wi_2 listener = new wi_2() {

        // Used as the class name in this listener's log entries.
        public final String tag = "SCTXWebSocketClient$webSocketClientListener";

        @Override
        public void a(ti_2 message) {
            // Incoming messages are routed by their a() biz type with h() as the body; only 201
            // and 202 reach uploadPosition and reset the reconnect count.
            handleSendResult(message.a(), message.h());
        }

        @Override
        public void b(int status, ti_2 message) {
            // A failed send is always logged; only position uploads (201, 202) also reset the
            // connection.
            int bizType = message.a();
            SctxLogger.logWarn(isDriver,
                    "使用长连接发送消息失败！！" + "bizType：" + bizType + ", messageId: " + message.d() + ", errorCode: " + status,
                    ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onSendMsgFail")));
            if (bizType == 201
                    || bizType == 202) {
                resetConnection();
            }
        }

        @Override
        public void a(int errorCode) {
            // 连接断开
            connecting = false;
            // Both flags drop on any disconnect, but only code 4100 schedules a retry.
            connected = false;

            // 4100时延迟重连，最多重试5次
            if (errorCode == 4100 && handler != null){
                // Removing earlier what-1 messages keeps at most one retry queued.
                handler.removeMessages(1);

                reconnectCount++;
                // The first four consecutive 4100 disconnects each queue a reconnect one minute
                // later (60 * 1000 ms), and from the fifth on only a warning is logged. For
                // example, counts 1 to 4 retry and count 5 stops, until a 201 or 202 response sets
                // the count back to 0.
                if (reconnectCount < 5){
                    handler.sendEmptyMessageDelayed(1, 60 * 1000);
                }else {
                    SctxLogger.logWarn(isDriver,
                            "websocket 上传位置连续失败 " + reconnectCount + " 次，不再使用长链接",
                            ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onDisConnected")));
                }
            }
        }

        @Override
        public void a() {
            SctxLogger.logInfo(isDriver, "websocket 连接成功！！", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onConnected")));

            // 连接建立成功
            connecting = false;
            // connected is the flag that isAvailable and sendMsg check.
            connected = true;
        }

        @Override
        public void a(Exception e) {
            // 发生异常，清理连接标识
            connecting = false;
            // An exception clears the flags but schedules no reconnect, unlike code 4100.
            connected = false;

            SctxLogger.logWarn(isDriver, "websocket 发生异常：" + e.getMessage(), ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onError")));
        }
    };

    /**
     * 建立WebSocket连接；
     */
    public void connect(){
        if (client != null) {
            SctxLogger.logInfo(isDriver, "开始建立websocket连接", ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "connect")));
            // connect sets connecting without checking the current state, unlike reconnect.
            client.d();
            connecting = true;
        }
    }

    /**
     * 重新建立WebSocket连接；
     */
    public void reconnect() {
        // The guard skips a retry while a connection is up or in progress, or after release has
        // cleared the client.
        if (client != null && !connecting && !connected) {
            SctxLogger.logInfo(isDriver, "retry connect to websocket server...",
                    ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "SCTXWebSocketClient", "reConnect")));
            // Retries call client.n() instead of the client.d() used by connect.
            client.n();
            connecting = true;
        }
    }

    /**
     * 重连Handler，在WebSocket线程中执行
     */
    public final class ReconnectHandler extends Handler {
        public ReconnectHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // 执行重连逻辑
            if (msg.what == 1) {
                // What value 1 matches the message queued by the listener on a 4100 disconnect.
                reconnect();
            }
        }
    }

    /**
     * Looper thread for ReconnectHandler; its overrides catch any throwable from looper setup or
     * the loop and print it, so the thread ends without the throwable leaving run.
     */
    public final class WebSocketThread extends HandlerThread {

        public WebSocketThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            try {
                super.onLooperPrepared();
            } catch (Throwable e){
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

}
