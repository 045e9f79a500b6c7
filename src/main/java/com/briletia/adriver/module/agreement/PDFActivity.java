/*
 * Shows a PDF file in a zoomable viewer and, when opened as a class study with a valid study
 * record, enforces a reading time on each page, tracks the furthest page reached, and reports
 * progress and completion through the presenter. onCreate reads the launch extras, configures the
 * viewer and starts a short hint countdown. Page-change callbacks move currentPage forward and
 * update the progress bar. They also start the study timer, which locks swiping for
 * timeLimitSeconds, and request completion once the last page's time has run out. When the entity
 * requires face verification, reaching studyPercent opens a dialog that leads through the camera
 * permission to a capture, which the presenter compresses and uploads before completion is
 * requested again. Completion results come back as view callbacks that show dialogs leading to the
 * exam or evaluation web pages, or finish with a refresh result.
 */
package com.briletia.adriver.module.agreement;

import app.common.Logger2;
import app.common.RxUtils;
import app.common.TimeFormatter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.PdfBinding;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.common.dialog.CounterDialog;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.permission.PermissionType;

import ui.StatusBarUtil;

import permission.PermissionCallback;
import permission.PermissionHelper;
import permission.PermissionUtils;

import toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.tracking.EventTracker;

import api.ApiUrls;

import watermark.WatermarkHelper;

/**
 * Serves as the presenter's view; the presenter's completion flag is read here through
 * presenter.isStudyCompleted() to stop further progress recording.
 */
public class PDFActivity extends BaseMvpActivity<PDFPresenter> implements AgreementContract.AgreementView {

    /**
     * Extra key for the serialized ImageEntity passed by the three-argument start; onCreate reads
     * it and its data path replaces any key_data path.
     */
    public static final String INTENT_LEARN_DETAIL = "intent_learn_detail";
    public static final String TAG = "PDFActivity";
    public static final int REQUEST_CODE_CAMERA = 1;

    /**
     * Equal to REQUEST_CODE_CAMERA (1); it is the code used to launch the camera preview, and
     * onActivityResult matches it to pick up the capture.
     */
    public final int REQUEST_IMAGE_CAMERA = REQUEST_CODE_CAMERA;

    public PdfBinding binding;
    public Disposable studyTimer;
    public CounterDialog verifyDialog;
    public CounterDialog selfieDialog;
    /**
     * Stays 1 until onLoadComplete stores the real count; it is the divisor of every progress
     * percentage, and onPageChanged returns early when it is not positive.
     */
    public int totalPages = 1;
    /**
     * Zero-based index of the furthest page reached; onPageChanged only moves it forward, or sets
     * it to the last page once the study counts as completed.
     */
    public int currentPage = 0;
    /**
     * Seconds left before swiping unlocks on the current page; onStudyTick resets it to
     * timeLimitSeconds when it reaches zero, so the next page gets a full count.
     */
    public long remainingSeconds = 0;
    public long timeLimitSeconds = 30;
    /**
     * Seconds shown after the expire tip in the class hint; onExpireTick lowers it once per
     * second.
     */
    public int expireSeconds = 5;
    public Disposable countdownTimer;
    /**
     * Page the viewer opens on: the page derived from pageMark for a valid study, otherwise 0.
     */
    public int lastPageIndex = 0;
    public boolean isClass;
    /**
     * Set whenever the verification dialog is shown and cleared only after an upload succeeds;
     * while set, requestStudyCompleted does nothing and onResume shows the dialog again.
     */
    public boolean verifyShown = false;
    public boolean faceVerified = false;
    /**
     * Set in onResume; currentStudySeconds measures from it, so each reported duration covers only
     * the time since the last resume.
     */
    public long resumeTimeMillis;
    public ImageEntity learnDetail;
    public WatermarkHelper faceGuide;
    @Inject
    public UserRepository userRepository;


