package com.briletia.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {

    private GlideUtil() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片：circle 为 true 时裁成圆形，否则 radius 大于 0 时为圆角（-1 为不做圆角）；
     * placeholder 为加载中占位图，error 为失败图
     */
    public static void c(Context context, String url, boolean circle, Drawable placeholder, Drawable error, int radius, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.placeholder(placeholder).error(error);
        if (circle) {
            request.bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()));
        } else if (radius > 0) {
            request.bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), radius, 0));
        }
        request.into(imageView);
    }
}
