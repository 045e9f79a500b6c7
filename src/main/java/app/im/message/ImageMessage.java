/*
 * Renders an image message as a rounded ImageView in the bubble container. A placeholder square
 * view is added first; Glide then loads the bitmap asynchronously and computeLayoutParams resizes
 * the view so its longer side fits MAX_SIZE. The image source is the local file when it exists,
 * otherwise a URL from the element's image list. Tapping the image opens a preview route.
 */
package app.im.message;

import app.api.BaseApplication;
import app.common.DensityUtils;
import app.common.Logger2;
import app.common.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.List;

public class ImageMessage extends BaseMessage {

    public static final String IMAGE_TAG = "<TIM>ImageMessage";
    /**
     * 188dp in pixels, the length of the image's longer side; it is computed once, when the class
     * loads, from the application context.
     */
    public static final int MAX_SIZE = DensityUtils.dp2px(
        BaseApplication.getAppInstance(), 188.0F);
    /**
     * Corner radius handed to RoundedCornersTransformation, which is applied with a zero margin.
     */
    public static final int CORNER_RADIUS = 20;

    public ImageMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * Static entry point for computeLayoutParams on a given item.
     */
    public static ViewGroup.LayoutParams layoutParamsFor(ImageMessage imageMessage, ImageView iv, int width, int height) {
        return imageMessage.computeLayoutParams(iv, width, height);
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bindContent(MessageData holder, Context context) {
        ViewGroup container = bindBubble(holder);
        clearContainer(container);

        if (bindRecalled(holder)) {
            return;
        }
        String imageUrl = getImagePath(message.getImageElem());

        ImageView iv = new ImageView(BaseApplication.getAppInstance());
        // The view starts as a MAX_SIZE square until the bitmap arrives and its real proportions
        // are applied.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MAX_SIZE, MAX_SIZE);
        // The image is aligned toward the bubble's side: to the end for own messages, to the start
        // for received ones.
        iv.setScaleType(
            message.isSelf() ? ImageView.ScaleType.FIT_END : ImageView.ScaleType.FIT_START);
        iv.setOnClickListener(v -> openPreview(imageUrl, v));
        Logger2.infoTagged(IMAGE_TAG, "showMessage, imageUrl:" + imageUrl);
        container.addView(iv, params);

        RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), CORNER_RADIUS, 0);
        Glide
            .with(context)
            .load(imageUrl)
            .asBitmap()
            .transform(roundedCorners)
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable GlideAnimation<? super Bitmap> transition) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Logger2.infoTagged(IMAGE_TAG, "showMessage, bitmap W*H:"
                        + width + "*" + height);
                    // This updates the view's existing params object, which addView set, rather
                    // than creating a new one when params are already present.
                    ViewGroup.LayoutParams imageParams = computeLayoutParams(iv, width, height);
                    Logger2.infoTagged(IMAGE_TAG, "showMessage, image params W*H:"
                        + imageParams.width + "*" + imageParams.height);
                    iv.setImageBitmap(bitmap);
                    iv.setLayoutParams(imageParams);
                }
            });

        // This runs right after the load is started, so the send status shows before the bitmap
        // arrives.
        bindStatus(holder);
    }

    /**
     * Keeps the aspect ratio and makes the longer side MAX_SIZE, using integer division. For
     * example, with MAX_SIZE 376, an 800x400 bitmap becomes 376x188 and a 300x600 bitmap becomes
     * 188x376. Square images take the else branch and become MAX_SIZE square, and a zero width or
     * height also gives a MAX_SIZE square.
     */
    public final ViewGroup.LayoutParams computeLayoutParams(ImageView iv, int width, int height) {
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(MAX_SIZE, MAX_SIZE);
        }
        if (width == 0 || height == 0) {
            layoutParams.width = MAX_SIZE;
            layoutParams.height = MAX_SIZE;
            return layoutParams;
        }

        if (width > height) {
            layoutParams.width = MAX_SIZE;
            layoutParams.height = layoutParams.width * height / width;
        } else {
            layoutParams.width = width * MAX_SIZE / height;
            layoutParams.height = MAX_SIZE;
        }
        return layoutParams;
    }

    /**
     * Returns the local path when the file exists. Otherwise it returns the URL of the last list
     * entry whose type is 0, or the local path again when no entry matches.
     */
    public final String getImagePath(@NonNull V2TIMImageElem image) {
        String imagePath = image.getPath();
        if (new File(imagePath).exists()) {
            return imagePath;
        }
        List<V2TIMImageElem.V2TIMImage> imageList = image.getImageList();
        for (V2TIMImageElem.V2TIMImage img : imageList) {
            if (img.getType() == 0) {
                imagePath = img.getUrl();
            }
        }
        return imagePath;
    }

    @Override
    public String getSummary() {
        String str = getRecalledText();
        if (str != null) return str;
        return BaseApplication
            .getAppInstance()
            .getString(com.t3.car.driver.base.lib.R.string.chat_summary_image);
    }

    @Override
    public String getTtsText() {
        return ResUtils.getString(com.briletia.car.driver.pushlib.R.string.img_msg_tts_content);
    }

    /**
     * A fast repeated tap is ignored; otherwise it opens the preview route with the image path or
     * URL as the url extra. The tap is tracked for analytics in both cases.
     */
    @SensorsDataInstrumented
    public static void openPreview(String imageUrl, View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ARouter.getInstance()
            .build("/app/preview_image")
            .withString("url", imageUrl)
            .navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
