/*
 * Turns a View click into a Listener callback tagged with a fixed source id. Clicks that
 * AppExtKt.isFastDoubleClick flags are dropped before they reach the listener.
 */
package com.briletia.taxidriver.home.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;

public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId ;
    public OnClickListener(Listener listener, int source)  {
        this.listener = listener;
        this.sourceId = source;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View callbackArg_0) {
        // A dropped click is still passed to click tracking, so analytics count it even though the
        // listener is not called.
        if(AppExtKt.isFastDoubleClick(callbackArg_0)){
            SensorsDataAutoTrackHelper.trackViewOnClick(callbackArg_0);
            return;
        }
        // The listener receives the sourceId fixed at construction, not the clicked view's own id.
        listener.onViewClick(sourceId, callbackArg_0);
        SensorsDataAutoTrackHelper.trackViewOnClick(callbackArg_0);
    }
    public interface Listener {
        /**
         * 点击一个view的回调
         */
        void onViewClick(int viewId, View view);
    }
}
