/*
 * Shows a reward banner for each fare passed to enqueueReward, one at a time. A call made while a
 * banner is on screen goes into pendingRewards; otherwise showReward starts at once. Each banner
 * runs a fixed chain: a 200 ms pop-in, a 450 ms wait, a light sweep plus a 1000 ms swing of the
 * envelope image, a 1220 ms wait, then a 150 ms fade-out. After the fade-out the next queued
 * reward is shown, or animationRunning is cleared. The delayed steps are posted on one main-thread
 * handler, and detaching from the window clears the flag, the queue and that handler.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.AudioPlayUtils;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.view.AnimationUtil;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class OrderRewardView extends FrameLayout {
    public static final String TAG = "OrderRewardView";
    private LottieAnimationView lottieView;
    private ConstraintLayout rewardLayout;
    private ImageView redEnvelopesImage;
    private ImageView lightEffectImage;
    private TextView titleView;
    private TextView contentView;
    /**
     * Posts the delayed light and hide steps on the main thread; clearing it with a null token
     * drops every step it holds.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * True from showReward until the fade-out finds the queue empty; it decides whether
     * enqueueReward queues a reward or shows it at once.
     */
    private volatile boolean animationRunning = false;
    /**
     * Rewards waiting for the current banner to end, taken from the front by hideReward so they
     * show in arrival order.
     */
    private final CopyOnWriteArrayList<RewardEntity> pendingRewards = new CopyOnWriteArrayList<>();

    public OrderRewardView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public OrderRewardView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderRewardView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Attaches the layout as children of this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.layout_order_reward, this, true);
        lottieView = findViewById(R.id.lottie_love);
        rewardLayout = findViewById(R.id.cl_order_reward);
        redEnvelopesImage = findViewById(R.id.iv_order_reward_red_envelopes);
        lightEffectImage = findViewById(R.id.iv_order_reward_light_effect);
        titleView = findViewById(R.id.tv_order_reward_title);
        contentView = findViewById(R.id.tv_order_reward_content);
    }

    public void enqueueReward(String title, String rewardFare) {
        // An empty fare is logged and dropped, neither shown nor queued; an empty title is allowed
        // and replaced by a default in showReward.
        if (EmptyUtil.isEmptyString(rewardFare)) {
            TLogExtKt.warnLog(TAG, "startAnimation，but rewardFare is empty");
            return;
        }
        TLogExtKt.debugLog(TAG, "startAnimation title = " + title + ", rewardFare = " + rewardFare + ", isAnimaRunning = " + animationRunning);
        if (animationRunning) {
            RewardEntity entity = new RewardEntity(title, rewardFare);
            pendingRewards.add(entity);
        } else {
            // Drops any delayed step left on the handler before a new chain begins.
            handler.removeCallbacksAndMessages(null);
            showReward(title, rewardFare);
        }
    }

    private void showReward(String title, String rewardFare) {
        // Set before anything is shown so that calls arriving during the animation are queued.
        animationRunning = true;
        setVisibility(View.VISIBLE);
        if (EmptyUtil.isNotEmptyString(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(ResUtils.getString(R.string.order_reward_title));
        }
        String rewardStr = ResUtils.getFormattedString(R.string.order_reward_content, rewardFare);
        // Colours only the first place the fare appears in the formatted text; with text "Reward
        // 8.5" and fare "8.5" the index is 7 and the end is 10.
        int rewardIndex = rewardStr.indexOf(rewardFare);
        int endIndex = rewardIndex + rewardFare.length();
        SpannableString spannableString = new SpannableString(rewardStr);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.order_reward_fare)), rewardIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setText(spannableString);
        // Stops any particle animation still playing from an earlier reward before it is loaded
        // and restarted.
        lottieView.cancelAnimation();
        lottieView.setAnimation("lottie_particle_effects.json");
        lottieView.setImageAssetsFolder("images/");
        lottieView.playAnimation();
        AudioPlayUtils.playOnce(context, R.raw.order_bill_gold);
        // The later steps start only from this callback, which begins the 450 ms wait before the
        // light sweep.
        AnimationUtil.popIn(rewardLayout, 200L, new AnimationUtil.SimpleAnimation() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleLightAnimation();
            }
        });
    }

    private void hideReward() {
        AnimationUtil.fadeOut(rewardLayout, 150L, new AnimationUtil.SimpleAnimation() {
            @Override
            public void onAnimationEnd(Animation animation) {
                OrderRewardView.this.setVisibility(View.GONE);
                // Moves straight to the next reward without clearing animationRunning, so new
                // calls keep queuing.
                if (!pendingRewards.isEmpty()) {
                    RewardEntity entity = pendingRewards.remove(0);
                    showReward(entity.title, entity.content);
                } else {
                    animationRunning = false;
                }
            }
        });
    }

    private void scheduleLightAnimation() {
        handler.postDelayed(() -> {
            playLightAnimation();
        }, 450);
    }

    private void playLightAnimation() {
        AnimationUtil.sweepLight(lightEffectImage, 350L, new AnimationUtil.SimpleAnimation() {
            @Override
            public void onAnimationEnd(Animation animation) {
                lightEffectImage.setVisibility(GONE);
            }
        });

        // The swing, not the shorter sweep, triggers the hide step, so the banner stays up 1220 ms
        // after the swing ends.
        AnimationUtil.swing(redEnvelopesImage, 5, 1000L, new AnimationUtil.SimpleAnimation() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleHideAnimation();
            }
        });
    }

    private void scheduleHideAnimation() {
        handler.postDelayed(() -> {
            hideReward();
        }, 1220);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets all state so the view starts with no queue and no pending delayed steps if it is
        // attached again.
        animationRunning = false;
        pendingRewards.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds a queued reward; content carries the fare string passed to enqueueReward.
     */
    public static class RewardEntity {
        public String title;
        public String content;

        public RewardEntity(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
}
