// Stand-in for the Tencent navigation SDK's pangu map-business asset helper MBAssetUtil (not served): opens an
// asset file, or gives null when it cannot be opened.
package com.tencent.pangu.mapbiz.internal.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class MBAssetUtil {
    private MBAssetUtil() {
    }

    public static InputStream getAssetFile(String name, Context context) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            MBLogUtil.e("asset not found: " + name);
            return null;
        }
    }
}
