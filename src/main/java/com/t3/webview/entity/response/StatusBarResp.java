/*
 * Holds a single lightStatusBar flag, false unless set through its setter, and prints it in
 * toString.
 */
package com.t3.webview.entity.response;

public class StatusBarResp {
    private boolean lightStatusBar;

    public boolean isLightStatusBar() {
        return lightStatusBar;
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
    }

    @Override
    public String toString() {
        return "StatusBarResp{" +
                "lightStatusBar=" + lightStatusBar +
                '}';
    }
}
