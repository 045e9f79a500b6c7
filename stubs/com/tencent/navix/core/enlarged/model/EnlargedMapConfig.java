// Stand-in for the Tencent navigation SDK's EnlargedMapConfig (not served): the picture junction enlarged
// map to show. Plain data, filled by the navigator.
package com.tencent.navix.core.enlarged.model;

import android.graphics.Bitmap;

public class EnlargedMapConfig {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
