/*
 * Turns incoming IM messages into spoken alerts, system notifications and an automatic reply.
 * onNewMessage drops messages while paused, messages sent by the logged-in driver and messages
 * from the chat on screen, then looks up the sender's friend profile. For each profile returned,
 * it speaks through the TTS route service, posts a notification that opens
 * TimNewMsgNotifyClickDealWithActivity, and calls sendAutoReply. pauseNotifications and
 * resumeNotifications toggle the shared replyPaused and currentChatUserId state, and
 * notificationIds lets a pause cancel what was posted. getInstance returns null until init has
 * run.
 */
package app.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.api.BaseApplication;
import app.common.EmptyUtils;
import app.common.TimeFormatter;
import app.im.message.BaseMessage;
import app.im.message.MessageFactory;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.LogExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.route.TIMRouteService;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import observer.OrderSession;
import observer.ServiceLocator;

/**
 * 收到新IM消息提醒
 */
public class TimNewMsgNotifyManager {

  /**
   * Written once by init under a lock; volatile makes the double-checked read see a fully
   * constructed object.
   */
  public static volatile TimNewMsgNotifyManager instance = null;
  public static final String LOG_TAG = "TimNewMsgNotifyManager";

  private final Context context;
  public NotificationManager notificationManager;

  public final static String CHANNEL_ID = "Notification_TimNewMsg";
  public final static String CHANNEL_NAME = "您有新的聊天消息";
  /**
   * Ids of notifications posted since the last pause; pauseNotifications cancels and clears them.
   */
  public final List<Integer> notificationIds = new ArrayList<>();

  /**
   * While true, onNewMessage drops every message, so no speech, notification or auto-reply
   * happens.
   */
  public boolean replyPaused = false;

  /**
   * Id of the chat on screen. The empty default never equals a sender in onNewMessage, because
   * that sender is either a non-empty id or null.
   */
  public String currentChatUserId = "";

