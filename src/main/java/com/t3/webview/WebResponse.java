/*
 * Plain holder that pairs a page payload with the optional CompletionHandler that answers it;
 * dispatchMessage sends it as Message.obj to the bridge handler.
 */
package com.t3.webview;

import com.t3.webview.callback.CompletionHandler;

public class WebResponse {
    public Object webBody;
    /**
     * null for the navigation and screen commands, which expect no reply.
     */
    public CompletionHandler callback;

    public CompletionHandler getCallback() {
        return callback;
    }

    public Object getWebBody() {
        return webBody;
    }

    public void setCallback(CompletionHandler callback) {
        this.callback = callback;
    }

    public void setWebBody(Object webBody) {
        this.webBody = webBody;
    }

    public WebResponse(){}

    public WebResponse(Object webBody, CompletionHandler callback) {
        this.webBody = webBody;
        this.callback = callback;
    }
}
