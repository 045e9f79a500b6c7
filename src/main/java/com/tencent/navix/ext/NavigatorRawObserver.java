/*
 * Observer callback that receives raw messages as an integer type plus a byte payload.
 */
package com.tencent.navix.ext;

import androidx.annotation.Keep;

import com.tencent.navix.api.observer.PublicObserver;

@Keep
public interface NavigatorRawObserver extends PublicObserver {
    void onRawMessage(int type, byte[] data);
}
