// Stand-in for the Tencent navigation SDK's UI NavigationLifecycle (not served): a navigation panel is told
// when guidance really starts and stops.
package com.tencent.navix.ui.internal;

public interface NavigationLifecycle {
    void onNavigationStartReal();

    void onNavigationStopReal();
}
