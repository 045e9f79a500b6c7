package app.im;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.route.TIMRouteService;
import com.melberen.common.utils.LogExtKt;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.api.BaseApplication;
import app.common.PreferenceCache;

/**
 * 腾讯 IM（V2TIM）封装：初始化、登录、会话、消息与好友关系。The SDK app id comes from the
 * manifest meta-data {@value #META_SDK_APP_ID}.
 */
public final class TimHelper {

    private static final String TAG = "TimHelper";
    public static final String META_SDK_APP_ID = "TIM_SDK_APP_ID";
    /** C2C conversations are named "c2c_" + the peer's user id. */
    private static final String C2C_PREFIX = "c2c_";

    private static volatile TimHelper instance;

    public UserRepository userRepository;
    public PreferenceCache preferenceCache;
    public ConfigRepository configRepository;

    private Context context;
    private boolean debug;

    /** Receives a yes/no result, such as a login outcome or whether there are unread messages. */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    private TimHelper() {
    }

    /** Creates the helper and injects its repositories; later calls keep the first helper. */
    public static void init(Context context) {
        if (instance != null) return;
        synchronized (TimHelper.class) {
            if (instance == null) {
                TimHelper helper = new TimHelper();
                helper.context = context.getApplicationContext();
                DaggerAppComponent.builder()
                        .appDependencies(BaseApplication.getBaseApp().getAppComponent())
                        .build()
                        .inject(helper);
                instance = helper;
            }
        }
    }

    public static TimHelper getInstance() {
        if (instance == null) init(BaseApplication.getAppInstance());
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Initialises the SDK with the manifest's app id; logs at debug level when debug is on. */
    public void initSDK(boolean debug) {
        this.debug = debug;
        int sdkAppId = readSdkAppId();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(debug ? V2TIMSDKConfig.V2TIM_LOG_DEBUG : V2TIMSDKConfig.V2TIM_LOG_WARN);
        boolean ok = V2TIMManager.getInstance().initSDK(context, sdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnectSuccess() {
                EventBus.getDefault().post(new TimEvent(TimEvent.TIM_SERVER_CONNECTED));
            }

            @Override
            public void onConnectFailed(int code, String error) {
                LogExtKt.log(TAG, "onConnectFailed " + code + " " + error);
                EventBus.getDefault().post(new TimEvent(TimEvent.TIM_SERVER_DISCONNECTED));
            }

            @Override
            public void onKickedOffline() {
                LogExtKt.log(TAG, "onKickedOffline");
            }

            @Override
            public void onUserSigExpired() {
                LogExtKt.log(TAG, "onUserSigExpired");
            }
        });
        LogExtKt.log(TAG, "initSDK appId=" + sdkAppId + " result=" + ok);
    }

    private int readSdkAppId() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getInt(META_SDK_APP_ID, 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean isLoggedIn() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    /** Logs in as userId with userSig; an already logged-in user is reported as success. */
    public void loginWithUserSig(String userId, String userSig, BooleanCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onResult(false);
            return;
        }
        if (isLoggedIn() && userId.equals(V2TIMManager.getInstance().getLoginUser())) {
            if (callback != null) callback.onResult(true);
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onResult(true);
            }

            @Override
            public void onError(int code, String desc) {
                LogExtKt.log(TAG, "login error " + code + " " + desc);
                if (callback != null) callback.onResult(false);
            }
        });
    }

    /** Logs in with the driver's stored uuid and IM signature. */
    public void loginTimWithStoredSig(BooleanCallback callback) {
        DriverEntity driver = userRepository != null ? userRepository.getDriverEntity() : null;
        if (driver == null) {
            if (callback != null) callback.onResult(false);
            return;
        }
        loginWithUserSig(driver.uuid, driver.imSig, callback);
    }

    /** Reports true at once when logged in, else logs in with the stored signature. */
    public void ensureLoggedIn(BooleanCallback callback) {
        if (isLoggedIn()) {
            if (callback != null) callback.onResult(true);
            return;
        }
        loginTimWithStoredSig(callback);
    }

    /** Logs out of IM; the callback gets true on success. */
    public void logout(BooleanCallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onResult(true);
            }

            @Override
            public void onError(int code, String desc) {
                LogExtKt.log(TAG, "logout error " + code + " " + desc);
                if (callback != null) callback.onResult(false);
            }
        });
    }

    /** Reports whether any conversation of the first page (up to 100) has unread messages. */
    public void hasUnreadMsg(BooleanCallback callback) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                boolean unread = false;
                if (result != null && result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        if (conversation != null && conversation.getUnreadCount() > 0) {
                            unread = true;
                            break;
                        }
                    }
                }
                callback.onResult(unread);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(false);
            }
        });
    }

    /**
     * Reloads the conversations; when one has unread messages, posts TIM_HAVE_NEW_MSG so the
     * screens showing the unread state refresh it.
     */
    public void getConversation() {
        hasUnreadMsg(unread -> {
            if (unread) {
                EventBus.getDefault().post(new TimEvent(TimEvent.TIM_HAVE_NEW_MSG));
            }
        });
    }

    /** Tags the message with the order it belongs to. */
    public void setOrderCustomData(V2TIMMessage message, String orderUuid) {
        if (message == null || TextUtils.isEmpty(orderUuid)) return;
        try {
            message.setCloudCustomData(new JSONObject().put("orderUuid", orderUuid).toString());
        } catch (JSONException ignore) {
        }
    }

    public void sendMessage(V2TIMMessage message, String userId, TIMRouteService.ResultCallback<V2TIMMessage> callback) {
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage result) {
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }

    public void getC2CHistory(String userId, int count, V2TIMMessage lastMessage,
                              TIMRouteService.ResultCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, count, lastMessage, valueCallback(callback));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    public void markC2CAsRead(String userId, TIMRouteService.ResultCallback<String> callback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new TimEvent(TimEvent.TIM_SET_READ, userId));
                if (callback != null) callback.onSuccess(userId);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** Marks the C2C conversation with userId read; the conversation type is C2C for drivers. */
    public void setConversationRead(String userId, int conversationType) {
        if (TextUtils.isEmpty(userId)) return;
        markC2CAsRead(userId, null);
    }

    public void getConversationPage(long nextSeq, int count, TIMRouteService.ResultCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, valueCallback(callback));
    }

    public void deleteConversation(String userId) {
        V2TIMManager.getConversationManager().deleteConversation(C2C_PREFIX + userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                LogExtKt.log(TAG, "deleteConversation error " + code + " " + desc);
            }
        });
    }

    /** Reports whether the C2C conversation with userId has unread messages. */
    public void hasUnreadMsgFromUser(String userId, BooleanCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            callback.onResult(false);
            return;
        }
        V2TIMManager.getConversationManager().getConversation(C2C_PREFIX + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                callback.onResult(conversation != null && conversation.getUnreadCount() > 0);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(false);
            }
        });
    }

    public void getFriendsInfo(List<String> userIds, TIMRouteService.ResultCallback<List<V2TIMFriendInfoResult>> callback) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIds, valueCallback(callback));
    }

    public void checkFriends(List<String> userIds, TIMRouteService.ResultCallback<List<V2TIMFriendCheckResult>> callback) {
        V2TIMManager.getFriendshipManager().checkFriend(userIds, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, valueCallback(callback));
    }

    private static <T> V2TIMValueCallback<T> valueCallback(TIMRouteService.ResultCallback<T> callback) {
        return new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
