package com.briletia.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briletia.lib.view.roundview.RoundedImageView;

/**
 * 圆角图片（同 RoundedImageView）
 */
public class CustomRoundAngleImageView extends RoundedImageView {

    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
