/*
 * Drops a click that follows the previous one too quickly, as judged by isFastDoubleClick, and
 * forwards every other click to the shared Listener with a source id fixed at construction.
 * Analytics click tracking runs on both paths.
 */
package com.briletia.car.driver.orderlib.generated.callback;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;

    /**
     * Passed back unchanged, so one Listener can tell which view's handler fired.
     */
    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Do  call back
                mListener._internalCallbackOnClick(mSourceId, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
