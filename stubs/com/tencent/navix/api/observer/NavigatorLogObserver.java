// Stand-in for the Tencent navigation SDK's NavigatorLogObserver (not served): an app observer of the navigation
// engine's log events, by level, event name and parameter.
package com.tencent.navix.api.observer;

public interface NavigatorLogObserver extends PublicObserver {
    void onNavLogEvent(int level, String event, String param);
}
