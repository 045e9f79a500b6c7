// Stand-in for the AMap 3D map SDK's BitmapDescriptor (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): an icon's picture.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final BitmapDescriptor clone() {
        return new BitmapDescriptor(bitmap);
    }

    public final void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
