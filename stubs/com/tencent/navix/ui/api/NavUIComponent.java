// Stand-in for the Tencent navigation SDK's NavUIComponent (not served): a part of the navigation layer that
// the app may fetch by its type (getUIComponent) and drive itself.
package com.tencent.navix.ui.api;

public interface NavUIComponent {
}
