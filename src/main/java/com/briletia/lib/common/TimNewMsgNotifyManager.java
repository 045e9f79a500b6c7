/*
 * Turns incoming instant messages into a system notification and an in-app sliding banner, and
 * keeps both quiet while the user has a conversation open. One instance is created by initInstance
 * and read through getInstance. onNewMessage filters each message and fetches the sender's profile
 * asynchronously. On success it posts the notification and shows the banner. Posted notification
 * ids are recorded so enterConversation can cancel them all. enterConversation and
 * leaveConversation switch the inConversation and currentPeer state that both entry points check
 * first.
 */
package com.briletia.lib.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.base.app.BaseApp;
import app.im.message.MessageFactory;
import com.briletia.lib.data.entity.tim.MyBaseMessage;
import com.briletia.lib.im.TimNewMsgNotifyClickDealWithActivity;
import com.briletia.lib.utils.TLogExtKt;
import app.im.TimHelper;
import com.briletia.lib.utils.TimeUtils;
import com.briletia.lib.view.CircleImageView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TimNewMsgNotifyManager {

    /**
     * Volatile so the double-checked creation in initInstance publishes a fully built object to
     * other threads.
     */
    private static volatile TimNewMsgNotifyManager instance;
    public NotificationManager notificationManager;
    private Context context;
    private static String notificationChannelId = "Notification_TimNewMsg";
    private static String notificationChannelName = "您有新的聊天消息";
    /**
     * Ids of every notification posted since the last enterConversation, kept so they can be
     * cancelled together.
     */
    private List<Integer> notificationIds = new ArrayList<Integer>();
    /**
     * While true, onNewMessage and showChatTips return at once without showing anything.
     */
    private boolean inConversation = false;
    /**
     * Peer of the open conversation, or the empty string when none is open.
     */
    private String currentPeer = "";

    private TimNewMsgNotifyManager(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Static entry that only forwards to the private showNotification of the given manager.
     */
    public static void postNotification(TimNewMsgNotifyManager manager, String faceUrl, String title, String content, String time, String peer) {
        manager.showNotification(faceUrl, title, content, time, peer);
    }

    private void showNotification(String
                                          faceUrl, String title, String content, String time, String peer) {
        // create Intent
        Intent jumpIntent = new Intent(context, TimNewMsgNotifyClickDealWithActivity.class);
        jumpIntent.putExtra("peer", peer);
        jumpIntent.putExtra("phonenum", title);
        jumpIntent.putExtra("isAbleSendMsg", false);
        // String.valueOf turns a null peer into "null", so the hash never throws and all null
        // peers share one request code.
        int requestCode = String.valueOf(peer).hashCode();
        // The analytics helper receives exactly the arguments given to PendingIntent.getActivity
        // below, before and after the call.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The request code is derived from the peer, so each peer has its own PendingIntent
        // and a new post only updates the extras of that peer's intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, requestCode, jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // create notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post; creating a channel whose id already exists does not make a
            // second channel.
            NotificationChannel channel = new NotificationChannel(notificationChannelId,
                    notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.canShowBadge();//桌面launcher消息角标
            channel.enableVibration(true);//是否允许震动
            channel.getAudioAttributes();//获取系统通知响铃声音配置
            channel.getGroup();//获取通知渠道组
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            channel.shouldShowLights();//是否会闪光

            notificationManager.createNotificationChannel(channel);
        }

        // The shown title is this resource prefix followed by the caller's title, which
        // onNewMessage fills with the sender nickname.
        String prefixContent = context.getResources().getString(R.string.chat_with_passenger_page_title_prefix);

        // create notification
        Notification notification = new NotificationCompat.Builder(context, notificationChannelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(prefixContent + title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .build();
        // FLAG_AUTO_CANCEL 点击通知后自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The id is the current millisecond count cast to int. Two posts in the same millisecond
        // get the same id, so the later one replaces the earlier one.
        int notificationId = (int) System.currentTimeMillis();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        notificationIds.add(notificationId);
    }

    /**
     * Returns null until initInstance has been called.
     */
    public static TimNewMsgNotifyManager getInstance() {
        return instance;
    }

    public static void initInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is kept; later calls with another context change
            // nothing.
            synchronized (TimHelper.class) {
                if (instance == null) {
                    instance = new TimNewMsgNotifyManager(context);
                }
            }
        }
    }

    /**
     * 进入会话，取消已发出的通知
     *
     * @param peer
     */
    public void enterConversation(String peer) {
        inConversation = true;
        currentPeer = peer;
        if (notificationIds == null || notificationIds.size() == 0) {
            return;
        }
        // Cancels each recorded notification, then empties the list so the ids are not cancelled a
        // second time.
        for (Integer notificationId : notificationIds) {
            notificationManager.cancel(notificationId);
        }
        notificationIds.clear();
    }

    /**
     * 显示新消息悬浮提示
     *
     * @param senderName
     * @param senderIcon
     * @param msgContent
     * @param phoneNum
     * @param peer
     */
    @SuppressLint("InflateParams")
    public void showChatTips(String senderName, String senderIcon, String msgContent, String phoneNum, String peer) {
        // The banner is suppressed while any conversation is open, not only the sender's.
        if (inConversation) return;

        // The image request is bound to the application context, so it follows the app lifetime
        // rather than an Activity's.
        Context tempContext = BaseApp.getAppContext().getApplicationContext();
        // Inflated without a parent, so the root's layout params from XML are not applied.
        View chatView = LayoutInflater.from(context).inflate(R.layout.chat_message_tips_layout, null);
        TextView tvAllName = chatView.findViewById(R.id.tv_chat_message_tips);
        TextView msgText = chatView.findViewById(R.id.tv_chat_msg_receive);
        CircleImageView circleImageView = chatView.findViewById(R.id.icon_chat_message_tips);

        tvAllName.setText(senderName);

        msgText.setText(msgContent);

        Glide.with(tempContext).load(senderIcon).Z(new CropCircleTransformation(tempContext)).into(circleImageView);

        // Exit slide from 66 px to minus 80 dp; at density 3.0 the end value is -240 px.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(chatView, "translationY",
                66,
                -(int) (80 * Resources.getSystem().getDisplayMetrics().density));
        objectAnimator.setDuration(500);

        // Entry slide, the reverse of the exit: from minus 80 dp down to 66 px.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(chatView, "translationY",
                -(int) (80 * Resources.getSystem().getDisplayMetrics().density),
                66);
        objectAnimator2.setDuration(500);

        AnimatorSet animatorSet1 = new AnimatorSet();
        // The entry slide and a 3000 ms delay both start at time zero, and the exit slide waits
        // for both. That gives a 500 ms slide in, a stay until 3000 ms, then a 500 ms slide out,
        // 3500 ms in all.
        animatorSet1.play(objectAnimator).after(objectAnimator2).after(3000);
        // Cancelling an Animator calls onAnimationCancel and then onAnimationEnd, so after a touch
        // the view is removed twice and the removal must accept a repeat call.
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Relies on the banner's tag holding the host Activity by the time the animation
                // stops.
                Activity viewContext = (Activity) chatView.getTag();
                BaseApp.getInstance().removeViewFromActivity(viewContext, chatView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Activity viewContext = (Activity) chatView.getTag();
                BaseApp.getInstance().removeViewFromActivity(viewContext, chatView);
            }
        });
        // The view is attached before the set starts, so the entry slide runs on a view that is
        // already on screen.
        BaseApp.getInstance().addViewToActivity(chatView);
        animatorSet1.start();
        // A press hides the banner by cancelling the animation, then opens the conversation for
        // this peer with sending disabled. Returning true consumes every touch event.
        chatView.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                animatorSet1.cancel();
                TLogExtKt.log("setOnTouchListener", "上层对话被点击了");
                //上层对话被点击了
                ARouter.getInstance().build("/message/conversation")
                        .withString("message_conversation_extra_key_conversation_peer", peer)
                        .withInt("message_conversation_extra_key_conversation_type", 0)
                        .withString("message_conversation_extra_key_passenger_phone_num", phoneNum)
                        .withBoolean("message_conversation_extra_key_is_enable_send_msg", false)
                        .navigation();
            }
            return true;
        });
    }

    /**
     * leaveConversation
     */
    public void leaveConversation() {
        // Resets both fields so notifications and banners resume for every peer.
        inConversation = false;
        currentPeer = "";
    }

    /**
     * 收到新消息时发通知并显示悬浮提示
     *
     * @param message
     */
    public void onNewMessage(TIMMessage message) {
        if (inConversation || message == null) return;
        // Messages the factory cannot map come back as null and are ignored.
        MyBaseMessage baseMessage = MessageFactory.getMessage(message);
        if (baseMessage != null) {
            String summary = baseMessage.getSummary();
            String time = TimeUtils.formatTime(message.timestamp());
            String peer = message.getConversation().getPeer();
            // Drops messages from the peer whose conversation is open.
            if (currentPeer.equals(peer)) {
                return;
            }
            List<String> users = new ArrayList<>();
            users.add(peer);
            // The profile lookup is asynchronous. On error nothing is posted or shown.
            TIMFriendshipManager.getInstance().getUsersProfile(users, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    // 获取信息失败
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null && timUserProfiles.size() > 0) {
                        for (TIMUserProfile timUserProfile : timUserProfiles) {
                            // Each returned profile whose identifier matches the peer triggers one
                            // notification and one banner.
                            if (timUserProfile.getIdentifier().equals(peer)) {
                                String faceUrl = timUserProfile.getFaceUrl();
                                String nickName = timUserProfile.getNickName();
                                //post notification
                                TimNewMsgNotifyManager.postNotification(TimNewMsgNotifyManager.this, faceUrl, nickName, summary, time, peer);
                                //showChatTips
                                showChatTips(nickName, faceUrl, summary, nickName, peer);
                            }
                        }
                    }
                }
            });
        }
    }
}
