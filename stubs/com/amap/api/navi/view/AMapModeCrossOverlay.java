// Stand-in for the AMap navigation SDK's AMapModeCrossOverlay (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): the 3D junction picture. Its renderer is not here: every
// picture asked for is answered as not made (-1), so the code shows none.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {
    private final AMap map;

    public AMapModeCrossOverlay(Context context, AMap map) {
        this.map = map;
    }

    public void createModelCrossBitMap(byte[] data, OnCreateBitmapFinish finish) {
        finish.onGenerateComplete(null, -1);
    }

    public interface OnCreateBitmapFinish {
        void onGenerateComplete(Bitmap bitmap, int status);
    }
}
