// Stand-in for the AMap 3D map SDK's TextureMapView (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): the map view. It hands out its map, which keeps what the code adds
// and draws nothing; the view itself is an empty frame.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AMapOptions options) {
        super(context);
        if (options.camera != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(options.camera));
        }
        map.getUiSettings().setZoomControlsEnabled(options.zoomControlsEnabled);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onDestroy() {
    }
}
