/*
 * Receives clip-screen outcomes for a StartUriClipTask and reports them to its fragment.
 * showLoading raises the clip-wait flag and shows the wait dialog. Cancel and error lower the flag
 * and close the dialog, with a toast only on cancel. Success, cancel and error each reset the
 * shared ClipImageHolder as their last step, so the next clip starts empty.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipImageHolder;
import com.tencent.ocr.sdk.utils.LogHelper;

public class UriClipCallback implements ClipCallback {
    public final StartUriClipTask outer;

    public UriClipCallback(StartUriClipTask outer) {
        this.outer=outer;
    }


    @Override
    public void onCancel() {
        BaseFragment.setShowingClipWait(this.outer.fragment,false);
        this.outer.fragment.closeDialogSafety(this.outer.fragment.dialogClipWait);
        LogHelper.Holder.INSTANCE.e("BaseFragment", "use cancel");
        this.outer.fragment.showToast(R.string.txy_clip_cancel);
        ClipImageHolder.Holder.INSTANCE.reset();
    }

    @Override
    public void onSuccess(String base64Str) {
        // The result is handed on before the holder is reset.
        BaseFragment.dispatchClipImageResult(this.outer.fragment, base64Str);
        ClipImageHolder.Holder.INSTANCE.reset();
    }

    @Override
    public void onError(String msg) {
        BaseFragment.setShowingClipWait(this.outer.fragment,false);
        this.outer.fragment.closeDialogSafety(this.outer.fragment.dialogClipWait);
        LogHelper.Holder.INSTANCE.e("BaseFragment", "Clip Error!: "+msg);
        ClipImageHolder.Holder.INSTANCE.reset();
    }

    @Override
    public void showLoading() {
        BaseFragment.setShowingClipWait(this.outer.fragment,true);
        this.outer.fragment.showDialogSafety(this.outer.fragment.dialogClipWait);
    }
};
