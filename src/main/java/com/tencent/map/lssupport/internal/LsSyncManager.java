/*
 * Keeps one account's location-sharing session in step with the server: it caches outgoing
 * positions and pushes them in batches, queues route uploads, pulls the other party's state on a
 * timer, and fetches server config with a clock offset. init must run first, because it builds the
 * SDK objects and the SyncDelegateImpl that every request goes through, and it also posts the
 * config pull. After that, start and stop switch the push and pull timers on and off. All timing
 * runs through one main-looper Handler keyed by message codes, and public calls that change shared
 * state take a single lock. Package listener classes call back through the static accessors to
 * update the push interval and time offset, to reschedule pulls and to refill the retry cache.
 */
package com.tencent.map.lssupport.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.SDKBizObject;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.lssupport.BuildConfig;
import com.tencent.map.lssupport.bean.TLSAccount;
import com.tencent.map.lssupport.bean.TLSBOrder;
import com.tencent.map.lssupport.bean.TLSBPosition;
import com.tencent.map.lssupport.bean.TLSBRoute;
import com.tencent.map.lssupport.bean.TLSConfigPreference;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.constant.ErrorCode;
import com.tencent.map.lssupport.protocol.OrderManager;
import com.tencent.map.lssupport.protocol.OrderProtocol;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.protocol.SyncDelegate;
import com.tencent.map.lssupport.protocol.SyncProtocol;
import com.tencent.map.lssupport.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the sync protocol for a single TLSAccount, driver or passenger, which is fixed at
 * construction. The constructor also creates that account's order and route managers.
 */
