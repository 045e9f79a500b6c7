/*
 * Carries a single public animated flag, false by default.
 */
package com.t3.webview.entity.response;

public class PopResp {
    public boolean animated;
}
