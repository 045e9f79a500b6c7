package ui.recycler;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each setter returns VH so that several calls on one holder can be chained. The int viewId picks
 * the child view each call acts on.
 */
public interface ViewHolderActions<VH> {

    /**
     * Will set visibility of the view.
     *
     * @param viewId     The view id.
     * @param visibility The visibility.
     */
    VH setVisibility(int viewId, int visibility);

    VH setInvisible(int viewId, int visibility);

    /**
     * The value is annotated to the range 0.0 to 1.0. The androidx FloatRange annotation lets lint
     * flag constants outside that range.
     */
    VH setAlpha(int viewId, @FloatRange(from = 0.0, to = 1.0) float value);

    /**
     * Will set text.
     *
     * @param viewId The view id.
     * @param strId  The text to set.
     */
    VH setText(int viewId, CharSequence strId);
    /**
     * Takes a string resource id, whereas setText takes the text itself.
     */
    VH setTextRes(int viewId, int strId);


    /**
     * Will set text color.
     *
     * @param viewId    The view id.
     * @param textColor The text color.
     */
    VH setTextColorRes(int viewId, int textColor);
    /**
     * Takes a ColorStateList so the text colour can follow view state, such as pressed or
     * disabled.
     */
    VH setTextColorStateList(int viewId, ColorStateList textColor);


    /**
     * Will set the image of an image view from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     */
    VH setImageResource(int viewId, int imageResId);


    /**
     * Will set background color of a view.
     *
     * @param viewId The view id.
     * @param color  The color.
     */
    VH setBackgroundColor(int viewId, int color);


    /**
     * Will set drawable to an image view.
     *
     * @param viewId The view id.
     */
    VH setImageDrawable(int viewId, Drawable drawable);


    /**
     * Sets a Bitmap, next to the drawable, resource and Uri setters for image views.
     */
    VH setImageBitmap(int viewId, Bitmap bitmap);

    /**
     * Will set the image of the image view from an uri.
     */
    VH setImageUri(int viewId, Uri imageUri);


    /**
     * Will set a integer progress value to a progress bar.
     *
     * @param viewId   The view id.
     */
    VH setProgress(int viewId, int progress);

    /**
     * Will set the maximum value of a progress bar.
     *
     * @param viewId The view id.
     * @param max    The maximum value that this progress bar can get.
     */
    VH setMax(int viewId, int max);


    /**
     * Will set rotation of a view.
     *
     * @param viewId   The view id.
     * @param rotation The rotation.
     */
    VH setRotation(int viewId, float rotation);


    /**
     * Will set the checked status of a compound button.
     *
     * @param viewId The view id.
     */
    VH setChecked(int viewId, boolean checked);

    /**
     * Will add a click listener.
     */
    VH setOnClickListener(int viewId, View.OnClickListener listener);


    /**
     * Will add a touch listener.
     */
    VH setOnTouchListener(int viewId, View.OnTouchListener listener);


    /**
     * Will add a long click listener.
     */
    VH setOnLongClickListener(int viewId, View.OnLongClickListener listener);


    /**
     * Will set the tag of the view.
     */
    VH setTag(int viewId, Object tag);

    /**
     * Will set the tag of the view.
     */
    VH setTag(int viewId, int key, Object tag);

    /**
     * Use it for ImageView widget. *
     */
    VH setScaleType(int viewId, ImageView.ScaleType scaleType);


    /**
     * Sets the adapter of a adapter view.
     *
     * @param viewId  The view id.：
     * @param adapter The adapter;
     */
    VH setAdapter(int viewId, RecyclerView.Adapter adapter);


    /**
     * Sets the adapter of a adapter view.
     *
     * @param viewId  The view id.：
     * @param adapter The adapter;
     */
    VH setAdapterView(int viewId, Adapter adapter);


    /**
     * Sets the setMovementMethod of a adapter view.
     *
     * @param viewId  The view id.：
     * @param method The MovementMethod;
     */
    VH setMovementMethod(int viewId, MovementMethod method);


    /**
     * 颜色过滤
     * @param viewId The view id.
     * @param cf     The color filter.
     */
    VH setColorFilter(int viewId, ColorFilter cf);



    /**
     * Will set the enabled status of the view.
     *
     * @return The self
     */
    VH setEnabled(int viewId, boolean isEnable);


}
