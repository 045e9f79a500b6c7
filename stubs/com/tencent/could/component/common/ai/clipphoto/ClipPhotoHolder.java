// Stand-in for the Tencent AI component's ClipPhotoHolder (local AAR, not served): picks a photo from
// the album and hands it back either as its Uri (returnOnlyUri) or as a base64 JPEG scaled down to the
// compress size and kept under the size limit.
package com.tencent.could.component.common.ai.clipphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ClipPhotoHolder {

    private static final int REQUEST_ALBUM = 0x4F43;

    private ClipPhotoEventListener listener;
    private int compressLevel = 1;
    private Point compressImageSize;
    private boolean returnOnlyUri;
    private int upperLimitKb = 1024;

    public void setClipPhotoEventListener(ClipPhotoEventListener listener) {
        this.listener = listener;
    }

    public void setCompressLevel(int level) {
        compressLevel = level;
    }

    public void setCompressImageSize(Point size) {
        compressImageSize = size;
    }

    public void setReturnOnlyUri(boolean returnOnlyUri) {
        this.returnOnlyUri = returnOnlyUri;
    }

    public void startSelectAlbum(Activity activity, boolean systemClip) {
        startSelectAlbum(activity, systemClip, upperLimitKb);
    }

    /** The system crop screen is not offered; the picked photo is used as it is. */
    public void startSelectAlbum(Activity activity, boolean systemClip, int limitKb) {
        if (activity == null) {
            return;
        }
        upperLimitKb = limitKb;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.sendClipPhotoError("no album: " + e.getMessage());
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM || listener == null) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null || activity == null) {
            listener.sendClipPhotoError("no photo selected");
            return;
        }
        if (returnOnlyUri) {
            listener.getSelectPhotoUri(uri);
            return;
        }
        listener.doStartCompressImage();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(is, null, options);
            }
            int target = compressLevel == 2 && compressImageSize != null
                    ? Math.max(compressImageSize.x, compressImageSize.y) : 2048;
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(is, null, options);
            }
            if (bitmap == null) {
                listener.sendClipPhotoError("decode photo failed");
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 95;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() / 1024 > upperLimitKb && quality > 5) {
                out.reset();
                quality -= 5;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            bitmap.recycle();
            listener.sendBitmapWithBase64(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            listener.sendClipPhotoError("read photo failed: " + e.getMessage());
        }
    }

    public void release() {
        listener = null;
    }
}
