// Stand-in for the Tencent navigation SDK's pangu ILoadImageCallback (not served): the map engine asks it for
// the bitmap of an image name (route textures and the like), by day or by night.
package com.tencent.pangu.mapbiz.api.listener;

import android.graphics.Bitmap;

public interface ILoadImageCallback {
    Bitmap loadImage(String key, boolean isNight);
}
