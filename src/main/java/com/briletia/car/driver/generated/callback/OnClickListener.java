/*
 * Forwards a view click to a Listener together with a fixed integer id, so one binding can serve
 * several views through a single onSourceClick method. The analytics auto-track helper records the
 * click on both paths, whether it is forwarded or dropped.
 */
package com.briletia.car.driver.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int sourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When isFastDoubleClick reports true, the click is still tracked but is not forwarded.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
      listener.onSourceClick(sourceId, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static interface Listener {
        public void onSourceClick(int sourceId, android.view.View callbackArg_0);
    }
}
