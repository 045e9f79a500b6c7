/*
 * Builds a vertical header from a status-bar spacer and a title row, inflated from a layout and
 * configured from XML attributes in the constructor. The constructor reads the title text, style
 * and color, the optional left and right images, the optional right text and the title-row height,
 * then wires the click handlers. A left click goes to a registered listener or else finishes the
 * hosting Activity. A right click on either the text or the image goes to one shared listener.
 * Both click paths then report the click to the Sensors Data tracker.
 */
package com.briletia.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;

import com.briletia.lib.utils.DensityUtil;

/**
 * 带状态栏的headview，布局会填充到状态栏区域
 *
 */

public class StatusBarHeadView extends LinearLayout {

    /**
     * Child views looked up after inflation; they are public and also returned by getters, so
     * callers may change them directly.
     */
    public View statusBarSpace;
    public View titleLayout;
    public TextView titleTextView;
    public TextView rightTextView;
    public ImageView leftImageView;
    public ImageView rightImageView;

    public StatusBarHeadView(Context context) {
        this(context, null);
    }

    public StatusBarHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        // Inflating into this view must happen before the findViewById calls below, which look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.head_view_with_statusbar, this);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatusBarHeadView, defStyleAttr, 0);

        statusBarSpace = findViewById(R.id.status_bar_space);
        titleLayout = findViewById(R.id.fl_title);
        titleTextView = (TextView) findViewById(R.id.tx_head_title);
        leftImageView = (ImageView) findViewById(R.id.img_head_left);
        rightImageView = (ImageView) findViewById(R.id.img_head_right);
        rightTextView = (TextView) findViewById(R.id.tx_head_right);

        String title = typedArray.getString(R.styleable.StatusBarHeadView_titleText);
        titleTextView.setText(title);

        // The title is bold unless the titleStyle attribute gives another typeface style.
        int typefaceStyle = typedArray.getInt(R.styleable.StatusBarHeadView_titleStyle, Typeface.BOLD);
        titleTextView.setTypeface(null, typefaceStyle);
        // The same color is applied to the right-hand text so both texts match.
        int titleColor = typedArray.getColor(R.styleable.StatusBarHeadView_titleColor, ContextCompat.getColor(context, R.color.header_view_title_color));
        titleTextView.setTextColor(titleColor);
        rightTextView.setTextColor(titleColor);

        int resourceId = typedArray.getResourceId(R.styleable.StatusBarHeadView_titleLeftImg, 0);
        if (resourceId != 0) {
            leftImageView.setImageResource(resourceId);
            leftImageView.setVisibility(VISIBLE);
        }

        // A right image hides the right text. The right-text check below runs afterwards, so if
        // both attributes are set, the text stays visible and the image is hidden.
        resourceId = typedArray.getResourceId(R.styleable.StatusBarHeadView_titleRightImg, 0);
        if (resourceId != 0) {
            rightImageView.setImageResource(resourceId);
            rightImageView.setVisibility(VISIBLE);
            rightTextView.setVisibility(GONE);
        }

        title = typedArray.getString(R.styleable.StatusBarHeadView_titleRightText);
        if (!TextUtils.isEmpty(title)) {
            rightTextView.setText(title);
            rightTextView.setVisibility(VISIBLE);
            rightImageView.setVisibility(GONE);
        }

        // Falls back to the bar_height dimension when barHeight is not set; the value becomes the
        // title row's height below.
        int height = typedArray.getDimensionPixelOffset(R.styleable.StatusBarHeadView_barHeight, context.getResources().getDimensionPixelSize(R.dimen.bar_height));

        // The lambda captures the constructor's context, which onLeftClick may later cast to
        // Activity.
        leftImageView.setOnClickListener(view -> onLeftClick(context, view));

        View.OnClickListener listener = view -> onRightClick(view);
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);

        ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
        // The params are edited in place before the first layout, so the spacer measures at the
        // device's status-bar height without a further layout request.
        layoutParams.height = DensityUtil.getStatusBarHeight(context);

        layoutParams = titleLayout.getLayoutParams();
        layoutParams.height = height;

        typedArray.recycle();
    }

    /**
     * With no left listener, the default closes the screen by casting the captured context to
     * Activity. That default therefore needs the view to be inflated with an Activity context.
     */
    @SensorsDataInstrumented
    private void onLeftClick(Context context, View view) {
        if (leftClickListener != null) {
            leftClickListener.onLeftClickListener(view);
        } else {
            ((Activity) context).finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Without a right listener, a click only gets reported to the tracker.
     */
    @SensorsDataInstrumented
    private void onRightClick(View view) {
        if (rightClickListener != null) {
            rightClickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public View getLeftView() {
        return leftImageView;
    }

    public View getRightTextView() {
        return rightTextView;
    }

    public View getRightView() {
        return rightImageView;
    }

    public TextView getTextTitle() {
        return titleTextView;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the left image keeps its space in the row, unlike the
     * right-side visibility setters.
     */
    public void setLeftVisibility(boolean isVisibility) {
        leftImageView.setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTitle(@StringRes int titleResId) {
        titleTextView.setText(titleResId);
    }

    public String getRightTxt() {
        return rightTextView.getText().toString();
    }

    public void setRightTxt(String title) {
        rightTextView.setText(title);
    }

    public void setRightTxt(@StringRes int titleResId) {
        rightTextView.setText(titleResId);
    }

    public void setRightImageVisibility(boolean isRight) {
        rightImageView.setVisibility(isRight ? VISIBLE : GONE);
    }

    public void setRightTxtVisibility(boolean isVisibility) {
        rightTextView.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.leftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.rightClickListener = onRightClickListener;
    }

    /**
     * Listener fields are public and read at click time, so assigning them directly or through the
     * setters takes effect on the next click.
     */
    public OnRightClickListener rightClickListener;

    public OnLeftClickListener leftClickListener;

    public interface OnLeftClickListener {
        void onLeftClickListener(View view);
    }

    public interface OnRightClickListener {
        void onClick(View view);
    }
}
