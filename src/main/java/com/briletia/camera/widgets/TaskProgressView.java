/*
 * Draws a circular progress indicator: a full background ring and, when progress is above zero, a
 * clockwise arc from the top covering progress out of 100 with the percentage centered inside.
 * Radius, stroke width, colors and an optional bold style are read from XML attributes once in the
 * constructor. initAttrs must run before initVariable because the paints are built from those
 * values. setProgress stores the value and requests a redraw, and onDraw recomputes the center
 * from the current size each time.
 */
package com.briletia.camera.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.briletia.camera.R;

public class TaskProgressView extends View {

    //二级进度条宽度、颜色
    private float mStrokeWidth;
    private int mSecondProgressColor;

    //进度条颜色
    private int mProgressColor;
    //文字颜色
    private int mTextColor;

    //圆心坐标
    private int mXCenter;
    private int mYCenter;

    //半径
    private float mRadius;
    //包括进度条的圆的半径
    private float mRingRadius;

    //背景圆环画笔
    private Paint mProgressPaint;
    //进度圆环画笔
    private Paint mSecondProgressPaint;
    //文字画笔
    private Paint mTextPaint;
    //文字样式
    private String mTextStyle;
    //文字高宽度
    private float mTxtWidth;
    private float mTextHeight;

    /**
     * Denominator for the sweep angle; setProgress does not clamp, so values are used as given.
     */
    private int mTotalProgress = 100;
    private int mProgress = 0;

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // TypedArray - "Container for an array of values that were retrieved with"
        // TypedArray 一些值属性的容器，该容器用于在一些视图或样式 attibute
        // 由于属性值所需要解析的资源可能有用不同的密度值或者有不同的框架包，
        // 直接获取该属性值可能不是恰当的，因此需要使用 TypedArray 的 get 方法
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TaskProgressView, 0, 0);
        // Dimensions come back in pixels, and the defaults 80 and 10 are used as pixel values when
        // an attribute is absent.
        mRadius = typedArray.getDimension(R.styleable.TaskProgressView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TaskProgressView_strokeWidth, 10);
        mSecondProgressColor = typedArray.getColor(R.styleable.TaskProgressView_secondProgressColor, Color.WHITE);
        mProgressColor = typedArray.getColor(R.styleable.TaskProgressView_progressColor, Color.WHITE);
        mTextColor = typedArray.getColor(R.styleable.TaskProgressView_textColor, Color.WHITE);
        mTextStyle = typedArray.getString(R.styleable.TaskProgressView_textStyle);
        // The stroke is centered on the arc path, so the path radius is mRadius plus half the
        // stroke: with defaults it is 85 and the ring covers 80 to 90 from the center.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {

        // paint which draw background arc
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mStrokeWidth);

        // paint which draw progress arc
        mSecondProgressPaint = new Paint();
        mSecondProgressPaint.setAntiAlias(true);
        mSecondProgressPaint.setColor(mSecondProgressColor);
        mSecondProgressPaint.setStyle(Paint.Style.STROKE);
        mSecondProgressPaint.setStrokeWidth(mStrokeWidth);

        // paint which draw text
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        // getString returns null when the attribute is unset, which isEmpty covers, and only the
        // exact value "bold" changes the typeface.
        if (!TextUtils.isEmpty(mTextStyle) && mTextStyle.equals("bold")) {
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Text size is two thirds of the radius, about 53.3 with the default 80.
        mTextPaint.setTextSize(mRadius / 3 * 2);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up; onDraw lowers the baseline by a
        // quarter of it so the digits sit near the vertical center.
        mTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Center comes from the current view size, so the ring stays centered when the view is
        // resized, but it is not scaled to fit.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        //画圆环
        RectF oval1 = new RectF();
        oval1.left = mXCenter - mRingRadius;
        oval1.top = mYCenter - mRingRadius;
        oval1.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval1.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        canvas.drawArc(oval1, 0, 360, false, mProgressPaint);

        if (mProgress > 0) {
            //画进度圆环
            RectF oval2 = new RectF();
            oval2.left = mXCenter - mRingRadius;
            oval2.top = mYCenter - mRingRadius;
            oval2.right = mRingRadius * 2 + (mXCenter - mRingRadius);
            oval2.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 gives 25 / 100 ×
            // 360 = 90 degrees.
            canvas.drawArc(oval2, -90, mProgress / (float) mTotalProgress * 360, false, mSecondProgressPaint);

            //画文字
            String txt = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            // Shifts left by half the measured width to center the text horizontally.
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTextHeight / 4, mTextPaint);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

}
