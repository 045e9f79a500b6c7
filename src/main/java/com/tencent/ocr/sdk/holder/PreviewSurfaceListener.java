/*
 * Ties a TextureView's surface lifecycle to a BaseFragment's camera: the preview starts once the
 * surface exists, and the camera closes when the surface is destroyed.
 */
package com.tencent.ocr.sdk.holder;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.tencent.ocr.sdk.fragment.BaseFragment;
import com.tencent.ocr.sdk.utils.LogHelper;

public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public static final String TAG = "b";

    public BaseFragment fragment;

    public PreviewSurfaceListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogHelper.Holder.INSTANCE.log(TAG, "onSurfaceTextureAvailable");
        fragment.startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        //do nothing
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, so by the
     * Android contract its owner must call release().
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogHelper.Holder.INSTANCE.log(TAG, "onSurfaceTextureDestroyed");
        fragment.closeCamera();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
