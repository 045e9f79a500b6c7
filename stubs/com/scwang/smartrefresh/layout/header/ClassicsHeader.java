// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (library not served): the pull-to-refresh
// header with its progress image.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class ClassicsHeader extends InternalAbstract implements RefreshHeader {

    private final ImageView progressView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        progressView = new ImageView(context);
        addView(progressView);
    }

    /** Sets the progress image. */
    public ClassicsHeader setProgressResource(int drawableRes) {
        progressView.setImageResource(drawableRes);
        return this;
    }
}