  public TimNewMsgNotifyManager(Context context) {
    this.context = context;
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static TimNewMsgNotifyManager getInstance() {
    return instance;
  }

  /**
   * Only the first call's context is kept; later calls do nothing. The second null check inside
   * the lock stops two threads that both passed the first check from each creating an instance.
   */
  public static void init(Context context) {
    if (instance == null) {
      synchronized (TimHelper.class) {
        if (instance == null) {
          instance = new TimNewMsgNotifyManager(context);
        }
      }
    }
  }

  /** 发送自动回复消息 */
  private void sendAutoReply(String id) {

    // No reply when no data source is registered under "order".
    OrderSession orderSession = (OrderSession) ServiceLocator.INSTANCE.getDataSource("order");
    if (orderSession == null) {
      return;
    }

    OrderDetailEntity orderInfo = orderSession.getOrderInfo().getValue();
    // Replies only when a current order exists with a passenger id and the message came from
    // someone other than that passenger. For example, a message from the order's own passenger
    // gets no auto-reply.
    if (orderInfo == null
            || TextUtils.isEmpty(orderInfo.passengerUuid)
            || TextUtils.equals(orderInfo.passengerUuid, id)) {
      LogExtKt.log(LOG_TAG, "自动回复条件不满足");
      return;
    }

    LogExtKt.log(LOG_TAG, "自动回复：" + id);
    V2TIMMessage customTextMessage =
        V2TIMManager.getMessageManager().createTextMessage("您好，我正在服务中，稍后与您联系。");

    // Passes the order id to TimHelper together with the message before sending it.
    TimHelper.getInstance().setOrderCustomData(customTextMessage, orderInfo.orderUuid);

    TimHelper.getInstance()
        .sendMessage(customTextMessage, id, null);
  }

  /** 暂停聊天消息通知栏展示 */
  public void pauseNotifications(String whoChat) {
    replyPaused = true;
    currentChatUserId = whoChat;

    // Returns early when nothing is tracked, but the pause state above is already set.
    if (notificationIds.size() == 0) return;

    for (int i : notificationIds) notificationManager.cancel(i);

    notificationIds.clear();
  }

  /** 显示聊天消息通知栏 */
  private void showChatNotification(
      String icon, String title, String content, String time, String userId) {
    // Extras carry the sender id and the display title to the click handler; isAbleSendMsg is
    // false on every notification built here.
    Intent intent = new Intent(context, TimNewMsgNotifyClickDealWithActivity.class);
    intent.putExtra("tim_user_id", userId);
    intent.putExtra("phonenum", title);
    intent.putExtra("isAbleSendMsg", false);
    // String.valueOf turns a null userId into the string "null", so hashCode cannot throw here.
    int requestCode = String.valueOf(userId).hashCode();
    PushAutoTrackHelper.hookIntentGetActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    // The request code is derived from the sender, so each sender has its own PendingIntent and a
    // new post only updates the extras of that sender's intent.
    PendingIntent pendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // Channels exist only from Android O on. The channel is registered before each post so that
    // CHANNEL_ID resolves.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
      notificationChannel.enableVibration(true);
      notificationChannel.setBypassDnd(true);
      notificationChannel.shouldShowLights();
      notificationManager.createNotificationChannel(notificationChannel);
    }

    String chatWithPassengerPageTitleStr =
        context.getResources().getString(R.string.chat_with_passenger_page_title_prefix);

    Notification notification =
        new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(chatWithPassengerPageTitleStr + title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setOngoing(false)
            .build();
    // Replaces every flag the builder set, leaving only auto-cancel.
    notification.flags = Notification.FLAG_AUTO_CANCEL;
    // The id is the current millisecond time cast to int, keeping its low 32 bits. It is recorded
    // below so that a later pause can cancel this notification.
    int notificationId = (int) System.currentTimeMillis();
    notificationManager.notify(notificationId, notification);
    PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

    notificationIds.add(notificationId);
  }

  /** 恢复聊天消息通知栏展示 */
  public void resumeNotifications() {
    replyPaused = false;
    currentChatUserId = "";
  }

  /** 收到新的消息 */
  public void onNewMessage(V2TIMMessage message) {
    // The pause check comes first, so a paused state skips all parsing and lookups.
    if (replyPaused) return;

    if (message == null) return;

    String userId =
        BaseApplication.getBaseApp().getAppComponent().getUserRepository().getDriverUuid();

    // TTS text and summary are read once here and captured by the callback below.
    BaseMessage msg = MessageFactory.create(message);
    String extensionOfTTSText = msg.getTtsText();
    String content = msg.getSummary();

    String showTime = TimeFormatter.format(message.getTimestamp());

    // Prefers the one-to-one user id, then the group id, else null. This value drives the
    // open-chat check and the notification's sender id.
    String messageSender = !TextUtils.isEmpty(message.getUserID()) ? message.getUserID()
        : !TextUtils.isEmpty(message.getGroupID()) ? message.getGroupID() : null;

    // Messages sent by the logged-in driver are ignored; when the driver id is empty this check is
    // skipped.
    if (!TextUtils.isEmpty(userId) && userId.equals(message.getSender())) return;

    // 是否处于聊天界面，若处于聊天界面，不弹通知栏
    if (currentChatUserId.equals(messageSender)) return;

    // The profile lookup always uses the message's user id, even when messageSender came from the
    // group id.
    TimHelper.getInstance()
        .getFriendsInfo(
            Collections.singletonList(message.getUserID()),
            new TIMRouteService.ResultCallback<List<V2TIMFriendInfoResult>>() {

              @Override
              public void onSuccess(List<V2TIMFriendInfoResult> data) {
                // A null or empty result means no speech, notification or reply.
                if (data == null || data.isEmpty()) return;

                for (V2TIMFriendInfoResult item : data) {
                  V2TIMFriendInfo friendInfo = item.getFriendInfo();
                  if (null == friendInfo) continue;
                  V2TIMUserInfo userProfile = friendInfo.getUserProfile();

                  if (null == userProfile) continue;
                  String faceUrl = userProfile.getFaceUrl();
                  String nickName = userProfile.getNickName();
                  
                  String chatWithPassengerPageTitleStr2 =
                      context
                          .getResources()
                          .getString(R.string.chat_with_passenger_page_title_prefix2);

                  // Strips the second title prefix from the nickname. String.replace removes every
                  // occurrence, not only the leading one.
                  if (!TextUtils.isEmpty(nickName)
                      && nickName.startsWith(chatWithPassengerPageTitleStr2)) {
                    nickName = nickName.replace(chatWithPassengerPageTitleStr2, "");
                  }

                    // Custom TTS text wins. Otherwise the summary is spoken after a passenger
                    // prefix, and a null summary means silence.
                    if (EmptyUtils.isNotEmptyString(extensionOfTTSText)){
                        ARouter.getInstance()
                                .navigation(ITTSRouteService.class)
                                .speakImmediately(extensionOfTTSText);
                    }
                    else if (content != null) {
                        ARouter.getInstance()
                                .navigation(ITTSRouteService.class)
                                .speakImmediately("乘客说" + content);
                    }

                  // showChatNotification prepends the first title prefix to this nickname.
                  showChatNotification(faceUrl, nickName, content, showTime, messageSender);

                  // Runs once per returned profile, so each entry in the result list sends its own
                  // auto-reply.
                  sendAutoReply(message.getUserID());
                }
              }

              @Override
              public void onError(int code, String desc) {
                // Failure only logs; no notification, speech or reply follows.
                LogExtKt.log(
                    LOG_TAG,
                    "收到IM新消息，获取用户信息失败 code:" + code + ",desc:" + desc);
              }
            });
  }
}
