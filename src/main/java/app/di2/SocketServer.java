/*
 * Bridges the socket client and the rest of the app. init builds connection options from
 * AppConfig.WS and registers this object as the client's listener. connect opens the link once a
 * driver is logged in. The listener callbacks turn state changes and incoming messages into
 * EventBus events: content is parsed as SocketData JSON and dispatched on its opCode to typed
 * events, background tasks or direct calls, and one code sends a reply back through the same
 * client. connectTime is shared across state callbacks to time each connection, and the nested
 * ConnectionCallback lets AppManager shut the client down at exit.
 */
package app.di2;

import app.api.BaseApplication;
import app.common.AppConfig2;
import app.common.AppManager;
import app.common.EmptyUtils;
import app.common.ForegroundTracker;
import app.common.Logger2;
import app.common.OrderPushHandler;
import app.common.PhoneUtils;
import app.common.ThreadUtil;
import app.socket.SocketEventListener;
import app.tracking.EventTracker;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.ThreadUtils;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverDailyPopEntity;
import com.briletia.lib.data.entity.FenceSocketEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.event.DriverTaskEvent;
import com.briletia.lib.event.EmptyDriveEvent;
import com.briletia.lib.event.FenceEvent;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.SocketEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.route.IChargeRouteService;
import com.briletia.lib.socket.CommonImageStyleDialogEntity;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.common.DeviceType;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import analytics.AnalyticsTracker;

/**
 * socket server
 */
public class SocketServer implements SocketEventListener {

    /**
     * Log tag for the tagged Logger2 calls in this class; the untagged Logger2.debug calls do not
     * use it.
     */
    public static final String TAG = "SocketServer";
    /**
     * Filled lazily by getInstance. The constructor is public, and every constructed object
     * registers itself with EventBus.
     */
    public static SocketServer instance;
    /**
     * Set by SocketComponent.inject inside the constructor; connect, getClientId and
     * buildLoginSocket all read it.
     */
    @Inject
    public UserRepository userRepository;

    /**
     * Creates the instance on first call and reuses it after that; since construction registers
     * with EventBus, the first call is also what subscribes onUIEvent.
     */
    public static SocketServer getInstance() {
        if (instance == null) {
            instance = new SocketServer();
        }
        return instance;
    }

    /**
     * Starts as true and is replaced in init from DriverAppStrategy's config; it sets
     * runInMainProcess in the options and is reported as ext1 when a connection ends.
     */
    public boolean isolateSocketProcess = true;

    /**
     * Injection runs before EventBus registration, so a SocketEvent delivered to onUIEvent reaches
     * connect with userRepository already set.
     */
    public SocketServer() {
        SocketComponent build = DaggerComponentImpl
                .builder()
                .setComponent(BaseApplication.getBaseApp().getAppComponent()).build();
        build.inject(this);
        EventBus.getDefault().register(this);
    }

    /**
     * If AppConfig.WS does not parse, this returns before setting the listener or calling
     * prepare, so the client is never prepared.
     */
    public void init() {
        Logger2.infoTagged(TAG, ("SocketServer.init start"));
        HttpUrl url = HttpUrl.parse(AppConfig.WS);
        if (url == null) {
            return;
        }
        String baseUrl = url.scheme() + "://" + url.host();
        isolateSocketProcess = DriverAppStrategy.INSTANCE.getConfig().getIsolateSocketProcess();
        T3SocketClient t3SocketClient = T3SocketClient.INSTANCE;
        // Set before prepare so that state and message callbacks reach this object.
        t3SocketClient.setListener(SocketServer.this);

        // HttpUrl.port() gives the scheme default when the URL names none (443 for https, 80 for
        // http), and isHttps passes the scheme's https flag; the other numbers are passed as
        // written.
        T3SocketOptions options = new T3SocketOptions(baseUrl, url.port(), 5, 10, 12,
                url.isHttps(), 0, 0);
        // the socket stays in the app process unless it is isolated
        options.runInMainProcess = !isolateSocketProcess;
        // Fully qualified because the imported DeviceType is the track-report one that connect
        // uses.
        t3SocketClient.prepare(com.t3.socket.common.DeviceType.DRIVER, options);
        Logger2.infoTagged(TAG, (" init end"));

    }

