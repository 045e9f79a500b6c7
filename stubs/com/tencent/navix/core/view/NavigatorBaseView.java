// Stand-in for the Tencent navigation SDK's NavigatorBaseView (not served): the frame of a navigation map
// view. It holds the served map view and its map (a subclass inflates and finds them) and hands the host's
// lifecycle on to the map view.
package com.tencent.navix.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavMode;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public abstract class NavigatorBaseView extends FrameLayout {

    /** The served map view; set by the subclass once it has inflated its layout. */
    public MapView mapView;
    public TencentMap tencentMap;
    /** The mode a view returns to when a navigation is reset. */
    public NavMode defaultNavMode = NavMode.MODE_3D_TOWARDS_UP;

    public NavigatorBaseView(@NonNull Context context) {
        super(context);
    }

    public NavigatorBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigatorBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setNavMode(NavMode mode);

    /** Sets the mode, then runs andThen (when given). */
    public void setNavMode(NavMode mode, @Nullable Runnable andThen) {
        setNavMode(mode);
        if (andThen != null) {
            andThen.run();
        }
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
