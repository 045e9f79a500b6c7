/*
 * When the user cancels the dialog it listens to, closes the fragment and then passes its activity
 * to ClipHelper.finishActivity. This ends the scan page rather than just dismissing the dialog.
 */
package com.tencent.ocr.sdk.fragment;

import android.content.DialogInterface;

import com.tencent.ocr.sdk.clip.ClipHelper;
import com.tencent.ocr.sdk.utils.LogHelper;

public class UserCancelListener implements DialogInterface.OnCancelListener {
    public final BaseFragment fragment;

    public UserCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogHelper.Holder.INSTANCE.e("BaseFragment",
                "cancel by use!");
        //用户主动关闭
        this.fragment.closeFragment();
        ClipHelper.finishActivity(this.fragment.getActivity());
    }
}
