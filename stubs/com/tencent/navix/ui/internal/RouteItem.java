// Stand-in for the Tencent navigation SDK's UI RouteItem (not served): base of the drive panels that follow the route (rest areas, explains, zoom). It takes each drive
// guidance update and the navigation map and does nothing with them; the panels override what they need.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.core.map.NavMapApi;

public class RouteItem extends NavBaseView implements NavDataInfoListener<NavDriveDataInfo> {
    public RouteItem(Context context) {
        super(context);
    }

    public RouteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo info) {
    }

    /** Hands the panel the navigation map once it is bound; null when unbound. */
    public void onMapApiInjected(NavMapApi mapApi) {
    }
}
