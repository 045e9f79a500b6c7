// Stand-in for the Tencent navigation SDK's NativeListener (not served): an SDK-internal listener that can be
// registered for the navigation engine's events.
package com.tencent.navix.core.jni;

import com.tencent.navix.core.common.observers.NativeEventObserver;

public interface NativeListener extends NativeEventObserver {
}
