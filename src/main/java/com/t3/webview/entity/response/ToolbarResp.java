/*
 * Holds public animated and hidden flags, both false by default.
 */
package com.t3.webview.entity.response;

public class ToolbarResp {
    public boolean animated;
    public boolean hidden;
}
