/*
 * Manages the two network channels tied to one order: a push long-connection client and a
 * websocket client. Incoming push messages are parsed and passed to the abstract onPushMessage,
 * and websocket results go to onWebsocketMessage. Push connect and disconnect events are posted to
 * the attached Handler as what codes 1000 and 1001. setOrderProperty must be called with a valid
 * order to start or restart the channels, and disconnect and destroy release them. The Handler is
 * read and used under lock, pushConnected is volatile because listener callbacks change it, and
 * exchange uploads run on a shared thread pool.
 */
package push.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import position.websocket.PushClient;
import position.websocket.PushParser;
import position.websocket.SctxWebSocketClient;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.PushContent;
import app.log.SctxLogger;
import app.map.util.ThreadPool;
import app.route3.NaviConfig;
import app.route3.OrderInfo;

public abstract class BasePushManager {
    public PushClient.PushListener pushListener = new PushClient.PushListener() {
        public final String tag = "AbstractBasicNetManager$mPushListener";

        @Override
        public final void onMessage(String type, String content) {
            // Empty content is dropped. In test mode only type "0" is handled, and the parser
            // receives 1 outside test mode and 0 in it.
            if (!TextUtils.isEmpty(content)) {
                if (isTest && !"0".equals(type)) {
                    return;
                }
                final String content2 = content;
                com.amap.sctx.request.push.b message = PushParser.parseMessage(type, content2, order, !isTest ? 1 : 0);
                ForbidResult result = ForbidResult.create(new ForbidRequestParams(orderId, 0), new PushContent(content2));
                SctxLogger.logInfo(isTest, "收到push消息", result);
                onPushMessage(message);
            }
        }

        @Override
        public final void onConnected() {
            sendEmpty(1000, 0L);
            pushConnected = true;
            ForbidResult result = ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onConnect"));
            SctxLogger.logInfo(isTest, "push连接成功", result);
        }

        @Override
        public final void onDisconnected() {
            // Posts 1001 and clears pushConnected, so the next setOrderProperty reconnects even
            // for the same order.
            sendEmpty(1001, 0L);
            pushConnected = false;
            ForbidResult result = ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, tag, "onConnect"));
            SctxLogger.logInfo(isTest, "push断开连接", result);
        }
    };
    public SctxWebSocketClient.UploadCallback websocketListener = new SctxWebSocketClient.UploadCallback() {
        @Override
        public final void onUploadResult(int type, String content, String orderId) {
            onWebsocketMessage(type, content, orderId);
        }
    };
    public Context context = null;
    public String orderId = null;
    public OrderInfo order = null;
    public boolean isTest = false;
    /**
     * Monitor guarding the read and use of handler in the send methods.
     */
    public Object lock = new Object();
    public Handler handler = null;
    public PushClient pushClient = null;
    public SctxWebSocketClient websocketClient = null;
    public volatile boolean pushConnected = false;

    public abstract void onPushMessage(com.amap.sctx.request.push.b message);

    public abstract void onWebsocketMessage(int type, String content, String orderId);

    /**
     * pushClient is created only when the context is non-null. While it is null, uploadExchange
     * and uploadExchangeSync return at once and setOrderProperty skips the push channel.
     */
    public BasePushManager(Context context) {
        this.context = context;
        if (context != null) {
            this.pushClient = new PushClient(context, pushListener);
        }
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Posts a bare what code. A delay of zero or less sends at once, and with no Handler attached
     * nothing is sent.
     */
    public final void sendEmpty(int what, long delay) {
        synchronized (this.lock) {
            Handler handler = this.handler;
            if (handler != null) {
                if (delay > 0) {
                    handler.sendEmptyMessageDelayed(what, delay);
                } else {
                    handler.sendEmptyMessage(what);
                }
            }
        }
    }

    public final void sendMessage(Message msg, long delay) {
        synchronized (this.lock) {
            Handler handler = this.handler;
            if (handler != null && msg != null) {
                if (delay > 0) {
                    handler.sendMessageDelayed(msg, delay);
                } else {
                    handler.sendMessage(msg);
                }
            }
        }
    }

    public final void sendResult(int msgId, Parcelable data, boolean removeOld, long delay) {
        sendData(msgId, data, removeOld, delay, null);
    }

    /**
     * Wraps data in a pooled Message under the key p_result, together with the optional p_dataType
     * string taken from bundle. If data is null the message carries no Bundle at all, and the data
     * type is dropped too. removeOld clears pending messages with the same what before posting, so
     * only the newest stays queued.
     */
    public final void sendData(int msgId, Parcelable data, boolean removeOld, long delay, Bundle bundle) {
        String dataStype = null;
        if (bundle != null) {
            try {
                dataStype = bundle.getString("p_dataType", null);
            } catch (Throwable th) {
            }
        }
        // sendMessage takes the same lock again. Java monitors are reentrant, so this does not
        // deadlock.
        synchronized (this.lock) {
            if (this.handler == null) {
                return;
            }
            Message m = Message.obtain();
            m.what = msgId;
            if (data != null) {
                Bundle b = new Bundle();
                b.putParcelable("p_result", data);
                if (!TextUtils.isEmpty(dataStype)) {
                    b.putString("p_dataType", dataStype);
                }
                m.setData(b);
            }
            if (removeOld) {
                this.handler.removeMessages(msgId);
            }
            sendMessage(m, delay);
        }
    }

    /**
     * Binds the manager to an order. A null order or empty order name only logs a warning and
     * leaves all state unchanged. The push channel is restarted unless it is connected and the
     * order name matches the current one. The websocket client is created on the first call and
     * replaced when the order name changes. Failures in either step are swallowed, and order and
     * orderId are updated regardless.
     */
    public final void setOrderProperty(OrderInfo order) {
        ForbidErrorInfo errorInfo = new ForbidErrorInfo(false, "AbstractBasicNetManager", "setOrderProperty");
        StringBuilder log = new StringBuilder();
        log.append("NetManager 设置订单信息");
        if (order == null) {
            SctxLogger.logWarn(this.isTest, log.append("，订单信息为空！！").toString(), ForbidResult.create(null, errorInfo));
            return;
        }
        String orderId = order.getOrderName();
        if (TextUtils.isEmpty(orderId)) {
            SctxLogger.logWarn(this.isTest, log.append("订单ID为空！！").toString(), ForbidResult.create(null, errorInfo));
            return;
        }
        ForbidResult requestLog = ForbidResult.create(new ForbidRequestParams(orderId, 0), errorInfo);
        try {
            if (pushClient != null) {
                if (pushConnected && !TextUtils.isEmpty(this.orderId) && this.orderId.equals(orderId)) {
                    SctxLogger.logInfo(isTest, "push已连接, 且订单号没有改变, 不需要重新建立push连接", requestLog);
                } else {
                    SctxLogger.logInfo(isTest, "开始建立push连接", requestLog);
                    // The mode argument is 1 in test mode and 0 otherwise, the reverse of the flag
                    // passed to the parser.
                    pushClient.startKeepAlive(orderId, isTest ? 1 : 0);
                }
            }
        } catch (Throwable th) {
        }
        try {
            if (this.websocketClient == null) {
                this.websocketClient = new SctxWebSocketClient(context, websocketListener, order, this.isTest);
            } else if (!this.orderId.equals(orderId)) {
                SctxLogger.logWarn(isTest, "订单号由：" + this.orderId + " 改变为: " + orderId + " 重新建立websocket连接", requestLog);
                this.websocketClient.release();
                this.websocketClient = new SctxWebSocketClient(context, websocketListener, order, this.isTest);
            }
        } catch (Throwable th2) {
        }
        // These assignments must stay after both comparisons above, because those comparisons read
        // the previous orderId.
        this.order = order;
        this.orderId = orderId;
    }

    /**
     * Returns false without sending when no websocket is available. The message type is 201 in
     * test mode and 202 otherwise.
     */
    public final boolean sendWebsocketMessage(String content) {
        if (!isWebsocketConnected()) {
            return false;
        }
        return this.websocketClient.sendMsg(this.isTest ? 201 : 202, content);
    }

    /**
     * synchronized covers only the null check and the task submission; the upload itself runs
     * later on the thread pool, and the caller gets no result. The worker reads pushClient again,
     * so if disconnect clears it in between, the resulting exception lands in the Throwable branch
     * and is logged.
     */
    public final synchronized void uploadExchange(final int type, final String renderType, final String content) {
        if (this.pushClient == null) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ForbidResult result = ForbidResult.create(null, new ForbidErrorInfo(false, "AbstractBasicNetManager", "uaplg"));
                try {
                    SctxLogger.logInfo(isTest, "上传exchange消息，data:" + type, result);
                    BasePushManager.getPushManager(BasePushManager.this).prepareExchange(type, renderType, content);
                } catch (com.amap.sctx.core.c_2 e) {
                    // the error record is filled in but not reported anywhere
                    com.amap.sctx.request.push.exchange.log.b exchangeLog = new com.amap.sctx.request.push.exchange.log.b();
                    exchangeLog.d = e.b();
                    exchangeLog.e = e.a();
                    exchangeLog.f = NaviConfig.getMessage(e.b());
                } catch (Throwable e2) {
                    SctxLogger.logWarn(isTest, "上传exchange消息异常！！" + e2.getMessage(), result);
                }
            }
        });
    }

    /**
     * Like uploadExchange, this returns before the upload runs; the outcome is reported by posting
     * message 2004.
     */
    public final synchronized void uploadExchangeSync(final String content) {
        if (this.pushClient == null) {
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.amap.sctx.request.push.exchange.c_2 exchangeResponse = null;
                ForbidResult result = ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "AbstractBasicNetManager", ""));
                try {
                    SctxLogger.logInfo(isTest, "上传exchange消息，data:" + content, result);
                    exchangeResponse = getPushManager(BasePushManager.this).sendExchange(content, !isTest ? 1 : 0);
                } catch (com.amap.sctx.core.c_2 e) {
                    // The typed exception becomes a response carrying its two codes and a message
                    // looked up from the first code, so the failure still reaches the Handler.
                    exchangeResponse = new com.amap.sctx.request.push.exchange.c_2();
                    exchangeResponse.d = e.b();
                    exchangeResponse.e = e.a();
                    exchangeResponse.f = NaviConfig.getMessage(e.b());
                } catch (Throwable e2) {
                    SctxLogger.logWarn(isTest, "上传exchange消息异常！！" + e2.getMessage(), result);
                } finally {
                    if (exchangeResponse != null) {
                        // Codes 0 and 10000 count as success, and any other code is logged as a
                        // failure.
                        if (exchangeResponse.d != 0 && exchangeResponse.d != 10000) {
                            SctxLogger.logWarn(isTest, "上传exchange消息失败！！错误信息:" + exchangeResponse.d + ", " + exchangeResponse.f, result);
                        }
                    }
                    // Outside test mode, 2004 is posted even when exchangeResponse is still null
                    // after an untyped exception; the message then carries no data.
                    if (!isTest) {
                        sendResult(2004, exchangeResponse, false, 0);
                    }
                }
            }
        });
    }

    /**
     * Returns the current pushClient, which is null after disconnect or when the manager was built
     * without a context.
     */
    public static PushClient getPushManager(BasePushManager baseNetManager) {
        return baseNetManager.pushClient;
    }

    /**
     * Each client is released in its own try block, so a failure in one does not stop the other.
     * Both fields are nulled, so repeated calls only log. Stack traces print only when
     * SctxLogger.printErrors is set.
     */
    public final void disconnect() {
        ForbidResult result = ForbidResult.create(new ForbidRequestParams(orderId, 0), new ForbidErrorInfo(false, "AbstractBasicNetManager", "disConnect"));
        StringBuilder log = new StringBuilder();
        log.append("断开长连接");
        try {
            if (pushClient != null) {
                log.append(", apush destroy");
                pushClient.release();
                this.pushClient = null;
                pushConnected = false;
            }
        } catch (Throwable th) {
            if (SctxLogger.printErrors) {
                th.printStackTrace();
            }
        }
        try {
            SctxWebSocketClient websocketClient = this.websocketClient;
            if (websocketClient != null) {
                websocketClient.release();
                log.append(", websocket destroy");
                this.websocketClient = null;
            }
        } catch (Throwable th2) {
            if (SctxLogger.printErrors) {
                th2.printStackTrace();
            }
        }
        SctxLogger.logInfo(isTest, log.toString(), result);
    }

    public final boolean isWebsocketConnected() {
        // Reads the field once into a local, so a concurrent disconnect cannot null it between the
        // check and isAvailable.
        SctxWebSocketClient websocketClient = this.websocketClient;
        if (websocketClient != null) {
            return websocketClient.isAvailable();
        }
        return false;
    }

    /**
     * After disconnect, drops the context and order references, while orderId is kept.
     */
    public final void destroy() {
        disconnect();
        this.context = null;
        this.order = null;
    }
}
