// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): shows a layout floating over the given
// activity's content (CURRENT_ACTIVITY pattern only), at a gravity and offset, and dismisses it by tag. No dragging,
// no animation, no system-wide window.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;

import java.util.HashMap;
import java.util.Map;

public final class EasyFloat {
    private static final Map<String, View> FLOATS = new HashMap<>();

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the float shown under tag (null: the untagged one). */
    public static void dismiss(String tag, boolean force) {
        View view = FLOATS.remove(String.valueOf(tag));
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Called with the inflated float view once it is created. */
    public interface OnInvokeView {
        void invoke(View view);
    }

    public static final class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Drag switch; floats here never drag. */
        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        /** Show/hide animator; floats here appear without animation. */
        public Builder setAnimator(Object animator) {
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity, int offsetY) {
            return setGravity(gravity, 0, offsetY);
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public void show() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dismiss(tag, true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            content.addView(view, params);
            FLOATS.put(String.valueOf(tag), view);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
    }
}
