/*
 * Builds a transparent bitmap the size of the screen below the status bar and bar_height, minus
 * padding. It tiles the bitmap with the driver id as faint rotated text and sets it on the
 * ImageView. Nothing is drawn for a null view, an empty id, or a non-positive size.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.utils.constant.Colors;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkUtil {
    public static void addWatermark(Context context, ImageView waterMarker, String driverId, float padding) {
        if (waterMarker == null) {
            return;
        }

        if (TextUtils.isEmpty(driverId)) {
            return;
        }

        List<WatermarkText> textPaths = new ArrayList<>();

        // Makes 15 copies on a 5 by 3 grid, at x positions 0, 0.4 and 0.8 and y positions 0 to 0.8
        // in steps of 0.2. Each copy has alpha 64 of 255 and size 14, and is rotated -30 degrees.
        for (int i = 0; i < 5; i++) {
            double y = i * 0.2d;

            for (int j = 0; j < 3; j++) {
                double x;
                if (j == 0) {
                    x = 0.0d;
                } else if (j == 1) {
                    x = 0.4d;
                } else {
                    x = 0.8d;
                }
                WatermarkText watermarkText = new WatermarkText(driverId).setPositionX(x).setPositionY(y).setTextAlpha(64).setTextSize(14.0D).setRotation(-30.0D).setTextColor(Colors.BLACK);
                textPaths.add(watermarkText);
            }
        }

        // Padding is taken off both sides of each axis. For example, a 1080 by 2340 screen with a
        // 24px status bar, a 56px bar and 16px padding gives 1048 by 2228.
        int width = (int) (DensityUtil.getScreenWidth(context) - 2*padding);
        int height = (int) (DensityUtil.getScreenHeight(context) - 
                DensityUtil.getStatusBarHeight(context) - context.getResources().getDimension(R.dimen.bar_height) - 2*padding);

        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(ContextCompat.getColor(context, R.color.transparent));

            WatermarkBuilder
                    .create(context, bitmap)
                    .loadWatermarkTexts(textPaths)
                    .getWatermark()
                    .setToImageView(waterMarker);
        }
    }
}
