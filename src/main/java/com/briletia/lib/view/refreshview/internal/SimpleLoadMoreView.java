/*
 * Implements the load-more footer as a single TextView. Each state method replaces its text with a
 * fixed message, or with an empty string while hiding is on. Height, width, gravity and text size
 * are applied only once the view is attached to a window, when its parent has given it layout
 * params.
 */
package com.briletia.lib.view.refreshview.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briletia.lib.utils.DisplayUtil;

public class SimpleLoadMoreView implements ILoadMoreView {
    /**
     * Read on each state call, so changing it does not alter text already shown until the next
     * state call.
     */
    private boolean hideLoadMoreText;
    private TextView textView;

    public SimpleLoadMoreView(Context context) {
        textView = new TextView(context);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // These params exist here because the parent assigned them when adding the view;
                // the height becomes 48 dp, converted to pixels for this context.
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                lp.height = DisplayUtil.dp2px(context, 48f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }


    @Override
    public void showPullToLoadMore() {
        String text = "上拉加载更多";
        // Hiding blanks the text rather than the view, so the footer keeps its height.
        if (hideLoadMoreText) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void showNoMore() {
        String text = "没有更多了";
        if (hideLoadMoreText) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public void showLoading() {
        String text = "加载中...";
        if (hideLoadMoreText) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public void showLoadComplete() {
        String text = "加载完成";
        if (hideLoadMoreText) {
            text = "";
        }
        textView.setText(text);
    }

    @Override
    public void setHideLoadMoreText(boolean hideLoadMoreText) {
        this.hideLoadMoreText = hideLoadMoreText;
    }
}