    /**
     * Does nothing unless the user is logged in and a driver entity exists. The uuid, vin and
     * cityCode are read first so they can be passed to T3TrackReport.login after the client
     * connect, with vin as the sign argument.
     */
    public void connect() {
        Logger2.infoTagged(TAG, (" connect start"));
        if (userRepository.isLogin() && userRepository.getDriverEntity() != null) {
            final String uuid = userRepository.getDriverEntity().uuid;
            final String sign = userRepository.getDriverEntity().vin;
            String cityCode = userRepository.getDriverEntity().cityCode;
            T3SocketClient.INSTANCE.connect();
            Logger2.infoTagged(TAG, (" connect end"));
            T3TrackReport.getInstance().login(uuid, cityCode, sign, DeviceType.PHONE);
        }
    }

    /**
     * Driver uuid from the repository; also sent as userId in the 18001 reply and passed to
     * OrderPushHandler for 6002 and 80002.
     */
    @NotNull
    @Override
    public String getClientId() {
        return userRepository.getDriverEntityUuid();
    }


    /**
     * Builds a new LoginSocket on every call, so each login picks up the current token.
     */
    @NotNull
    @Override
    public LoginSocket getLoginSocket() {
        return buildLoginSocket();
    }

    /**
     * Receiving side of the listener despite its name. PUSH and OFFLINE_MSG content goes to its
     * parser on the calling thread, and KICK_OUT posts WorkEvent 2021. Any other type, and traceId
     * in every case, is ignored.
     */
    @Override
    public void sendMessage(@NotNull String topic, @NotNull String content, @NotNull MessageType messageType, @NotNull String traceId) {
        if (messageType == MessageType.PUSH) {
            handlePushMessage(topic, content);
        } else if (messageType == MessageType.OFFLINE_MSG) {
            handleOfflineMessage(topic, content);
        } else if (messageType == MessageType.KICK_OUT) {
            EventBus.getDefault().post(new WorkEvent(2021));
        }
    }

    /**
     * Maps client states onto app state: the three lost-connection states mark the track report
     * offline, post NetworkEvent 4 and report how long the link lasted, while CONNECTED marks it
     * online and posts NetworkEvent 3. Other states are only logged.
     */
    @Override
    public void onConnectStateChanged(@NotNull SocketConnectState socketConnectState) {
        Logger2.infoTagged(TAG, (socketConnectState.toString()));
        switch (socketConnectState) {
            case DISCONNECT:
            case CONNECT_TIMEOUT:
            case KILLED:
                T3TrackReport.getInstance().setSocketConnect(false);
                EventBus.getDefault().post(new NetworkEvent(4));
                // Reported once per connection: connectTime is reset after the report, so a second
                // DISCONNECT in a row sends nothing. Duration is in whole seconds by integer
                // division, e.g. 125,900 ms gives 125, and ext0 is 1 when the app is in the
                // background.
                if (this.connectTime != 0L) {
                    EventTracker.INSTANCE.event("B_socket_event", "ext0", ForegroundTracker.getInstance().isBackground() ? "1" : "0")
                            .put("ext1", isolateSocketProcess ? "1" : "0")
                            .put("duration", (System.currentTimeMillis() - this.connectTime) / 1000L)
                            .report();
                    this.connectTime = 0L;
                }
                break;
            case CONNECTED:
                T3TrackReport.getInstance().setSocketConnect(true);
                EventBus.getDefault().post(new NetworkEvent(3));
                // Only set when zero, so after PREPARED then CONNECTED the earlier PREPARED time
                // stays as the start.
                if (this.connectTime == 0L) {
                    this.connectTime = System.currentTimeMillis();
                }
                break;
            // Last case, with no break needed: it only starts the timer and posts no event.
            case PREPARED:
                if (this.connectTime == 0L) {
                    this.connectTime = System.currentTimeMillis();
                }
        }
    }

