// Stand-in for the Tencent navigation SDK's UI LocationItem (not served): base of the drive panels that follow the current position on the road (road name and speed limit). It takes each drive
// guidance update and does nothing with it; the panels override what they need.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.navix.api.model.NavDriveDataInfo;

public class LocationItem extends NavBaseView implements NavDataInfoListener<NavDriveDataInfo> {
    public LocationItem(Context context) {
        super(context);
    }

    public LocationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo info) {
    }
}
