/*
 * Connects the app's one socket client to the rest of the app. It registers itself as the client's
 * listener and as an EventBus subscriber, supplies login details and the client id on request, and
 * turns pushed messages into app events, speech calls and screen navigation. init must configure
 * the client from AppConfig.WS before connect opens the link. connect acts only for a logged-in
 * user, and it also starts track reporting with the stored uuid and vin. Other code drives it by
 * posting SocketEvent values to connect or disconnect, and plain String events to send trace
 * messages.
 */
package com.briletia.lib.socket;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.common.utils.AppExtKt;
import com.t3.floatwindow.taxi.EventSendUtil;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.DeviceType;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.listener.IT3SocketListener;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;
import com.briletia.base.common.BanGrabOrderPagePools;
import com.briletia.base.service.IBDTTSService;
import com.briletia.base.service.IOrderService;
import com.briletia.lib.base.app.BaseApp;
import app.im.TimHelper;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.AutoConfigTempEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.event.AppointOrderEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.SocketEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.socket.message.LoginMessage;
import com.briletia.lib.utils.AppUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.MathUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ThreadPoolUtil;
import com.briletia.lib.utils.UploadLogUtil;
import com.briletia.trackreport.T3TrackReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single instance is kept in a static field and is only ever created through getInstance.
 */
public class SocketServer implements IT3SocketListener {
    private static final String TAG = "SocketServer";
    // 单例模式
    private static SocketServer instance=null;
    /**
     * connect fills clientUuid and vin from the logged-in user's info. reportTrackDevice and the
     * 6002 log-upload case read them later, and they stay null until connect has run.
     */
    private String clientUuid=null;
    private String vin=null;
    /**
     * Cached by connect; fetchAuth does not read this field and asks the repository for the token
     * again.
     */
    private String token;

    private UserRepository userRepository;

    /**
     * Registering here means listener and subscriber setup runs exactly once, when getInstance
     * first creates the object.
     */
    private SocketServer(){
        T3SocketClient.INSTANCE.setOnSocketListener(this);

        EventBus.getDefault().register(SocketServer.this);
    }


    /**
     * The first call builds the instance, which also triggers the registrations in the
     * constructor. Later calls return the same object.
     */
    public static SocketServer getInstance(){
        if(instance==null){
            instance=new SocketServer();
        }
        return instance;
    }

    @NonNull
    private LoginSocket buildLoginSocket() {
        final String brand = Build.BRAND;
        final String sysVersion = Build.VERSION.RELEASE;
        final String ownModel = Build.MODEL;
        String token = getUserRepository().getToken();
        String appVersion = AppUtil.getVersionName(BaseApp.getInstance());
        return new LoginSocket(ownModel, "ANDROID", sysVersion, brand, appVersion, AppExtKt.getDeviceId(), token);
    }

