// Stand-in for the Tencent AI component's ImageCompressUtils (local AAR, not served): encodes an NV21
// frame as JPEG; level 2 is the stronger (minimum size) compression.
package com.tencent.could.component.common.ai.utils;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class ImageCompressUtils {

    /** Null when the frame cannot be encoded. */
    public static byte[] doCompressYuvImage(YuvImage image, int level) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = level == 2 ? 60 : 90;
        if (!image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), quality, out)) {
            return null;
        }
        return out.toByteArray();
    }
}
