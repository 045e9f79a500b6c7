/*
 * Acts as the per-account hub of the sync SDK: it holds the account's credentials and settings,
 * starts requests through helpers such as OrderRequests, RouteUploader, ConfigSyncClient and
 * LocationUploader, and fans results out to registered listeners by interface type. Several
 * requests are built as JSON on the caller's thread, run by runJob on a concurrent worker, and
 * have their callbacks delivered on the Android main thread. Listeners live in a copy-on-write set
 * that every notify method filters through getListeners; removeListeners parks them in
 * pausedListeners until restoreListeners puts them back. Service URLs come from
 * ServiceConfigLoader only when the manager's netConfigEnabled flag is on.
 */
package com.tencent.map.lssupport.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.Job;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.lssupport.bean.MessageModel;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncDelegate;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class SyncDelegateImpl implements SyncDelegate {
    /**
     * Copy-on-write, so each notify loop walks a snapshot and a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException. The set may hold
     * null, which getListeners skips.
     */
    final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Holds listeners taken out by removeListeners until restoreListeners merges them back; as a
     * HashSet it keeps no insertion order.
     */
    final Set<Listener> pausedListeners = new HashSet<>();

    public final TLSAccount account;
    public final String accountId;
    Context context;
    SDKNetwork network;
    SDKJobs jobs;

    private final String deviceId;
    private final String key;
    private final String secretKey;
    /**
     * Read by resolveServiceUrl for its netConfigEnabled flag; when null, every lookup returns the
     * default URL.
     */
    private final LsSyncManager config;
    /**
     * Source of the name-to-URL map for resolveServiceUrl; when null, configured URLs are never
     * used.
     */
    private final ServiceConfigLoader serviceConfig;
    private final boolean allTimeLocation;
    private final boolean trafficLightCountDown;

    public SyncDelegateImpl(Context context, TLSAccount account, TLSConfigPreference pref,
                            LsSyncManager config, ServiceConfigLoader serviceConfig,
                            SDKNetwork network, SDKJobs jobs) {
        this.context = context;
        this.account = account;
        // Every preference value is copied once here, so later changes to pref are not seen by
        // this instance.
        this.accountId = pref.getAccountId();
        this.deviceId = pref.getDeviceId();
        this.key = pref.getKey();
        this.secretKey = pref.getSecretKey();
        this.config = config;
        this.serviceConfig = serviceConfig;
        this.allTimeLocation = pref.isAllTimeLocation();
        this.trafficLightCountDown = pref.trafficLightCountDownEnabled();

        this.network = network;
        this.jobs = jobs;
    }

    /**
     * Failure notifications log at error level, then call each listener in the live set that
     * implements the matching interface; parked listeners are not called.
     */
    private void notifyPushPositionFail(int code, String message) {
        Logger.errLog(this.account, "notifyPushPositionFail：[" + code + "]" + message);
        List<SyncProtocol.IPushPositionsListener> listeners = getListeners(SyncProtocol.IPushPositionsListener.class);
        for (SyncProtocol.IPushPositionsListener listener : listeners) {
            listener.onPushPositionFail(code, message);
        }
    }

    private void notifyPullInfoFail(int code, String message) {
        Logger.errLog(account, "notifyPullInfoFail：[" + code + "]" + message);
        List<SyncProtocol.IPullLsInfoListener> listeners = getListeners(SyncProtocol.IPullLsInfoListener.class);
        for (SyncProtocol.IPullLsInfoListener listener : listeners) {
            listener.onPullLsInfoFail(code, message);
        }
    }

    private boolean isAccountTypeTwo() {
        // True only when the account type equals 0x02; isAccountTypeOne does the same check
        // against 0x01.
        return account.getType() == SdkConfig.ACCOUNT_TYPE_TWO;
    }

    /**
     * Merges the parked listeners back into the live set; duplicates collapse because both are
     * sets, and clearing the paused set means a second call adds nothing.
     */
    private void restoreListeners() {
        Logger.usrLog(account, "restoreListeners:" + pausedListeners.size());
        listeners.addAll(pausedListeners);
        pausedListeners.clear();
    }

    private int getAccountType() {
        return account.getType();
    }

    private TLSAccount getAccount() {
        return account;
    }

    /**
     * A null or empty configured key falls back to AppInfoHelper.apiKey; getDeviceId uses the same
     * fallback pattern for the device id.
     */
    public String getKey() {
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        return AppInfoHelper.apiKey;
    }

    private String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return AppInfoHelper.deviceId;
    }

    private void notifyPushRouteSuccess() {
        Logger.usrLog(account, "notifyPushRouteSuccess");
        List<SyncProtocol.IPushRouteListener> listeners = getListeners(SyncProtocol.IPushRouteListener.class);
        for (SyncProtocol.IPushRouteListener listener : listeners) {
            listener.onPushRouteSuc();
        }
    }

    private void notifyPushPositionSuccess() {
        List<SyncProtocol.IPushPositionsListener> listeners = getListeners(SyncProtocol.IPushPositionsListener.class);
        Logger.usrLog(account, "notifyPushPositionSuccess:" + listeners);
        for (SyncProtocol.IPushPositionsListener listener : listeners) {
            listener.onPushPositionSuc();
        }
    }

    public void notifyDestinationChangeResult(int code, String msg) {
        List<SyncProtocol.OnDestinationChangeResultListener> listeners = getListeners(SyncProtocol.OnDestinationChangeResultListener.class);
        Logger.usrLog(account, "notifyChangeDestResult[" + code + "]:" + msg + "#" + listeners);
        for (SyncProtocol.OnDestinationChangeResultListener listener : listeners) {
            listener.onDestinationChangeResult(code, msg);
        }
    }

    /**
     * Bound to the main looper when the class loads; runOnMainThread posts to it from other
     * threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String getDefaultSecretKey() {
        return AppInfoHelper.appVersion;
    }

    public static String getDefaultAccountId() {
        return AppInfoHelper.appName;
    }

    @Override
    public void addListener(Listener listener) {
        Logger.usrLog(account, "addListener:" + listener);
        // Removing first moves a listener that is already present to the end of the set's
        // insertion order, so it is notified after listeners added since; a new listener is simply
        // appended.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public void addListeners(List<? extends Listener> listeners) {
        // Unlike addListener, listeners already present keep their current position in the
        // notification order.
        this.listeners.addAll(listeners);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <L extends Listener> List<L> getListeners(Class<L> listenerClass) {
        List<L> list = new ArrayList<>();
        for (Listener listener : listeners) {
            if (listener == null) {
                continue;
            }
            if (listenerClass.isAssignableFrom(listener.getClass())) {
                list.add((L) listener);
            }
        }
        return list;
    }

    @Override
    public SDKNetwork getSDKNetwork() {
        return network;
    }

    @Override
    public String getSecretKey() {
        return this.secretKey;
    }

    @Override
    public boolean isAllTimeLocation() {
        return this.allTimeLocation;
    }

    @Override
    public boolean isTestEnv() {
        return SdkConfig.TEST_ENV;
    }

    @Override
    public void orderChange(TLSBOrder order, MessageModel messageModel, final SyncProtocol.OnRouteSelectResultListener routeListener) {
        OrderRequests requester = new OrderRequests();
        // Maps the order result onto the route listener: code 0 becomes success, any other code a
        // failure with its message; a null route listener discards the result.
        SyncProtocol.OrderResultListener listener = new SyncProtocol.OrderResultListener() {
            @Override
            public void onResult(int code, String msg) {
                if (routeListener == null) {
                    return;
                }

                if (code == 0) {
                    routeListener.onRouteSelectSuccess();
                } else {
                    routeListener.onRouteSelectFail(code, msg);
                }
            }
        };

        // A null order, one whose available() is false, or a null message model fails at once, on
        // the caller's thread, and no request is sent.
        if(order == null || !order.available() || messageModel == null){
            ErrorCode errorCode = ErrorCode.REQUEST_PARAMS_VALUE_BAD;
            listener.onResult(errorCode.getCode(), errorCode.getMessage() + "参数异常");
            return ;
        }

        JSONObject json = new JSONObject();

        try {
            // The key is URL-encoded as UTF-8, reqid is a fresh random UUID for each call, and
            // reqtime is whole seconds since the epoch cast to int, so 1,500 ms becomes 1.
            json.put("key", URLEncoder.encode(getKey(), "UTF-8"));
            json.put("reqid", UUID.randomUUID().toString());
            json.put("reqtime", (int)(System.currentTimeMillis() / 1000L));
            json.put("account_type", account.getType());
            json.put("account_id", accountId);
            json.put("orderid", order.getOrderId());
            json.put("messages", messageModel.toJson());
        } catch (Exception e) {
            // A failure while filling fields is only printed; the request still goes out with the
            // fields put before it.
            e.printStackTrace();
        }

        String params = json.toString();
        Logger.devLog(account, "[ORDER_CHANGE_ROUTE][REQ]:" + params);

        // The callable sends the request on a worker thread; the callback gets its result on the
        // main thread and reports through the listener above.
        runJob(
                new OrderRequests.RouteChangeCallable(requester, this, params),
                new OrderRequests.RouteChangeCallback(requester, this, listener)
        );
    }

    @Override
    public void removeListener(Listener listener) {
        Logger.usrLog(account, "removeListener:" + listener);
        listeners.remove(listener);
    }

    @Override
    public void removeListeners() {
        // Parks the listeners instead of dropping them so restoreListeners can bring them back;
        // listeners added after this call are not parked.
        pausedListeners.addAll(listeners);
        Logger.usrLog(account, "removeListeners:" + pausedListeners.size());
        listeners.clear();
    }

    @Override
    public boolean trafficLightCountDownEnabled() {
        return this.trafficLightCountDown;
    }

    /**
     * Posts the task to the concurrent job worker. When the job reaches Completed, its result goes
     * to subTask on the main thread; every other state is ignored here, so subTask is called only
     * after completion. A null subTask drops the result.
     */
    public <T> void runJob(final Callable<T> task, final Streams.Callback<T> subTask) {
        jobs.newJob(
                task,
                new Job.Listener() {
                    @Override
                    public <V> void onState(Job<V> job, Job.State state) {
                        if (state == Job.State.Completed) {
                            V result = job.getResult();
                            runOnMainThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // The raw Callback type lets the job's generic result
                                            // V be passed to a Callback<T> without a cast.
                                            Streams.Callback callback = subTask;
                                            if (callback != null) {
                                                callback.callback(result);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }).postTo(JobWorker.Type.Concurrent);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs inline before this returns; from any other thread
        // it is queued and runs later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()){
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private void pullConfig(SyncProtocol.IConfigOfServiceListener listener) {
        ConfigSyncClient client = new ConfigSyncClient();
        // The listener is stored on the client rather than passed to the response callback.
        client.listener = listener;

        // The config pull sends only the common parameters that OrderJsonBuilder builds from this
        // delegate.
        JSONObject json = OrderJsonBuilder.buildCommonParams(this);
        String params = json.toString();

        Logger.devLog(account, "[PULL_CONFIG][REQ]:" + params);

        runJob(
                new ConfigSyncClient.ConfigRequestTask(client, this, params),
                new ConfigSyncClient.ConfigResponseCallback(client, this));

    }

    private void pullServiceList(List<OrderPositions> orderInfo,
                                 long startTime,
                                 LsSyncManager.PushPositionCallback listener) {

        // Position upload is left to LocationUploader, which receives this delegate, the per-order
        // positions and the start time.
        LocationUploader uploader = new LocationUploader();
        uploader.listener = listener;
        uploader.uploadLocations(this, orderInfo, startTime);
    }

    public void notifyConfigFail(int code, String message) {
        Logger.errLog(account, "notifyConfigFail：[" + code + "]" + message);
        List<SyncProtocol.IConfigOfServiceListener> listeners = getListeners(SyncProtocol.IConfigOfServiceListener.class);
        for (SyncProtocol.IConfigOfServiceListener listener : listeners) {
            listener.onPullConfigFail(code, message);
        }
    }

    public void notifyPushRouteFail(int code, String message) {
        Logger.errLog(account, "notifyPushRouteFail：[" + code + "]" + message);
        List<SyncProtocol.IPushRouteListener> listeners = getListeners(SyncProtocol.IPushRouteListener.class);
        for (SyncProtocol.IPushRouteListener listener : listeners) {
            listener.onPushRouteFail(code, message);
        }
    }

    private boolean isAccountTypeOne() {
        return account.getType() == SdkConfig.ACCOUNT_TYPE_ONE;
    }

    public void pullLsInfo(LsInfoSyncClient client, TLSBOrder order, long startTime, long endTime, long interval, SyncProtocol.IPullLsInfoListener listener) {
        client.pullLsInfo(this, order, startTime, endTime, interval, listener);
    }

    private void pushRoute(RouteModel model, List<RouteModel> list, long time, SyncProtocol.IPushRouteListener listener) {
        RouteUploader uploader = new RouteUploader();

        // An incomplete model returns quietly: no request is sent and the listener is never
        // called.
        if (model == null || model.order == null || model.mainRoute == null) {
            return ;
        }

        // The alternative routes and the time go into the same request body as the main route
        // model.
        JSONObject json = OrderJsonBuilder.buildRouteParams(this, model, list, time);
        String params = json.toString();
        Logger.devLog(account, "[UPLOAD_ROUTE][REQ]:" + params);

        runJob(
                new RouteUploader.RouteRequestTask(uploader, this, params),
                new RouteUploader.RouteResponseCallback(uploader, this, listener));
    }

    private void selectRoute(TLSBOrder order, TLSBRoute route, final SyncProtocol.OnRouteSelectResultListener routeListener) {
        OrderRequests requester = new OrderRequests();
        // Uses the same code-0 mapping as orderChange, but OrderRequests.changeRoute builds and
        // sends the request.
        requester.changeRoute(this, order, route, new SyncProtocol.OrderResultListener() {
            @Override
            public void onResult(int code, String msg) {
                if (routeListener == null) {
                    return;
                }

                if (code == 0) {
                    routeListener.onRouteSelectSuccess();
                } else {
                    routeListener.onRouteSelectFail(code, msg);
                }
            }
        });
    }

    private void changeDestination(TLSBOrder order, TLSLatlng target, final SyncProtocol.OnDestinationChangeResultListener destinationListener) {
        OrderRequests requester = new OrderRequests();
        requester.changeDestination(this, order, target, new SyncProtocol.OrderResultListener() {
            @Override
            public void onResult(int code, String msg) {
                // Passes the raw code and message through unchanged; success and failure share
                // this one callback.
                if (destinationListener != null) {
                    destinationListener.onDestinationChangeResult(code, msg);
                }
            }
        });
    }

    private void sortWayPoints(
            TLSAccount account,
            TLSLatlng startPoint,
            TLSLatlng endPoint,
            List<TLSDWayPointInfo> points,
            SyncProtocol.ISortedWayPointsListener listener) {
        WayPointSorter sorter = new WayPointSorter();
        sorter.requestSortedWays(this, account, startPoint, endPoint, points, listener);
    }

    private void submitOrderWithIds(String orderId, String from, String to, TLSLatlng takeLatlng, String takeDate, TLSLatlng latlng, TLSLatlng destLatlng, TLSLatlng wayPointLatlng, int wayPointIdx, int wayStopMin, int wayStopMax, SyncProtocol.OrderResultListener listener) {
        OrderRequests requester = new OrderRequests();
        requester.syncOrder(this, orderId, from, to, takeLatlng, takeDate, latlng, destLatlng, wayPointLatlng, wayPointIdx, wayStopMin, wayStopMax, listener);
    }

    private void submitOrder(String from, String to, TLSLatlng takeLatlng, String takeDate, TLSLatlng latlng, TLSLatlng destLatlng, TLSLatlng wayPointLatlng, int wayPointIdx, int wayStopMin, int wayStopMax, SyncProtocol.OrderResultListener listener) {
        OrderRequests requester = new OrderRequests();
        requester.syncOrder(this, from, from, to, takeLatlng, takeDate, latlng, destLatlng, wayPointLatlng, wayPointIdx, wayStopMin, wayStopMax, listener);
    }

    private void sendOrderRequest(String endPoint, Map<String, Object> param, SyncProtocol.OrderResultListener listener, OrderManager orderManager) {
        OrderRequests requester = new OrderRequests();
        requester.syncOrderWithExtras(this, endPoint, param, listener, orderManager);
    }

    // 启用网络配置且配置中存在该服务时, 使用配置的地址, 否则使用默认地址.
    public String resolveServiceUrl(String defaultUrl, String propName) {
        String serviceUrl = defaultUrl;
        // If either collaborator is null, or the flag is off, the default is kept. If the map
        // holds propName with an empty URL, the default is also returned.
        if(this.config != null && this.serviceConfig != null && this.config.netConfigEnabled){
            boolean contains = this.serviceConfig.services.containsKey(propName);
            if(contains){
                String url = this.serviceConfig.services.get(propName);
                if(!TextUtils.isEmpty(url)){
                    serviceUrl = url;
                }
            }
        }
        return serviceUrl;
    }


    private void notifyPullInfo(TLSBOrder order, RouteManager routeManager, List<TLSBPosition> posList, List<MessageModel> messages) {
        List<SyncProtocol.PullInfoListener> listeners = getListeners(SyncProtocol.PullInfoListener.class);
        // Logs the full payload, list contents included, before any listener is called.
        Logger.usrLog(account, "notifyPullInfo:" + "[" + order + "]" + "[" + routeManager + "]" + "[" + posList + "]" + "[" + listeners + "]" + "[" + messages + "]");
        for (SyncProtocol.PullInfoListener listener : listeners) {
            listener.onPullInfoWith(order, routeManager, posList, messages);
        }
    }

    public void notifyConfigSuccess(long gpsInterval, long gpsDistance, long gpsCacheTimeout) {
        List<SyncProtocol.IConfigOfServiceListener> listeners = getListeners(SyncProtocol.IConfigOfServiceListener.class);
        Logger.usrLog(account, "notifyConfigSuccess:" + listeners);
        for (SyncProtocol.IConfigOfServiceListener listener : listeners) {
            listener.onPullConfigSuccess(gpsInterval, gpsDistance, gpsCacheTimeout);
        }
    }

    private void reportError(ErrorCode code, String msg) {
        // Wraps a non-empty detail in angle brackets after the code's own message; for example the
        // detail "timeout" yields the code's message followed by "<timeout>". The result reaches
        // only push-route failure listeners.
        if (!TextUtils.isEmpty(msg)) {
            msg = "<" + msg + ">";
        }
        notifyPushRouteFail(code.getCode(), code.getMessage() + msg);
    }

    private void notifyPullInfoSuccess(String routeName) {
        List<SyncProtocol.IPullLsInfoListener> listeners = getListeners(SyncProtocol.IPullLsInfoListener.class);
        Logger.usrLog(account, "notifyPullInfoSuccess:" + listeners);
        for (SyncProtocol.IPullLsInfoListener listener : listeners) {
            listener.onPullLsInfoSuc(routeName);
        }
    }

    public void notifyChangeDestFail(ErrorCode code) {
        // Reports only the code's own message, unlike notifyDestinationChangeResult, which takes
        // any message.
        Logger.errLog(account, "notifyChangeDestFail：[" + code + "]" + code.getMessage());
        List<SyncProtocol.OnDestinationChangeResultListener> listeners = getListeners(SyncProtocol.OnDestinationChangeResultListener.class);
        for (SyncProtocol.OnDestinationChangeResultListener listener : listeners) {
            listener.onDestinationChangeResult(code.getCode(), code.getMessage());
        }
    }

    public void notifyDestChanged(TLSLatlng target, long time) {
        // Goes to OnChangedDestinationNotifyListener, a separate interface from the result
        // listeners that notifyDestinationChangeResult calls.
        Logger.usrLog(account, "notifyDestChanged" + ":[" + target + "]" + "[" + time + "]");
        List<SyncProtocol.OnChangedDestinationNotifyListener> listeners = getListeners(SyncProtocol.OnChangedDestinationNotifyListener.class);
        for (SyncProtocol.OnChangedDestinationNotifyListener listener : listeners) {
            listener.onNewDestinationNotify(target, time);
        }
    }

    /**
     * Passes an order-change result on as a route selection result: code 0 is success, any
     * other code a failure with its message. A null listener drops the result.
     */
    public static final class RouteSelectResultAdapter implements SyncProtocol.OrderResultListener {
        private final SyncDelegateImpl delegate;
        private final SyncProtocol.OnRouteSelectResultListener listener;

        public RouteSelectResultAdapter(SyncDelegateImpl delegate, SyncProtocol.OnRouteSelectResultListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public void onResult(int code, String msg) {
            // Logs every result, even when no listener is attached to receive it.
            Logger.devLog(delegate.account, "route select result[" + code + "]" + msg);
            if (listener == null) {
                return;
            }
            if (code == 0) {
                listener.onRouteSelectSuccess();
            } else {
                listener.onRouteSelectFail(code, msg);
            }
        }
    }
}
