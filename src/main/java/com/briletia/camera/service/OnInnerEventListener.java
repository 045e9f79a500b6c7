/*
 * Callback that EventManager invokes synchronously for each inner event sent.
 */
package com.briletia.camera.service;

public interface OnInnerEventListener {
    void onCallBack(IntterEvent eventType, Object jsonParams);
}
