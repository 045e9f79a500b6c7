// Stand-in for androidwm-light's Watermark (library not served): the background with its texts
// drawn on it.
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

public class Watermark {

    private final Bitmap outputImage;

    Watermark(Context context, Bitmap background, List<WatermarkText> texts) {
        outputImage = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (WatermarkText text : texts) {
            paint.setColor(text.textColor);
            paint.setAlpha(text.textAlpha);
            paint.setTextSize((float) text.textSize * scaledDensity);
            float x = (float) (text.positionX * outputImage.getWidth());
            float y = (float) (text.positionY * outputImage.getHeight()) - paint.ascent();
            canvas.save();
            canvas.rotate((float) text.rotation, x, y);
            canvas.drawText(text.text, x, y, paint);
            canvas.restore();
        }
    }

    /** Shows the watermarked image in target. */
    public void setToImageView(ImageView target) {
        target.setImageBitmap(outputImage);
    }
}
