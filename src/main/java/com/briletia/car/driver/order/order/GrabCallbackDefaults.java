/*
 * Static fallback hooks that grab callbacks delegate to, each receiving the calling callback and
 * the grab entity; all three method bodies are empty.
 */
package com.briletia.car.driver.order.order;

import com.briletia.lib.data.entity.NewGrabOrderEntity;

public final class GrabCallbackDefaults {
    public static void onSuccessDefault(OrderOptManager.GrabResultCallback cb, NewGrabOrderEntity entity){

    }

    public static void onBusyDefault(OrderOptManager.GrabResultCallback cb, NewGrabOrderEntity entity) {

    }

    public static void onCountdownDefault(OrderOptManager.GrabResultCallback cb, NewGrabOrderEntity entity) {

    }
}