    /**
     * Opens a plain file path under key_data with no learn detail, so isClass stays false and no
     * study tracking runs.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("key_data", data);
        context.startActivity(intent);
    }

    /**
     * True only for class studies whose entity demands verification and that have not had a
     * successful upload in this activity instance.
     */
    public final boolean needsFaceVerify() {
        return isClass && learnDetail != null && learnDetail.needVerification && !faceVerified;
    }

    /**
     * Sets RESULT_OK with isNeedRefresh so the launching screen reloads, then closes.
     */
    public final void finishWithRefresh() {
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Because && binds tighter than ||, this is isClass and (the entity reports completion, or the
     * presenter has received a completion result).
     */
    public boolean isStudyCompleted() {
        return isClass && (learnDetail != null && learnDetail.isStudyCompleted() || presenter.isStudyCompleted());
    }

    /**
     * Locks swiping and disposes any running study timer so only one ever ticks; with an initial
     * delay of 0, the first onStudyTick runs at once and then once per second.
     */
    public final void startStudyTimer() {
        binding.pdfView.setSwipeEnabled(false);
        stopStudyTimer();
        studyTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.applyIoMain())
                .doOnNext(this::onStudyTick)
                .subscribe();
    }

    /**
     * First tick arrives after one second; it is started only from onCreate and is disposed by
     * onExpireTick or onDestroy.
     */
    public final void startExpireTimer() {
        countdownTimer = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtils.applyIoMain())
                .doOnNext(this::onExpireTick)
                .subscribe();
    }

    /**
     * Dismisses both dialogs first so only this one is visible; it stays open on click, and
     * confirming leads to onCameraPermitted, which asks for the camera.
     */
    public final void showFaceVerifyDialog() {
        dismissSelfieDialog();
        dismissVerifyDialog();
        verifyDialog = new CounterDialog.Builder(this)
                .setTitle(getString(R.string.Identity_verification))
                .setContent(getString(R.string.verify_dialog_note))
                .setNeedBold(true)
                .setRightBtnText(getString(R.string.dialog_confirm))
                .setRightCallBack(this::onCameraPermitted)
                .setDismissOnClick(false)
                .show();
        verifyShown = true;
    }

    /**
     * verifyDialog is never reset to null, so this creates the dialog at most once; later
     * re-displays go straight through showFaceVerifyDialog.
     */
    public final void showVerifyIfNeeded() {
        if (verifyDialog != null) {
            return;
        }
        showFaceVerifyDialog();

    }

    /**
     * Only fires on the last page while recording is allowed and no verification is pending; e.g.
     * with totalPages 10, currentPage 9 gives 10 >= 10.
     */
    public final void requestStudyCompleted() {
        if (currentPage + 1 >= totalPages && canRecordProgress() && !verifyShown) {
            presenter.requestStudyCompleted(learnDetail.id, totalPages, learnDetail.recordId,
                    learnDetail.videoViewingTime, learnDetail.courseRecordId, currentStudySeconds());
        }
    }

    public final void openEvaluateWeb(String url) {
        WebActivity.start(this, url, "评价课程");
    }

    /**
     * Appends the task id, record id and needSign flag from the completion result as query
     * parameters to the exam page URL.
     */
    public final void openExamWeb(StudyCompletedEntity entity) {
        String url = ApiUrls.examPageUrl()
                + "?id=" + entity.getTaskId()
                + "&recordId=" + entity.getRecordId()
                + "&needSign=" + entity.getNeedSign();
        WebActivity.start(this, url, "去考试页面");
    }

    /**
     * On success the camera preview starts for REQUEST_IMAGE_CAMERA and its result arrives in
     * onActivityResult; a denial shows the verification dialog again so the user can retry.
     */
    public final void camera() {
        LogExtKt.log("PDFActivity", "start camera");
        PermissionHelper.newRequest(this)
                .request(PermissionType.CAMERA, new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        CameraPreviewActivity.start(PDFActivity.this, true, REQUEST_IMAGE_CAMERA);
                    }

                    @Override
                    public void onDenied(PermissionType permissionType) {
                        showFaceVerifyDialog();
                    }

                    @Override
                    public void onNeverAskAgain(PermissionType permissionType) {
                        PermissionUtils.notifyPermissionDeniedForever(this, permissionType);
                    }
                });
    }

    public final void stopStudyTimer() {
        RxUtils.dispose(studyTimer);
    }

    /**
     * Whole seconds since the last resume, truncated; e.g. 65,900 ms gives 65.
     */
    public final int currentStudySeconds() {
        long totalMillis = System.currentTimeMillis() - resumeTimeMillis;
        return (int) TimeUnit.MILLISECONDS.toSeconds(totalMillis);
    }

    /**
     * Dismisses only a visible dialog and keeps the reference, which showVerifyIfNeeded and
     * onResume rely on.
     */
    public final void dismissVerifyDialog() {
        if (verifyDialog != null && verifyDialog.isVisible()) {
            verifyDialog.dismissDialog();
        }
    }

    public final void dismissSelfieDialog() {
        if (selfieDialog != null && selfieDialog.isVisible()) {
            selfieDialog.dismissDialog();
        }
    }

    /**
     * Recording stops for good once the presenter's flag is set by a completion response, which
     * disables both the timer and the completion request in onPageChanged.
     */
    public final boolean canRecordProgress() {
        return isClass && this.learnDetail != null && learnDetail.isValidStudy() && !presenter.isStudyCompleted();
    }

    /**
     * Called on back, on the header's left button and on every pause, so a valid class study
     * always hands a refresh flag back to the caller.
     */
    public final void setRefreshResult() {
        if (isClass && learnDetail.isValidStudy()) {
            Intent intent = new Intent();
            intent.putExtra("isNeedRefresh", true);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Launches for a result with request code 6; the caller gets isNeedRefresh in the result
     * intent.
     */
    public static void start(Activity activity, ImageEntity entity, boolean isClass) {
        Intent intent = new Intent(activity, PDFActivity.class);
        intent.putExtra(INTENT_LEARN_DETAIL, entity);
        intent.putExtra("isClass", isClass);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogExtKt.log(TAG, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        if (requestCode == REQUEST_IMAGE_CAMERA) {
            if (resultCode == RESULT_OK) {
                String path = CameraPreviewActivity.VIDEO_URI;
                if (new File(path).exists()) {
                    presenter.compressAndUpload(path);
                } else {
                    LogExtKt.log(TAG, "camera file not exists");
                    showFaceVerifyDialog();
                }
            } else {
                showFaceVerifyDialog();
            }
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        // Sets the refresh result before the base handling, which may finish the activity.
        setRefreshResult();
        return super.onBackPressedImpl();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.header_view_color));
        String path = getIntent().getStringExtra("key_data");
        String title = getIntent().getStringExtra("title");
        isClass = getIntent().getBooleanExtra("isClass", false);
        // The entity's data path takes precedence over the key_data extra.
        learnDetail = (ImageEntity) getIntent().getSerializableExtra(INTENT_LEARN_DETAIL);
        if (learnDetail != null) {
            path = learnDetail.data;
        }
        if (isClass && learnDetail != null) {
            // An invalid study is forced to pageMark 1, so it opens on the first page.
            if (!learnDetail.isValidStudy()) {
                learnDetail.pageMark = 1;
            }
            // The page time limit seeds both the live countdown and the value it resets to after
            // each page.
            remainingSeconds = learnDetail.pageTimeLimit;
            timeLimitSeconds = learnDetail.pageTimeLimit;
            title = learnDetail.title;
            // pageMark is 1-based, the viewer's pages are 0-based
            currentPage = learnDetail.pageMark;
            // Keeps pageMark 0 from turning into page -1; e.g. pageMark 4 becomes currentPage 3.
            if (currentPage > 0) {
                currentPage -= 1;
            }
            // A valid study shows the progress area and expire hint, starts the hint countdown and
            // reopens at the saved page.
            if (learnDetail.isValidStudy()) {
                binding.progressLayout.setVisibility(View.VISIBLE);
                binding.classHint.setVisibility(View.VISIBLE);
                binding.classHint.setText(learnDetail.expireTimeTip + "(" + expireSeconds + "s)");
                startExpireTimer();
                lastPageIndex = currentPage;
            } else {
                binding.progressTips.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                remainingSeconds = 0L;
                lastPageIndex = 0;
            }
        } else {
            binding.progressLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(path)) {
            // Copied into a separate variable because path was reassigned above, and the lambdas
            // below need an effectively final value.
            String pdfPath = path;
            // Snapping, auto spacing and fling are enabled only in class mode, so a class study
            // moves one page at a time; scroll, page-change, error and load events go to the
            // handlers below.
            binding.pdfView.fromFile(new File(path))
                    .defaultPage(lastPageIndex)
                    .enableSwipe(true)
                    .enableAnnotationRendering(true)
                    .onPageScroll((page, positionOffset) -> onPageScrolled(page, positionOffset))
                    .onPageChange((page, pageCount) -> onPageChanged(page, pageCount))
                    .pageFitPolicy(FitPolicy.BOTH)
                    .fitEachPage(false)
                    .pageSnap(isClass)
                    .autoSpacing(isClass)
                    .pageFling(isClass)
                    .onError(error -> onLoadError(pdfPath, error))
                    .onLoad(totalPage -> onLoadComplete(pdfPath, totalPage)).load();
            // The zoom range 1 to 4 is what onPageScrolled and the zoom buttons compare against.
            binding.pdfView.setMaxZoom(4);
            binding.pdfView.setMinZoom(1);

            // Reminds the user about the selfie up front whenever the entity requires
            // verification; the verification dialog dismisses this one.
            if (learnDetail != null && learnDetail.needVerification) {
                selfieDialog = new CounterDialog.Builder(this)
                        .setContent(getString(R.string.selfie_remind))
                        .setAllBold(true)
                        .setContentColor(getResources().getColor(R.color.color_1d2232))
                        .setRightBtnText(getString(R.string.dlg_i_see))
                        .show();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            binding.headView.setTitle(title);
            // Limits the title width to 10 ems.
            binding.headView.getTextTitle().setMaxEms(10);
        }
        binding.headView.setOnLeftClickListener(v -> onLeftClick(v));
        binding.zoomIn.setOnClickListener(this::onZoomInClick);
        binding.zoomOut.setOnClickListener(this::onZoomOutClick);
        binding.nextPage.setOnClickListener(this::onNextPageClick);
    }

    private void onPageScrolled(int page, float positionOffset) {
        Logger2.debugTagged("PDFActivity", "onPageScroll page:" + page);
        // Ask for face verification once the study progress reaches the required percentage
        if (isClass && currentPage >= page && totalPages > 0) {
            // E.g. totalPages 20 and currentPage 9 give 10 * 100 / 20 = 50, so a studyPercent of
            // 50 opens the dialog.
            int percent = (currentPage + 1) * 100 / totalPages;
            if (learnDetail.needVerification && percent >= learnDetail.studyPercent) {
                showVerifyIfNeeded();
            }
        }

        // Greys out and disables zoom-in at the maximum zoom and zoom-out at the minimum, and
        // enables both in between.
        float maxzoom=binding.pdfView.getZoom();
        if(maxzoom>=binding.pdfView.getMaxZoom()){
            binding.zoomIn.setImageResource(R.drawable.ic_zoom_in_grey);
            binding.zoomIn.setClickable(false);
            binding.zoomOut.setImageResource(R.drawable.ic_zoom_out);
            binding.zoomOut.setClickable(true);
        }else if(maxzoom<=binding.pdfView.getMinZoom()){
            binding.zoomIn.setImageResource(R.drawable.ic_zoom_in);
            binding.zoomIn.setClickable(true);
            binding.zoomOut.setImageResource(R.drawable.ic_zoom_out_grey);
            binding.zoomOut.setClickable(false);
        }else{
            binding.zoomIn.setImageResource(R.drawable.ic_zoom_in);
            binding.zoomIn.setClickable(true);
            binding.zoomOut.setImageResource(R.drawable.ic_zoom_out);
            binding.zoomOut.setClickable(true);
        }
    }

    private void onPageChanged(int page, int pageCount) {
        Logger2.debugTagged("PDFActivity", "onPageChange page:" + page + " pageCount:" + pageCount);
        // With totalPages at 0 or below, the percentages cannot be computed, so nothing is
        // updated.
        if (totalPages <= 0) {
            return;
        }
        if (isStudyCompleted()) {
            currentPage = totalPages - 1;
        } else if (page > currentPage) {
            currentPage = page;
        }
        // E.g. totalPages 8 and currentPage 3 give 4 * 100 / 8 = 50; the clamp keeps the bar at
        // most 100.
        int percent = (currentPage + 1) * 100 / totalPages;
        if (percent > 100) {
            percent = 100;
        }
        binding.progressBar.setProgress(percent);
        binding.progressTips.setText(getString(R.string.study_progress, currentPage + 1 + "/" + totalPages));
        // The next-page button disappears once the last page has been reached.
        binding.nextPage.setVisibility(percent == 100 ? View.GONE : View.VISIBLE);

        if (canRecordProgress()) {
            // remainingSeconds is reset to the full limit after each countdown, so zero here means
            // a zero page time limit; completion is then requested at once unless verification is
            // still pending.
            if (remainingSeconds != 0) {
                startStudyTimer();
            } else if (!needsFaceVerify()) {
                requestStudyCompleted();
            }
        }
    }

    /**
     * Any load failure logs the path, shows a toast, tracks an event and closes the screen.
     */
    private void onLoadError(String path, Throwable t) {
        LogExtKt.log(TAG, "加载pdf失败 path=" + path + " \nmessage=" + t.getMessage());
        ToastUtils.showText("加载PDF文件失败，请稍后重试");
        EventTracker.INSTANCE.trackEvent("B_109900500100101");
        finish();
    }

    private void onLoadComplete(String path, int totalPage) {
        totalPages = totalPage;
        // A document that reports no pages is handled exactly like a load error.
        if (totalPages <= 0) {
            LogExtKt.log(TAG, "加载pdf失败 path=" + path + " totalPages=" + totalPage);
            ToastUtils.showText("加载PDF文件失败，请稍后重试");
            EventTracker.INSTANCE.trackEvent("B_109900500100101");
            finish();
            return;
        }
        LogExtKt.log(TAG, "加载pdf成功 path=" + path + " totalPages=" + totalPage);

    }

    /**
     * Sets the refresh result before closing, as the back key does.
     */
    private void onLeftClick(View v) {
        setRefreshResult();
        finish();
    }

    @SensorsDataInstrumented
    private void onZoomInClick(View v) {
        // Fast repeat clicks are ignored, but the click is still tracked on every path.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Adds one zoom step and clamps to the maximum; e.g. 3.5 becomes 4.5, then 4.
        float zoom = binding.pdfView.getZoom() + 1;
        binding.pdfView.zoomWithAnimation(Math.min(zoom, binding.pdfView.getMaxZoom()));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onZoomOutClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Removes one zoom step and clamps to the minimum; e.g. 1.5 becomes 0.5, then 1.
        float zoom = binding.pdfView.getZoom() - 1;
        binding.pdfView.zoomWithAnimation(Math.max(zoom, binding.pdfView.getMinZoom()));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextPageClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Swiping is disabled while a page countdown runs, so this button cannot skip the reading
        // time; on the last page no jump happens.
        if (binding.pdfView.isSwipeEnabled()) {
            int nextPage = binding.pdfView.getCurrentPage() + 1;
            if (nextPage < totalPages) {
                binding.pdfView.jumpTo(nextPage);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's upload, the hint countdown and the study timer so none of them
        // touch views after destruction.
        presenter.disposeAll();
        RxUtils.dispose(countdownTimer);
        stopStudyTimer();
    }

    @Override
    public void onImageUploadSuccess(DriverInfoPicUploadEntity driverInfoPicUploadEntity) {
        // Marking the user as verified and clearing verifyShown unblocks requestStudyCompleted and
        // keeps onResume from reopening the dialog.
        faceVerified = true;
        dismissVerifyDialog();
        verifyShown = false;
        // Records the uploaded image's uuid against the course with type 1; the completion request
        // that follows only takes effect on the last page.
        presenter.saveUploadInfo(learnDetail.id, driverInfoPicUploadEntity.uuid, 1);
        requestStudyCompleted();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports only when the current page is not behind the saved mark; e.g. pageMark 5 and
        // currentPage 4 give 5 >= 5, so page 5 is reported along with the seconds since resume.
        if (isClass && learnDetail.isValidStudy() && currentPage + 1 >= learnDetail.pageMark && !presenter.isStudyCompleted()) {
            presenter.reportPageMark(currentPage + 1, learnDetail.recordId, learnDetail.id, learnDetail.courseRecordId, currentStudySeconds());
        }
        setRefreshResult();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the duration measurement so time spent in the background or in the camera is
        // not reported.
        resumeTimeMillis = System.currentTimeMillis();
        // Attaches the watermark only once per activity instance.
        if (faceGuide == null) {
            faceGuide = new WatermarkHelper();
            faceGuide.attach(binding.watermarkBg, userRepository);
        }
        // Returning from the camera or the background without a successful upload shows the
        // verification dialog again.
        if (verifyShown && (verifyDialog == null || !verifyDialog.isVisible())) {
            showFaceVerifyDialog();
        }
    }

    @Override
    public void pageMarkSuccess() {

        // Sets the refresh result only; the screen stays open.
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", true);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void studyCompletedError() {
        // Only valid studies offer a retry.
        if (learnDetail == null || !learnDetail.isValidStudy()) {
            return;
        }
        CommonDialog.Builder build = new CommonDialog.Builder(this);
        build.setContent(getString(R.string.exam_get_error));
        build.setRightButtonText(getString(R.string.retry));
        build.setRightClickListener(this::retryStudyCompleted);
        build.setLeftButtonText(getString(R.string.dialog_get_it));
        build.build();
    }

    @Override
    public void studyCompletedFailed() {
        if (learnDetail == null) {
            return;
        }
        if (learnDetail.isNeedToast()) {
            ToastUtils.showText("本次学习任务已完成");
            return;
        }
        if (!learnDetail.isValidStudy()) {
            return;
        }

        new CounterDialog.Builder(this)
                .setContent(getString(R.string.exam_get_failed))
                .setAllBold(true)
                .setContentColor(getResources().getColor(R.color.color_1d2232))
                .setCentered(true)
                .setLeftBtnText(getString(R.string.cancel))
                .setRightBtnText(getString(R.string.exam_check_other))
                .setRightCallBack(this::finishWithRefresh)
                .show();
    }

    @Override
    public void studyCompletedSuccess(@Nullable StudyCompletedEntity studyCompletedEntity) {
        // A null result only shows a toast, when the entity asks for one.
        if (studyCompletedEntity == null) {
            if (learnDetail != null && learnDetail.isNeedToast()) {
                ToastUtils.showRes(R.string.exam_task_completed);
            }
            return;
        }

        CounterDialog.Builder build = new CounterDialog.Builder(this);
        // Not all completed shows a failure dialog; all completed shows a dialog whose buttons
        // depend on whether an exam exists and whether an evaluation is offered.
        if (studyCompletedEntity.getAllCompleted()) {
            if (studyCompletedEntity.hasExam()) {
                // With an exam, the left button opens the exam page, and the right button either
                // opens the evaluation or finishes with a refresh.
                build.setTitle(getString(R.string.exam_title))
                        .setContent(getString(R.string.exam_content))
                        .setNeedBold(true)
                        .setCancelable(true)
                        .setLeftBtnText(getString(R.string.exam_to_test))
                        .setLeftCallBack(() -> openExam(studyCompletedEntity));
                if (studyCompletedEntity.isEvaluate()) {
                    build.setRightBtnText(getString(R.string.exam_to_evaluate))
                            .setRightCallBack(() -> openEvaluateFromCompleted(studyCompletedEntity))
                            .show();
                } else {
                    build.setRightBtnText(getString(R.string.exam_check_other))
                            .setRightCallBack(this::finishWithRefresh)
                            .show();
                }
            } else {
                // Without an exam, the task is shown as completed, with an optional evaluation
                // button.
                build.setTitle(getString(R.string.exam_task_completed)).setNeedBold(true);
                if (studyCompletedEntity.isEvaluate()) {
                    build.setLeftBtnText(getString(R.string.exam_check_other))
                            .setLeftCallBack(this::finishWithRefresh)
                            .setRightBtnText(getString(R.string.exam_to_evaluate))
                            .setRightCallBack(() -> openEvaluateTask(studyCompletedEntity))
                            .show();
                } else {
                    build.setLeftBtnText(getString(R.string.cancel))
                            .setRightBtnText(getString(R.string.exam_check_other))
                            .setRightCallBack(this::finishWithRefresh)
                            .show();
                }
            }
        } else {
            build.setTitle(getString(R.string.exam_get_failed))
                    .setNeedBold(true)
                    .setLeftBtnText(getString(R.string.cancel))
                    .setRightBtnText(getString(R.string.exam_check_other))
                    .setRightCallBack(this::finishWithRefresh)
                    .show();
        }
    }

    private void openExam(StudyCompletedEntity studyCompletedEntity) {
        openExamWeb(studyCompletedEntity);
    }

    private void openEvaluateFromCompleted(StudyCompletedEntity studyCompletedEntity) {
        openEvaluateWeb(studyCompletedEntity.getEvaluateUrl());
    }

    private void openEvaluateTask(StudyCompletedEntity studyCompletedEntity) {
        openEvaluateWeb(studyCompletedEntity.getEvaluateUrl());
    }

    /**
     * Resends the same completion request directly, bypassing the last-page and verification
     * checks in requestStudyCompleted; the text argument is unused.
     */
    private void retryStudyCompleted(@Nullable String text) {
        presenter.requestStudyCompleted(learnDetail.id, totalPages, learnDetail.recordId,
                learnDetail.videoViewingTime, learnDetail.courseRecordId, currentStudySeconds());
    }

    @Override
    public void uploadImageFailed(String error) {
        LogExtKt.log(TAG, "视频学习，人脸认证上传图片失败：" + error);
        showFaceVerifyDialog();
    }

    // Counts down the reading time of a page; swiping stays locked until it reaches zero
    private void onStudyTick(final Long tick) throws Exception {
        // At zero, the header timer is hidden, the count is reset for the next page, swiping is
        // unlocked and the timer stops; e.g. a limit of 3 shows 3, 2, 1 on the first three ticks
        // and unlocks on the fourth.
        if (remainingSeconds == 0L) {
            binding.headView.getRightTextView().setVisibility(View.GONE);
            remainingSeconds = timeLimitSeconds;
            binding.pdfView.setSwipeEnabled(true);
            stopStudyTimer();
            if (!needsFaceVerify()) {
                requestStudyCompleted();
            }
        } else {
            binding.headView.getRightTextView().setVisibility(View.VISIBLE);
            binding.headView.setRightTxt("翻页" + TimeFormatter.formatSeconds(remainingSeconds));
            remainingSeconds--;
            binding.pdfView.setSwipeEnabled(false);
        }
    }

    /**
     * With expireSeconds 5, the hint shows 4 down to 0 on the first five ticks, and the sixth tick
     * hides it and disposes the timer.
     */
    private void onExpireTick(final Long tick) throws Exception {
        if (expireSeconds == 0) {
            RxUtils.dispose(countdownTimer);
            binding.classHint.setVisibility(View.GONE);
        } else {
            expireSeconds--;
            binding.classHint.setText(learnDetail.expireTimeTip + "(" + expireSeconds + "s)");
        }
    }

    /**
     * Closes the verification dialog before asking for the camera; denial or a failed capture
     * reopens it.
     */
    private void onCameraPermitted() {
        dismissVerifyDialog();
        camera();
    }
}
