/*
 * Draws a spinner of twelve capsule-shaped needles around the centre, with opacity rising from one
 * needle to the next. A repeating ValueAnimator turns the spinner in 30° steps. start registers
 * this drawable as the update listener and stop removes it, and each update stores the new angle
 * and asks for a redraw. The needle outline is cached per bounds size.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class LoadingDrawable extends BasePaintDrawable implements Animatable,
        ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int angle = 0;
    public Path needlePath = new Path();

    public LoadingDrawable() {
        super();
        // Counts 30 to 3600 linearly over 10 s and then restarts, about ten full turns per cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width(), height = bounds.height();
        // Needle half-thickness is width/20 with a floor of 1 px, so 100 px wide gives 5.
        int needleWidth = Math.max(1, width / 20);

        if (cachedWidth != width || cachedHeight != height) {
            needlePath.reset();
            // Capsule on the radius right of centre: end circles centred at width−nw and
            // width−5nw, joined by a 2·nw-tall rectangle; for width 100 it spans x 70 to 100.
            needlePath.addCircle(width - needleWidth, height / 2, needleWidth, Path.Direction.CW);
            needlePath.addRect(width - needleWidth * 5, height / 2 - needleWidth,
                    width - needleWidth, height / 2 + needleWidth, Path.Direction.CW);
            needlePath.addCircle(width - needleWidth * 5, height / 2, needleWidth,
                    Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        // save/restore keeps these rotations from leaking into later drawing on the same canvas.
        canvas.save();
        canvas.rotate(angle, width / 2, height / 2);
        // Each pass turns another 30° before drawing, so the first needle sits at angle+30; alpha
        // starts at 85 and rises 17 per needle.
        for (int c = 0; c < 12; c++) {
            paint.setAlpha((c + 5) * 17);
            canvas.rotate(30, width / 2, height / 2);
            canvas.drawPath(needlePath, paint);
        }
        canvas.restore();
    }

    @Override public boolean isRunning() {
        return animator.isRunning();
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        // Snaps to whole 30° steps: a value of 95 gives i = 3 and angle 90, so the spinner jumps
        // rather than turning smoothly.
        int i = (int) animation.getAnimatedValue() / 30;
        this.angle = i * 30;
        invalidateSelf();
    }

    @Override public void start() {
        // The guard keeps a second update listener from being added while the animator runs.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed so a later start does not stack a second update listener.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}
