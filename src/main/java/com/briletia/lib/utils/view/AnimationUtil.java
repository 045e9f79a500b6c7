package com.briletia.lib.utils.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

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

    /**
     * 动画监听的空实现，调用方只覆写需要的回调
     */
    public static abstract class SimpleAnimation implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 弹出显示：从中心由小放大并淡入
     */
    public static void popIn(View view, long duration, SimpleAnimation listener) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setInterpolator(new OvershootInterpolator());
        start(view, set, duration, listener);
    }

    /**
     * 淡出
     */
    public static void fadeOut(View view, long duration, SimpleAnimation listener) {
        start(view, new AlphaAnimation(1f, 0f), duration, listener);
    }

    /**
     * 光效：自左向右扫过自身宽度
     */
    public static void sweepLight(View view, long duration, SimpleAnimation listener) {
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), duration, listener);
    }

    /**
     * 摇摆：绕中心左右摆动 repeat 次，共 duration 毫秒
     */
    public static void swing(View view, int repeat, long duration, SimpleAnimation listener) {
        RotateAnimation rotate = new RotateAnimation(0f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new CycleInterpolator(repeat));
        start(view, rotate, duration, listener);
    }

    private static void start(View view, Animation animation, long duration, SimpleAnimation listener) {
        if (view == null) {
            return;
        }
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
