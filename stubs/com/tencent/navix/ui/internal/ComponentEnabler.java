// Stand-in for the Tencent navigation SDK's UI ComponentEnabler (not served): a part of the navigation layer
// that the app may switch on or off (UIComponentConfig).
package com.tencent.navix.ui.internal;

public interface ComponentEnabler {
    void enable(boolean enable);
}
