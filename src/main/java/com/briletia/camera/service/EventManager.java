/*
 * Holds one static listener for inner events and one for outer events, and forwards each send call
 * to the matching listener. A send with no listener registered is dropped silently.
 */
package com.briletia.camera.service;

/**
 * 内部事件和外部事件管理分发类
 */
public class EventManager {
    private static OnInnerEventListener mOnInnerEventListener;
    private static OnOutterEventListener mOnOutterEventListener;

    /**
     * Delivery runs synchronously on the calling thread. A later set call replaces the previous
     * listener, and setting null turns delivery off.
     */
    public static void sendInnerEvent(IntterEvent eventType, Object jsonParams) {
        if (mOnInnerEventListener == null) {
            return;
        }
        mOnInnerEventListener.onCallBack(eventType, jsonParams);
    }

    public static void sendOutterEvent(OutterEvent eventType, Object jsonParams) {
        if (mOnOutterEventListener == null) {
            return;
        }
        mOnOutterEventListener.onCallBack(eventType, jsonParams);
    }

    public static void setInnerEventListener(OnInnerEventListener listener) {
        mOnInnerEventListener = listener;
    }

    public static void setOutterEventListener(OnOutterEventListener listener) {
        mOnOutterEventListener = listener;
    }
}
