// Stand-in for the Tencent navigation SDK's NativeEventObserver (not served): marker for the SDK-internal
// observers of the navigation engine's events.
package com.tencent.navix.core.common.observers;

public interface NativeEventObserver {
}
