/*
 * Shows a local PDF and, when opened for a class, tracks how far the driver has read and reports
 * it. initData reads the launch intent, picks the start page and the progress mode, loads the file
 * and wires the listeners. onPageChanged moves maxPageReached forward and updates the progress UI.
 * It then either starts a per-page wait timer that blocks swiping, or submits progress through the
 * presenter. When verification is needed, reaching studyPercent opens an identity dialog whose
 * camera capture and upload unblock submission; presenter callbacks then show completion dialogs
 * and set the isNeedRefresh result.
 */
package com.briletia.taxidriver.home.driverstudy.pdf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.githang.statusbar.StatusBarCompat;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.socks.library.KLog;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.LogExtKt;
import com.briletia.base.camera.CameraPreviewActivity;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.common.dialog.CounterNewBaseDialog;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TimeUtils;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.WaterMarkHelper;
import com.briletia.lib.utils.permission.PermissionManager;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.databinding.ActivityPdfBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements PDFContact.View so the presenter can report upload and submission outcomes back to
 * this screen.
 */
public class PDFActivity extends BaseMvpActivity<PDFPresenter> implements PDFContact.View {

    public static final String TAG = "PDFActivity";

    /**
     * Plain viewer launch with only a file path: isClass stays false and studyEntity null, so the
     * progress area is hidden and no timer or verification dialog applies.
     */
    public static void start(Context context, String videoUrl) {
        Intent starter = new Intent(context, PDFActivity.class);
        starter.putExtra("key_data", videoUrl);
        context.startActivity(starter);
    }

    /**
     * Study launch: the entity supplies path, title and limits, and the request code 6 lets the
     * caller read the isNeedRefresh result.
     */
    public static void start(Activity context, ImageEntity entity, boolean isClass) {
        Intent starter = new Intent(context, PDFActivity.class);
        starter.putExtra(INTENT_LEARN_DETAIL, entity);
        starter.putExtra("isClass", isClass);
        context.startActivityForResult(starter, 6);
    }

    /**
     * Request code passed to CameraPreviewActivity and matched again in onActivityResult.
     */
    public final int REQUEST_IMAGE_CAMERA = 1;
    public static final String INTENT_LEARN_DETAIL = "intent_learn_detail";
    /**
     * Starts at 1 so progress arithmetic never divides by zero before onLoadComplete stores the
     * real count.
     */
    private int totalPages = 1;
    /**
     * Zero-based index of the furthest page viewed; the server's pageMark is one-based, hence the
     * minus one in initData and plus one when submitting.
     */
    private int maxPageReached = 0; //最大页

    @Inject
    public UserRepository userRepository;

    private WaterMarkHelper waterMarkHelper;

    private PermissionManager permissionManager;

    //倒计时的秒数
    private long remainingPlaySeconds = 0;
    private Disposable playTimerSubscription;
    /**
     * Value the page timer resets to after each completed wait; overwritten by pageTimeLimit for
     * class launches.
     */
    private long playTimeLimit = 30;
    private int expireCountdown = 5;
    /**
     * Zero-based page handed to defaultPage when the document loads.
     */
    private int startPage = 0;
    private ActivityPdfBinding binding;
    private ImageEntity studyEntity;
    private boolean isClass;
    private CounterNewBaseDialog identityDialog;
    private CounterNewBaseDialog remindDialog;
    /**
     * True from showIdentityDialog until an upload succeeds; while set, submitPageProgress sends
     * nothing and onResume reopens the dialog.
     */
    private boolean identityDialogShown = false;
    private boolean faceVerified = false;
    /**
     * Reset on every onResume, so getStudySeconds measures only time since the last resume.
     */
    private long startTimeMillis;

    private Disposable expireTimerSubscription;