    /**
     * Start of the connection being timed, in epoch milliseconds, or 0 when none is being timed;
     * only onConnectStateChanged reads and writes it.
     */
    public long connectTime = 0L;

    /**
     * 监听订阅方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(SocketEvent event) {
        Logger2.infoTagged(TAG, ("onUIEvent:" + event.type));
        // Runs on the main thread. Type 1 goes through connect and its login check, type 2
        // disconnects the client directly, and any other type is only logged.
        switch (event.type) {
            case 1:
                connect();
                break;
            case 2:
                Logger2.debugTagged("server : ", "disconnect()");
                T3SocketClient.INSTANCE.disconnect();
                break;
        }
    }

    /**
     * Same client call as SocketEvent type 2, for callers that hold this object.
     */
    public void disconnect() {
        T3SocketClient.INSTANCE.disconnect();
    }


    /**
     * Parses offline content like a push but acts only on opCode 2008, posting it as OrderEvent
     * -2008 so subscribers can tell it apart from the live 2008. Other codes are dropped, and
     * parse errors are logged and dropped.
     */
    public final void handleOfflineMessage(String topic, String content) {
        try {
            SocketData pack = GsonUtils.fromJson(content, SocketData.class);
            if (pack == null) return;
            // A non-empty mainOrderUuid replaces orderUuid, so subscribers read the main order's
            // id; e.g. orderUuid a with mainOrderUuid b leaves b.
            pack.orderUuid = TextUtils.isEmpty(pack.mainOrderUuid) ? pack.orderUuid : pack.mainOrderUuid;
            switch (pack.opCode) {
                case 2008:
                    Logger2.debug("变更路线");
                    EventBus.getDefault().post(new OrderEvent(-2008, pack, topic));
                    break;
            }
        } catch (Exception e) {
            Logger2.debug("-----> 解析数据出现异常");
            e.printStackTrace();
        }
    }

