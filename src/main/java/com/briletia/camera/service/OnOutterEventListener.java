/*
 * Callback that EventManager invokes synchronously for each outer event sent.
 */
package com.briletia.camera.service;

public interface OnOutterEventListener {
    void onCallBack(OutterEvent eventType, Object jsonParams);
}
