/*
 * An ImageView that draws nothing while its drawable is a BitmapDrawable whose bitmap has been
 * recycled, because Canvas throws when asked to draw a recycled bitmap. NavigateInfoView shows
 * marker bitmaps in it.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 避免绘制已回收的Bitmap而抛出异常
 */
public class SafeBitmapView extends AppCompatImageView {

    public SafeBitmapView(Context context) {
        super(context);
    }

    public SafeBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawables that are null or not bitmaps draw normally, and a BitmapDrawable with no
        // bitmap also draws. Only a recycled bitmap leaves the view blank.
        if (getDrawable() != null && getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
            if (bitmapDrawable.getBitmap() == null || !bitmapDrawable.getBitmap().isRecycled()) {
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
