/*
 * Shows a placeholder overlay for a web page in one of three states: an empty view with
 * configurable image and text, a load-error view or a network-error view (both with a reload
 * button), or hidden. The constructor inflates the layout, applies the optional emptyPic and
 * emptyText attributes and starts hidden. The reload button reloads only after emptyViewInit has
 * bound a DWebView. The image and text setters only store values, which showEmptyView applies on
 * its next call, while the two error views write fixed resources into the same widgets.
 */
package com.t3.webview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.t3.webview.callback.EmptyViewListener;

/**
 * Implementing EmptyViewListener lets a web view switch this overlay between states through the
 * interface methods.
 */
public class EmptyView extends FrameLayout implements EmptyViewListener {

    private final String TAG = "T3_WebView_EmptyView";

    /**
     * Custom content reapplied by showEmptyView; while null or empty, the widgets keep what they
     * already show.
     */
    private String mEmptyString;
    private Drawable mEmptyDrawable;
    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;
    private TextView mReLoadTextView;
    private LinearLayout mEmptyLayout;
    private Context mContext;
    /**
     * Bound only by emptyViewInit; until then a reload click does nothing.
     */
    private DWebView mDWebView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this as the root adds the layout's children to this frame, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.common_empty_view, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        mEmptyImageView = (ImageView) findViewById(R.id.empty_image_view);
        mEmptyTextView = (TextView) findViewById(R.id.empty_text_view);
        mReLoadTextView = (TextView) findViewById(R.id.to_reload);
        mEmptyLayout = (LinearLayout) findViewById(R.id.ll_empty_layout);

        // A resource id of 0 means the attribute was not given; the drawable is also cached so
        // showEmptyView can put it back after an error view has replaced the image.
        int drawableId = ta.getResourceId(R.styleable.EmptyView_emptyPic, 0);
        if (drawableId != 0) {
            mEmptyDrawable = mContext.getResources().getDrawable(drawableId);
            mEmptyImageView.setImageResource(drawableId);
        }

        String emptyString = ta.getString(R.styleable.EmptyView_emptyText);
        if (!TextUtils.isEmpty(emptyString)) {
            mEmptyString = emptyString;
            mEmptyTextView.setText(emptyString);
        }
        // The attribute values have been copied into fields and widgets, so the array can be
        // recycled here.
        ta.recycle();

        //初始化
        showNullView();

        // The reload button is made visible only by the two error views.
        mReLoadTextView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mDWebView != null) {
                    mDWebView.reload();
                }
                // Reports the click to the analytics click-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void emptyViewInit(DWebView webView) {
        LogExtKt.log(TAG, "emptyViewInit");
        mDWebView = webView;
    }

    /**
     * Setters only store the value; nothing changes on screen until showEmptyView runs again.
     */
    public void setEmptyImage(@DrawableRes int imageResId) {
        mEmptyDrawable = mContext.getResources().getDrawable(imageResId);
    }

    public void setEmptyImage(Drawable drawable) {
        mEmptyDrawable = drawable;
    }

    public void setEmptyText(String emptyText) {
        mEmptyString = emptyText;
    }

    public void setEmptyText(@StringRes int resId) {
        mEmptyString = mContext.getString(resId);
    }

    /**
     * VISIBLE maps to showEmptyView and every other value, INVISIBLE included, maps to
     * showNullView, which uses GONE.
     */
    @Deprecated
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            showEmptyView();
        } else {
            showNullView();
        }
    }

    @Override
    public void showEmptyView() {
        LogExtKt.log(TAG, "showEmptyView");
        // Calls the superclass directly because this class's own setVisibility override would
        // route straight back into showEmptyView.
        super.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(VISIBLE);
        // With no custom text set, the text view keeps whatever text and visibility an earlier
        // state left on it.
        if (!TextUtils.isEmpty(mEmptyString)) {
            mEmptyTextView.setText(mEmptyString);
            mEmptyTextView.setVisibility(VISIBLE);
        }

        if (mEmptyDrawable != null)
            mEmptyImageView.setImageDrawable(mEmptyDrawable);

        mReLoadTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadErrorView() {
        LogExtKt.log(TAG, "showLoadErrorView");
        super.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(VISIBLE);
        mReLoadTextView.setVisibility(VISIBLE);
        mEmptyTextView.setVisibility(VISIBLE);
        // Error views overwrite the widgets but leave mEmptyString and mEmptyDrawable untouched,
        // so a later showEmptyView can restore the custom content.
        mEmptyTextView.setText(R.string.load_error);
        mEmptyImageView.setImageResource(R.drawable.common_no_network);
    }

    @Override
    public void showNetErrorView() {
        LogExtKt.log(TAG, "showNetErrorView");
        super.setVisibility(VISIBLE);
        mEmptyLayout.setVisibility(VISIBLE);
        mReLoadTextView.setVisibility(VISIBLE);
        mEmptyTextView.setVisibility(VISIBLE);
        mEmptyTextView.setText(R.string.network_error);
        mEmptyImageView.setImageResource(R.drawable.common_no_network);
    }

    @Override
    public void showNullView() {
        LogExtKt.log(TAG, "showNullView");
        // Hides the whole frame; child visibility and text are left as they are for the next show
        // call.
        super.setVisibility(GONE);
    }
}
