/*
 * Holds one row view and caches its child views by id, so binding the same row again does not
 * search the view tree. The static create either inflates a new layout and tags the view with its
 * holder, or, given an existing view, takes the holder back from that tag and updates its
 * position. Each setter looks the child up through getView, casts it to the widget type it needs
 * and returns the holder, so calls chain as holder.setText(a, s).setViewVisible(b, true). If an id
 * names the wrong widget type, the call throws a ClassCastException.
 */
package com.briletia.dallaza.selectcompany;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to its child view and is filled lazily by getView.
     */
    public SparseArray<View> views;
    public View convertView;
    public Context context;
    /**
     * Holds the row position as last set by create or setPosition, and RecyclerView does not
     * update it by itself.
     */
    public int position;
    public int layoutId;

    /**
     * Unlike the four-argument constructor, this one leaves the view's tag alone, so create's
     * reuse branch, which reads the holder from the tag, does not apply to views wrapped here.
     */
    public CommonViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        this.convertView = convertView;
        views = new SparseArray<View>();
    }

    public CommonViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        super(convertView);
        this.context = context;
        this.convertView = convertView;
        this.position = position;
        views = new SparseArray<View>();
        // The tag links the view back to this holder, and create relies on it when it is handed an
        // existing view.
        this.convertView.setTag(this);
    }

    public static CommonViewHolder create(Context context, View view, ViewGroup parent, int layoutId, int position) {
        if (view == null) {
            // attachToRoot is false, so the view gets layout params from parent but is not added
            // to it, because RecyclerView adds the view itself.
            view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            CommonViewHolder holder = new CommonViewHolder(context, view, parent, position);
            holder.layoutId = layoutId;
            return holder;
        } else {
            // Only the layoutId from the first creation is kept, and the layoutId argument is
            // ignored on this path.
            CommonViewHolder holder = (CommonViewHolder) view.getTag();
            holder.position = position;
            return holder;
        }
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 根据id找到对应的View或子类的实例
     *
     * @param viewId id
     * @param <T>    泛型
     * @return View或者其子类
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // On a cache miss convertView is searched. An id that is not found stores null, so it is
        // searched again on every later call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type decides the widget type and a
        // mismatch only fails where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 设置TextView的文本
     *
     * @param viewId id
     * @param text   文本
     * @return holder
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置ImageView的资源
     *
     * @param viewId     id
     * @param drawableId 资源
     * @return holder
     */
    public CommonViewHolder setImageResource(int viewId, int drawableId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置ImageView的bitmap
     *
     * @param viewId id
     * @param bitmap bitmap
     * @return holder
     */
    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置ImageView的drawable
     *
     * @param viewId   id
     * @param drawable drawable
     * @return holder
     */
    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * 为TextView的文本添加链接
     *
     * @param viewId id
     * @return holder
     */
    public CommonViewHolder linkifyText(int viewId) {
        TextView textView = getView(viewId);
        // Linkify.ALL turns every kind of link Linkify recognizes in the current text into
        // clickable spans, and text set later is not linked.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;
    }

    /**
     * 设置View的背景色
     *
     * @param viewId id
     * @param color  颜色
     * @return holder
     */
    public CommonViewHolder setViewBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置ProgressView的进度 Indeterminate属性建议设置为false
     *
     * @param viewId   id
     * @param progress 进度
     * @return holder
     */
    public CommonViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置ProgressView的进度的最大值
     *
     * @param viewId id
     * @param max    最大值
     * @return holder
     */
    public CommonViewHolder setProgressMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * 设置ProgressView的进度和进度的最大值 Indeterminate属性建议设置为false
     *
     * @param viewId   id
     * @param progress 进度
     * @param max      最大值
     * @return holder
     */
    public CommonViewHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max: with an old max
        // of 100, setting 300 before raising max to 500 would leave the progress at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * 设置ratingbar的进度
     *
     * @param viewId id
     * @param rating 进度
     * @return holder
     */
    public CommonViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * 设置ratingbar的进度和进度的最大值
     *
     * @param viewId id
     * @param rating 进度
     * @param max    最大值
     * @return holder
     */
    public CommonViewHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Uses the same order as setProgressAndMax, so the rating is applied against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 设置View的点击事件
     *
     * @param viewId   id
     * @param listener 监听器
     * @return holder
     */
    public CommonViewHolder setViewOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置View的可见性
     *
     * @param viewId  id
     * @param visible true可见，false不可见
     * @return holder
     */
    public CommonViewHolder setViewVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, so the view gives up its layout space as well as no longer being drawn.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置TextView的字体颜色
     *
     * @param viewId        id
     * @param colorResource 资源文件中的颜色资源
     * @return holder
     */
    public CommonViewHolder setTextColorRes(int viewId, int colorResource) {
        TextView view = getView(viewId);
        view.setTextColor(context.getResources().getColor(colorResource));
        return this;
    }

    /**
     * 设置View的Tag属性
     *
     * @param viewId id
     * @param tag    要设置的Tag
     * @return holder
     */
    public CommonViewHolder setViewTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * 设置View的Tag属性
     *
     * @param viewId id
     * @param key    要设置的Tag的key
     * @param tag    要设置的Tag
     * @return holder
     */
    public CommonViewHolder setViewKeyedTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置View的Checked状态
     *
     * @param viewId    id
     * @param isChecked 是否选中
     * @return holder
     */
    public CommonViewHolder setViewChecked(int viewId, boolean isChecked) {
        // Casts to Checkable, so the id must name a CheckBox, Switch or other Checkable view.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(isChecked);
        return this;
    }

    /**
     * 设置View的Selected状态
     *
     * @param viewId     id
     * @param isSelected 是否选中
     * @return holder
     */
    public CommonViewHolder setViewSelected(int viewId, boolean isSelected) {
        View view = getView(viewId);
        view.setSelected(isSelected);
        return this;
    }

    /**
     * 设置ConvertView的宽度状态为填充屏幕(or布局的父View)
     *
     * @param isMatchWidth
     */
    public void setConvertViewMatchWidth(boolean isMatchWidth) {
        View convertView = this.getConvertView();
        // Hiding keeps full width but shrinks the height to 1 pixel and sets GONE, and showing
        // restores match-parent width and wrap-content height. Existing layout params are edited
        // in place, and if there are none, AbsListView params are created.
        if (convertView != null) {
            if (isMatchWidth) {
                if (convertView.getLayoutParams() != null) {
                    convertView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    convertView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                convertView.setVisibility(View.VISIBLE);
            } else {
                if (convertView.getLayoutParams() != null) {
                    convertView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    convertView.getLayoutParams().height = 1;
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                convertView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置ConvertView的宽度状态为包裹内容
     *
     * @param isWrapContent
     */
    public void setConvertViewWrapContent(boolean isWrapContent) {
        View convertView = this.getConvertView();
        // Uses the same show and hide scheme as setConvertViewMatchWidth, except that existing
        // params get wrap-content width when the view is shown.
        if (convertView != null) {
            if (isWrapContent) {
                if (convertView.getLayoutParams() != null) {
                    convertView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    convertView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                convertView.setVisibility(View.VISIBLE);
            } else {
                if (convertView.getLayoutParams() != null) {
                    convertView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                    convertView.getLayoutParams().height = 1;
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                convertView.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NewApi")
    public CommonViewHolder setViewAlpha(int viewId, float alpha) {
        View view = getView(viewId);
        // Alpha runs from 0, fully transparent, to 1, fully opaque.
        view.setAlpha(alpha);
        return this;
    }

    public CommonViewHolder setViewBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;

    }

    public CommonViewHolder setViewOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public CommonViewHolder setViewOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public CommonViewHolder setTypefaces(Typeface typeface, int... views) {
        // Applies one typeface to every id in views, so setTypefaces(tf, a, b) updates both text
        // views.
        for (int viewId : views) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The OR keeps any paint flags already set and adds subpixel text positioning.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        }
        return this;
    }
}
