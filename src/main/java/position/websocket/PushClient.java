/*
 * Opens a push connection and relays its events to a PushListener, and also sends exchange and log
 * requests. startKeepAlive fills pushRequest, builds a signed URL from it and then calls connect,
 * which creates the connection with fixed headers and passes the PushCallbacks instance for all
 * four listener slots. The callbacks report connect, reconnect and disconnect, and they answer
 * unread-count requests in chunks; every other message is forwarded unchanged. sendExchange reads
 * the pushRequest left by startKeepAlive, and release disconnects and drops every reference.
 */
package position.websocket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.col._3nslsc.a0_2;
import com.amap.api.col._3nslsc.a4_2;
import com.amap.api.col._3nslsc.b1_2;
import com.amap.api.col._3nslsc.b2_2;
import com.amap.api.col._3nslsc.b3_2;
import com.amap.api.col._3nslsc.rc_2;
import com.amap.api.col._3nslsc.vp;
import com.amap.sctx.request.push.e_2;

import config.SdkConfig;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.util.AuthConfig;
import app.map.util.PrefsUtil;

import exchange.ExchangeTask;
import exchangelog.ExchangeLogTask;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushClient
{
    public static String TAG = "SCTXApushClient";

    public Context context;

    /**
     * Read only by createLogger, where a value of 1 makes the first ForbidErrorInfo argument true.
     */
    public int env;

    /**
     * When non-empty, createLogger wraps this in ForbidRequestParams with port argument 0;
     * otherwise it passes null params.
     */
    public String proxyHost;

    /**
     * Set by connect and cleared by disconnect; null means there is nothing to close.
     */
    public a0_2 connection;

    public PushCallbacks callbacks;

    public PushListener listener;

    /**
     * Filled by startKeepAlive; until then sendExchange sends requests whose fields are all left
     * unset.
     */
    public e_2 pushRequest = null;

    public interface PushListener
    {

        public abstract void onConnected();

        public abstract void onDisconnected();

        public abstract void onMessage(final String type, final String data);

    }

    /**
     * An inner class, so each callback reaches the listener through PushClient.this; every event
     * re-reads the listener, so after release has nulled it, events are silently dropped.
     */
    public final class PushCallbacks implements b1_2, b2_2, b3_2, a4_2
    {

        @Override
        public final void a()
        {
            if (getListener(PushClient.this) != null)
            {
                getListener(PushClient.this).onDisconnected();
            }
        }

        /**
         * Calls r() on the connection before reporting; if r() throws JSONException, the error is
         * logged and the listener is never told the connection is up.
         */
        @Override
        public final void b(final a0_2 con)
        {
            try
            {
                con.r();
                if (getListener(PushClient.this) != null)
                {
                    getListener(PushClient.this).onConnected();
                }
            }
            catch (final JSONException e)
            {

                Log.e(PushClient.getTag(), "onConnectCompleted fail", e);
            }
        }

        /**
         * Reconnect path: the same as the first connect, but it also calls f(3), the same method
         * sendInChunks uses to send counts, before notifying.
         */
        @Override
        public final void c(final a0_2 con)
        {
            try
            {
                con.r();
                con.f(3);
                if (getListener(PushClient.this) != null)
                {
                    getListener(PushClient.this).onConnected();
                }
            }
            catch (final JSONException e)
            {

                Log.e(PushClient.getTag(), "onReConnect fail", e);
            }
        }

        /**
         * Only reqUnReadMsgCount is handled here; every other message reaches the listener as its
         * msgType plus the full JSON text.
         */
        @Override
        public final void a(final a0_2 annovaconnect, final JSONObject jsonobject)
        {
            try
            {
                final String str = jsonobject.optString("app");
                final String msgType = jsonobject.optString("msgType");
                final String str2 = jsonobject.optString("arg");
                final String str3 = jsonobject.optString("topic");
                // the server asks how many unread messages to acknowledge; "arg" carries the count
                if (msgType.equals("reqUnReadMsgCount"))
                {
                    // A missing or non-numeric arg makes parseInt throw; the catch below logs it
                    // and nothing is sent.
                    requestUnreadCount(annovaconnect, Integer.parseInt(str2));
                    return;
                }
                else
                {
                    if (getListener(PushClient.this) != null)
                    {
                        getListener(PushClient.this).onMessage(msgType, jsonobject.toString());
                        return;
                    }
                    else
                    {
                        return;
                    }
                }
            }
            catch (final Exception e)
            {
                Log.e(PushClient.getTag(), "onEvent fail", e);
            }
        }
    }

    public PushClient(final Context c, final PushListener l)
    {
        listener = l;
        context = c;
        callbacks = new PushCallbacks();
    }

    public static PushListener getListener(final PushClient p)
    {
        return p.listener;
    }

    /**
     * The random id is created once and then reused from preferences, so the same name and key
     * give a stable signed value; if signing yields an empty string, a new random UUID is returned
     * on each call and is not stored.
     */
    public static String getDeviceInfo(final Context c, final String appname, final int appkey)
    {
        String apptime = PrefsUtil.getString(c, "amap_sctx_config", "deviceInfo");
        if (TextUtils.isEmpty(apptime))
        {
            final String appsign = UUID.randomUUID().toString();
            PrefsUtil.putValue(c, "amap_sctx_config", "deviceInfo", appsign);
            apptime = appsign;
        }

        final String sign = AuthConfig.signString(appname, appkey, apptime);
        if (TextUtils.isEmpty(sign))
        {
            return UUID.randomUUID().toString();
        }
        return sign;
    }

    /**
     * Synchronized on the client, so it cannot overlap sendExchange; it returns the task's execute
     * result cast to the log response type, and any other type throws ClassCastException.
     */
    public final synchronized com.amap.sctx.request.push.exchange.log.b sendLog(final int i, final String acceptName,
            final String acceptChannel) throws Throwable
    {
        final com.amap.sctx.request.push.exchange.log.c_2 ex = new com.amap.sctx.request.push.exchange.log.c_2();
        ex.d = i;
        ex.e = acceptName;
        ex.f = acceptChannel;
        final ExchangeLogTask exec = new ExchangeLogTask(context, ex);
        return (com.amap.sctx.request.push.exchange.log.b) exec.execute();
    }

    /**
     * disconnect runs first while connection is still set; afterwards context and callbacks are
     * null, so a later connect would pass null ones, and a fresh client is needed instead.
     */
    public final void release()
    {
        disconnect();
        pushRequest = null;
        listener = null;
        callbacks = null;
        context = null;
    }

    /**
     * Any failure, including one while building headers, is printed and swallowed, and connection
     * keeps its previous value.
     */
    public final void connect(final String requestParas)
    {
        try
        {
            final vp headers = new vp();
            headers.b("Accept-Encoding", "gzip,deflate");
            headers.b("User-Agent", "AMAP_SDK_Android_SCTX_4.9.0");
            headers.b("X-INFO", rc_2.j(context));
            headers.b("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "4.9.0", "sctx"));
            headers.b("logversion", "2.1");

            final String pushUrl = "https://tsapi-apush.amap.com/";

            // customServer switches to the host and path from SdkConfig and logs the host;
            // otherwise the fixed endpoint and app id are used.
            if (!SdkConfig.customServer)
            {
                connection = a0_2.b(
                        pushUrl, "amap_tsapi_sctx",
                        requestParas, context, callbacks, callbacks, callbacks, callbacks, headers);
            } else
            {
                final ForbidResult result = createLogger("connect");
                SctxLogger.logInfo(true, (new StringBuilder("使用push地址: ")).append(SdkConfig.pushHost).toString(), result);
                connection = a0_2.b(SdkConfig.pushHost, SdkConfig.pushPath, requestParas, context, callbacks, callbacks, callbacks, callbacks, headers);
            }
        }
        catch (final Throwable e)
        {
            e.printStackTrace();
        }
    }

    public final void startKeepAlive(final String orderId, final int orderType)
    {
        // pushRequest must be filled before buildSignedUrl reads its fields; if the builder
        // returns null, that null still goes to connect.
        pushRequest = new e_2();
        pushRequest.c("sctx");
        pushRequest.b(orderType);
        pushRequest.g(orderId);
        // The order id and order type are passed as getDeviceInfo's appname and appkey arguments.
        pushRequest.i(getDeviceInfo(context, orderId, orderType));

        final String url = TokenUrlBuilder.buildSignedUrl(pushRequest, context);

        connect(url);
    }

    public final synchronized com.amap.sctx.request.push.exchange.c_2 sendExchange(final String s, final int i) throws Throwable
    {
        final com.amap.sctx.request.push.exchange.b exchangeRequest = new com.amap.sctx.request.push.exchange.b();
        final e_2 pushRequest = this.pushRequest;
        // The fields are copied only when startKeepAlive has already run; i and s become the
        // request's n and o.
        if (pushRequest != null)
        {
            exchangeRequest.d = pushRequest.a();
            exchangeRequest.i = "0";
            exchangeRequest.f = pushRequest.d();
            exchangeRequest.n = i;
            exchangeRequest.j = 1;
            exchangeRequest.g = pushRequest.h();
            exchangeRequest.e = pushRequest.k();
            exchangeRequest.h = pushRequest.j();
            exchangeRequest.o = s;
        }
        final com.amap.sctx.request.push.exchange.e_2 exchangeRecord = new com.amap.sctx.request.push.exchange.e_2(exchangeRequest);
        final ExchangeTask exchangeTask = new ExchangeTask(context, exchangeRecord);

        return (com.amap.sctx.request.push.exchange.c_2) exchangeTask.execute();
    }

    /**
     * The returned result is used for the logInfo call in connect.
     */
    public final ForbidResult createLogger(final String s)
    {
        ForbidRequestParams forbidRequestParams = null;
        if (!TextUtils.isEmpty(proxyHost))
        {
            forbidRequestParams = new ForbidRequestParams(proxyHost, 0);
        }
        final ForbidErrorInfo apushLogParams = new ForbidErrorInfo(env == 1, "SCTXApushClient", s);
        if (!TextUtils.isEmpty(null))
        {
            apushLogParams.setExtra(null);
        }
        return ForbidResult.create(forbidRequestParams, apushLogParams);
    }

    public static void requestUnreadCount(final a0_2 annovaconnect, final int i) throws JSONException
    {
        sendInChunks(annovaconnect, i);
    }

    public static String getTag()
    {
        return TAG;
    }

    // sends the count in steps of at most 500
    public static void sendInChunks(final a0_2 annovaConnect, final int counts) throws JSONException
    {
        if (annovaConnect != null)
        {
            // Worked case: 1200 sends 500, 500, then 200; exactly 1000 sends 500, 500, then 0; any
            // count up to 500, including zero or negative, goes in one call; a null connection
            // sends nothing.
            if (counts > 500)
            {
                final int times = counts / 500;
                for (int i = 0; i < times; i++)
                {
                    annovaConnect.f(500);
                }

                annovaConnect.f(counts - times * 500);
                return;
            }

            annovaConnect.f(counts);
        }
    }

    /**
     * The inner catch makes sure connection is set to null even when e() throws.
     */
    public final void disconnect()
    {
        try
        {
            if (connection != null)
            {
                try
                {
                    connection.e();
                }
                catch (final Throwable th)
                {
                    th.printStackTrace();
                }
                connection = null;
            }
        }
        catch (final Throwable r)
        {
            r.printStackTrace();
        }

    }
}