    /**
     * Most branches post straight to EventBus on the caller's thread. The whole switch is inside
     * the try, so an exception in any branch, including the JSONObject puts for 18001, is logged
     * and the message is dropped. Unknown opCodes fall to default and are ignored.
     */
    public final void handlePushMessage(String topic, String content) {
        Logger2.debugTagged(TAG, "收到推送信息：" + content);
        try {
            SocketData pack = GsonUtils.fromJson(content, SocketData.class);
            if (pack == null) return;
            // Same main-order override as in handleOfflineMessage.
            pack.orderUuid = TextUtils.isEmpty(pack.mainOrderUuid) ? pack.orderUuid : pack.mainOrderUuid;
            switch (pack.opCode) {
                case 1030:
                    Logger2.debugTagged(TAG, "进入围栏：" + content);
                    // Fence codes parse the whole content again as FenceSocketEntity instead of
                    // using pack.
                    FenceSocketEntity fenceSocketEntity = GsonUtils.fromJson(content, FenceSocketEntity.class);
                    EventBus.getDefault().post(new FenceEvent(1030, fenceSocketEntity));
                    break;
                case 1031:
                    Logger2.debugTagged(TAG, "离开围栏：" + content);
                    FenceSocketEntity outSocketEntity = GsonUtils.fromJson(content, FenceSocketEntity.class);
                    EventBus.getDefault().post(new FenceEvent(1031, outSocketEntity));
                    break;
                case 1100:
                    EventBus.getDefault().post(new UserEvent(1100, pack.content));
                    break;
                case 2000:
                    EventBus.getDefault().post(new OrderOptEvent(2000, pack, topic));
                    break;
                case 2002:
                // Three codes collapse into one event, so subscribers see 2002 for 3004 and 3010
                // as well.
                case 3004:
                case 3010:
                    Logger2.debug("乘客取消订单");
                    EventBus.getDefault().post(new OrderOptEvent(2002, pack, topic));
                    break;
                case 2003:
                    Logger2.debug("用户已支付");
                    EventBus.getDefault().post(new OrderOptEvent(2003, pack));
                    break;
                case 2008:
                    Logger2.debug("变更路线");
                    EventBus.getDefault().post(new OrderEvent(2008, pack, topic));
                    break;
                case 2009:
                    EventBus.getDefault().post(new OrderEvent(2009, pack));
                    break;
                case 2011:
                    EventBus.getDefault().post(new OrderEvent(2011, pack));
                    break;
                case 2020:
                    EventBus.getDefault().post(new WorkEvent(2020, pack));
                    break;
                case 2024:
                    EventBus.getDefault().post(new OrderOptEvent(2024, pack));
                    break;
                case 3001:
                    Logger2.debug("预约单提醒推送对象");
                    EventBus.getDefault().post(new OrderOptEvent(3001, pack));
                    break;
                case 3011:
                    Logger2.debug("预约单履约风险提醒推送");
                    EventBus.getDefault().post(new OrderOptEvent(3011, pack));
                    break;
                case 3015:
                    EventBus.getDefault().post(new OrderOptEvent(3015, pack));
                    break;
                case 3100:
                    // Posted as UserEvent 4, not under its own code.
                    EventBus.getDefault().post(new UserEvent(4, pack));
                    break;
                case 3330:
                    EventBus.getDefault().post(new OrderOptEvent(3330, pack));
                    break;
                case 4001:
                    EventBus.getDefault().post(new OrderOptEvent(4001, pack));
                    break;
                case 5000:
                    EventBus.getDefault().post(new OrderOptEvent(5000, pack));
                    break;
                case 5002:
                    // Same WorkEvent 2021 that a KICK_OUT message produces in sendMessage.
                    EventBus.getDefault().post(new WorkEvent(2021));
                    break;
                case 6002:
                    // Handed straight to OrderPushHandler with the raw content string and the
                    // driver uuid; no event is posted.
                    OrderPushHandler.handleRefuse(pack.content, getClientId());
                    break;
                case 6666:
                    // Voice broadcast runs through ThreadUtils.execute instead of the calling
                    // thread; pack is effectively final, so the lambda can capture it.
                    ThreadUtils.execute(() -> broadcastNotice(pack));
                    break;
                case 6667:
                    ThreadUtils.execute(() -> broadcastShow(pack));
                    break;
                case 7000:
                    EventBus.getDefault().post(new OrderOptEvent(7000, pack));
                    break;
                case 7001:
                    Logger2.debugTagged(TAG, "司机任务：" + content);
                    EventBus.getDefault().post(new FenceEvent(7001, pack));
                    break;
                case 7003:
                    EventBus.getDefault().post(new OrderOptEvent(7003, pack));
                    break;
                case 7005:
                    EventBus.getDefault().post(new UserEvent(7005, pack));
                    break;
                case 7006:
                    EventBus.getDefault().post(new SecurityEvent(7006, pack));
                    break;
                case 7007:
                    EventBus.getDefault().post(new SecurityEvent(7007, pack));
                    break;
                case 7008:
                    EventBus.getDefault().post(new UserEvent(7008, pack.popupPromptExtend));
                    break;
                case 7009:
                    EventBus.getDefault().post(new SecurityEvent(7009, pack));
                    break;
                case 7010:
                // 7020 is posted under 7010.
                case 7020:
                    EventBus.getDefault().post(new OrderOptEvent(7010, pack));
                    break;
                case 7105:
                    EventBus.getDefault().post(new SecurityEvent(7105, pack));
                    break;
                case 7106:
                    EventBus.getDefault().post(new DispatchEvent(7106, pack));
                    break;
                case 7108:
                    EventBus.getDefault().post(new DispatchEvent(7108, pack));
                    break;
                case 7109:
                    EventBus.getDefault().post(new DispatchEvent(7109, pack));
                    break;
                case 7111:
                    EventBus.getDefault().post(new OrderOptEvent(7111, pack));
                    break;
                case 7112:
                    EventBus.getDefault().post(new OrderOptEvent(7112, pack));
                    break;
                case 7113:
                    // Posted after a 500 ms delay through ThreadUtil instead of at once;
                    // postDelayedOrderEvent is static, so the runnable holds only pack.
                    ThreadUtil.INSTANCE.postDelayed(() -> postDelayedOrderEvent(pack), 500L);
                    break;
                case 7114:
                    EventBus.getDefault().post(new OrderOptEvent(7114, pack));
                    break;
                case 7115:
                    EventBus.getDefault().post(new OrderOptEvent(7115, pack));
                    break;
                case 7116:
                    // Some codes pass the raw content string instead of pack, leaving parsing to
                    // subscribers.
                    EventBus.getDefault().post(new DispatchEvent(7116, content));
                    break;
                case 7117:
                    EventBus.getDefault().post(new DriverTaskEvent(7117, content));
                    break;
                case 7118:
                    // Posted as the bare SocketPopupInfo object, so only subscribers to that type
                    // receive it; a null parse posts nothing.
                    SocketPopupInfo setting = GsonUtils.fromJson(content, SocketPopupInfo.class);
                    if (setting != null) {
                        EventBus.getDefault().post(setting);
                    }
                    break;
                case 7200:
                    EventBus.getDefault().post(new SecurityEvent(7200, content));
                    break;
                case 7201:
                case 7202:
                    // Both codes post 7201 with content parsed as SocketPushWorkOnTip; unlike
                    // 7118, a null parse result is still posted.
                    EventBus.getDefault().post(new UserEvent(7201, GsonUtils.fromJson(content, SocketPushWorkOnTip.class)));
                    break;
                case 7300:
                    EventBus.getDefault().post(new OrderEvent(7300, pack));
                    break;
                case 8001:
                    EventBus.getDefault().post(new OrderOptEvent(8001, pack));
                    break;
                case 8005:
                case 8006:
                    // Keeps the original code, 8005 or 8006, along with the topic.
                    EventBus.getDefault().post(new OrderOptEvent(pack.opCode, pack, topic));
                    break;
                case 8100:
                    EventBus.getDefault().post(new OrderOptEvent(8100, pack));
                    break;
                case 8101:
                    EventBus.getDefault().post(new OrderOptEvent(8101, pack));
                    break;
                case 8102:
                    EventBus.getDefault().post(new OrderOptEvent(8102, pack));
                    break;
                case 8210:
                    EventBus.getDefault().post(new OrderEvent(8210, pack));
                    break;
                case 8300:
                    EventBus.getDefault().post(new OrderOptEvent(8300, pack));
                    break;
                case 9001:
                    EventBus.getDefault().post(new OrderEvent(9001));
                    break;
                case 17005:
                    EventBus.getDefault().post(new UserEvent(17005, GsonUtils.fromJson(content, DriverDailyPopEntity.class)));
                    break;
                case 17006:
                    EventBus.getDefault().post(new UserEvent(17006, GsonUtils.fromJson(content, CommonImageStyleDialogEntity.class)));
                    break;
                case 17100:
                    EventBus.getDefault().post(new OrderOptEvent(17100, pack));
                    break;
                case 17101:
                    EventBus.getDefault().post(new EmptyDriveEvent(17101, pack));
                    break;
                case 18001:
                    // Replies on the same socket: the pushed content is echoed back as
                    // transparent, together with foreground state (1 or 0), build, version name
                    // and driver uuid, sent as CUSTOM with the Application_State tag.
                    // JSONObject.put can throw JSONException, which the outer catch absorbs.
                    JSONObject state = new JSONObject();
                    state.put("transparent", pack.content);
                    if (AppExtKt.isForeground()) state.put("applicationState", 1);
                    else state.put("applicationState", 0);
                    state.put("appBuild", AppExtKt.getVersionCode());
                    state.put("appVersion", AppExtKt.getVersionName());
                    state.put("userId", getClientId());
                    T3SocketClient.INSTANCE.sendCustomMessage(state.toString(), MessageType.CUSTOM, "Application_State");
                    break;
                case 19001:

                    // Parses only pack.content, not the whole message; ARouter looks up the
                    // IChargeRouteService implementation, and the update is skipped when parsing
                    // yields null.
                    SocketChargeProgressEntity chargingInfoUpdateEntity = GsonUtils.fromJson(pack.content, SocketChargeProgressEntity.class);

                    if (chargingInfoUpdateEntity != null) {
                        ARouter.getInstance()
                                .navigation(IChargeRouteService.class)
                                .updateChargeProgress(chargingInfoUpdateEntity);
                    }
                    break;
                case 80002:
                    // Like 6002, the raw content and driver uuid go straight to OrderPushHandler.
                    OrderPushHandler.handleGrab(pack.content, getClientId());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger2.debug("-----> 解析数据出现异常");
            e.printStackTrace();
        }
    }

    /**
     * Sends a request of type OFFLINE_MSG; incoming messages of that type are handled in
     * handleOfflineMessage. size is sent as the number 5 and appBuild as a string. Any exception
     * is swallowed, so the caller learns nothing of a failure.
     */
    public void requestOfflineMessages() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appVersion", AppExtKt.getVersionName());
            jsonObject.put("appBuild", AppExtKt.getVersionCode() + "");
            jsonObject.put("size", 5);
            T3SocketClient.INSTANCE.sendMessage(jsonObject.toString(), MessageType.OFFLINE_MSG);
        } catch (Exception ignored) {
        }
    }

    /**
     * Static so the delayed runnable in handlePushMessage captures only the pack.
     */
    public static void postDelayedOrderEvent(SocketData pack) {
        EventBus.getDefault().post(new OrderOptEvent(7113, pack));
    }

    /**
     * Serialises pack back to JSON for the voice broadcaster; handlePushMessage calls it on a
     * ThreadUtils worker for 6666.
     */
    public static void broadcastNotice(SocketData pack) {
        AnalyticsTracker.VoiceBroadcaster.notice(GsonUtils.toJson(pack));
    }

    /**
     * Counterpart for 6667, called the same way.
     */
    public static void broadcastShow(SocketData pack) {
        AnalyticsTracker.VoiceBroadcaster.show(GsonUtils.toJson(pack));
    }

    /**
     * When PhoneUtils returns an empty id, the device id falls back to the user token, so deviceId
     * and appUserToken then carry the same value. Argument order is model, the ANDROID literal,
     * release, brand, channel, device id and token.
     */
    @NotNull
    public final LoginSocket buildLoginSocket() {
        String deviceId = PhoneUtils.getAppId(BaseApplication.getAppInstance());
        if (EmptyUtils.isEmptyString(deviceId)) {
            deviceId = userRepository.getToken();
        }
        String phoneType = Build.BRAND;
        String sysVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;
        String appUserToken = userRepository.getToken();
        String channelId = AppConfig2.getChannelId(BaseApplication.getAppInstance());
        return new LoginSocket(phoneModel, "ANDROID", sysVersion, phoneType, channelId, deviceId, appUserToken);
    }

    /**
     * Exit hook for AppManager: onStart disconnects, the task counts as done once the client
     * reports it is no longer connected, and onFinish then exits the client.
     */
    public static class ConnectionCallback implements AppManager.ExitTask {

        public ConnectionCallback() {
        }

        @Override
        public void onFinish() {
            T3SocketClient.INSTANCE.exit();
        }

        @Override
        public void onStart() {
            T3SocketClient.INSTANCE.disconnect();
        }

        /**
         * Reads the client's current state, so it also counts as done when the client never
         * connected.
         */
        @Override
        public boolean isDone() {
            return !T3SocketClient.INSTANCE.isConnected();
        }
    }
}
