/*
 * Forwards push state events, message events and user messages to Flutter over a MethodChannel,
 * through a Handler on the main looper. Each send method turns its type string into an enum
 * ordinal stored in Message.arg1. The handler turns that ordinal back into a channel method name.
 * Messages created before setReady are held in pending and replayed when it is called. A message
 * handled while no channel is set is logged and dropped.
 */
package com.getui.getuiflut;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GTMessageSender {
    /**
     * The ready flag, the pending list and the channel all live on this one shared instance.
     */
    public static final GTMessageSender INSTANCE = new GTMessageSender();
    public final static int WHAT_STATE = 1;
    public final static int WHAT_MESSAGE = 2;
    public final static int WHAT_USER_MESSAGE = 3;
    public boolean ready = false;
    /**
     * Holds messages created while ready is false, in the order they were sent.
     */
    public final List<Message> pending = new ArrayList<>();
    public static final String TAG = "GTMessageSender";

    public MethodChannel channel;

    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    /**
     * Each pending message i is posted i * 50 ms after this call, so three queued messages go out
     * at 0, 50 and 100 ms. The list is cleared afterwards so nothing is replayed twice. Because
     * ready stays true, later sends go straight to the handler.
     */
    public void setReady() {
        ready = true;
        if (!pending.isEmpty()) {
            for (int i = 0; i < pending.size(); i++) {
                handler.sendMessageDelayed(pending.get(i), i * 50L);
            }
            pending.clear();
        }
    }

    /**
     * User messages have no sub-type, so arg1 is left unset and the handler always calls
     * onTransmitUserMessageReceive with the map.
     */
    public void sendUserMessage(Map<String, Object> map) {
        Message msg = Message.obtain();
        msg.what = WHAT_USER_MESSAGE;
        msg.obj = map;
        if (ready) {
            handler.sendMessage(msg);
        } else {
            pending.add(msg);
        }
    }

    /**
     * The type must not be null, because equals is called on it. Any unrecognised string becomes
     * Default, which the handler only logs without calling the channel.
     */
    public void sendState(String userInfo, String type) {
        StateType stateType;
        if (type.equals("onReceiveClientId")) {
            stateType = StateType.onReceiveClientId;
        } else if (type.equals("onReceiveOnlineState")) {
            stateType = StateType.onReceiveOnlineState;
        } else {
            stateType = StateType.Default;
        }
        Message msg = Message.obtain();
        msg.what = WHAT_STATE;
        msg.arg1 = stateType.ordinal();
        msg.obj = userInfo;
        if (ready) {
            handler.sendMessage(msg);
        } else {
            pending.add(msg);
        }
    }

    /**
     * Works like sendState: three known type strings map to their MessageType, and anything else
     * becomes Default, which the handler only logs.
     */
    public void sendMessage(Map<String, Object> map, String type) {
        MessageType messageType;
        if (type.equals("onReceiveMessageData")) {
            messageType = MessageType.onReceiveMessageData;
        } else if (type.equals("onNotificationMessageArrived")) {
            messageType = MessageType.onNotificationMessageArrived;
        } else if (type.equals("onNotificationMessageClicked")) {
            messageType = MessageType.onNotificationMessageClicked;
        } else {
            messageType = MessageType.Default;
        }
        Message msg = Message.obtain();
        msg.what = WHAT_MESSAGE;
        msg.arg1 = messageType.ordinal();
        msg.obj = map;
        if (ready) {
            handler.sendMessage(msg);
        } else {
            pending.add(msg);
        }
    }

    /**
     * The handler is bound to the main looper, so every invokeMethod call runs on the main thread
     * whichever thread posted the message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message message) {
            // The message is checked when it is handled, not when it is sent, and a dropped
            // message is not queued again.
            if (channel == null) {
                Log.d(TAG, "the instance is null");
                return;
            }
            switch (message.what) {
                case WHAT_STATE:
                    if (message.arg1 == StateType.onReceiveClientId.ordinal()) {
                        channel.invokeMethod("onReceiveClientId", message.obj);
                        Log.d("flutterHandler", "onReceiveClientId >>> " + message.obj);
                    } else if (message.arg1 == StateType.onReceiveOnlineState.ordinal()) {
                        channel.invokeMethod("onReceiveOnlineState", message.obj);
                        Log.d("flutterHandler", "onReceiveOnlineState >>> " + message.obj);
                    } else {
                        Log.d(TAG, "default state type...");
                    }
                    break;
                case WHAT_MESSAGE:
                    if (message.arg1 == MessageType.onReceiveMessageData.ordinal()) {
                        channel.invokeMethod("onReceiveMessageData", message.obj);
                        Log.d("flutterHandler", "onReceiveMessageData >>> " + message.obj);
                    } else if (message.arg1 == MessageType.onNotificationMessageArrived.ordinal()) {
                        channel.invokeMethod("onNotificationMessageArrived", message.obj);
                        Log.d("flutterHandler", "onNotificationMessageArrived >>> " + message.obj);
                    } else if (message.arg1 == MessageType.onNotificationMessageClicked.ordinal()) {
                        channel.invokeMethod("onNotificationMessageClicked", message.obj);
                        Log.d("flutterHandler", "onNotificationMessageClicked >>> " + message.obj);
                    } else {
                        Log.d(TAG, "default Message type...");
                    }
                    break;
                case WHAT_USER_MESSAGE:
                    channel.invokeMethod("onTransmitUserMessageReceive", message.obj);
                    Log.d(TAG, "default user Message >>> " + message.obj);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Ordinals go through Message.arg1, and the send methods and the handler both use them, so the
     * two stay consistent if constants are reordered.
     */
    public enum StateType {
        Default,
        onReceiveClientId,
        onReceiveOnlineState
    }

    public enum MessageType {
        Default,
        onReceiveMessageData,
        onNotificationMessageArrived,
        onNotificationMessageClicked
    }
}
