/*
 * Holds a single public translucent flag for the toolbar style.
 */
package com.t3.webview.entity.response;

public class ToolbarStyleResp {
    //是否透明混合(毛玻璃效果)，默认关闭
    public boolean translucent;
}
