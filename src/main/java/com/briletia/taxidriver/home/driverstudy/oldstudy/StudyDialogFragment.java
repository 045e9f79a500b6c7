/*
 * Shows a non-cancelable bottom-sheet dialog with a study image (GIF or still) loaded from a URL,
 * then counts down and closes itself. newInstance packs the entity into the arguments. initView
 * binds the views, locks the skip control and calls initData, which hands the entity to
 * onStudyLoaded. Once Glide reports the image ready, onCountDownTick runs an Rx countdown that
 * unlocks skipping after skipSecond seconds and closes the dialog when it completes. Every close
 * path calls dismiss and then notifies the optional callback.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.t3.common.utils.AppExtKt;
import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment;
import com.briletia.lib.data.entity.StudyEntity;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class StudyDialogFragment extends BaseMvpBottomSheetDialogFragment<StudyPresenter> {

    private static final String TAG = "StudyDialogFragment";

    /**
     * The same key is written by newInstance and read by initData, so the two must stay equal.
     */
    private static final String ARG_STUDY_DATA = "key_study_data";

    /**
     * This is only set once an image has loaded, and it is disposed in onDestroy so the countdown
     * stops touching views after the fragment is gone.
     */
    private Disposable countDownDisposable;

    private View countDownView;
    private ImageView contentImage;
    private TextView countDownTimeText;
    private TextView skipText;

    /**
     * This may be null, so every use checks it first. It must be set before the dialog closes or
     * the close goes unreported.
     */
    private StudyDialogCallback callback;

    public void setCallback(StudyDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_study_layout;
    }

    public void initData() {
        TLogExtKt.logInfo(TAG, "initData");
        final Bundle bundle = getArguments();
        // A missing bundle is the only case reported as a load failure. A bundle whose entity is
        // null reaches onStudyLoaded and ends as a normal dismissal instead.
        if (bundle != null) {
            onStudyLoaded(bundle.getParcelable(ARG_STUDY_DATA));
        } else {
            onStudyLoadFailed();
        }
    }

    public static StudyDialogFragment newInstance(StudyEntity entity) {
        final StudyDialogFragment dialog = new StudyDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_STUDY_DATA, entity);
        dialog.setArguments(bundle);
        return dialog;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        countDownView = rootView.findViewById(R.id.ll_count_down);
        contentImage = (ImageView) rootView.findViewById(R.id.iv_study_content);
        countDownTimeText = (TextView) rootView.findViewById(R.id.tv_count_down_time);
        skipText = (TextView) rootView.findViewById(R.id.tv_count_down_skip);

        // Skipping stays locked until the countdown reaches the skip point. Clicks before then do
        // nothing because no listener is attached yet.
        countDownView.setClickable(false);
        skipText.setEnabled(false);

        // Without this, the user could close the dialog by back press or outside touch, bypassing
        // the countdown and the callback.
        setCancelable(false);
        initData();
    }

    public void onStudyLoadFailed() {
        TLogExtKt.logInfo(TAG, "onWorkOnStudyFail and dismiss dialog");
        if (null != callback) {
            callback.onLoadFailed();
        }
        dismiss();
    }

    public void onStudyLoaded(StudyEntity data) {
        // A null entity or an empty URL closes the dialog through onCountDownComplete, so the
        // callback receives onDismissed rather than onLoadFailed.
        if (null == data) {
            TLogExtKt.logInfo(TAG, "onWorkOnStudySuccess, but entity is invalid");
            onCountDownComplete();
            return;
        }

        if (EmptyUtil.isEmptyString(data.getFileUrl())) {
            TLogExtKt.logInfo(TAG, "onWorkOnStudySuccess, but file url is empty");
            onCountDownComplete();
            return;
        }

        TLogExtKt.logInfo(TAG, "onWorkOnStudySuccess");

        // The countdown area appears before the image arrives. Its text stays unset until
        // onCountDownTick runs.
        countDownView.setVisibility(View.VISIBLE);

        // The format is chosen only by the ".gif" suffix and is case-sensitive, so "A.GIF" is
        // loaded as a bitmap.
        final boolean isGif = data.getFileUrl().endsWith(".gif");
        final DrawableTypeRequest<String> typeRequest = Glide.with(getActivity()).load(data.getFileUrl());
        if (isGif) {
            // The GIF source is kept in the disk cache. On a load error, the listener closes the
            // dialog as a normal dismissal.
            typeRequest.asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GifDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                            onCountDownComplete();
                            // Returning false lets Glide carry on with its default handling, so
                            // the image is still set into contentImage after the callback.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The countdown starts only after the image is ready, so a slow
                            // download does not eat into the display time.
                            onCountDownTick(data);
                            return false;
                        }
                    })
                    .into(contentImage);
        } else {
            typeRequest.asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            onCountDownComplete();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            onCountDownTick(data);
                            return false;
                        }
                    })
                    .into(contentImage);
        }
    }

    // Starts the close countdown; the dialog becomes skippable once skipSecond seconds have passed.
    private void onCountDownTick(StudyEntity data) {
        final int closeSecond = data.getCloseSecond();
        final int skipSecond = data.getSkipSecond();
        // This shows the full time, e.g. "10s", before the first countdown emission arrives.
        countDownTimeText.setText(String.format("%ds", closeSecond));
        countDownDisposable = RxCountDownUtil.countDown(closeSecond).doOnNext(countDown -> {
            TLogExtKt.logDebug(TAG, "onWorkOnStudySuccess, countDown : " + countDown);
            // With closeSecond 10 and skipSecond 3, skip unlocks on the emission whose value is 7.
            // If no emitted value matches, for example when skipSecond exceeds closeSecond,
            // skipping never unlocks and the dialog closes only when the countdown completes.
            if (closeSecond - countDown == skipSecond) {
                countDownView.setClickable(true);
                countDownView.setOnClickListener(
                        v -> {
                            // Rapid repeat taps are ignored, so skipCountDown is not called twice
                            // on one double tap.
                            if (AppExtKt.isFastDoubleClick(v)) return;
                            skipCountDown();
                        });
                skipText.setEnabled(true);
            }
            countDownTimeText.setText(String.format("%ds", countDown));
        }).doOnComplete(this::onCountDownComplete).subscribe();
    }

    /**
     * This is shared by timeout, load error, missing entity and empty URL. The dialog is dismissed
     * first, then the callback is told.
     */
    private void onCountDownComplete() {
        TLogExtKt.logInfo(TAG, "onCountDownComplete and dismiss dialog");
        dismiss();
        if (null != callback) {
            callback.onDismissed();
        }
    }

    /**
     * This gives the same result as reaching the end of the countdown, but it is reached only
     * through the unlocked skip click.
     */
    private void skipCountDown() {
        TLogExtKt.logInfo(TAG, "skipCountDown and dismiss dialog");
        dismiss();
        if (null != callback) {
            callback.onDismissed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending doOnComplete from calling dismiss on a destroyed
        // fragment.
        RxUtil.dispose(countDownDisposable);
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        TLogExtKt.logInfo(TAG, "onDismiss");
    }

    public interface StudyDialogCallback {
        void onDismissed();

        void onLoadFailed();
    }
}
