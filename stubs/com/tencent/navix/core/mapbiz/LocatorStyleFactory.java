// Stand-in for the Tencent navigation SDK's LocatorStyleFactory (not served): makes the locator (car marker)
// config and puts its bitmap for day/night and weak/normal GPS on the served map's location style. The served
// map draws no gravity line to the destination, so the end point is not drawn.
package com.tencent.navix.core.mapbiz;

import android.graphics.Bitmap;

import com.tencent.navix.api.config.BitmapCreator;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public final class LocatorStyleFactory {

    private LocatorStyleFactory() {
    }

    /** Compass on, no locator bitmaps of its own (the map's locator is drawn). */
    public static LocatorStyleConfig createDefault() {
        return LocatorStyleConfig.builder().setCompassEnable(true).build();
    }

    /**
     * Sets the icon of style from config (a null config: the default) and returns the config in use.
     * Weak GPS takes the style's weak-GPS bitmap when it has one; a style or bitmap that is missing
     * leaves the icon as it is.
     */
    public static LocatorStyleConfig apply(MyLocationStyle style, LocatorStyleConfig config, boolean night,
                                           boolean weakGps, LatLng endLatLng) {
        LocatorStyleConfig used = config != null ? config : createDefault();
        LocatorStyleConfig.LocatorStyle locatorStyle = night ? used.nightLocatorStyle : used.dayLocatorStyle;
        if (locatorStyle != null) {
            BitmapCreator creator = weakGps && locatorStyle.locatorForWeakGps != null
                    ? locatorStyle.locatorForWeakGps : locatorStyle.locator;
            Bitmap bitmap = creator != null ? creator.getBitmap() : null;
            if (bitmap != null) {
                style.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
        return used;
    }
}