public final class LsSyncManager implements SyncProtocol {
    /**
     * After a push fails, positions in the retry cache whose stored time is more than this far
     * behind the current clock are dropped. 30 minutes is 1,800,000 ms.
     */
    private static final long EXPIRE_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    /**
     * Caps how many positions per order are taken out of the retry cache at each flush, so a
     * backlog of 250 points drains as 100, 100 and 50 over three flushes.
     */
    private static final int MAX_BATCH_SIZE = 100;
    /**
     * These bounds clamp the pull interval into a 3 to 5 second window, and scheduleNextPull uses
     * that window to pace pulls after a push. A 1 s interval gives 3000 ms, 4 s stays 4000 ms, and
     * 10 s gives 5000 ms.
     */
    private static final long MIN_PULL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(3L);
    private static final long MAX_PULL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5L);
    /**
     * Compares timestamps only, so any set built with it treats two positions with the same time
     * as one entry and keeps only the first.
     */
    private static final Comparator<TLSBPosition> POSITION_TIME_COMPARATOR =
            (o1, o2) -> Long.compare(o1.getTime(), o2.getTime());
    private final OrderManager orderManager;
    private final RouteManager routeManager;
    /**
     * Service addresses are read from an assets file during the first init that names one. Its
     * loaded flag stops any later init from reading the file again.
     */
    private final com.tencent.map.lssupport.internal.ServiceConfigLoader netConfig;
    public TencentSearch search;
    /**
     * Stays null until init runs. The pull, flush and config paths check for null before sending a
     * request.
     */
    public SyncDelegateImpl lsManager;
    private final LsDelegate delegate;
    private PushPositionCallback pushCallback;
    private TLSConfigPreference config;
    private SyncProtocol.IPullLsInfoListener pullListener;
    /**
     * One monitor shared by the public entry points that read or change running, the enabled
     * flags, the intervals and the caches.
     */
    private final byte[] lock = new byte[0];
    /**
     * Holds new positions, grouped by order id, until the next push. Each flush copies and then
     * empties it.
     */
    private final PositionCache positionCache = new PositionCache();
    private final OrderProtocol.OnOrderChangedListener orderChangedListener =
            new OrderProtocol.OnOrderChangedListener() {
                @Override
                public void typeChanged(String account, int oldType, int newType) {

                }

                @Override
                public void statusChanged(String account, int oldStatus, int newStatus) {

                }

                // Only acts for a passenger whose order is known to the order manager and has
                // reached status 2. It stamps lastPushTime and pulls at once, and scheduleNextPull
                // then keeps pulls close together until a usable route shows up.
                @Override
                public void onSetOrderStatus(String orderId, int orderStatus) {
                    Logger.devLog(account, "onSetOrderStatus, orderId: " + orderId + ", orderStatus: " + orderStatus);
                    boolean orderNeedUpload = orderManager.getOrderById(orderId) != null;
                    if (orderNeedUpload && orderStatus == 2 && account.getType() == TLSAccount.PASSENGER.getType()) {
                        lastPushTime = System.currentTimeMillis();
                        sendMessageNow(MSG_PULL_TIME);
                        Logger.devLog(account, "start improve frequency");
                    }
                }

                // Hands the delegate the order as the manager holds it now. If the id is no longer
                // found, nothing is reported.
                @Override
                public void orderChanged(String account, String orderId) {
                    TLSBOrder updateTLSBOrder = orderManager.getOrderById(orderId);
                    if (updateTLSBOrder != null) {
                        delegate.onOrderChanged(updateTLSBOrder);
                    }
                }

                @Override
                public void idChanged(String account, String oldId, String newId) {
                    if ("-1".equals(oldId) && oldId.equals(account) && !TextUtils.isEmpty(newId)) {
                        TLSBOrder updateTLSBOrder = orderManager.getOrderById(newId);
                        if (updateTLSBOrder != null) {
                            delegate.onOrderIdChanged(updateTLSBOrder);
                        }
                    }
                }
            };
    /**
     * Zero means pulls follow the normal interval. A non-zero value is the moment faster pulling
     * began, and it goes back to zero once status 2 comes with an available route.
     */
    private long lastPushTime = 0L;
    private boolean running = false;
    /**
     * Both flags are kept even while stopped, and start re-applies them so the timers resume in
     * the last chosen state.
     */
    private boolean pushEnabled = true;
    private boolean pullEnabled = true;
    private long pushIntervalMs = 5000L;
    /**
     * Stored in milliseconds. setPullTimeInterval takes seconds, so 3 becomes 3000.
     */
    public long pullIntervalMs = 5000L;
    /**
     * The base time sent with a pull. stop sets it to zero, and requestLsInfo treats a value more
     * than an hour old as stale and rebuilds it from the clock.
     */
    public long nextPullTime = 0L;
    /**
     * Comes from the config pull. It is added to the time of each cached position and passed along
     * with route, position and pull requests.
     */
    private long timeDeltaMs = 0L;
    boolean netConfigEnabled = false;
    private final TLSAccount account;
    /**
     * Holds positions put back after a push failed with code 1001. Each later flush takes out at
     * most MAX_BATCH_SIZE per order and adds them to the outgoing batch.
     */
    private final PositionCache pendingCache = new PositionCache();

    /**
     * Carried by a MSG_PUSH_POSITION message: the route to upload, plus relay routes of the
     * following orders that go out in the same request.
     */
    public static final class PendingUpload {
        final RouteModel upload;
        final List<RouteModel> nearbyRoutes;

        public PendingUpload(RouteModel upload, List<RouteModel> nearbyRoutes) {
            this.upload = upload;
            this.nearbyRoutes = nearbyRoutes;
        }
    }

    /**
     * The order listener is registered here already; start registers it again and stop removes it.
     */
    public LsSyncManager(TLSAccount account, @NonNull LsDelegate delegate) {
        this.delegate = delegate;
        this.account =  account;
        this.orderManager = new OrderManager(account);
        this.routeManager = new RouteManager(account);
        this.orderManager.registerChangedListener(this.orderChangedListener);
        this.netConfig = new ServiceConfigLoader(account);
    }

    /**
     * Lets the owner follow lifecycle, config and order events. Each hook is called after the
     * matching internal step, outside the lock.
     */
    public interface LsDelegate {
        void onInit(Context context, SyncDelegate l);

        void onStart();

        void onStop();

        void onDestroy();

        void onConfigChanged(TLSConfigPreference old, TLSConfigPreference now);

        void onOrderChanged(TLSBOrder orderChanged);

        void onOrderIdChanged(TLSBOrder orderIdChanged);
    }

    /**
     * processedBatches holds the copies that were sent. The listener clears the list after
     * handling it, whether the push succeeded or failed.
     */
    public interface PushPositionCallback {
        void onPushFailed(int code, String msg, List<OrderPositions> processedBatches);

        void onPushSucceeded(List<OrderPositions> processedBatches);
    }

    @Override
    public void init(final Context context, final TLSConfigPreference config) {
        if (context == null || config == null) {
            return;
        }
        // The debuggable flag in the config picks debug or release SDK mode, along with console
        // output and file caching of the logs.
        bizObject = new SDKBizObject(context, SDKOptions.GlobalOptions.create()
                .mode(config.isDebuggable() ? SDKOptions.SDKMode.MODE_DEBUG : SDKOptions.SDKMode.MODE_RELEASE),
                SDKOptions.BizOptionsBuilder.create(8)
                .loggerOptions(com.tencent.gaya.foundation.api.comps.tools.logger.Logger.Companion.newOptions()
                        .debuggable(config.isDebuggable())
                        .console(config.isDebuggable())
                        .headInfo("> 司乘SDK["+ account.name() +"]> 版本[" + SdkConfig.getVersion() + "]")
                        .cache2file(config.isDebuggable(), "TSL", LogTags.SDK.name()))
                .infoOptions(SDKInfo.Companion.newOptions().buildInfo(
                        "3.3.1", BuildConfig.VERSION_CODE.intValue(), "release", "")));
        Logger.initLogger(bizObject.getBizContext().getComponent(SDKLog.class));
        if (config.isDebuggable()) {
            Logger.warnLog(account, "> 调试模式[开启]，请勿在线上环境使用");
        }
        // The delegate receives the previous config, which is null on the first call, because the
        // new one is stored further down under the lock.
        delegate.onConfigChanged(this.config, config);
        // 加载网络配置
        TLSConfigPreference.initGlobal(context);
        String netConfigFileName = config.getNetConfigFileName();
        // The file is read at most once per loader. The flag is set before reading, so a failed
        // read is not retried. An IOException is only printed, and the stream is always closed.
        if (!netConfig.loaded && !TextUtils.isEmpty(netConfigFileName)) {
            netConfig.loaded = true;
            Map<String, String> configs = netConfig.services;
            configs.clear();
            InputStream stream = null;
            try {
                stream = context.getResources().getAssets().open(netConfigFileName);
                netConfig.parseStream(stream, configs);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }
        // The config and the request delegate are swapped together under the lock, so the timers
        // and the public calls never see one without the other.
        synchronized (lock) {
            this.config = config;
            SDKNetwork network = bizObject.getBizContext().getComponent(SDKNetwork.class);
            SDKJobs jobs = bizObject.getBizContext().getComponent(SDKJobs.class);
            lsManager = new SyncDelegateImpl(context,
                    account, config, this, netConfig, network, jobs);
            // The handler runs pullConfig on the main thread, which fills in the push interval and
            // time offset.
            sendMessageNow(MSG_GET_TIME_OFFSET);
        }
        delegate.onInit(context, lsManager);
        search = new TencentSearch(context);
        updateProxyDomain();
    }

    @Override
    public boolean isRuning() {
        synchronized (lock) {
            return running;
        }
    }

    @Override
    public void destroy() {
        synchronized (lock) {
            if (running) {
                stop();
            }
            this.routeManager.resetAll();
            this.orderManager.reset();
        }
        this.delegate.onDestroy();
    }

    private SDKBizObject bizObject;
    @Override
    public void orderStatusSync(final String orderId, Map<String, Object> extras, final OrderResultListener l) {
        final OrderResultListener listener = (result, msg) -> {
            l.onResult(result, msg);
            if (result != 0) {
                return;
            }
            TLSBOrder order = getOrderManager().getOrderById(orderId);
            if (order == null) {
                Logger.usrLog(account, "orderStatusSync order null: " + orderId);
                return;
            }
            // A relay order is not uploaded until its relay route exists in the route manager.
            if (order.isRelay() && getRouteManager().getRelayRouteByOrderId(orderId) == null) {
                Logger.usrLog(account, "orderStatusSync relay route null: " + orderId);
                return;
            }
            uploadRoutes();
        };
        new OrderRequests().syncOrderWithExtras(lsManager, orderId, extras, listener, getOrderManager());
    }

    @Override
    public void resetOrder() {
        getOrderManager().reset();
    }

    /**
     * Uses the order id as the route id as well; the next overload takes the route id separately.
     */
    private void sendOrderRequest(final String orderId, final String lastOrderId,
                                  TLSLatlng startPos, String startPoiName, TLSLatlng endPos,
                                  TLSLatlng dropPos, TLSLatlng extraInfo,
                                  final int commandFlag, final int transportation,
                                  final int travelModel, @NonNull final OrderResultListener listener) {
        new OrderRequests().syncOrder(lsManager, orderId, orderId, lastOrderId, startPos, startPoiName, endPos, dropPos,
                extraInfo, commandFlag, transportation, travelModel, listener);
    }

    private void sendOrderRequest(final String orderId, final String routeId, final String lastOrderId,
                                  TLSLatlng startPos, String startPoiName, TLSLatlng endPos,
                                  TLSLatlng dropPos, TLSLatlng extraInfo,
                                  final int commandFlag, final int transportation,
                                  final int travelModel, @NonNull final OrderResultListener listener) {
        new OrderRequests().syncOrder(lsManager, orderId, routeId, lastOrderId, startPos, startPoiName, endPos, dropPos,
                extraInfo, commandFlag, transportation, travelModel, listener);
    }

    @Override
    public void setPullTimeInterval(final int pullInterval) {
        synchronized (lock) {
            if (pullInterval <= 0) {
                return;
            }
            pullIntervalMs = pullInterval * 1000L;
            if (pullEnabled) {
                sendMessageNow(MSG_PULL_TIME);
            }
        }
    }


    @Override
    public void setPushTimeInterval(final int pushInterval) {
        synchronized (lock) {
            if (pushInterval <= 0) {
                return;
            }
            pushIntervalMs = pushInterval * 1000L;
            Logger.devLog(account, "setPushTimeInterval: " + pushIntervalMs);
            if (pushEnabled) {
                sendMessageNow(MSG_PUSH_TIME);
            }
        }
    }

    @Override
    public void changeDestination(final TLSLatlng destination) {
        if (destination == getRouteManager().getDestPosition()) {
            lsManager.notifyChangeDestFail(ErrorCode.REQUEST_PARAMS_VALUE_BAD);
            return;
        }
        final TLSBOrder usingOrder = getOrderManager().getUsingOrder();
        // A failure is reported back through the delegate instead of being thrown.
        if (!usingOrder.available()) {
            lsManager.notifyChangeDestFail(ErrorCode.REQUEST_ORDER_STATUS_BAD);
            return;
        }
        Logger.devLog(account, "请求修改目的地");
        OnDestinationChangeResultListener result = (resultCode, data) -> {
            Logger.devLog(account, "请求修改目的地完成[" + resultCode + "]" + data);
            lsManager.notifyDestinationChangeResult(resultCode, data);
        };
        new OrderRequests().changeDestination(lsManager, usingOrder, destination,
                new DestinationChangeResultAdapter(lsManager, result));
    }

    @Override
    public OrderManager getOrderManager() {
        return this.orderManager;
    }

    @Override
    public RouteManager getRouteManager() {
        return this.routeManager;
    }

    @Override
    public RouteManager.Editor getTLSBRoute() {
        return getRouteManager().editCurrent();
    }

    /**
     * Runs on the main thread from the handler. If the order is missing or unavailable, a failure
     * is reported; if the main route is unavailable, the method returns without telling anyone.
     */
    private void pushRoute(final RouteModel upload, final List<RouteModel> nearbyRoutes) {
        if (upload.order == null || !upload.order.available()) {
            ErrorCode code = ErrorCode.REQUEST_PARAMS_KEY_BAD;
            lsManager.notifyPushRouteFail(code.getCode(), code.getMessage() + "<订单无效>");
            return;
        }
        if (!upload.mainRoute.available()) {
            Logger.devLog(account, "uploadRoute data unavailable.");
            return;
        }
        PushRouteListener listener = new PushRouteListener(this);
        final RouteUploader uploader = new RouteUploader();
        if (upload.order != null && upload.mainRoute != null) {
            // The time offset is sent with the route, so server timestamps line up with the pushed
            // positions.
            String request = OrderJsonBuilder.buildRouteParams(lsManager, upload, nearbyRoutes, timeDeltaMs).toString();
            Logger.devLog(lsManager.account, "[UPLOAD_ROUTE][REQ]:" + request);
            lsManager.runJob(new RouteUploader.RouteRequestTask(uploader, lsManager, request),
                    new RouteUploader.RouteResponseCallback(uploader, lsManager, listener));
        }
    }

    @Override
    public void start() {
        synchronized (lock) {
            if (!running) {
                running = true;
                orderManager.registerChangedListener(orderChangedListener);
                Logger.devLog(account, "start clear");
                // Any points still cached from before the stop are thrown away here, so the new
                // session starts empty.
                positionCache.clear();
                if (lsManager != null) {
                    Logger.usrLog(lsManager.account, "restoreListeners:" + lsManager.pausedListeners.size());
                    lsManager.listeners.addAll(lsManager.pausedListeners);
                    lsManager.pausedListeners.clear();
                }
                setPullEnabled(pullEnabled);
                setPushEnabled(pushEnabled);
            }
        }
        this.delegate.onStart();
    }

    @Override
    public void stop() {
        synchronized (lock) {
            cancelMessages(MSG_PUSH_TIME, MSG_PULL_TIME);
            setNextPullTime(0);
            if (positionCache.getCount() != 0) {
                sendMessageNow(MSG_PUSH_AT_ONCE);
            } else {
                Logger.devLog(account, "stop clear");
                positionCache.clear();
            }
            if (lsManager != null) {
                lsManager.removeListeners();
            }
            orderManager.unregisterChangedListener(orderChangedListener);
            running = false;
        }
        this.delegate.onStop();
    }

    private void updateProxyDomain() {
        if (this.search == null) {
            return;
        }
        if (netConfigEnabled) {
            String domain = netConfig.services.get("searchsdk");
            // The served TencentSearch (map SDK 4.3.9.9) has no proxy domain setter, so the domain is not applied.
        } else {
        }
    }

    @Override
    public void switchToNetConfig(final boolean enable) {
        Logger.devLog(account, "switchToNetConfig, old: " + netConfigEnabled + ", new: " + enable);
        if (netConfigEnabled == enable) {
            return;
        }
        netConfigEnabled = enable;
        updateProxyDomain();
    }

    @Override
    public void uploadImmediately() {
        synchronized (lock) {
            sendMessageNow(MSG_PUSH_AT_ONCE);
        }
    }

    @Override
    public void uploadRoute(TLSBRoute route) {
        uploadRoute(route, null);
    }

    @Override
    public void uploadRoute(TLSBRoute route, TLSBPosition nearbyPosition) {
        synchronized (lock) {
            attachPositionToRoute(route, nearbyPosition);
            TLSBOrder order = orderManager.getUsingOrder();
            if (!order.getOrderId().equals(route.getOrderId())) {
                lsManager.notifyPushRouteFail(1005, "待上传的路线和当前订单不匹配!");
                return;
            }
            RouteModel upload = new RouteModel(order, route);
            Logger.devLog(account, "uploadRoute: " + route);
            sendRouteUpload(order, upload);
        }
    }

    @Override
    public void uploadRouteWithIndex(final int index) {
        uploadRouteWithIndex(index, null);
    }

    @Override
    public void uploadRouteWithIndex(final int index, TLSBPosition nearbyPosition) {
        Logger.devLog(account, "uploadRouteWithIndex: " + index);
        if (getRouteManager().useRouteIndex(index)) {
            uploadUsingRoute(nearbyPosition);
        }
    }

    @Override
    public void uploadRoutes() {
        uploadRoutes(null);
    }

    @Override
    public void uploadRoutes(TLSBPosition nearbyPosition) {
        synchronized (lock) {
            TLSBRoute route = routeManager.getUsingRoute();
            attachPositionToRoute(route, nearbyPosition);
            TLSBOrder order = orderManager.getUsingOrder();
            if (!order.getOrderId().equals(route.getOrderId())) {
                lsManager.notifyPushRouteFail(1005, "待上传的路线和当前订单不匹配!");
                return;
            }
            RouteModel upload = new RouteModel(order, route);

            List<TLSBRoute> nearbyRoutes = routeManager.getRoutesByOrderId(order.getOrderId());
            if (nearbyRoutes != null) {
                if (upload.others == null) {
                    upload.others = new ArrayList<>(nearbyRoutes);
                } else {
                    upload.others.clear();
                    upload.others.addAll(nearbyRoutes);
                }
            }
            Iterator<TLSBRoute> iterator = upload.others.iterator();
            // Removes the main route from others by route id, so it is not sent twice.
            while (iterator.hasNext()) {
                TLSBRoute nearbyRoute = iterator.next();
                if (nearbyRoute.getRouteId().equals(upload.mainRoute.getRouteId())) {
                    iterator.remove();
                }
            }
            Logger.devLog(account, "[uploadRoutes]:" + routeManager);
            sendRouteUpload(order, upload);
        }
    }

    @Override
    public void uploadUsingRoute() {
        uploadUsingRoute(null);
    }

    @Override
    public void uploadUsingRoute(TLSBPosition nearbyPosition) {
        Logger.devLog(account, "uploadUsingRoute");
        uploadRoute(routeManager.getUsingRoute(), nearbyPosition);
        getRouteManager().deleteOtherRoute();
    }

    @Override
    public void uploadPosition(TLSBOrder order, TLSBPosition position) {
        synchronized (lock) {
            if (running && order != null && order.available() && position != null && pushEnabled) {
                cachePosition(order, position);
            }
        }
    }

    /**
     * Requests the push interval and time offset. PullConfigListener stores both on success.
     */
    private void pullConfig() {
        if (lsManager == null) {
            Logger.errLog(account, "pull config lsManager not init !!");
            return;
        }
        PullConfigListener listener = new PullConfigListener(this);
        ConfigSyncClient client = new ConfigSyncClient();
        client.listener = listener;
        String request = OrderJsonBuilder.buildCommonParams(lsManager).toString();
        Logger.devLog(lsManager.account, "[PULL_CONFIG][REQ]:" + request);
        lsManager.runJob(new ConfigSyncClient.ConfigRequestTask(client, lsManager, request), new ConfigSyncClient.ConfigResponseCallback(client, lsManager));
    }

    @Override
    public void uploadPosition(final TLSBPosition position) {
        uploadPosition(getOrderManager().getUsingOrder(), position);
    }

    /**
     * Any pending message with the same code is removed first, so repeated calls collapse into one
     * delivery.
     */
    public void sendMessageNow(int msgWhat) {
        handler.removeMessages(msgWhat);
        handler.sendEmptyMessage(msgWhat);
    }

    /**
     * The first parameter is the message code and the delay is in milliseconds. As in
     * sendMessageNow, an earlier pending message with that code is replaced.
     */
    public void sendMessageDelayed(int ms, long delay) {
        handler.removeMessages(ms);
        handler.sendEmptyMessageDelayed(ms, delay);
    }

    public void cancelMessages(int... msgWhat) {
        for (int value : msgWhat) {
            handler.removeMessages(value);
        }
    }

    /**
     * Message codes for the handler. The push timer re-posts itself, while the other codes are
     * one-off triggers.
     */
    private static final int MSG_GET_TIME_OFFSET = 0;
    private static final int MSG_PUSH_POSITION = 1;
    private static final int MSG_PUSH_TIME = 2;
    private static final int MSG_PULL_TIME = 4;
    private static final int MSG_PUSH_AT_ONCE = 3;
    /**
     * Tied to the main looper, so every scheduled pull, flush and route upload runs on the main
     * thread in the order the messages are posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_TIME_OFFSET:
                    pullConfig();
                    cancelMessages(MSG_GET_TIME_OFFSET);
                    break;
                // Only complete uploads are sent. After sending, any other queued route messages
                // are removed so that only the latest one goes out.
                case MSG_PUSH_POSITION:
                    Object tag = msg.obj;
                    if (tag instanceof PendingUpload) {
                        PendingUpload pendingUpload = (PendingUpload) tag;
                        if (pendingUpload.upload != null && pendingUpload.upload.order != null
                                && pendingUpload.upload.mainRoute != null) {
                            pushRoute(pendingUpload.upload, pendingUpload.nearbyRoutes);
                            // 清除掉其他的消息，只保留最后一次上传的路线
                            cancelMessages(MSG_PUSH_POSITION);
                        }
                    }
                    break;
                // Flushes and re-posts itself every pushIntervalMs. Once pushing is disabled,
                // flushPositions returns false and the loop ends.
                case MSG_PUSH_TIME:
                    if (flushPositions()) {
                        LsSyncManager.this.sendMessageDelayed(MSG_PUSH_TIME, pushIntervalMs);
                    }
                    break;
                case MSG_PUSH_AT_ONCE:
                    if (flushPositions()) {
                        cancelMessages(MSG_PUSH_AT_ONCE);
                    }
                    break;
                // The pull itself reschedules the next one, through the listener callbacks or
                // through the early returns in pullLsInfoDirectly.
                case MSG_PULL_TIME:
                    pullLsInfo();
                    break;
                default:
                    break;
            }
        }
    };

    private long getPullIntervalMs() {
        return pullIntervalMs;
    }

    /**
     * These static accessors give the package listener classes read and write access to private
     * state of a given manager.
     */
    public static long getPushIntervalMs(LsSyncManager syncManager) {
        return syncManager.pushIntervalMs;
    }

    private long getNextPullTime() {
        return nextPullTime;
    }

    private void setNextPullTime(long time) {
        nextPullTime = time;
    }

    private TencentSearch getSearch() {
        return search;
    }

    public void setPushEnabled(boolean enable) {
        synchronized (lock) {
            pushEnabled = enable;
            Logger.usrLog(account, "enablePushPosition:" + enable);
            if (!running) {
                return;
            }
            if (pushEnabled) {
                sendMessageNow(MSG_PUSH_TIME);
            } else {
                cancelMessages(MSG_PUSH_TIME);
            }
        }
    }

    public void setPullEnabled(boolean enable) {
        synchronized (lock) {
            pullEnabled = enable;
            Logger.usrLog(account, "enablePullPosition:" + enable);
            if (!running) {
                return;
            }
            if (pullEnabled) {
                sendMessageNow(MSG_PULL_TIME);
            } else {
                cancelMessages(MSG_PULL_TIME);
            }
        }
    }

    private boolean isPushEnabled() {
        return pushEnabled;
    }

    private boolean isPullEnabled() {
        return pullEnabled;
    }

    private boolean isNetConfigEnabled() {
        return netConfigEnabled;
    }

    public static long getTimeDeltaMs(LsSyncManager syncManager) {
        return syncManager.timeDeltaMs;
    }

    public static long setTimeOffset(LsSyncManager syncManager, long offset) {
        syncManager.timeDeltaMs = offset;
        return offset;
    }

    public static long setPushInterval(LsSyncManager syncManager, long interval) {
        syncManager.pushIntervalMs = interval;
        return interval;
    }

    public static SyncDelegateImpl getLsManager(LsSyncManager syncManager) {
        return syncManager.lsManager;
    }

    public static TLSAccount getAccountStatic(LsSyncManager syncManager) {
        return syncManager.account;
    }

    public static PositionCache getPendingCache(LsSyncManager syncManager) {
        return syncManager.pendingCache;
    }

    /**
     * Applies the 30-minute limit to the given cache.
     */
    public static void removeExpiredStatic(LsSyncManager syncManager, PositionCache pendingCache, TLSAccount account) {
        syncManager.removeExpiredPositions(pendingCache, account, EXPIRE_MILLIS);
    }

    public static void scheduleNextPull(LsSyncManager syncManager, boolean immediately) {
        syncManager.scheduleNextPull(immediately);
    }

    /**
     * Always overwrites the route's extra info. A valid position is stored under "location" with
     * its coordinates, time, speed, provider and accuracy; an invalid or null position leaves an
     * empty JSON object.
     */
    private static void attachPositionToRoute(TLSBRoute route, TLSBPosition position) {
        JSONObject extraObj = new JSONObject();
        if (isValidPosition(position)) {
            JSONObject location = new JSONObject();
            try {
                location.put("lat", position.getLatitude());
                location.put("lng", position.getLongitude());
                location.put("altitude", position.getAltitude());
                location.put("bearing", position.getBearing());
                location.put("loctime", position.getTime());
                location.put("velocity", position.getVelocity());
                location.put("provider", position.getProvider());
                location.put("radius", position.getAccuracy());
                extraObj.put("location", location);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        route.setExtraInfo(extraObj.toString());
    }

    /**
     * Rejects a null position, a time of 0, and a latitude that is NaN or beyond ±90. Longitude is
     * only checked for NaN and infinity.
     */
    private static boolean isValidPosition(TLSBPosition position) {
        if (position == null) {
            return false;
        }
        if (position.getTime() == 0l) {
            // 时间参数不能为空
            return false;
        }
        double latitude = position.getLatitude();
        if (Double.isNaN(latitude) || Math.abs(latitude) > 90) {
            // 纬度无效
            return false;
        }
        double longitude = position.getLongitude();
        if (Double.isNaN(longitude) || Double.isInfinite(longitude)) {
            return false;
        }
        return true;
    }

    /**
     * Fixes the point's time and stamps it with the order's driver and order status before caching
     * it. A clone of the order is stored, so later changes to the live order do not alter what is
     * pushed.
     */
    private void cachePosition(final TLSBOrder newOrder, @NonNull final TLSBPosition pos) {
        if (newOrder == null || !newOrder.available()) {
            return;
        }
        final TLSBOrder itemOrder = newOrder;
        long pushTime = pos.getTime();
        // A time under 10^12 ms is replaced with the device clock. For example, a time of 0
        // becomes now plus timeDeltaMs.
        if (pushTime < 1000000000000L) {
            // 时间戳小于2001年
            pushTime = System.currentTimeMillis();
        }
        pushTime += timeDeltaMs;
        pos.setTime(pushTime);
        pos.setDriverStatus(itemOrder.getDriverStatus());
        pos.setOrderStatus(itemOrder.getOrderStatus());
        positionCache.addPosition(itemOrder.clone(), pos, account);
        Logger.devLog(account, "push pos saveToCache :" + positionCache.getCount() + ", order: " + newOrder + ", position: " + pos);
    }

    /**
     * 推送开启时批量上传缓存的位置点
     * @return 推送是否开启
     */
    private boolean flushPositions() {
        if (!pushEnabled) {
            return false;
        }
        flushPositionsLocal();
        return true;
    }

    /**
     * Moves at most MAX_BATCH_SIZE points per order out of the retry cache into a new cache and
     * returns it. It returns null when the retry cache is null or empty.
     */
    private PositionCache mergeAndRemoveExpired(PositionCache pendingCache, TLSAccount account) {
        if (pendingCache == null || pendingCache.getCount() == 0) {
            return null;
        }
        PositionCache result = new PositionCache();
        Collection<OrderPositions> batches = pendingCache.getBatches();
        for (OrderPositions batch : batches) {
            Set<TLSBPosition> positionSet = batch.positions;
            TLSBOrder order = batch.order.clone();
            Set<TLSBPosition> thresholdPositions = new TreeSet<>(POSITION_TIME_COMPARATOR);
            int count = 0;
            for (TLSBPosition p : positionSet) {
                result.addPosition(order, p.clone(), account);
                thresholdPositions.add(p);
                count ++;
                if (count == MAX_BATCH_SIZE) {
                    Logger.devLog(this.account, "get threshold...");
                    break;
                }
            }
            // The points are taken out of the live set first. removePositions then lowers the
            // count and drops the order once its set is empty.
            positionSet.removeAll(thresholdPositions);
            pendingCache.removePositions(order, count, account);
        }
        return result;
    }

    /**
     * Removes every point older than expireTime from each order's set and lowers the cache count
     * to match.
     */
    private void removeExpiredPositions(PositionCache pendingCache, TLSAccount account, long expireTime) {
        if (pendingCache == null || pendingCache.getCount() == 0) {
            return;
        }
        Collection<OrderPositions> batches = pendingCache.getBatches();
        for (OrderPositions batch : batches) {
            Set<TLSBPosition> positionSet = batch.positions;
            TLSBOrder order = batch.order;
            Set<TLSBPosition> expiredPositions = new TreeSet<>(POSITION_TIME_COMPARATOR);
            int expiredCount = 0;
            for (TLSBPosition p : positionSet) {
                long time = p.getTime();
                boolean expire = isTimeExpired(time, expireTime);
                if (expire) {
                    expiredPositions.add(p);
                    Logger.devLog(this.account, "expired position time is: " + p.getTime());
                    expiredCount++;
                }
            }
            positionSet.removeAll(expiredPositions);
            pendingCache.removePositions(order, expiredCount, account);
        }
    }

    /**
     * True when the gap to the current clock exceeds the limit. With the 30-minute limit, a point
     * stamped 31 minutes ago is expired and one stamped 29 minutes ago is kept.
     */
    private static boolean isTimeExpired(long time, long expireTime) {
        return System.currentTimeMillis() - time > expireTime;
    }

    /**
     * Does nothing until at least one new point is cached, so retry points only go out along with
     * fresh ones. It merges up to 100 retry points per order, copies every batch, empties the live
     * cache and hands the copies to the uploader.
     */
    private void flushPositionsLocal() {
        if (positionCache.getCount() == 0) {
            return;
        }
        if (lsManager == null) {
            return;
        }

        PositionCache extract = mergeAndRemoveExpired(pendingCache, account);

        positionCache.merge(extract, account);
        final List<OrderPositions> availableBatches = new ArrayList<>();
        List<OrderPositions> batches = new ArrayList<>(positionCache.getBatches());
        for (OrderPositions batch : batches) {
            // Each batch is copied into a fresh order and set, so points cached while the upload
            // is in flight do not change what is being sent.
            OrderPositions copy = new OrderPositions(new TLSBOrder(), new ConcurrentSkipListSet<>(POSITION_TIME_COMPARATOR));
            copy.copyFrom(batch);
            availableBatches.add(copy);
        }
        Logger.devLog(account, "merge success clear");
        // 一次性清空原缓存
        positionCache.clear();

        // Created once and reused for every later push.
        if (pushCallback == null) {
            pushCallback = new PushPositionListener(this);
        }

        LocationUploader uploader = new LocationUploader();
        uploader.listener = pushCallback;
        uploader.uploadLocations(lsManager, availableBatches, timeDeltaMs);
    }

    /**
     * Removes any queued route upload before posting, so only the most recent PendingUpload is
     * kept.
     */
    private void sendPositionMessage(final Object syncObj) {
        handler.removeMessages(MSG_PUSH_POSITION);
        Message message = new Message();
        message.what = MSG_PUSH_POSITION;
        message.obj = syncObj;
        handler.sendMessage(message);
    }

    /**
     * Besides the main route, it adds the relay route of each following order, skipping the order
     * being uploaded and any order that has no relay route.
     */
    private void sendRouteUpload(final TLSBOrder upOrder, RouteModel upload) {
        final List<RouteModel> nearbyRoutes = new ArrayList<>();
        List<TLSBOrder> nextOrders = orderManager.getNextOrders();
        for (TLSBOrder order : nextOrders) {
            String orderId = order.getOrderId();
            if (orderId.equals(upOrder.getOrderId())) {
                continue;
            }
            TLSBRoute lastRoute = routeManager.getRelayRouteByOrderId(orderId);
            if (lastRoute != null) {
                RouteModel nearby = new RouteModel(order, lastRoute);
                nearbyRoutes.add(nearby);
            }
        }
        PendingUpload pendingUpload = new PendingUpload(upload, nearbyRoutes);
        sendPositionMessage(pendingUpload);
    }

    private void pullLsInfo() {
        if (pullEnabled) {
            pullLsInfoDirectly();
        }
    }

    /**
     * When the request delegate or the order is not ready, it only schedules the next attempt, so
     * the pull loop keeps running until the state is usable.
     */
    private void pullLsInfoDirectly() {
        if (lsManager == null) {
            scheduleNextPull(false);
            return;
        }
        if (!orderManager.available()) {
            scheduleNextPull(false);
            return;
        }
        if (pullListener == null) {
            pullListener = new PullLsInfoListener(this);
        }
        // 接驾或送驾中时请求全部位置及详细信息
        boolean inService = getOrderManager().getUsingOrder().isPickUpStatus()
                || getOrderManager().getUsingOrder().isTripStatus();
        // Full positions and details are both requested only while the order in use is in the
        // pick-up or trip phase.
        requestLsInfo(inService, inService, pullListener);
    }

    /**
     * If the stored base time is more than an hour old (zero after stop counts), the base becomes
     * now plus offset minus one interval and is saved. Otherwise it is the stored base plus 1000
     * ms. With offset 0 and a 5000 ms interval, a fresh start sends now minus 5000.
     */
    public void requestLsInfo(final boolean fullPosition, final boolean contentWithDetailInfo, final SyncProtocol.IPullLsInfoListener listener) {
        long pullTime;
        if (getNextPullTime() + 3600000L < System.currentTimeMillis()) {
            pullTime = System.currentTimeMillis() + timeDeltaMs - getPullIntervalMs();
            setNextPullTime(pullTime);
        } else {
            pullTime = getNextPullTime() + 1000L;
        }
        LsInfoSyncClient client = new LsInfoSyncClient();
        client.relayRet = contentWithDetailInfo;
        client.backRet = fullPosition;
        lsManager.pullLsInfo(client, orderManager.getUsingOrder(), pullTime, timeDeltaMs, getPullIntervalMs(), listener);
    }

    /**
     * Does nothing while stopped. With normal pacing it waits one interval. With faster pacing it
     * compares the time since lastPushTime against the clamped window: with a 5000 ms interval, 3
     * s waits 0 ms, 7 s waits 200 ms and 12 s waits the full interval. A true nice flag pulls at
     * once.
     */
    private void scheduleNextPull(boolean nice) {
        if (!this.running) {
            return;
        }
        if (lastPushTime == 0) {
            sendMessageDelayed(MSG_PULL_TIME, getPullIntervalMs());
            Logger.devLog(account, "first pull time is 0, return");
            return;
        }

        // At status 2 with a usable route, faster pacing ends: lastPushTime is reset and pulls
        // return to the normal interval.
        if (getOrderManager().getOrderStatus() == 2
                && getRouteManager().getUsingRoute().available()) {
            sendMessageDelayed(MSG_PULL_TIME, getPullIntervalMs());
            lastPushTime = 0L;
            Logger.devLog(account, "get pick up route, return");
            return;
        }

        long now = System.currentTimeMillis();
        long delta = Math.min(MAX_PULL_INTERVAL_MS, Math.max(getPullIntervalMs(), MIN_PULL_INTERVAL_MS));
        if (now - lastPushTime > delta && !nice) {
            if (now - lastPushTime > delta * 2) {
                sendMessageDelayed(MSG_PULL_TIME, getPullIntervalMs() );
                Logger.devLog(account, "delay pull time: " + getPullIntervalMs());
            } else {
                sendMessageDelayed(MSG_PULL_TIME, 200L);
                Logger.devLog(account, "delay 200");
            }
        } else {
            sendMessageNow(MSG_PULL_TIME);
            Logger.devLog(account, "delay 0, immediately: " + nice);
        }
    }

    private void selectRoute(TLSBRoute route, final OnRouteSelectResultListener listener) {
        TLSBOrder usingOrder = getOrderManager().getUsingOrder();
        new OrderRequests().changeRoute(lsManager, usingOrder, route, new SyncDelegateImpl.RouteSelectResultAdapter(lsManager, listener));
    }

    private void sortWayPoints(TLSAccount account, @NonNull TLSLatlng fromPt, @NonNull TLSLatlng toPt, @NonNull List<TLSDWayPointInfo> waypoints, @NonNull final ISortedWayPointsListener listener) {
        WayPointSorter sorter = new WayPointSorter();
        sorter.requestSortedWays(lsManager, account, fromPt, toPt, waypoints, listener);
    }

    /**
     * Per-order position sets plus a running total. Every method that changes state is
     * synchronized on the cache itself.
     */
    public static final class PositionCache {
        /**
         * Keyed by order id. Each batch keeps the order object from the first point that created
         * it.
         */
        private final Map<String, OrderPositions> ordersById = new ConcurrentHashMap<>();
        /**
         * Goes up with each addPosition call, and removePositions brings it down by the count it
         * is given.
         */
        private int count = 0;

        /**
         * Creates the batch for the order id the first time it is seen. A later point with the
         * same timestamp in that batch is not added to the set.
         */
        public synchronized void addPosition(TLSBOrder order, TLSBPosition position, TLSAccount account) {
            Logger.devLog(account, "add order:" + order.getOrderId());
            OrderPositions batch = ordersById.get(order.getOrderId());
            if (batch == null) {
                Logger.devLog(account, "new model");
                batch = new OrderPositions(order, new ConcurrentSkipListSet<>(POSITION_TIME_COMPARATOR));
                ordersById.put(order.getOrderId(), batch);
            }
            Set<TLSBPosition> positions = batch.positions;
            if (positions != null) {
                positions.add(position);
            }
            count++;
        }

        public synchronized int getCount() {
            return count;
        }

        /**
         * Empties every set before dropping the map, so batch objects still held elsewhere see no
         * points.
         */
        public synchronized void clear() {
            for (OrderPositions batch : ordersById.values()) {
                Set<TLSBPosition> positions = batch.positions;
                if (positions != null) {
                    positions.clear();
                }
            }
            ordersById.clear();
            count = 0;
        }

        /**
         * Each point is added again under its batch's order, so the receiving cache's count grows
         * by the number of points read.
         */
        public synchronized void mergeFrom(Collection<OrderPositions> batches, TLSAccount account) {
            if (batches == null || batches.size() == 0) {
                return;
            }
            for (OrderPositions batch : batches) {
                Set<TLSBPosition> positions = batch.positions;
                TLSBOrder order = batch.order;
                for (TLSBPosition position : positions) {
                    addPosition(order, position, account);
                }
            }
        }

        /**
         * Returns the map's live values view, so later additions and removals show through it.
         */
        public synchronized Collection<OrderPositions> getBatches() {
            return ordersById.values();
        }

        /**
         * Does nothing for a null or empty source. Otherwise it adds every point from the source's
         * batches.
         */
        private void merge(PositionCache from, TLSAccount account) {
            Logger.devLog(account, "merge ...");
            if (from != null && from.getCount() != 0) {
                mergeFrom(from.getBatches(), account);
            }
        }

        /**
         * The caller must already have taken the points out of the order's set. This method only
         * lowers the total and removes the order once its set is empty; a removed count of zero is
         * ignored.
         */
        public synchronized void removePositions(TLSBOrder order, int removed, TLSAccount account) {
            Logger.devLog(account, "remove ...");
            if (order != null && ordersById.containsKey(order.getOrderId()) && removed != 0) {
                count -= removed;
                if (ordersById.get(order.getOrderId()).positions.size() <= 0) {
                    ordersById.remove(order.getOrderId());
                }
            }
        }
    }
}
