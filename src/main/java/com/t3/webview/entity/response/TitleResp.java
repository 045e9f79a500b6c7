/*
 * Holds a title string and its bold flag as public fields.
 */
package com.t3.webview.entity.response;

public class TitleResp {
    public String title;
    /**
     * 标题是否加粗
     */
    public boolean titleBold;

}
