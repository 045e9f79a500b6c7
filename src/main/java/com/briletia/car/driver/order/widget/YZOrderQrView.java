/*
 * A square QR image with a title, a tip and a close icon sits in a view that animates its own
 * width between the dp_144 dimension and the full screen width. toggleExpand picks the direction
 * from the current width and drives a 250 ms ValueAnimator. Each frame goes through
 * applyAnimatedSize, which resizes this view, the inner container and the QR image together. When
 * the animation ends, the listener swaps texts, backgrounds and visibilities. Expanding also
 * starts a once-per-second countdown, and its last tick calls toggleExpand to shrink the view
 * back; the close icon calls toggleExpand too.
 */
package com.briletia.car.driver.order.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.DensityUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class YZOrderQrView extends FrameLayout {

    private static final String TAG = YZOrderQrView.class.getSimpleName();
    /**
     * Ticks counted down after an expand. Tick 0 shows 15 in the title, and tick 15 reaches 0 and
     * collapses the view, so about 15 seconds pass between the two.
     */
    private static final int COUNTDOWN_SECONDS = 15;

    private ImageView qrImage;
    private ImageView closeIcon;
    private TextView titleView;
    private TextView tipView;
    private ConstraintLayout container;
    /**
     * Holds the running countdown. startCountdown, toggleExpand, the zero tick and
     * onDetachedFromWindow each pass it to RxUtil.l before going on, so it is shared by all of
     * them.
     */
    private Disposable timerDisposable;

    public YZOrderQrView(@NonNull Context context) {
        this(context, null);
    }

    public YZOrderQrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YZOrderQrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static accessors are what the animator's listener in toggleExpand uses to reach the
     * child views and setters of this instance.
     */
    public static TextView getTipView(YZOrderQrView viewGroup) {
        return viewGroup.tipView;
    }

    public static void updateTip(YZOrderQrView viewGroup, String format) {
        viewGroup.setTip(format);
    }

    public static ConstraintLayout getCrLayout(YZOrderQrView viewGroup) {
        return viewGroup.container;
    }

    public static void updateTitle(YZOrderQrView viewGroup, String format) {
        viewGroup.setTitle(format);
    }

    public static ImageView getCloseIcon(YZOrderQrView viewGroup) {
        return viewGroup.closeIcon;
    }

    private void startCountdown() {
        RxUtil.l(timerDisposable);
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, … every second; errors are only
        // logged, and ticks go to onCountdownTick.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.a())
                .subscribe(this::onCountdownTick, throwable -> TLogExtKt.errorLog(TAG, throwable.getMessage()));
    }

    private ViewGroup.LayoutParams getCRLayoutParams() {
        return container.getLayoutParams();
    }

    private ViewGroup.LayoutParams getQRLayoutParams() {
        return qrImage.getLayoutParams();
    }

    /**
     * Inflating with this as the root attaches the layout's views to this FrameLayout, so the
     * lookups that follow search this view's own children; every later method relies on these
     * fields being set here.
     */
    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_yz_order_collection_qr, this);

        closeIcon = root.findViewById(R.id.iv_close);
        container = root.findViewById(R.id.rl);
        qrImage = root.findViewById(R.id.iv_collection_qr);
        titleView = root.findViewById(R.id.tv_title);
        tipView = root.findViewById(R.id.tv_tip);

        closeIcon.setOnClickListener(this::onCloseClicked);
    }

    private void onCountdownTick(Long l) throws Exception {
        // remaining seconds until the view collapses again
        l = COUNTDOWN_SECONDS - l;
        TLogExtKt.errorLog(TAG, "l : " + l);
        // At zero the view is expected to be at full width, so toggleExpand shrinks it; the title
        // is still set to 0 afterwards.
        if (l == 0) {
            RxUtil.l(timerDisposable);
            toggleExpand();
        }
        titleView.setText(getResources().getString(R.string.format_yz_title, l));
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        toggleExpand();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called on every animator frame with the current width. expand is the isRestore value
     * captured by toggleExpand, and it picks the QR margin.
     */
    private void applyAnimatedSize(boolean expand, ValueAnimator animation) {
        ViewGroup.LayoutParams originLayoutParams = getLayoutParams();

        // The cast needs this view's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException on the first frame.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) originLayoutParams;
        lp.width = (int) animation.getAnimatedValue();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TLogExtKt.errorLog(TAG, "root height : " + lp.height + " ;root width : " + lp.width);
        setLayoutParams(lp);

        ViewGroup.LayoutParams crLayoutParams = getCRLayoutParams();
        // The container tracks the animated width less DensityUtil.b(getContext(), 24), and its
        // height follows its content.
        crLayoutParams.width = (int) animation.getAnimatedValue() - DensityUtil.b(getContext(), 24);
        crLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCRLayoutParams(crLayoutParams);
        TLogExtKt.errorLog(TAG, " ;root height : " +
                crLayoutParams.height + "root width : " +
                crLayoutParams.width);
        ViewGroup.LayoutParams qrLp = getQRLayoutParams();
        // Expanding uses 32 and shrinking uses 15, so the value passed is 32*2+12 = 76 or 15*2+12
        // = 42. Width and height get the same result, which keeps the QR image square.
        int margin = expand ? 32 : 15;
        qrLp.height = (qrLp.width = (int) animation.getAnimatedValue() - DensityUtil.b(getContext(), margin * 2 + 12));
        TLogExtKt.errorLog(TAG, "qrLp.width : " + qrLp.width);
        setQRLayoutParams(qrLp);
    }

    private void setCRLayoutParams(ViewGroup.LayoutParams params) {
        container.setLayoutParams(params);
    }

    private void setQRLayoutParams(ViewGroup.LayoutParams params) {
        qrImage.setLayoutParams(params);
    }

    private void setTip(String format) {
        tipView.setText(format);
    }

    private void setTitle(String style) {
        titleView.setText(style);
    }

    /**
     * True only for VISIBLE; setIconCloseVisible(false) gives INVISIBLE, which reads as false
     * here.
     */
    public boolean getIconCloseVisibility() {
        return closeIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        TLogExtKt.errorLog(TAG, "onDetachedFromWindow");
        // The countdown is handed to RxUtil.l before the view leaves the window, the same call
        // used before every restart.
        RxUtil.l(timerDisposable);
        super.onDetachedFromWindow();
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Public entry point: expands when the view is not at full screen width and shrinks otherwise.
     * The size, the texts and the countdown all follow from that one choice.
     */
    public void toggleExpand() {
        RxUtil.l(timerDisposable);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int maxWidth = metrics.widthPixels;
        final int minWidth = (int) getResources().getDimension(R.dimen.dp_144);
        TLogExtKt.errorLog(TAG, getWidth() + " ;maxWidth : " + maxWidth + " ;minWidth : " + minWidth);
        // not at full width yet: expand to screen width, otherwise shrink back
        final boolean isRestore = getWidth() != maxWidth;
        // The animation always starts from a fixed end, minWidth or maxWidth, and not from the
        // current width.
        final int startWidth = isRestore ? minWidth : maxWidth;
        final int endWidth = isRestore ? maxWidth : minWidth;

        // The countdown starts together with the expand animation, so its 15 seconds include the
        // 250 ms animation.
        if (isRestore) {
            startCountdown();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(
                startWidth,
                endWidth);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> applyAnimatedSize(isRestore, animation));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TLogExtKt.errorLog(YZOrderQrView.getLogTag(), "onAnimationEnd : " + getIconCloseVisibility());
                // The expanded state shows the close icon and the title, sets the container
                // background and uses a 14 size tip text.
                if (isRestore) {
                    updateTip(YZOrderQrView.this, "行程查看-在线支付-评价投诉");
                    setIconCloseVisible(true);
                    setCrBkgResId(R.drawable.shape_corner_6_solid_ffffff);
                    setTitleVisible(true);

                    YZOrderQrView.getCrLayout(YZOrderQrView.this).setBackgroundResource(R.drawable.shape_corner_6_solid_ffffff);
                    YZOrderQrView.getTipView(YZOrderQrView.this).setTextSize(14);
                } else {
                    updateTitle(YZOrderQrView.this, "");
                    updateTip(YZOrderQrView.this, "点击放大");
                    setIconCloseVisible(false);
                    setCrBkgResId(R.drawable.shape_corner_2_stroke_d7d7d7d_solid_ffffff);
                    setTitleVisible(false);

                    YZOrderQrView.getCrLayout(YZOrderQrView.this).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    YZOrderQrView.getTipView(YZOrderQrView.this).setTextSize(12);
                }
                int visibility = YZOrderQrView.getCloseIcon(YZOrderQrView.this).getVisibility();
                TLogExtKt.errorLog(YZOrderQrView.getLogTag(), "visibility : " + visibility + "getHeight() : " + getHeight() + " ;mCl.getHeight() : " + YZOrderQrView.getCrLayout(YZOrderQrView.this).getHeight());
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                TLogExtKt.errorLog(YZOrderQrView.getLogTag(), "onAnimationStart");
                ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) getTipView(YZOrderQrView.this).getLayoutParams();
                // Tip bottom margin is 16 when expanding and 5 when shrinking; the LayoutParams
                // object is changed in place.
                clp.setMargins(0, 0, 0, DensityUtil.b(getContext(), isRestore ? 16 : 5));
            }
        });

        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(250);
        valueAnimator.setTarget(this);
        valueAnimator.start();
    }

    public void setCrBkgResId(int bg_res_id) {
        container.setBackgroundResource(bg_res_id);
    }

    public void setIconCloseVisible(boolean iconCloseVisible) {
        // INVISIBLE rather than GONE, so hiding the icon does not change the layout around it.
        closeIcon.setVisibility(iconCloseVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setQrBitmap(Bitmap bitmap) {
        // Any exception from setting the bitmap is logged and not passed on to the caller.
        try {
            qrImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            TLogExtKt.errorLog(TAG, e.getMessage());
        }

    }

    public void setTitleVisible(boolean visible) {
        // GONE, unlike the close icon, so a hidden title takes no space.
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
