// Stand-in for Umeng share's UMImage (share SDK not served): an image given as bytes or as a URL.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public final byte[] bytes;
    public final String url;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    /** How the image is shrunk before it is handed to a share client. */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bytes = null;
        this.url = url;
    }
}
