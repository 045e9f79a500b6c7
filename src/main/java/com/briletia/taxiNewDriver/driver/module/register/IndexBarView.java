package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Letter index drawn down the side of a list (A to Z and #). Touching a letter shows it in the hint
 * view and scrolls the list to the first item with that tag; header rows come before the items.
 * With the real index on, only the tags present in the data are shown.
 */
public abstract class IndexBarView extends View {
    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    protected final List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    protected List<? extends BaseIndexPinyinBean> sourceDatas;
    protected boolean realIndex;
    protected TextView hintTextView;
    protected LinearLayoutManager layoutManager;
    protected int headerViewCount;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedIndex = -1;

    public IndexBarView(Context context) {
        this(context, null);
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#5A5D66"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Puts the distinct tags of the sorted data into the index, through the bar's data helper.
     */
    protected abstract void collectIndexTags(List<? extends BaseIndexPinyinBean> datas, List<String> tags);

    protected void updateSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        if (realIndex) {
            indexDatas.clear();
            collectIndexTags(datas, indexDatas);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (paint.getTextSize() * 2);
        int width = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (paint.getTextSize() * 1.6f * Math.max(indexDatas.size(), 1))
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexDatas.isEmpty()) {
            return;
        }
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            paint.setFakeBoldText(i == pressedIndex);
            canvas.drawText(indexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(indexDatas.size(), 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(index, indexDatas.size() - 1));
                if (index != pressedIndex && !indexDatas.isEmpty()) {
                    pressedIndex = index;
                    String tag = indexDatas.get(index);
                    if (hintTextView != null) {
                        hintTextView.setVisibility(View.VISIBLE);
                        hintTextView.setText(tag);
                    }
                    scrollToTag(tag);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                pressedIndex = -1;
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
    }

    private void scrollToTag(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