    private void handleSocketMessage(String nMessage) {
        TLogExtKt.logWithTag(TAG, "Socket消息处理 ： " + nMessage);
        try {
            // Parsing and all the per-code handling sit inside the try. A malformed message or a
            // failing handler is logged by the catch below and the message is dropped.
            SocketData mData = GsonUtils.fromJson(nMessage, SocketData.class);
            if (mData != null) {
                //优先使用 mainOrderUuid 作为订单号
                mData.setOrderUuid(TextUtils.isEmpty(mData.getMainOrderUuid()) ? mData.getOrderUuid() : mData.getMainOrderUuid());
                // 消息处理
                switch (mData.getOpCode()) {
                    // Same event code that onMessage posts for KICK_OUT, but here the payload is
                    // the parsed SocketData instead of the raw string.
                    case 5002://踢人下线
                        EventBus.getDefault().post(new OrderEvent(2021, mData));
                        break;
                    case 2003://用户已支付
                        TLogExtKt.log("用户已支付");
                        // The content is spoken before subscribers are notified.
                        ARouter.getInstance().navigation(IBDTTSService.class).speak(mData.getContent());
                        EventBus.getDefault().post(new OrderEvent(2003, mData));
                        break;

                    case 2000://可抢单推送
                        //页面池禁止抢单时忽略该推送
                        if (BanGrabOrderPagePools.Companion.getEnabled()) {
                            // Returning here leaves the method. Nothing follows the switch, so
                            // this has the same effect as break.
                            return;
                        }
                        TLogExtKt.logWithTag(TAG, "可抢订单推送" + GsonUtils.toJson(mData));
                        // The two branches are exclusive. In this mode only the OrderEvent is
                        // posted; otherwise the push goes to EventSendUtil, TimHelper and the
                        // order service, and no OrderEvent is posted.
                        if (getUserRepository().isTaxiOperateAMode()) {
                            //该模式下只分发事件
                            TLogExtKt.logWithTag(TAG, "可抢订单推送, current onLineStatus is ON_VEHICLE");
                            EventBus.getDefault().post(new OrderEvent(2000, mData));
                        } else {
                            EventSendUtil.sendSocketData(mData);
                            TimHelper.getInstance().loginTimWithStoredSig((list)->{
                                TLogExtKt.logInfo("司机接单成功，登录tim的状态：" + list);
                            });
                            // ARouter resolves the path to a provider instance, which is cast to
                            // the service interface. The same lookup is repeated in the 2002 case.
                            IOrderService iOrderService = (IOrderService) ARouter.getInstance().build("/order_group/order_service").navigation();
                            iOrderService.onGrabOrderPush(mData);
                        }

                        break;

                    case 2001://订单派送
                        TLogExtKt.logWithTag(TAG, "订单派送");
                        break;
                    case 3015:
                        EventBus.getDefault().post(new AppointOrderEvent(mData, 1));
                        break;

                    case 2002://乘客取消订单
                        TLogExtKt.logWithTag(TAG, "乘客取消订单");
                        // The order service is told about the cancel before the OrderEvent is
                        // posted, so subscribers run after it.
                        IOrderService orderService = (IOrderService) ARouter.getInstance().build("/order_group/order_service").navigation();
                        orderService.onPassengerCancel();
                        EventBus.getDefault().post(new OrderEvent(2002, mData));
                        break;
                    case 3004://后台关闭订单
                        TLogExtKt.log("后台关闭订单");
                        EventBus.getDefault().post(new OrderEvent(3004, mData));

                        break;
                    case 3006://后台匹配超时
                        TLogExtKt.log("后台匹配超时");
                        EventBus.getDefault().post(new OrderEvent(3006, mData));
                        break;
                    case 3007://修改金额
                        TLogExtKt.log("修改金额");
                        // Unlike most cases, the event carries only the fare as a Double rather
                        // than the SocketData. Subscribers for 3007 (and 2007 below) must expect
                        // that payload type.
                        EventBus.getDefault().post(new OrderEvent(3007, Double.valueOf(mData.getTotalFare())));
                        break;

                    case 2004://订单被改派
                        TLogExtKt.log("订单被改派");
                        EventBus.getDefault().post(new OrderEvent(2004, mData));
                        break;
                    case 1013:
                        TLogExtKt.log("订单已经被抢");
                        EventBus.getDefault().post(new OrderEvent(1013, mData));
                        break;
                    case 2010:
                        EventBus.getDefault().post(new OrderEvent(2010, mData));
                        break;
                    case 2006:
                        TLogExtKt.log("乘客申请行程");
                        EventBus.getDefault().post(new OrderEvent(2006, mData));
                        break;
                    case 2005://改派消息
                        TLogExtKt.log("收到改派订单");
                        EventBus.getDefault().post(new OrderEvent(2005, mData));
                        break;
                    case 7000://告警迁移
                        TLogExtKt.log("告警迁移");
                        // Speech is posted to the main thread here, whereas the other speak calls
                        // run on whatever thread delivered the message.
                        ThreadPoolUtil.getInstance()
                                .runOnMainThread(() -> ARouter.getInstance().navigation(IBDTTSService.class)
                                        .speak(mData.getReport()));
                        break;

                    case 2007://订单匹配成功
                        TLogExtKt.log("订单匹配成功");
                        EventBus.getDefault().post(new OrderEvent(2007, Double.valueOf(mData.getTotalFare())));
                        break;
                    case 2008://变更路线
                        TLogExtKt.log("变更路线");
                        EventBus.getDefault().post(new OrderEvent(2008, mData));
                        break;
                    case 2009://乘客信息补全
                        TLogExtKt.logWithTag(TAG, "乘客信息补全");
                        EventBus.getDefault().post(new OrderEvent(2009, mData));
                        break;

                    case 6001://系统消息推送
                        TLogExtKt.log("系统消息推送");
                        break;
                    case 6002:
                        // Uses clientUuid as stored by connect, so it is null if connect has not
                        // run.
                        UploadLogUtil.uploadLog(clientUuid, mData.getContent());
                        break;
                    //关闭自动抢单开关
                    case 100001:
                        // Turns off the auto-grab flag in the stored auto-grab settings; see
                        // disableRalriRo.
                        disableRalriRo();
                        break;
                    /**
                     * 处理新抢单逻辑
                     */
                    case 3301:
                        handleNewGrabOrder(mData);

                        break;
                    case 3302:
                        // The event is posted even when handleOrderDetail returns early or its
                        // parsing fails, because that method handles its own errors.
                        handleOrderDetail(mData);
                        EventBus.getDefault().post(new OrderEvent(3302, mData));

                        break;
                    case 3303:
                        ARouter.getInstance().navigation(IBDTTSService.class).speak(mData.getReport());
                        EventBus.getDefault().post(new OrderEvent(3303, mData));
                        break;
                    case 3100:
                        // Posted as a UserEvent with type 4, not as an OrderEvent.
                        EventBus.getDefault().post(new UserEvent(4, mData));
                        break;
                    case 8100:
                        EventBus.getDefault().post(new OrderEvent(8100, mData));
                        break;
                    case 8101:
                        EventBus.getDefault().post(new OrderEvent(8101, mData));
                        break;
                    case 2020:
                        EventBus.getDefault().post(new OrderEvent(2020, mData));
                        break;
                    case 3001:
                        TLogExtKt.log("预约单提醒推送对象");
                        EventBus.getDefault().post(new OrderEvent(3001, mData));
                        break;
                    case 3312:
                        EventBus.getDefault().post(new OrderEvent(3312, mData));
                        break;
                    case 4000:
                        EventBus.getDefault().post(new OrderEvent(4000, mData));
                        break;
                    case 5000:
                        EventBus.getDefault().post(new OrderEvent(5000, mData));
                        break;
                    case 100005:
                        EventBus.getDefault().post(new OrderEvent(100005, mData));
                        break;
                    // Unlisted op codes are ignored without logging beyond the line at the top.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TLogExtKt.logWithTag(TAG, "收到推送消息 nMessage（）：" + e.getMessage());
        }
    }


    /**
     * Reads the JSON stored under "key_auto_grab_parameter", sets canAutoFlag to 0 and writes the
     * re-serialized object back under the same key. When nothing is stored, nothing is written.
     */
    private void disableRalriRo() {
        SP sp = SP.getInstance();
        String s = sp.getString("key_auto_grab_parameter", null);
        if (s != null) {
            AutoConfigTempEntity autoConfigTempEntity = GsonUtils.fromJson(s, AutoConfigTempEntity.class);
            autoConfigTempEntity.setCanAutoFlag(0);
            sp.putString("key_auto_grab_parameter", GsonUtils.toJson(autoConfigTempEntity));
        }
    }

    /**
     * orderDetail is JSON whose "data" member is itself a JSON string, so it is parsed twice. For
     * example, {"data":"{...order...}"} yields the inner text, which is then read as an OrderBean.
     */
    private void handleOrderDetail(SocketData socketData) {
        if (socketData == null || TextUtils.isEmpty(socketData.getOrderDetail())) {
            return;
        }
        try {
            final String dataString = GsonUtils.parseJsonObject(socketData.getOrderDetail())
                    .get("data")
                    .getAsString();
            if (TextUtils.isEmpty(dataString)) {
                return;
            }
            OrderBean netContractOrder = GsonUtils.fromJson(dataString, OrderBean.class);
            // The status is overwritten with 300 before the order is passed to the route screen,
            // whatever value the payload carried.
            netContractOrder.orderStatus = 300;
            ARouter.getInstance().navigation(IBDTTSService.class).speakOrder(socketData.getReport());
            // FLAG_ACTIVITY_NEW_TASK lets the route screen start even when navigation runs without
            // an Activity context, as here from a socket callback.
            ARouter.getInstance().build("/order_group/route").withParcelable("order_data", netContractOrder).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in either parse or in navigation are only logged. The caller still posts
            // its 3302 event afterwards.
            TLogExtKt.logErrorWithTag(TAG, "网约单计价器，计价，失败");
        }

    }

    /**
     * Here orderDetail is parsed directly as a NewGrabOrderEntity, with no nested "data" string,
     * and converted with parseToOrder. It has no try of its own, so errors surface in
     * handleSocketMessage's catch.
     */
    private void handleNewGrabOrder(SocketData socketData) {
        if (socketData == null || TextUtils.isEmpty(socketData.getOrderDetail())) {
            return;
        }
        NewGrabOrderEntity netContractOrder1 = GsonUtils.fromJson(socketData.getOrderDetail(), NewGrabOrderEntity.class);
        OrderBean netContractOrder = netContractOrder1.parseToOrder();
        netContractOrder.orderStatus = 300;
        ARouter.getInstance().navigation(IBDTTSService.class).speakOrder(socketData.getReport());
        ARouter.getInstance().build("/order_group/route").withParcelable("order_data", netContractOrder).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * Does nothing unless the repository reports a login and has user info, so no connection or
     * track reporting starts for a logged-out user.
     */
    public void connect() {
        TLogExtKt.logWithTag(TAG,  " connect start");
        if (getUserRepository().isLogin() && getUserRepository().getUserInfo() != null) {
            clientUuid = getUserRepository().getUserInfo().uuid;
            vin = getUserRepository().getUserInfo().vin;
            token = getUserRepository().getToken();
            LoginMessage message = new LoginMessage(LoginMessage.From.DRIVER);
            message.setToken(token);
            message.setClientUuid(clientUuid);
            message.setDriType(1);
            // Track reporting is started right after the connect request, using the clientUuid and
            // vin just read, without waiting for connectStateChanged.
            T3SocketClient.INSTANCE.connect();
            reportTrackDevice();
            TLogExtKt.logWithTag(TAG, "发起Socket连接");
        }
    }


    @Override
    public void connectStateChanged(@NonNull SocketConnectState socketConnectState) {
        TLogExtKt.log("socket链接状态---------" + socketConnectState);
        if (socketConnectState == SocketConnectState.CONNECTED) {
            T3TrackReport.getInstance().setSocketConnected(true);
        }else if (socketConnectState == SocketConnectState.DISCONNECT){
            T3TrackReport.getInstance().setSocketConnected(false);
        }
    }

    /**
     * Closes the connection via the client; destroy instead calls exit.
     */
    public void disconnect() {
        T3SocketClient.INSTANCE.disconnect();
    }

    @Override
    @NonNull
    public LoginSocket fetchAuth() {
        return buildLoginSocket();
    }

    /**
     * Fetched lazily from the app component on first use and then reused by every method here.
     */
    public UserRepository getUserRepository() {
        if (userRepository == null) {
            userRepository = BaseApp.getInstance().getAppComponent().getUserRepository();
        }
        return userRepository;
    }

    @Override
    @NonNull
    public String getClientId() {
        DriverEntity driverEntity = getUserRepository().getDriverEntity();
        TLogExtKt.logDebug("localDriverUuid : " + driverEntity.uuid);
        return driverEntity.uuid;
    }

    /**
     * 初始化 Socket 客户端
     */
    public void init() {
        // AppConfig.WS is split at its last colon. A value ending in ":9000" gives port 9000 and
        // everything before that colon as host. When the tail is not a number, 443 is passed as
        // the fallback. A value with no colon makes substring(0, -1) throw.
        TLogExtKt.logWithTag(TAG, "init start");
        String serverUrl = AppConfig.WS;
        String host = serverUrl.substring(0, serverUrl.lastIndexOf(":"));
        String port = serverUrl.substring(serverUrl.lastIndexOf(":") + 1);
        // TLS is chosen by whether AppConfig.WS starts with "https"; the other numeric options are
        // passed as fixed values.
        T3SocketOptions options = new T3SocketOptions(
                host,
                MathUtil.parseInt(port, 443),
                5,
                10,
                12,
                AppConfig.WS.startsWith("https"),
                0,
                0
        );
        T3SocketClient.INSTANCE.prepare(DeviceType.DRIVER, options);
        TLogExtKt.logWithTag(TAG, "init end");
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Calls exit on the client. Registrations made in the constructor stay in place, and the
        // singleton field keeps its instance.
        TLogExtKt.logErrorWithTag(TAG, "onDestroyServer");
        T3SocketClient.INSTANCE.exit();
    }

    /**
     * When connect found no vin, an empty string is sent, so the reporter always gets a non-null
     * vin.
     */
    public void reportTrackDevice(){
        if(vin != null){
            T3TrackReport.getInstance().start(clientUuid,vin,com.briletia.trackreport.common.DeviceType.PHONE);
        }else{
            T3TrackReport.getInstance().start(clientUuid,"",com.briletia.trackreport.common.DeviceType.PHONE);
        }
    }

    /**
     * Only stops the track reporter; the socket connection is left as it is.
     */
    public void stopTrackReport(){
        T3TrackReport.getInstance().stop();
    }


    @Override
    public void onMessage(@NonNull String messageId, @NonNull String message, @NonNull MessageType messageType, @NonNull String customType) {
        TLogExtKt.logWithTag(TAG, "收到推送消息 nMessage（）：" + message + ", messageId：" + messageId + ", messageType：" + messageType.name() + ", customType：" + customType);
        switch (messageType) {
            case PUSH:
                handleSocketMessage(message);
                break;
            case KICK_OUT:
                // The raw message string is the payload here, while opCode 5002 in
                // handleSocketMessage posts the same code with SocketData.
                EventBus.getDefault().post(new OrderEvent(2021, message));
                break;
            default:
                break;
        }
    }


    /*
     * 1 发起连接，2 断开连接
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(SocketEvent event) {
        TLogExtKt.logErrorWithTag(TAG, "onUIEvent:" + event.type);
        switch (event.type) {
            case 1:
                connect();
                break;
            case 2:
                TLogExtKt.logDebugWithTag("server : ", "disconnect()");
                T3SocketClient.INSTANCE.disconnect();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendTaxiTraceMessage(String msg) {
        TLogExtKt.logWithTag(TAG, "发socket信息 ： " + msg);
        T3SocketClient.INSTANCE.sendMessage(msg, MessageType.CUSTOM, "TAXI_TRACE");
    }

}
