/*
 * Applies a watermark showing the driver number or id to an ImageView, at most once per helper
 * instance, and hands the drawing to WaterMarkUtil. Both setters share the pending flag, so after
 * the first call every later call on the same instance does nothing. The padding therefore only
 * takes effect if setPadding is called before that first call.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.data.user.UserRepository;

public class WaterMarkHelper {

    private boolean pending = true;
    private int padding = 0;

    private void addWatermark(Context context, ImageView waterMarker, String driverId, float padding) {
        WaterMarkUtil.addWatermark(context, waterMarker, driverId, padding);
    }

    public float getDefaultPadding(ImageView waterMarker) {
        return waterMarker.getResources().getDimension(R.dimen.water_marker_padding);
    }

    public void setWatermarkWithDriverNo(ImageView waterMarker, UserRepository userRepository) {
        if (pending) {
            // A padding of 0 means unset and falls back to the water_marker_padding dimension, so
            // 0 itself can never be requested.
            float extraLeftAndRigthPadding = padding == 0 ? getDefaultPadding(waterMarker) : padding;
            Context context = waterMarker.getContext();
            addWatermark(context, waterMarker, userRepository.getDriverNo(), extraLeftAndRigthPadding);
            pending = false;
        }
    }

    public void setWatermark(ImageView waterMarker, String driverId) {
        if (pending) {
            float extraLeftAndRigthPadding = padding == 0 ? getDefaultPadding(waterMarker) : padding;
            Context context = waterMarker.getContext();
            addWatermark(context, waterMarker, driverId, extraLeftAndRigthPadding);
            pending = false;
        }
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
