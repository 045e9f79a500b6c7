// Stand-in for the Tencent navigation SDK's PublicObserver (not served): marker for every observer a navigator
// takes from the app (navigation observers and raw-message observers).
package com.tencent.navix.api.observer;

public interface PublicObserver {
}
