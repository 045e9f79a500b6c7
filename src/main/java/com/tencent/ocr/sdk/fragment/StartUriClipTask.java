/*
 * A runnable that hands an image Uri to the clip screen through the shared ClipImageHolder. It
 * sets a UriClipCallback tied to this task, marks the input as a Uri and stores it. Only then does
 * it start ClipImageActivity, which opens with the holder already filled.
 */
package com.tencent.ocr.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipImageHolder;

public class StartUriClipTask implements Runnable {
    public final BaseFragment fragment;
    public final Uri uri;
    public final Activity activity;

    public StartUriClipTask(BaseFragment fragment, Uri uri, Activity activity) {
        this.fragment = fragment;
        this.uri = uri;
        this.activity = activity;
    }

    @Override
    public void run() {
        ClipImageHolder clipImageHolder = ClipImageHolder.Holder.INSTANCE;
        clipImageHolder.callback = new UriClipCallback(this);
        //裁剪Activity获取到输入源的引用
        clipImageHolder.isUri = true;
        clipImageHolder.uri = uri;
        //启动裁剪Activity
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }
}
