/*
 * Click listener for the web view. Left and right menu clicks use the ClickEventDefaults behaviour
 * for this listener, while back presses return whatever WebActivity.returnFalse yields.
 */
package com.briletia.adriver.module.web.common;

import com.t3.webview.callback.IClickEventListener;

import webview.ClickEventDefaults;

public final class WebClickEventListener implements IClickEventListener {
    @Override
    public boolean leftMenuClicked() {
        return ClickEventDefaults.leftMenuClicked(this);
    }

    @Override
    public boolean rightMenuClicked() {
        return ClickEventDefaults.rightMenuClicked(this);
    }

    @Override
    public final boolean backPressed() {
        return WebActivity.returnFalse();
    }
}
