// Stand-in for Umeng share's UMImage (share SDK not served): an image given as bytes or as a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public final byte[] bytes;
    public final String url;

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bytes = null;
        this.url = url;
    }
}
