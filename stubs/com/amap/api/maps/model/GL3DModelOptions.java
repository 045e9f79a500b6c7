// Stand-in for the AMap 3D map SDK's GL3DModelOptions (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a 3D model's options; the code sets no texture on them.
package com.amap.api.maps.model;

public class GL3DModelOptions {
    private BitmapDescriptor bitmapDescriptor;

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}
