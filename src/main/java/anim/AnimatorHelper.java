package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds (does not start) fade-and-slide animations: a view shown fades in while rising from
 * {@code offset} pixels below its place, a view hidden fades out while sinking by the offset.
 */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    public static Animator showAnimator(View target, long durationMillis, float offset, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, offset, 0f));
        set.setDuration(durationMillis);
        if (listener != null) {
            set.addListener(listener);
        }
        return set;
    }

    public static Animator hideAnimator(View target, long durationMillis, float offset, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, offset));
        set.setDuration(durationMillis);
        if (listener != null) {
            set.addListener(listener);
        }
        return set;
    }

    public static Animator fadeIn(View target, long durationMillis, float offset, Animator.AnimatorListener listener) {
        return showAnimator(target, durationMillis, offset, listener);
    }
}
