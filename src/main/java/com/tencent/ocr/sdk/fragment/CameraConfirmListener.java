/*
 * Answers the camera confirmation dialog for the fragment of the ShowConfirmDialogTask that
 * created it. Accepting opens the camera through that fragment. Cancelling closes the fragment,
 * then passes its activity to ClipHelper.finishActivity.
 */
package com.tencent.ocr.sdk.fragment;

import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.component.ConfirmDialog;
import com.tencent.ocr.sdk.utils.LogHelper;

public class CameraConfirmListener implements ConfirmDialog.ConfirmListener {
    public final ShowConfirmDialogTask outer;

    public CameraConfirmListener(ShowConfirmDialogTask outer) {
        this.outer = outer;
    }

    @Override
    public void confirmOk() {
        LogHelper.Holder.INSTANCE.d("BaseFragment", "confirmOk!");
        BaseFragment.dispatchOpenCamera(outer.fragment);
    }

    @Override
    public void cancel() {
        LogHelper.Holder.INSTANCE.d("BaseFragment", "Confirm user cancel!");
        outer.fragment.closeFragment();
        ClipHelper.finishActivity(this.outer.fragment.getActivity());
    }
}
