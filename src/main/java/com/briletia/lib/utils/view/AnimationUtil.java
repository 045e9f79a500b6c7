package com.briletia.lib.utils.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 视图动画：上下平移显示/隐藏
 */
public class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * 从下方 distance 处平移到原位
     */
    public static void showWithTranslate(View view, long duration, float distance, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0f);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * 从原位平移到下方 distance 处
     */
    public static void hideWithTranslate(View view, long duration, float distance, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * 从下方 distance 处平移到原位的动画，由调用方 start
     */
    public static Animator createSlideUpAnimator(View view, long duration, float distance, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0f);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }
}
