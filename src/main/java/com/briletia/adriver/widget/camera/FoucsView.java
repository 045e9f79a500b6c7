/*
 * Square camera focus marker. It sizes itself to a third of the screen width and draws a stroked
 * square inset from its edges, plus four short ticks pointing inward from the middle of each side.
 * onMeasure sets the centre and half side that onDraw then uses.
 */
package com.briletia.adriver.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.briletia.camera.utils.ScreenUtils;

public class FoucsView extends View{

    public Paint paint;//绘制
    public int halfSize;//中心矩形的半边长
    public int size;//外面矩形的边长
    public int centerX;//中心x坐标
    public int centerY;//中心Y坐标

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //外面矩形边长为屏幕宽度的1/3
        size = ScreenUtils.getScreenWidth(context)/3;
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xee16ae16);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制中间矩形
        canvas.drawRect(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize, paint);
        //绘制四条直线
        canvas.drawLine(2, getHeight() / 2, size / 10, getHeight() / 2, paint);
        // Each tick runs from 2 px inside the edge to size/10 from it. For a 1080 px wide screen,
        // size is 360 and each tick spans 2 to 36 px.
        canvas.drawLine(getWidth() - 2, getHeight() / 2, getWidth() - size / 10, getHeight() / 2, paint);
        canvas.drawLine(getWidth() / 2, 2, getWidth() / 2, size / 10, paint);
        canvas.drawLine(getWidth() / 2, getHeight() - 2, getWidth() / 2, getHeight() - size / 10, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = (int) (size / 2f);
        centerY = (int) (size / 2f);
        // Subtracting 2 keeps the 4 px stroke, which straddles its path, inside the view: with
        // size 360 the square runs from 2 to 358.
        halfSize = (int) (size / 2f) - 2;
        // The parent's measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }
}
