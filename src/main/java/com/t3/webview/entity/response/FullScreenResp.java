package com.t3.webview.entity.response;

/**
 * A page's request to open a URL full screen.
 */
public class FullScreenResp {
    private String url;

    public String getUrl() {
        return url;
    }
}
