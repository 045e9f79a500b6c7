package com.briletia.lib.view.imagebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 图片轮播容器（view_apply_banner 的根布局）；图片项为 image_banner_item_image，由使用方加入
 */
public class ImageBanner extends FrameLayout {

    public ImageBanner(Context context) {
        this(context, null);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
