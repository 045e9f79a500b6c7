// Stand-in for the Tencent navigation SDK's EnlargedMapConfig (not served): the picture junction enlarged
// map to show. Plain data, filled by the navigator.
package com.tencent.navix.core.enlarged.model;

import android.graphics.Bitmap;

import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;

public class EnlargedMapConfig {
    public Bitmap bitmap;
    public JCNavEnlargedMapInfo info;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public JCNavEnlargedMapInfo getInfo() {
        return info;
    }
}
