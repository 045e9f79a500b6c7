package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片加载（Glide）。
 */
public final class ImageLoadUtil {

    private ImageLoadUtil() {
    }

    /** Customises a request before it is loaded. */
    public interface RequestCustomizer {
        DrawableRequestBuilder<File> apply(DrawableTypeRequest<File> request);
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadUrlImageWithPlaceholder(Context context, String url, Drawable placeholder, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads the url, and loads it once more when the first load fails. */
    public static void loadImageWithRetry(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Glide.with(context).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                imageView.post(() -> loadUrlImage(context, url, imageView));
                return true;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView, RequestCustomizer customizer) {
        if (context == null || imageView == null) return;
        DrawableTypeRequest<File> request = Glide.with(context).load(file);
        (customizer != null ? customizer.apply(request) : request).into(imageView);
    }
}
