/*
 * Shows a centred dialog whose content area holds either a static image or a Lottie animation,
 * chosen by the image type in the fragment arguments. The builders or static factories pack the
 * URL or resource id, size, countdown, cancel flag and text replacements into the arguments, and
 * keep the three callbacks in fields. When the view is created, initView finds the content frame
 * and close button, bindClickListeners wires them, and loadContent reads the arguments back, adds
 * the matching view and starts the auto-dismiss countdown. A tap, the end of the countdown or a
 * failed animation load dismisses the dialog, and onDestroyView disposes the timer.
 */
package com.briletia.lib.common.dialog;

import app.common.DensityUtils;
import app.common.RxTimerUtil;
import app.common.RxUtils;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.TextDelegate;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用活动弹窗
 */
public class CommonFunctionDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by the factories and read back in loadContent and
     * onDialogConfigurationChanged; a key changed on one side only makes the reader fall back to
     * false, 0 or null.
     */
    public static final String KEY_IS_CANCEL_ABLE = "isCancel";
    public static final String KEY_IMAGE_RES_ID = "imageResID";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_IMAGE_TYPE = "imageType";
    public static final String KEY_IMAGE_SIZE = "imageSize";
    public static final String KEY_COUNTDOWN = "countdown";
    public static final String KEY_TEXT_DELEGATE = "textDelegate";

    public static final String TAG = "CommonFunctionDialog";

    /**
     * Values for imageType. loadContent's switch handles only these two, so any other value,
     * including 0, leaves the content frame empty and starts no countdown.
     */
    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_LOTTIE = 2;

    /**
     * Filled from the arguments by loadContent each time the view is created, so these hold no
     * meaningful values before onCreateView.
     */
    public String imageUrl;


    public int imageResId;

    public int imageType;

    public FrameLayout contentLayout;

    /**
     * 关闭按钮
     */
    public ImageView closeButton;

    public Point imageSize;

    /**
     * Value handed to RxTimerUtil.intervalObservable; zero or less means no auto-dismiss and a
     * Lottie animation that loops forever.
     */
    public int countdown;

    /**
     * Non-null from the moment a timer is started until onDestroyView disposes it; startCountdown
     * checks it so a second call cannot start a second timer.
     */
    public Disposable countdownSubscription;

    /**
     * Replacement texts for Lottie text layers; read only in the TYPE_LOTTIE branch, so they have
     * no effect on plain images.
     */
    public HashMap<String, String> textDelegate;


    /**
     * The callbacks live only in these fields, set after the factory call; they are not written
     * into the arguments bundle.
     */
    public ActionCallback confirmListener;

    public ActionCallback closeListener;

    public DismissCallback dismissListener;


    /**
     * 创建一个新的实例 图片链接
     *
     * @param imageUrl 图片链接
     * @param size     大小
     */
    public static CommonFunctionDialog newUrlInstance(int imageType, String imageUrl, @Nullable Point size, int countdown,
                                                      boolean isCancelAble, HashMap<String, String> textDelegate) {
        return createUrlInstance(imageType, imageUrl, size, countdown, isCancelAble, textDelegate);
    }

    /**
     * 创建一个新的实例 图片资源
     *
     * @param imageResId 图片资源ID
     */
    public static CommonFunctionDialog newLottieInstance(int imageType, int imageResId, int countdown,
                                                         boolean isCancelAble, HashMap<String, String> textDelegate) {
        return createLottieInstance(imageType, imageResId, countdown, isCancelAble, textDelegate);
    }

    /**
     * 创建一个新的实例 图片链接
     *
     * @param imageUrl 图片链接
     */
    public static CommonFunctionDialog createUrlInstance(int imageType, String imageUrl, @Nullable Point size, int countdown,
                                                          boolean isCancelAble, HashMap<String, String> textDelegate) {
        // Size and text map are left out of the bundle when null, so loadContent reads null and
        // falls back to WRAP_CONTENT and no text replacement; no resource id is stored, so
        // imageResId reads back as 0.
        CommonFunctionDialog dialog = new CommonFunctionDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_CANCEL_ABLE, isCancelAble);
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        bundle.putInt(KEY_IMAGE_TYPE, imageType);
        bundle.putInt(KEY_COUNTDOWN, countdown);
        if (size != null) {
            bundle.putParcelable(KEY_IMAGE_SIZE, size);
        }
        if (textDelegate != null) {
            bundle.putSerializable(KEY_TEXT_DELEGATE, textDelegate);
        }

        dialog.setArguments(bundle);

        return dialog;
    }


    /**
     * 创建一个新的实例 图片资源
     *
     * @param imageResId 图片ResID
     */
    public static CommonFunctionDialog createLottieInstance(int imageType, int imageResId, int countdown,
                                                             boolean isCancelAble, HashMap<String, String> textDelegate) {
        // There is no size parameter here; LottieBuilder.build adds the size to the arguments
        // afterwards. No URL is stored, so loadContent takes the resource branch when imageResId
        // is not 0.
        CommonFunctionDialog dialog = new CommonFunctionDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_CANCEL_ABLE, isCancelAble);
        bundle.putInt(KEY_IMAGE_RES_ID, imageResId);
        bundle.putInt(KEY_IMAGE_TYPE, imageType);
        bundle.putInt(KEY_COUNTDOWN, countdown);
        if (textDelegate != null) {
            bundle.putSerializable(KEY_TEXT_DELEGATE, textDelegate);
        }

        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Called from onStart, so the window settings are reapplied each time the dialog starts. The
     * width is 90% of the screen: a 1080 px wide display gives (int) 972.0 = 972 px, while the
     * height keeps the window's current attribute height.
     */
    @Override
    public void onDialogConfigurationChanged() {
        //设置触摸dialog外和返回键是否取消dialog
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL_ABLE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.7f);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout((int) ((metrics.widthPixels) * 0.9), getDialog().getWindow().getAttributes().height);
    }


    /**
     * Must run before bindClickListeners and loadContent, which both use these two views.
     */
    public final void initView(View view) {
        contentLayout = view.findViewById(R.id.fl_function);
        closeButton = view.findViewById(R.id.iv_function_close);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still reported to the click tracker but returns early, so a
        // double tap cannot run a callback or a dismiss twice.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //判断点击哪个按钮放到哪个listener方法里
        int id = v.getId();
        // The whole content frame is the confirm target. The callback runs before the dismiss, and
        // dismissAllowingStateLoss lets the dismiss go through even after the activity state has
        // been saved.
        if (id == R.id.fl_function) {
            if (confirmListener != null) {
                confirmListener.onAction();
            }
            dismissAllowingStateLoss();

        } else if (id == R.id.iv_function_close) {
            if (closeListener != null) {
                closeListener.onAction();
            }
            dismissAllowingStateLoss();
        }
        // Clicks on any other id are only tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and returned as the
        // dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common_function_v2, container, false);
        initView(view);
        bindClickListeners();
        // loadContent comes last because it adds its view into contentLayout, which initView has
        // just found.
        loadContent();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending onCountdownFinished from dismissing after the view is gone;
        // resetting to null lets startCountdown start a new timer if the view is created again.
        RxUtils.dispose(countdownSubscription);
        countdownSubscription = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showSafely(manager, tag);
    }


    /**
     * Builds a dialog from a URL; unlike LottieBuilder, it passes imageSize straight into the
     * factory.
     */
    public static class ImageUrlBuilder extends FunctionBuilder {
        public String url;

        public ImageUrlBuilder(FragmentActivity activity) {
            super(activity);
        }

        public FunctionBuilder setImageUrl(int imageType, String url) {
            this.imageType = imageType;
            this.url = url;
            return this;
        }

        @Override
        public CommonFunctionDialog build() {
            CommonFunctionDialog dialog = CommonFunctionDialog.newUrlInstance(imageType, url, imageSize, countdown, cancelable, textDelegate);
            dialog.setConfirmListener(confirmListener);
            dialog.setCloseListener(closeListener);
            dialog.setDismissListener(dismissListener);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }
    }

    public static class LottieBuilder extends FunctionBuilder {
        public int resourceId;


        public LottieBuilder(FragmentActivity activity) {
            super(activity);
        }


        public FunctionBuilder setResource(int imageType, int resourceId) {
            this.imageType = imageType;
            this.resourceId = resourceId;
            return this;
        }

        @Override
        public CommonFunctionDialog build() {
            // The Lottie factory takes no size, so the size is put into the new arguments bundle
            // here, before show, where loadContent will read it.
            CommonFunctionDialog dialog = CommonFunctionDialog.newLottieInstance(imageType, resourceId, countdown, cancelable, textDelegate);
            if (imageSize != null) {
                dialog.getArguments().putParcelable(KEY_IMAGE_SIZE, imageSize);
            }
            dialog.setConfirmListener(confirmListener);
            dialog.setCloseListener(closeListener);
            dialog.setDismissListener(dismissListener);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }
    }

    /**
     * Holds the settings shared by both builders. Unless a setter changes them, countdown is 0 (no
     * auto-dismiss, looping animation), cancelable is false and imageType is 0, which matches
     * neither type until setImageUrl or setResource sets it.
     */
    public static abstract class FunctionBuilder {
        public FragmentActivity activity;
        public int countdown;
        public Point imageSize;
        public int imageType;
        public HashMap<String, String> textDelegate;
        public ActionCallback confirmListener;
        public ActionCallback closeListener;
        public DismissCallback dismissListener;

        public boolean cancelable;

        public FunctionBuilder(FragmentActivity activity) {
            this.activity = activity;
        }


        /**
         * 是否可以取消
         */
        public FunctionBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置关闭按钮点击
         */
        public FunctionBuilder setCloseListener(ActionCallback closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * 设置确认按钮点击
         */
        public FunctionBuilder setConfirmListener(ActionCallback confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * 设置倒计时结束回调
         */
        public FunctionBuilder setDismissListener(DismissCallback dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * 设置倒计时自动消失
         */
        public FunctionBuilder setCountdown(int countdown) {
            this.countdown = countdown;
            return this;
        }

        /**
         * 设置图片尺寸
         */
        public FunctionBuilder setImageSize(int width, int height) {
            // Only positive pairs are kept, and loadContent reads them as dp: setImageSize(300,
            // 400) gives a 300 x 400 dp view, while setImageSize(300, 0) keeps the earlier size,
            // or WRAP_CONTENT if none was set.
            if (width > 0 && height > 0) {
                imageSize = new Point(width, height);
            }
            return this;
        }

        /**
         * 设置替换文本
         */
        public FunctionBuilder setTextDelegate(Map<String, String> textDelegate) {
            // Copies into a HashMap because the factories store it with putSerializable; null
            // keeps the earlier map.
            if (textDelegate != null) {
                this.textDelegate = new HashMap<>(textDelegate);
            }
            return this;
        }

        public abstract CommonFunctionDialog build();
    }

    public final void loadContent() {
        if (getArguments() != null) {
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
            imageResId = getArguments().getInt(KEY_IMAGE_RES_ID);
            // The TYPE_IMAGE default applies only when the key is missing; the factories always
            // write it.
            imageType = getArguments().getInt(KEY_IMAGE_TYPE, TYPE_IMAGE);
            imageSize = getArguments().getParcelable(KEY_IMAGE_SIZE);
            countdown = getArguments().getInt(KEY_COUNTDOWN);
            switch (imageType) {
                case TYPE_IMAGE:

                    ImageView imageView = new ImageView(getContext());
                    // Sizes stored in dp are converted to pixels; with no size both directions use
                    // WRAP_CONTENT.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageSize != null ? DensityUtils.dp2px(getContext(), imageSize.x) : ViewGroup.LayoutParams.WRAP_CONTENT,
                            imageSize != null ? DensityUtils.dp2px(getContext(), imageSize.y) : ViewGroup.LayoutParams.WRAP_CONTENT);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    contentLayout.addView(imageView);

                    // A non-empty URL takes precedence over the resource id. Glide shows the
                    // default icon while loading and on error, and with no URL and id 0 the
                    // ImageView stays empty.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        Glide.with(getContext())
                                .load(imageUrl)
                                .placeholder(R.drawable.ic_default_icon)
                                .error(R.drawable.ic_default_icon)
                                .into(imageView);
                    } else if (imageResId != 0) {
                        imageView.setImageResource(imageResId);
                    }

                    // For plain images the countdown starts at once and does not wait for Glide to
                    // finish.
                    startCountdown();
                    break;
                case TYPE_LOTTIE:
                    // Unchecked cast; the factories store this value only as a HashMap, or not at
                    // all, in which case it is null.
                    textDelegate = (HashMap<String, String>) getArguments().getSerializable(KEY_TEXT_DELEGATE);

                    LottieAnimationView animationView = new LottieAnimationView(getContext());
                    FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(imageSize != null ? DensityUtils.dp2px(getContext(), imageSize.x) : ViewGroup.LayoutParams.WRAP_CONTENT,
                            imageSize != null ? DensityUtils.dp2px(getContext(), imageSize.y) : ViewGroup.LayoutParams.WRAP_CONTENT);
                    animationView.setLayoutParams(lp1);
                    contentLayout.addView(animationView);

                    animationView.setScaleType(ImageView.ScaleType.FIT_XY);
                    animationView.setCacheComposition(false);

                    // Only http or https URLs are loaded from the network, and their countdown
                    // waits for the composition to load, so download time does not use up the
                    // display time. Any other URL falls through to the resource id.
                    if (!TextUtils.isEmpty(imageUrl) && (imageUrl.startsWith("https://") || imageUrl.startsWith("http://"))) {
                        animationView.setAnimationFromUrl(imageUrl);
                        animationView.addLottieOnCompositionLoadedListener(composition -> onCompositionLoaded(composition));
                    } else if (imageResId != 0) {
                        animationView.setAnimation(imageResId);
                        // A bundled resource starts the countdown at once.
                        startCountdown();
                    }
                    // Each entry maps a text found in the animation to the text that replaces it.
                    if (textDelegate != null) {
                        TextDelegate delegate = new TextDelegate(animationView);
                        textDelegate.forEach((key, value) -> applyTextDelegate(delegate, key, value));
                        animationView.setTextDelegate(delegate);
                    }

                    // A failed animation load closes the dialog.
                    animationView.setFailureListener(error -> onLoadFailed(error));
                    // Every font family resolves to the default typeface, so text layers can
                    // render without font files in assets.
                    animationView.setFontAssetDelegate(new FontAssetDelegate() {
                        @Override
                        public Typeface fetchFont(String fontFamily) {
                            return Typeface.DEFAULT;
                        }
                    });
                    // Loops forever when there is no countdown; otherwise it plays once with no
                    // repeats while the timer runs. For example, countdown 5 plays the animation a
                    // single time and the dialog closes when the timer completes.
                    animationView.setRepeatCount(countdown <= 0 ? ValueAnimator.INFINITE : 0);
                    animationView.playAnimation();
                    break;
            }
        }
    }

    private void onCompositionLoaded(LottieComposition composition) {
        startCountdown();
    }

    public static void applyTextDelegate(TextDelegate delegate, String key, String value) {
        delegate.setText(key, value);
    }

    private void onLoadFailed(Throwable error) {
        dismissAllowingStateLoss();
    }

    /**
     * A no-op when countdown is zero or less, or when a timer already exists; this guard covers
     * the image, resource and composition-loaded paths that can all call it.
     */
    public final void startCountdown() {
        if (countdown > 0 && countdownSubscription == null) {
            countdownSubscription = RxTimerUtil.intervalObservable(countdown)
                    .doOnNext(integer -> onCountdownTick(integer))
                    .doOnComplete(() -> onCountdownFinished())
                    .subscribe();
        }
    }

    public static void onCountdownTick(Integer tick) throws Exception {

    }

    /**
     * The dismiss callback runs before the dialog closes, and only for a countdown that completes,
     * not for a tap.
     */
    private void onCountdownFinished() throws Exception {
        if (dismissListener != null)
            dismissListener.onComplete();
        dismissAllowingStateLoss();
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface DismissCallback {
        void onComplete();
    }

    /**
     * Both views report to this fragment's onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        contentLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setCloseListener(ActionCallback onClickListener) {
        this.closeListener = onClickListener;
    }

    public void setConfirmListener(ActionCallback onClickListener) {
        this.confirmListener = onClickListener;
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }
}