    @SuppressLint("StringFormatMatches")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        initData();
    }

    private void initData() {
        // A path from key_data is replaced by the entity's data whenever an entity was passed.
        String data = getIntent().getStringExtra("key_data");
        String title = getIntent().getStringExtra("title");
        isClass = getIntent().getBooleanExtra("isClass", false);
        studyEntity = (ImageEntity) getIntent().getSerializableExtra(INTENT_LEARN_DETAIL);
        if (studyEntity != null) {
            data = studyEntity.data;
        }
        if (isClass && studyEntity != null) {
            // A study that is not valid is forced to pageMark 1, which makes maxPageReached 0
            // below.
            if (!studyEntity.isValidStudy()) {
                studyEntity.pageMark = 1;
            }
            playTimeLimit = studyEntity.pageTimeLimit;
            remainingPlaySeconds = studyEntity.pageTimeLimit;
            title = studyEntity.title;
            // Converts the one-based mark to an index, e.g. pageMark 5 resumes at page index 4; a
            // mark of 0 stays 0.
            maxPageReached = studyEntity.pageMark;
            if (maxPageReached > 0) {
                maxPageReached = maxPageReached - 1;
            }

            // Valid studies show the expire hint with its countdown and reopen at the last marked
            // page; others show only the progress bar from the first page with no page wait.
            if (studyEntity.isValidStudy()) {
                binding.rlProgress.setVisibility(View.VISIBLE);
                binding.tvClassHint.setVisibility(View.VISIBLE);
                binding.tvClassHint.setText(studyEntity.expireTimeTip + "(" + expireCountdown + "s)");

                startExpireTimer(); // 开始5秒倒计时
                startPage = maxPageReached;

            } else {
                binding.tvProgressTips.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                remainingPlaySeconds = 0;
                startPage = 0;
            }

        } else {
            binding.rlProgress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data)) {
            // data is reassigned above, so the lambdas below need this separate local.
            String path = data;

            // Snap and fling options follow isClass. startPage resumes a valid study at the
            // last marked page.
            binding.pdfView.fromFile(new File(data))
                    .defaultPage(startPage)
                    .enableDoubletap(true)
                    .autoSpacing(true)
                    .onPageScroll((page, positionOffset) -> onPageScrolled(page, positionOffset))
                    .onPageChange((page, pageCount) -> onPageChanged(page, pageCount))
                    .pageFitPolicy(FitPolicy.BOTH)
                    .swipeHorizontal(false)
                    .enableSwipe(true)
                    .pageSnap(isClass)
                    .pageFling(isClass)
                    .onError(t -> onLoadError(path, t))
                    .onLoad(totalPages -> onLoadComplete(path, totalPages))
                    .load();

            // Zoom range used by the zoom buttons, which step by 1 and are greyed out in
            // onPageScrolled at either bound.
            binding.pdfView.setMaxZoom(4.0f);
            binding.pdfView.setMinZoom(1.0f);

            // Reminder shown up front when verification will be needed; showIdentityDialog
            // dismisses it.
            if (studyEntity != null && studyEntity.needVerification) {
                remindDialog = new CounterNewBaseDialog.Builder(this)
                        .setContent(getString(R.string.selfie_remind))
                        .setAllBold(true)
                        .setContentColor(getResources().getColor(R.color.color_1d2232))
                        .setRightBtnText(getString(R.string.i_know))
                        .show();
            }

        }

        if (!TextUtils.isEmpty(title)) {
            binding.headView.setTitle(title);
            binding.headView.getTextTitle().setMaxEms(10);
        }

        binding.headView.setOnLeftClickListener(this::onBackClick);

        binding.ivZoomIn.setOnClickListener(this::onZoomInClick);
        binding.ivZoomOut.setOnClickListener(this::onZoomOutClick);
        binding.tvNextPage.setOnClickListener(this::onNextPageClick);
    }

    /**
     * Uses maxPageReached rather than the scrolled page, e.g. furthest index 3 of 10 pages gives
     * (3+1)*100/10 = 40, so with studyPercent 40 the identity dialog opens, and only once.
     */
    private void onPageScrolled(int page, float positionOffset) {
        KLog.d(TAG, "onPageScroll page:" + page);
        if (isClass && maxPageReached >= page) {
            if (totalPages > 0) {
                int progress = (maxPageReached + 1) * 100 / totalPages;
                if (studyEntity.needVerification && progress >= studyEntity.studyPercent) {
                    showIdentityDialogOnce();
                }
            }
        }

        // Zoom button icons and clickability are refreshed on every scroll so they match the
        // current zoom level.
        float currentZoom = binding.pdfView.getZoom();
        if (currentZoom >= binding.pdfView.getMaxZoom()) {
            binding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in_grey);
            binding.ivZoomIn.setClickable(false);
            binding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out);
            binding.ivZoomOut.setClickable(true);
        } else if (currentZoom <= binding.pdfView.getMinZoom()) {
            binding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in);
            binding.ivZoomIn.setClickable(true);
            binding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out_grey);
            binding.ivZoomOut.setClickable(false);
        } else {
            binding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in);
            binding.ivZoomIn.setClickable(true);
            binding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out);
            binding.ivZoomOut.setClickable(true);
        }
    }

    private void onPageChanged(int page, int pageCount) {
        KLog.d(TAG, "onPageChange page:" + page + " pageCount:" + pageCount);
        if (totalPages > 0) {
            if (isStudyCompleted()) {
                // After completion the furthest page is pinned to the last one so the bar always
                // reads 100%.
                maxPageReached = totalPages - 1;
            } else {
                if (page > maxPageReached) {
                    maxPageReached = page;
                }
            }
            // Integer division rounds down, e.g. index 1 of 3 pages gives 2*100/3 = 66; the cap
            // guards against a furthest page past the count.
            int progress = (maxPageReached + 1) * 100 / totalPages;
            if (progress > 100) {
                progress = 100;
            }
            binding.progressBar.setProgress(progress);
            binding.tvProgressTips.setText(getString(R.string.study_progress, ((maxPageReached + 1) + "/" + totalPages)));
            binding.tvNextPage.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);

            // With a page wait configured the timer runs first and submits when it ends; with no
            // wait, progress is submitted now unless verification is still pending.
            if (canSubmitProgress()) {// 提交进度

                if (remainingPlaySeconds != 0) {
                    startPlayTimer(); //开启翻页等待的倒计时
                } else if (!needsFaceVerification()) {
                    submitPageProgress();
                }
            }
        }
    }

    /**
     * Logs the path and error, shows a short toast and closes the screen.
     */
    private void onLoadError(String path, Throwable t) {
        LogExtKt.log(TAG, "加载pdf失败 path=" + path + " \n" + "message=" + t.getMessage());
        ToastUtil.showShort("加载PDF文件失败，请稍后重试");
        finish();
    }

    /**
     * Stores the real page count used by all progress arithmetic; a count of zero or less is
     * treated as a load failure and closes the screen.
     */
    private void onLoadComplete(String path, int totalPages) {
        this.totalPages = totalPages;
        if (totalPages <= 0) {
            LogExtKt.log(TAG, "加载pdf失败 path=" + path + " totalPages=" + totalPages);
            ToastUtil.showShort("加载PDF文件失败，请稍后重试");
            finish();
        } else {
            LogExtKt.log(TAG, "加载pdf成功 path=" + path + " totalPages=" + totalPages);
        }
    }

    private void onBackClick(View view) {
        // The result is set before finish so the caller receives it.
        saveResultIfValid();
        finish();
    }


    private void onZoomInClick(View view) {
        // isFastDoubleClick drops rapid repeated taps; the new zoom is clamped to the maximum.
        if (AppExtKt.isFastDoubleClick(view)) return;
        float newZoom = binding.pdfView.getZoom() + 1.0f;
        binding.pdfView.zoomWithAnimation(Math.min(newZoom, binding.pdfView.getMaxZoom()));
    }

    private void onZoomOutClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) return;
        float newZoom = binding.pdfView.getZoom() - 1.0f;
        binding.pdfView.zoomWithAnimation(Math.max(newZoom, binding.pdfView.getMinZoom()));
    }

    private void onNextPageClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) return;
        // Only acts while swiping is enabled, so it honours the page wait timer that turns swiping
        // off; it does nothing on the last page.
        if (binding.pdfView.isSwipeEnabled()) {
            int nextPage = binding.pdfView.getCurrentPage() + 1;
            if (nextPage < totalPages) {
                binding.pdfView.jumpTo(nextPage);
            }
        }
    }

    /**
     * 学习结束
     */
    public boolean isStudyCompleted() {
        // && binds tighter than ||, so this is true only in class mode when either the entity or
        // the presenter reports completion.
        return isClass && (studyEntity != null && studyEntity.isStudyCompleted() || presenter.isStudyCompleted());
    }

    /**
     * 相机操作回调
     *
     * @param requestCode int：请求码
     * @param resultCode  int：结果码
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogExtKt.log(TAG, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        // The photo is read from the fixed CameraPreviewActivity.VIDEO_URI path and uploaded only
        // if that file exists; a missing file or a non-OK result reopens the identity dialog.
        if (requestCode == REQUEST_IMAGE_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                String photoPath = CameraPreviewActivity.VIDEO_URI;
                if (new File(photoPath).exists()) {
                    presenter.uploadImage(photoPath);
                } else {
                    LogExtKt.log(TAG, "camera file not exists");
                    showIdentityDialog();
                }
            } else {
                showIdentityDialog();
            }
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        saveResultIfValid();
        return super.onBackPressedImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops presenter work and both interval timers so no tick touches views after
        // destruction.
        presenter.unsubscribe();
        RxUtil.disposeQuietly(expireTimerSubscription);
        cancelPlayTimer();
    }

    /**
     * 时长计时
     */
    private void tickPlayTimer(Long aLong) throws Exception {
        if (remainingPlaySeconds == 0) {
            binding.headView.getRightTextView().setVisibility(View.GONE);
            remainingPlaySeconds = playTimeLimit;
            binding.pdfView.setSwipeEnabled(true);
            cancelPlayTimer();
            if (!needsFaceVerification()) {
                submitPageProgress();
            }
        } else {
            binding.headView.getRightTextView().setVisibility(View.VISIBLE);
            binding.headView.setRightTxt("翻页" + TimeUtils.formatSeconds((int) remainingPlaySeconds));
            remainingPlaySeconds--;
            binding.pdfView.setSwipeEnabled(false);
        }
    }

    /**
     * The first tick comes after one second: the hint counts (5s) down to (0s), and the sixth tick
     * stops the timer and hides it.
     */
    private void tickExpireCountdown(Long tick) throws Exception {
        if (expireCountdown == 0) {
            RxUtil.disposeQuietly(expireTimerSubscription);
            binding.tvClassHint.setVisibility(View.GONE);
        } else {
            expireCountdown--;
            binding.tvClassHint.setText(studyEntity.expireTimeTip + "(" + expireCountdown + "s)");
        }
    }

    /**
     * 打开相机并关闭弹框
     */
    private void openCameraAfterDismiss() {
        dismissIdentityDialog();
        camera();
    }

    @Override
    public void onImageUploadSuccess(DriverInfoPicUploadEntity data) {
        faceVerified = true;
        dismissIdentityDialog();
        identityDialogShown = false;
        presenter.submitUploadedImage(studyEntity.id, data.uuid, 1);
        submitPageProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the page mark only when the furthest page is at or past the stored mark and the
        // study is not yet complete. The mark is sent one-based, with the seconds since the last
        // resume.
        if (isClass && studyEntity.isValidStudy()
                && (maxPageReached + 1) >= studyEntity.pageMark
                && !presenter.isStudyCompleted()) {
            presenter.submitPageMark(maxPageReached + 1, studyEntity.recordId, studyEntity.id, studyEntity.courseRecordId, getStudySeconds());
        }
        saveResultIfValid();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager exists only after camera() has run, so earlier results are just passed to
        // the base class.
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a new study-time window for getStudySeconds.
        startTimeMillis = System.currentTimeMillis();
        // The watermark is set up once, on the first resume.
        if (waterMarkHelper == null) {
            waterMarkHelper = new WaterMarkHelper();
            waterMarkHelper.setWatermarkWithDriverNo(binding.ivWatermarkBg, userRepository);
        }
        // Reopens verification when it is still pending but its dialog is not visible.
        if (identityDialogShown && (identityDialog == null || !identityDialog.isVisible())) {
            showIdentityDialog();
        }
    }

    @Override
    public void pageMarkSuccess() {
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", true);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void studyCompletedError() {
        if (studyEntity != null && studyEntity.isValidStudy()) {
            CommonDialog.Builder mBuilder = new CommonDialog.Builder(this);
            mBuilder.setContent(getString(R.string.exam_get_error));
            mBuilder.setRightButtonText(getString(R.string.retry));
            mBuilder.setRightClickListener(this::retryStudyCompleted);
            mBuilder.setLeftButtonText(getString(R.string.dialog_get_it));
            mBuilder.build();
        }
    }

    @Override
    public void studyCompletedFailed() {
        if (studyEntity != null && studyEntity.isNeedToast()) {
            ToastUtil.showShort("本次学习任务已完成");
        } else if (studyEntity != null && studyEntity.isValidStudy()) {
            new CounterNewBaseDialog.Builder(this)
                    .setContent(getString(R.string.exam_get_failed))
                    .setAllBold(true)
                    .setContentColor(getResources().getColor(R.color.color_1d2232))
                    .setCancelable(true)
                    .setLeftBtnText(getString(R.string.cancel))
                    .setRightBtnText(getString(R.string.exam_check_other))
                    .setRightCallBack(this::returnResultAndFinish)
                    .show();
        }
    }

    @Override
    public void studyCompletedSuccess(StudyCompletedEntity studyCompletedEntity) {
        if (studyCompletedEntity != null) {
            CounterNewBaseDialog.Builder builder = new CounterNewBaseDialog.Builder(this);
            if (studyCompletedEntity.getAllCompleted()) {//全部完成
                if (studyCompletedEntity.hasExam()) { //包含考试
                    builder.setTitle(getString(R.string.exam_title))
                            .setContent(getString(R.string.exam_content))
                            .setNeedBold(true)
                            .setLeftBtnHighlight(true)
                            .setLeftBtnText(getString(R.string.exam_to_test))
                            .setLeftCallBack(() -> goToExamPage(studyCompletedEntity));
                    if (studyCompletedEntity.isEvaluate()) {
                        builder.setRightBtnText(getString(R.string.exam_to_evaluate))
                                .setRightCallBack(() -> openEvaluatePage(studyCompletedEntity))
                                .show();
                    } else {
                        builder.setRightBtnText(getString(R.string.exam_check_other))
                                .setRightCallBack(this::returnResultAndFinish)
                                .show();
                    }
                } else {//不包含考试
                    builder.setTitle(getString(R.string.exam_task_completed))
                            .setNeedBold(true);
                    if (studyCompletedEntity.isEvaluate()) {
                        builder.setLeftBtnText(getString(R.string.exam_check_other))
                                .setLeftCallBack(this::returnResultAndFinish)
                                .setRightBtnText(getString(R.string.exam_to_evaluate))
                                .setRightCallBack(() -> openEvaluatePageAfterExam(studyCompletedEntity))
                                .show();
                    } else {
                        builder.setLeftBtnText(getString(R.string.cancel))
                                .setRightBtnText(getString(R.string.exam_check_other))
                                .setRightCallBack(this::returnResultAndFinish)
                                .show();
                    }
                }
            } else {
                builder.setTitle(getString(R.string.exam_get_failed))
                        .setNeedBold(true)
                        .setLeftBtnText(getString(R.string.cancel))
                        .setRightBtnText(getString(R.string.exam_check_other))
                        .setRightCallBack(this::returnResultAndFinish)
                        .show();
            }
        } else {
            if (studyEntity != null && studyEntity.isNeedToast()) {
                ToastUtil.showShortByResId(R.string.exam_task_completed);
            }
        }
    }

    @Override
    public void uploadImageFailed(String message) {
        LogExtKt.log(TAG, "视频学习，人脸认证上传图片失败：" + message);
        ToastUtil.showShort(message);
        showIdentityDialog();
    }

    /**
     * 重新提交学习结束
     */
    private void retryStudyCompleted(String s) {
        presenter.submitStudyProgress(studyEntity.id, totalPages, studyEntity.recordId, studyEntity.videoViewingTime, studyEntity.courseRecordId, getStudySeconds());
    }

    /**
     * 前往考试
     */
    private void goToExamPage(StudyCompletedEntity info) {
        openExamWebPage(info);
    }

    /**
     * 前往评价
     */
    private void openEvaluatePage(StudyCompletedEntity info) {
        openWebPage(info.getEvaluateUrl());
    }

    /**
     * 仅任务完成，前往评价
     */
    private void openEvaluatePageAfterExam(StudyCompletedEntity info) {
        openWebPage(info.getEvaluateUrl());
    }

    /**
     * 判断是否需要人脸识别
     */
    private boolean needsFaceVerification() {
        return isClass && studyEntity != null && studyEntity.needVerification && !faceVerified;
    }

    /**
     * 返回结果并关闭页面
     */
    private void returnResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 开始计时
     */
    private void startPlayTimer() {
        //禁用翻页
        binding.pdfView.setSwipeEnabled(false);
        cancelPlayTimer();
        playTimerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.getIoMainTransformer())
                .doOnNext(this::tickPlayTimer)
                .subscribe();
    }

    /**
     * 开始5秒倒计时
     */
    private void startExpireTimer() {
        expireTimerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtil.getIoMainTransformer())
                .doOnNext(this::tickExpireCountdown)
                .subscribe();
    }

    /**
     * Replaces any earlier identity dialog and drops the reminder. The dialog stays open on
     * clicks, and its only button opens the camera.
     */
    private void showIdentityDialog() {
        //提示不显示
        dismissRemindDialog();
        dismissIdentityDialog();
        identityDialog = new CounterNewBaseDialog.Builder(this)
                .setTitle(getString(R.string.Identity_verification))
                .setContent(getString(R.string.verify_dialog_note))
                .setNeedBold(true)
                .setRightBtnText(getString(R.string.dialog_confirm))
                .setRightCallBack(this::openCameraAfterDismiss)
                .setDismissOnClick(false)
                .show();
        identityDialogShown = true;
    }

    private void showIdentityDialogOnce() {
        // identityDialog is never set back to null, so after the first dialog exists, only direct
        // showIdentityDialog calls reopen it.
        if (identityDialog != null) return;
        showIdentityDialog();
    }

    /**
     * 提交页面进度
     */
    private void submitPageProgress() {
        boolean needsSubmit = maxPageReached + 1 >= totalPages;
        if (needsSubmit && canSubmitProgress()) {
            if (!identityDialogShown) {
                presenter.submitStudyProgress(
                        studyEntity.id, totalPages, studyEntity.recordId,
                        studyEntity.videoViewingTime, studyEntity.courseRecordId, getStudySeconds()
                );
            }
        }
    }

    /**
     * 打开评价
     */
    private void openWebPage(String url) {
        // Opens the shared web route with the given URL and a fixed title.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", "评价课程")
                .navigation();
    }

    /**
     * 打开考试
     */
    private void openExamWebPage(StudyCompletedEntity info) {
        // Query values from the entity are appended as they are, with no encoding.
        String url = ApiConfig.getExamUrl() + "?id=" + info.getTaskId() + "&recordId=" + info.getRecordId() + "&needSign=" + info.getNeedSign();
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", "去考试页面")
                .navigation();
    }

    /**
     * 开启相机
     */
    private void camera() {
        LogExtKt.log(TAG, "start camera");
        // A new manager is created on each call. Granting permission opens the camera preview for
        // REQUEST_IMAGE_CAMERA; cancelling reopens the identity dialog.
        permissionManager = PermissionManager.getInstance(this, new PermissionManager.PermissionCallBack() {
            @Override
            public void onRequestFailed(int requestCode) {
                CameraPreviewActivity.start(PDFActivity.this, true, REQUEST_IMAGE_CAMERA, true);
            }

            @Override
            public void onCancel() {
                showIdentityDialog();
            }

            @Override
            public void onPermissionGranted() {
                CameraPreviewActivity.start(PDFActivity.this, true, REQUEST_IMAGE_CAMERA, true);
            }
        });
        permissionManager.requestCameraPermission();
    }

    /**
     * Only sets the refresh result for valid class studies; closing is left to the caller.
     */
    private void saveResultIfValid() {
        if (isClass && studyEntity.isValidStudy()) {
            Intent intent = new Intent();
            intent.putExtra("isNeedRefresh", true);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    private void cancelPlayTimer() {
        RxUtil.disposeQuietly(playTimerSubscription);
    }

    private boolean canSubmitProgress() {
        return isClass && studyEntity != null && studyEntity.isValidStudy() && !presenter.isStudyCompleted();
    }

    /**
     * Truncates to whole seconds since the last onResume, e.g. 90500 ms gives 90.
     */
    private int getStudySeconds() {
        long endTimeMillis = System.currentTimeMillis();
        long seconds = endTimeMillis - startTimeMillis;
        return (int) TimeUnit.MILLISECONDS.toSeconds(seconds);
    }

    /**
     * Dismisses only a visible dialog; the reference is kept.
     */
    private void dismissIdentityDialog() {
        if (identityDialog != null && identityDialog.isVisible()) {
            identityDialog.dismissDialog();
        }
    }

    private void dismissRemindDialog() {
        if (remindDialog != null && remindDialog.isVisible()) {
            remindDialog.dismissDialog();
        }
    }

}
