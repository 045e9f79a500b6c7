// Stand-in for the Tencent TPNS push SDK's XGPushShowedResult (not served): a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    protected String title;
    protected String content;
    protected String activity;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getActivity() { return activity; }
}
