/*
 * Loading indicator with two tinted balls that swap places by sliding horizontally in an endless
 * loop. init reads colors, size, gap and duration from attributes, then builds a zero-width
 * centered anchor with one ball on each side. showLoading lazily creates and starts two animators,
 * and hideLoading cancels them and snaps both balls back. Detaching from the window stops the
 * animation and remembers whether it was running, so reattaching can resume it.
 */
package com.briletia.lib.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melberen.common.utils.ScreenUtils2;
import com.t3.car.driver.base.lib.R;

@Keep
public class TwoBallLoading extends RelativeLayout {

    private int mLeftColor;
    private int mRightColor;
    private int mBallSize;
    private int mWidth;
    private int mAnimTime;

    /**
     * Id given to the centered anchor view so the balls' RelativeLayout rules can refer to it.
     */
    private int mID = 100001;

    private ImageView mLeftImageView;
    private ImageView mRightImageView;

    /**
     * 平移动画
     */
    private ObjectAnimator mTranslationLeft;
    private ObjectAnimator mTranslationRight;
    /**
     * Set only on detach when the animation was running. It is read and cleared on attach, and
     * cleared by hideLoading.
     */
    private boolean resumeOnAttach = false;

    public TwoBallLoading(Context context) {
        this(context, null);
    }

    public TwoBallLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoBallLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoBallLoading);
        mLeftColor = typedArray.getColor(R.styleable.TwoBallLoading_two_ball_left_color, Color.parseColor("#ffffff"));
        mRightColor = typedArray.getColor(R.styleable.TwoBallLoading_two_ball_right_color, Color.parseColor("#80ffffff"));
        mBallSize = (int) typedArray.getDimension(R.styleable.TwoBallLoading_two_ball_size, ScreenUtils2.dpToPxWithContext(context, 8));
        int ballDistance = (int) typedArray.getDimension(R.styleable.TwoBallLoading_two_ball_distance, ScreenUtils2.dpToPxWithContext(context, 12));
        mAnimTime = typedArray.getInteger(R.styleable.TwoBallLoading_two_ball_anim_time, 1300);
        typedArray.recycle();

        // Total span of both balls and the gap; with the 8 dp size and 12 dp distance defaults it
        // is 28 dp.
        mWidth = mBallSize * 2 + ballDistance;

        Drawable leftDrawable = context.getResources().getDrawable(R.drawable.loading_ball_bg);
        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.loading_ball_bg);

        Drawable left = DrawableCompat.wrap(leftDrawable);
        ColorStateList leftColorStateList = ColorStateList.valueOf(mLeftColor);
        DrawableCompat.setTintList(left, leftColorStateList);

        Drawable right = DrawableCompat.wrap(rightDrawable);
        ColorStateList rightColorStateList = ColorStateList.valueOf(mRightColor);
        DrawableCompat.setTintList(right, rightColorStateList);

        View centerView = new View(context);
        centerView.setId(mID);
        // The anchor has zero width and is centered. Each ball sits beside it with half the
        // distance as its margin, so the gap between the balls equals ballDistance.
        LayoutParams layoutParams = new LayoutParams(0, 1);
        layoutParams.addRule(CENTER_IN_PARENT);
        centerView.setLayoutParams(layoutParams);
        addView(centerView);

        LayoutParams leftLayoutParams = new LayoutParams(mBallSize, mBallSize);
        leftLayoutParams.addRule(START_OF, centerView.getId());
        leftLayoutParams.addRule(CENTER_VERTICAL);
        leftLayoutParams.setMarginEnd(ballDistance / 2);

        LayoutParams rightLayoutParams = new LayoutParams(mBallSize, mBallSize);
        rightLayoutParams.addRule(END_OF, centerView.getId());
        rightLayoutParams.addRule(CENTER_VERTICAL);
        rightLayoutParams.setMarginStart(ballDistance / 2);

        mLeftImageView = new ImageView(context);
        mLeftImageView.setLayoutParams(leftLayoutParams);
        mLeftImageView.setImageDrawable(left);

        mRightImageView = new ImageView(context);
        mRightImageView.setLayoutParams(rightLayoutParams);
        mRightImageView.setImageDrawable(right);

        addView(mLeftImageView);
        addView(mRightImageView);
    }

    /**
     * Works before showLoading has ever run, since both animators are null-checked. It also
     * cancels any pending resume on reattach.
     */
    public void hideLoading() {
        resumeOnAttach = false;
        if (mTranslationRight != null && mTranslationRight.isRunning())
            mTranslationRight.cancel();
        if (mTranslationLeft != null && mTranslationLeft.isRunning())
            mTranslationLeft.cancel();

        // Cancelling leaves the balls wherever they were mid-slide, so their offsets are reset to
        // the laid-out positions.
        if (mLeftImageView.getTranslationX() != 0) {
            mLeftImageView.setTranslationX(0);
        }

        if (mRightImageView.getTranslationX() != 0) {
            mRightImageView.setTranslationX(0);
        }
    }

    public void hideLoadingAndGone() {
        hideLoading();
        setVisibility(GONE);
    }

    public void showLoading() {
        if (mTranslationLeft == null) {
            // Created on the first call and reused afterwards. The left ball moves from 0 to
            // mWidth minus mBallSize and back, which is 20 dp at the defaults and lands it on the
            // right ball's spot at mid-cycle. The right ball mirrors this with the negative
            // offset.
            mTranslationLeft = ObjectAnimator.ofFloat(mLeftImageView, "translationX", 0f, mWidth - mBallSize, 0f);
            mTranslationLeft.setDuration(mAnimTime);
            // Both animators share duration, infinite repeat and linear timing, so the balls stay
            // in step across repeats.
            mTranslationLeft.setRepeatCount(ObjectAnimator.INFINITE);
            mTranslationLeft.setInterpolator(new LinearInterpolator());
        }
        if (mTranslationRight == null) {
            mTranslationRight = ObjectAnimator.ofFloat(mRightImageView, "translationX", 0f, mBallSize - mWidth, 0f);
            mTranslationRight.setDuration(mAnimTime);
            mTranslationRight.setRepeatCount(ObjectAnimator.INFINITE);
            mTranslationRight.setInterpolator(new LinearInterpolator());
        }
        mTranslationLeft.start();
        mTranslationRight.start();
    }

    public void showLoadingAndVisible() {
        showLoading();
        setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when the previous detach found the animation running. The flag is cleared
        // first, so one detach gives at most one resume.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            showLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state must be read before hideLoading, which cancels the animators and
        // clears resumeOnAttach. The flag is then set from the saved value.
        boolean running = mTranslationLeft != null && mTranslationLeft.isRunning();
        hideLoading();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }
}
