// Stand-in for the Tencent TPNS push SDK's XGPushTextMessage (not served): a message handed to the receiver.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    protected String title;
    protected String content;
    protected String customContent;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCustomContent() { return customContent; }

    @Override
    public String toString() {
        return "XGPushTextMessage{title=" + title + ", content=" + content + ", customContent=" + customContent + "}";
    }
}
