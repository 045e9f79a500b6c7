/*
 * Plays a study video in one of three modes: a course video described by an ImageEntity, a single
 * URL, or a list of URLs played in a loop. In course mode the saved viewing time sets the start
 * position and seeking is turned off. While the video plays, a once-per-second ticker drives three
 * checks: face verification at fixed percentages of the duration, a pause for the minimum study
 * time, and a slider captcha at tip intervals. Face verification runs from the identity dialog to
 * the camera permission, then CameraPreviewActivity, onActivityResult, the image upload and
 * onImageUploadSuccess. When playback finishes, the activity reports progress to the presenter,
 * and the presenter's studyCompletedSuccess result opens the completion dialog, which offers the
 * exam, an evaluation or a return to the course list.
 */
package com.briletia.taxidriver.home.driverstudy.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.githang.statusbar.StatusBarCompat;
import com.socks.library.KLog;
import com.t3.common.ApplicationKt;
import com.t3.common.utils.LogExtKt;
import com.t3.common.utils.ScreenExtKt;
import com.t3.upgrade.util.JsonUtils;
import com.briletia.aui.form.captcha.T3CaptchaView;
import com.briletia.base.camera.CameraPreviewActivity;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.common.dialog.CounterNewBaseDialog;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.imagebitmap.BitmapUtil;
import com.briletia.lib.utils.permission.PermissionManager;
import com.briletia.lib.view.HeadView;
import com.briletia.taxidriver.home.R;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements VideoContact.View, so the presenter's results for the captcha, the upload, the page
 * mark and study completion arrive through the override methods at the end of this class.
 */
public class VideoStudyPlayerActivity
        extends BaseMvpActivity<VideoPresenter>
        implements VideoContact.View {
    /**
     * Intent extra keys read in onCreate; EXTRA_TIME and EXTRA_TOTAL_TIME also serve as result
     * keys in setTimeResult.
     */
    private static final String LOG_TAG = "VideoPlayerActivity";
    private static final String EXTRA_URL = "intent_url";
    private static final String EXTRA_IS_CLASS = "intent_is_class";
    private static final String EXTRA_IMAGE = "intent_is_image";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TIME = "intent_time";
    private static final String EXTRA_TOTAL_TIME = "intent_total_time";
    private static final String EXTRA_URL_LIST = "intent_url_list";
    private static final String EXTRA_IS_FIX = "intent_is_fix";
    /**
     * Request code given to CameraPreviewActivity and matched in onActivityResult to handle the
     * face-verification recording.
     */
    private static final int REQUEST_CAMERA = 1;
    // 必要view
    private VideoView player;
    /**
     * Custom controller with seeking and gestures turned off in onCreate, so the learner cannot
     * skip ahead; single tap is switched off only while a captcha is shown.
     */
    private CustomVideoPlayerController playerController;
    private HeadView headView;
    private T3CaptchaView captchaView;
    private TextView tvClassHint;
    // 业务数据
    private boolean needRefresh;
    /**
     * Taken from EXTRA_URL and replaced by imageEntity.url in course mode.
     */
    private String videoUrl;
    private int viewingTime;
    /**
     * Last non-zero playback position in milliseconds. It starts at viewingTime * 1000, is updated
     * by the ticker, and is used as the restart point after an error and as the progress sent from
     * onPause.
     */
    private long lastPosition = 0L;
    private boolean isClassMode;
    /**
     * Set only in course mode; every other mode leaves it null, and the null checks below depend
     * on that.
     */
    private ImageEntity imageEntity;
    public final int REQUEST_IMAGE_CAMERA = 1;// 拍照 requestCode
    private Disposable videoSubscription;
    private Disposable hintSubscription;
    /**
     * Count argument passed to saveUploadInfo after each successful face upload.
     */
    private final int defaultCount = 1;
    /**
     * Index into urlList in loop mode; it wraps back to 0 after the last entry.
     */
    private int urlIndex = 0;
    //多视频播放
    private final List<String> urlList = new ArrayList<>();
    // 视频名称
    private String title = "";
    // 弹窗
    private CounterNewBaseDialog selfieDialog;
    /**
     * Non-null from the first identity prompt until onImageUploadSuccess sets it back to null.
     * While it is non-null, onResume does not resume the player and showIdentityDialogOnce does
     * nothing.
     */
    private CounterNewBaseDialog identityDialog;
    private CounterNewBaseDialog minStudyDialog;
    private CounterNewBaseDialog completionDialog;
    /**
     * Seconds shown in the course hint text; the hint ticker lowers it by one each second.
     */
    private int hintCountdown = 5;
    // true：循环播放多个视频
    private boolean isFixMode;
    // 课程uuid
    private String imageUuid;
    // 最小学习时长（分钟）
    private int minStudyMinutes = -1;
    // 下次提示时间点（分钟）
    private int nextTipTime;
    // 学习完成接口返回的结果
    private StudyCompletedEntity studyCompleted;
    // 完成弹窗是否已显示
    private boolean completionDialogShown;
    /**
     * Wall-clock time of the last onResume. getStudySeconds measures the study time reported to
     * the presenter from this value.
     */
    private long resumeTimeMillis;
    private Disposable minStudySubscription;
    /**
     * Kept in a field so onRequestPermissionsResult can pass the system callback to the same
     * manager that made the request.
     */
    private PermissionManager permissionManager;
    // 下次人脸认证的播放位置（毫秒）
    private long seekTarget = -1;
    // 人脸认证是否已完成，未完成时开始播放会重新弹出认证
    private boolean canRecord = true;
    // 验证码view的宽度
    private int captchaWidth;

    /**
     * Course mode is required. Because && binds tighter than ||, the result is true when the
     * entity says completed or when the presenter has recorded completion, e.g. an entity flag of
     * false with a presenter value of true gives true.
     */
    public boolean isStudyCompleted() {
        return isClassMode && (imageEntity != null && imageEntity.isStudyCompleted() || presenter.isStudyCompleted());
    }

    /**
     * @quick VideoPlayerActivity
     * @description 启动播放视频
     */
    public static void start(Context context, String url) {
        // Sends only the URL, so the started screen gets no course flag, title or image.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * @quick VideoPlayerActivity
     * @description 启动播放视频带中间播放时长
     */
    public static void startWithTime(Context context, String url, int viewingTime) {
        // Same as the single-URL start, plus the viewing time in seconds under EXTRA_TIME.
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TIME, viewingTime);
        context.startActivity(intent);
    }

    /**
     * @quick VideoPlayerActivity
     * @description 循环播放多个视频
     */
    public static void start(Context context, List<String> url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // The list must really be Serializable, for example an ArrayList, or this cast throws
        // ClassCastException. The loop flag makes onCreate request each URL's details through the
        // presenter.
        intent.putExtra(EXTRA_URL_LIST, (Serializable) url);
        intent.putExtra(EXTRA_IS_FIX, true);
        context.startActivity(intent);
    }


    /**
     * @param activity  来自哪个页面
     * @param isClass   标志来自课程还是兜底视频
     * @param imageInfo image信息
     * @quick VideoPlayerActivity
     * @description 启动播放视频
     */
    public static void start(Activity activity, ImageEntity imageInfo, boolean isClass) {
        // Starts this activity in course mode for a result with request code 5; the caller later
        // receives the isNeedRefresh or time extras set by setResult here.
        Intent intent = new Intent(activity, VideoStudyPlayerActivity.class);
        intent.putExtra(EXTRA_IS_CLASS, isClass);
        intent.putExtra(EXTRA_IMAGE, imageInfo);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 取消视频进度计时器
     */
    private void cancelVideoTimer() {
        // Disposes the progress ticker and clears the field, so the ticker is known to be stopped
        // and a later startVideoTimer begins from a clean state.
        KLog.d(LOG_TAG, "video cancelCount(视频)");
        RxUtil.disposeQuietly(videoSubscription);
        videoSubscription = null;
    }

    /**
     * Reads the launch extras, sets up the player and controller, then starts playback in one of
     * three ways: through the presenter in loop mode, after the selfie reminder when verification
     * is needed, or directly otherwise.
     */
    @Override
    public void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_video_study_player);
        // 状态栏
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // 播放器
        player = findViewById(R.id.player);
        // 标题
        headView = findViewById(R.id.head_view);
        // 验证码
        captchaView = findViewById(R.id.captchaView);
        tvClassHint = findViewById(R.id.tv_class_hint);
        // Default source; course mode overwrites it below.
        videoUrl = getIntent().getStringExtra(EXTRA_URL);
        isClassMode = getIntent().getBooleanExtra(EXTRA_IS_CLASS, false);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            LogExtKt.log(LOG_TAG, "video title:" + title);
        }
        viewingTime = getIntent().getIntExtra(EXTRA_TIME, 0);
        isFixMode = getIntent().getBooleanExtra(EXTRA_IS_FIX, false);
        // Course mode requires a non-null ImageEntity extra, because its fields are read here
        // without a null check.
        if (isClassMode) {
            imageEntity = (ImageEntity) getIntent().getSerializableExtra(EXTRA_IMAGE);
            videoUrl = imageEntity.url;
            imageUuid = imageEntity.uuid;
            nextTipTime = imageEntity.videoTipTime;
            title = imageEntity.title;
            // 已观看时长
            viewingTime = imageEntity.videoViewingTime;
            minStudyMinutes = imageEntity.videoMinStudyTime;
            // Converts seconds to milliseconds, e.g. 90 s of saved viewing becomes 90000 ms.
            lastPosition = viewingTime * 1000L;
            // Resumes from the saved position only while the course is unfinished; a finished
            // course plays from the start.
            if (!isStudyCompleted()) {
                player.setStartPosition(viewingTime * 1000);
            }
            LogExtKt.log(LOG_TAG, JsonUtils.toJson(imageEntity));
            LogExtKt.log(LOG_TAG, "视频最小学习时长(s)：" + minStudyMinutes);
        }
        headView.setTitle(title);
        // 播放配置界面
        playerController = new CustomVideoPlayerController(this);
        // Passes the title to the controller; the setters that follow turn off position changes,
        // double tap and gestures and leave single-tap play/pause on.
        playerController.configureControls(title, false);
        // 是否可以拖动视频
        playerController.setCanChangePosition(false);
        playerController.setSingleTapTogglePlayEnabled(true);
        playerController.setDoubleTapTogglePlayEnabled(false);
        playerController.setGestureEnabled(false);
        player.setVideoController(playerController);
        // 使用Exo播放内核
        player.setPlayerFactory(ExoMediaPlayerFactory.create());
        // 播放操作
        if (isFixMode) {
            // Unchecked cast; the extra must be a List of String. Playback does not start here but
            // in requestFixDetailOk once the presenter resolves the first URL.
            urlList.addAll((List) getIntent().getSerializableExtra(EXTRA_URL_LIST));
            presenter.requestFixDetail(urlList.get(urlIndex));
        } else {
            LogExtKt.log(LOG_TAG, "Video setUrl " + videoUrl);
            // Tells the controller whether the course is already finished before the source is
            // set.
            playerController.setVodCompleted(isStudyCompleted());
            player.setUrl(videoUrl);
            // 有效学习时显示提示倒计时并初始化验证码
            if (isStudyActive()) {
                // Shown only during active study, e.g. "tip(5s)"; startHintCountdown counts it
                // down and hides it.
                tvClassHint.setVisibility(View.VISIBLE);
                tvClassHint.setText(imageEntity.expireTimeTip + "(" + hintCountdown + "s)");
                startHintCountdown();
                // Captcha width is the screen width minus 32 dp, e.g. 1080 px at density 3 gives
                // 1080 - 96 = 984 px. The 1.75 ratio is temporary until getCaptchaSuccess applies
                // the image's own ratio.
                captchaWidth = ScreenExtKt.getScreenWidth() - ScreenExtKt.dp2px(ApplicationKt.getContextGlobal(), 32.0F);
                captchaView.setCaptchaSize(captchaWidth, 1.75F)
                        .withCallback(new T3CaptchaView.SwipeCallback() {
                            @Override
                            public void onSwipe(float positionX) {
                                // Sends the slider's x position to the presenter, which answers
                                // through verifyCaptchaResult.
                                presenter.verifyCaptcha(positionX);
                            }

                            @Override
                            public void reload() {
                            }
                        });
            }
            // With verification required, playback waits until the reminder's button is tapped;
            // otherwise it starts at once.
            if (imageEntity != null && imageEntity.needVerification) {// 如果需要人脸认证，显示提示框
                selfieDialog = new CounterNewBaseDialog.Builder(this)
                        .setContent(getString(R.string.selfie_remind))
                        .setAllBold(true)
                        .setContentColor(getResources().getColor(R.color.color_1d2232))
                        .setRightBtnText(getString(R.string.i_know))
                        .setRightCallBack(() -> resumePlayback())
                        .show();
            } else {
                player.start();
            }
        }
        headView.setOnLeftClickListener(view -> onBackClick(view));
        // Turns player state changes into actions: -1 error, 2 prepared, 3 playing, 5 completed.
        player.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                LogExtKt.log(LOG_TAG, "onPlayStateChanged playState = " + playState);
                switch (playState) {
                    // In course mode an error triggers an exam token request and, for an
                    // unfinished course, sets the start position to the last tick position so a
                    // restart continues from there.
                    case -1:// 播放出错
                        if (isClassMode) {
                            presenter.requestExamToken(imageUuid);
                            if (!isStudyCompleted()) {
                                LogExtKt.log(LOG_TAG, "==onPlayStateChanged== onError progress" + lastPosition);
                                player.setStartPosition((int) lastPosition);
                            }
                        }
                        break;
                    case 2:// 准备完成
                        // The duration is known once the player is prepared, so the next
                        // face-verification point can be worked out.
                        computeSeekTarget();
                        break;
                    case 3:// 播放中
                        // canRecord is false while a camera verification has started but no upload
                        // has succeeded; playing again reopens the identity dialog and returns
                        // before the ticker starts.
                        if (!canRecord) {
                            showIdentityDialog();
                            return;
                        }
                        // The ticker divides by the duration, so it starts only when the duration
                        // is positive.
                        if (player.getDuration() > 0) {
                            startVideoTimer();
                        }
                        break;
                    case 5:// 播放完成
                        // Loop mode moves to the next URL and wraps, e.g. with 3 URLs index 2
                        // becomes 3, which resets to 0. The player is released and the presenter
                        // resolves the next source.
                        if (isFixMode) {
                            urlIndex++;
                            player.release();
                            if (urlIndex >= urlList.size()) {
                                urlIndex = 0;
                            }
                            presenter.requestFixDetail(urlList.get(urlIndex));
                            return;
                        } else if (isClassMode) {
                            cancelVideoTimer();
                            needRefresh = true;
                            presenter.requestExamToken(imageUuid);
                            playerController.setVodCompleted(true);
                            if (studyCompleted != null && !completionDialogShown) {
                                showCompletionDialog();
                                return;
                            }
                            if (seekTarget > 0) {
                                showIdentityDialogOnce();
                                return;
                            }
                            if (isStudyActive()) {
                                reportProgress();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    /**
     * Finds the next verification point as the next whole multiple of duration * studyPercent /
     * 100 after the current position. It is -1 when verification does not apply, the duration is
     * unknown, or the point lies past the end.
     */
    private void computeSeekTarget() {
        if(!needsVerification() || player==null || player.getDuration()<= 0){
            seekTarget = -1;
            return;
        }
        long currentPos = player.getCurrentPosition();
        // e.g. a duration of 600000 ms at 25 % gives an interval of 150000 ms.
        long interval = (long)(player.getDuration() *( imageEntity.studyPercent / 100.0F));
        // Rounds down to the current interval and adds one, e.g. current 160000 gives 160000 -
        // 10000 + 150000 = 300000; current 0 gives 150000; exactly 300000 gives 450000.
        seekTarget = currentPos - currentPos % interval + interval;
        // A point equal to the duration is kept, so with 100 % the check can still fire at the
        // end, where the completion branch handles it.
        if(seekTarget > player.getDuration()){
            seekTarget = -1;
        }
    }

    /**
     * Sends the current position in milliseconds and the seconds studied since the last resume.
     * The presenter replies through studyCompletedSuccess, studyCompletedError or
     * studyCompletedFailed; without an entity this does nothing.
     */
    private void reportProgress() {
        if (imageEntity != null) {
            presenter.studyCompleted(imageEntity.id, imageEntity.pageMark, imageEntity.recordId, (int) player.getCurrentPosition(), imageEntity.courseRecordId, getStudySeconds());
        }
    }

    /**
     * Marks the dialog as shown before anything else, so the back handlers and later completions
     * do not open it again, even when only a toast results.
     */
    private void showCompletionDialog() {
        completionDialogShown = true;
        if (completionDialog != null && completionDialog.isVisible()) completionDialog.dismissDialog();
        if (studyCompleted != null) {
            player.pause();
            CounterNewBaseDialog.Builder builder = new CounterNewBaseDialog.Builder(this);
            // With everything completed, the exam variant offers the exam on the left and an
            // evaluation or the course list on the right. Without an exam, the dialog offers an
            // evaluation or the list. If not everything is completed, a failure message points to
            // the list.
            if (studyCompleted.getAllCompleted()) {
                if (studyCompleted.hasExam()) {
                    // 该课需要考试
                    builder.setTitle(getString(R.string.exam_title))
                            .setContent(getString(R.string.exam_content))
                            .setNeedBold(true)
                            .setLeftBtnHighlight(true)
                            .setLeftBtnText(getString(R.string.exam_to_test)).setLeftCallBack(this::onExamClicked);
                    if (studyCompleted.isEvaluate()) {// 去评价
                        builder.setRightBtnText(getString(R.string.exam_to_evaluate)).setRightCallBack(this::openEvaluatePage);
                    } else {// 查看其他课程
                        builder.setRightBtnText(getString(R.string.exam_check_other)).setRightCallBack(this::finishWithRefresh);
                    }
                } else {
                    builder.setTitle(getString(R.string.exam_task_completed))
                            .setNeedBold(true);
                    if (studyCompleted.isEvaluate()) {// 学习完成，可评价
                        builder.setLeftBtnText(getString(R.string.exam_check_other)).setLeftCallBack(this::finishWithRefresh).setRightBtnText(getString(R.string.exam_to_evaluate))
                                .setRightCallBack(this::openEvaluateAfterCompletion);
                    } else {// 学习完成
                        builder.setLeftBtnText(getString(R.string.cancel)).setRightBtnText(getString(R.string.exam_check_other)).setRightCallBack(this::finishWithRefresh);
                    }
                }
            } else {
                builder.setTitle(getString(R.string.exam_get_failed))
                        .setNeedBold(true)
                        .setLeftBtnText(getString(R.string.cancel))
                        .setRightBtnText(getString(R.string.exam_check_other))
                        .setRightCallBack(this::finishWithRefresh);
            }
            // The refresh flag is set so onPause reports isNeedRefresh true to the caller.
            completionDialog = builder.show();
            needRefresh = true;
        } else if (imageEntity != null && imageEntity.isNeedToast()) {
            ToastUtil.showShortByResId(R.string.exam_task_completed);
        }
    }

    /**
     * 跳转去评价页面
     */
    private void openEvaluateAfterCompletion() {
        // Opens the course evaluation page after a completed course without an exam.
        openWebPage(studyCompleted.getEvaluateUrl());
    }

    /**
     * 跳转去评价页面
     */
    private void openEvaluatePage() {
        // Opens the course evaluation page from the exam variant of the dialog.
        openWebPage(studyCompleted.getEvaluateUrl());
    }


    /**
     * 完成时关闭当前页面并返回刷新状态
     */
    private void finishWithRefresh() {
        // Ends the screen with RESULT_OK and isNeedRefresh true so the caller reloads its course
        // list.
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 想要去考试
     */
    private void onExamClicked() {
        // Opens the exam page built from the stored completion result.
        openExamWebPage(studyCompleted);
    }


    private void openWebPage(String url) {
        // Opens the router's common web page with the given URL and a fixed page title.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", "评价课程")
                .navigation();
    }

    private void openExamWebPage(StudyCompletedEntity studyValuateEntity) {
        // Builds the exam URL as base?id=…&recordId=…&needSign=… by plain string joining, without
        // encoding the values.
        String url = ApiConfig.getExamUrl() + "?id=" + studyValuateEntity.getTaskId() +
                "&recordId=" + studyValuateEntity.getRecordId()
                + "&needSign=" + studyValuateEntity.getNeedSign();
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", url)
                .withString("common_key_title", "去考试页面")
                .navigation();
    }

    private void cancelHintTimer() {
        // Stops the hint ticker and clears its field.
        KLog.d(LOG_TAG, "video cancelHint(倒计时)");
        RxUtil.disposeQuietly(hintSubscription);
        hintSubscription = null;
    }

    /**
     * 本次恢复播放后的观看时长（秒）
     */
    private int getStudySeconds() {
        // Truncates to whole seconds, e.g. 95500 ms since the last resume gives 95.
        long time = System.currentTimeMillis() - resumeTimeMillis;
        return (int) TimeUnit.MILLISECONDS.toSeconds(time);
    }

    /**
     * 身份认证弹窗
     */
    private void showIdentityDialog() {
        // Dismisses any reminder or earlier identity dialog so dialogs do not stack. The new
        // dialog cannot be cancelled, so the learner can only confirm and go to the camera.
        dismissSelfieDialog();
        dismissIdentityDialog();
        identityDialog = new CounterNewBaseDialog.Builder(this)
                .setTitle(getString(R.string.Identity_verification))
                .setContent(getString(R.string.verify_dialog_note))
                .setNeedBold(true)
                .setRightBtnText(getString(R.string.dialog_confirm))
                .setRightCallBack(this::onIdentityConfirmed)
                .setCancelable(false)
                .show();
        player.pause();
    }

    /**
     * 关闭自拍提醒弹窗
     */
    private void dismissSelfieDialog() {
        if (selfieDialog != null && selfieDialog.isVisible()) {
            selfieDialog.dismissDialog();
        }
    }


    /**
     * 关闭身份认证弹窗
     */
    private void dismissIdentityDialog() {
        if (identityDialog != null && identityDialog.isVisible()) {
            identityDialog.dismissDialog();
        }
    }

    /**
     * 弹窗不存在时拉起弹窗
     */
    private void showIdentityDialogOnce() {
        // The ticker calls this every second once the position passes seekTarget. Since
        // identityDialog stays non-null until the upload succeeds, the guard keeps a second dialog
        // from opening.
        if (identityDialog != null) return;
        showIdentityDialog();
    }

    /**
     * 是否需要进行人证比对
     */
    private boolean needsVerification(){
        // Verification needs active study, the entity's flag and a positive percent; the percent
        // check keeps the interval in computeSeekTarget above zero.
        return isStudyActive() && imageEntity.needVerification && imageEntity.studyPercent > 0;
    }

    private void resumePlayback() {
        // Runs from the selfie reminder's button to begin playback that onCreate held back.
        player.start();
    }

    private void onBackClick(View view) {
       // A completion result that arrived without its dialog is shown first instead of leaving;
       // otherwise the position is recorded and the screen closes.
       if (studyCompleted != null && !completionDialogShown) {
            showCompletionDialog();
            return;
        }
        setTimeResult();
        finish();
    }

    /**
     * Counts the hint from 5 down to 0, one step per tick, and hides it on the tick after reaching
     * 0, so the hint stays about six seconds.
     */
    private void onHintTick(Long aLong) throws Exception {
        // 倒计时结束，隐藏提示
        if (hintCountdown == 0) {
            cancelHintTimer();
            tvClassHint.setVisibility(View.GONE);
        } else {
            hintCountdown--;
            tvClassHint.setText(imageEntity.expireTimeTip + "(" + hintCountdown + "s)");
        }
    }

    /**
     * Runs once per second while playing: it records the position, then during active study checks
     * face verification, the minimum study time and the captcha tip time, and stops itself at the
     * end.
     */
    private void onVideoTick(Long aLong) throws Exception {
        // 视频播放进度，单位毫秒
        long currentPos = player.getCurrentPosition();
        // Both values are in milliseconds.
        long duration = player.getDuration();
        // 视频进度、总时长比例
        double complete = (double) currentPos / duration;
        // 发起学习结束请求前的播放时长记录
        if (currentPos > 0) {
            // Only positive positions are kept, so a momentary 0 does not wipe out saved progress.
            lastPosition = currentPos;
        }
        // The checks below apply only to an unfinished, valid course.
        if (isStudyActive()) {
            // 人证校验 -- 播放到认证位置时弹出身份认证
            if (seekTarget > 0 && currentPos >= seekTarget) {
                // Pauses for face verification once playback reaches or passes the computed point.
                showIdentityDialogOnce();
            }
            // 最小学习时长大于0并且小于视频总时长,且视频播放到指定时间则展示弹窗
            if (!(TimeUnit.MINUTES.toMillis(minStudyMinutes) > 0 && TimeUnit.MINUTES.toMillis(minStudyMinutes) < duration && currentPos >= TimeUnit.MINUTES.toMillis(minStudyMinutes))) {
            } else {
                // With minStudyMinutes = 3 and a duration of 600000, this fires once current >=
                // 180000. Setting it to -1 makes it fire only once; it is skipped when the minimum
                // reaches or passes the duration.
                minStudyMinutes = -1;
                if (player != null) {
                    player.pause();
                }
                reportProgress();
                showMinStudyDialog();
            }
            // 到达提示时间点时获取验证码
            if (imageEntity != null && imageEntity.videoTipTime != 0) {
                // nextTipTime begins at videoTipTime and grows by it each time a captcha is
                // fetched, e.g. a tip time of 2 gives captchas at 2, 4 and 6 minutes.
                if (TimeUnit.MINUTES.toMillis(nextTipTime) > 0 && TimeUnit.MINUTES.toMillis(nextTipTime) < duration && currentPos >= TimeUnit.MINUTES.toMillis(nextTipTime)) {
                    nextTipTime += imageEntity.videoTipTime;
                    presenter.getCaptcha();
                }
            }
        }
        // Integer truncation makes this 1 only once the position reaches the duration, which stops
        // the ticker at the end.
        if ((int) complete == 1) {
            cancelVideoTimer();
        }
    }

    /**
     * 每秒检查播放进度
     */
    private void startVideoTimer() {
        // Cancels any earlier ticker first so repeated playing-state events do not stack tickers;
        // ticks start at once and repeat every second.
        cancelVideoTimer();
        KLog.d(LOG_TAG, "mVideoSubscribe(视频) subscribe");
        videoSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtil.getIoMainTransformer())
                .doOnNext(aLong -> onVideoTick(aLong))
                .subscribe();
    }

    /**
     * 课程提示倒计时
     */
    private void startHintCountdown() {
        // The first tick comes after one second, so the initial text stays for a full second.
        cancelHintTimer();
        KLog.d(LOG_TAG, "mSubscribe(倒计时) subscribe");
        hintSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtil.getIoMainTransformer())
                .doOnNext(aLong -> onHintTick(aLong))
                .subscribe();
    }

    /**
     * Active study means course mode, an entity, a valid study flag and no completion recorded by
     * the presenter.
     */
    private boolean isStudyActive() {
        return isClassMode && imageEntity != null && imageEntity.isValidStudy() && !presenter.isStudyCompleted();
    }

    /**
     * Closes the dialog and starts the camera flow; identityDialog stays non-null until the upload
     * succeeds.
     */
    private void onIdentityConfirmed() {
        dismissIdentityDialog();
        camera();
    }

    /**
     * 申请权限后打开相机进行人脸认证
     */
    private void camera() {
        // canRecord is cleared before the permission request, so any playback started before the
        // upload succeeds reopens the identity dialog. A failed request and a grant both open the
        // camera preview, while cancelling shows the identity dialog again.
        LogExtKt.log(LOG_TAG, "start camera Activity");
        canRecord = false;
        permissionManager = PermissionManager.getInstance(this, new PermissionManager.PermissionCallBack() {
            @Override
            public void onRequestFailed(int requestCode) {
                CameraPreviewActivity.start(VideoStudyPlayerActivity.this, true, REQUEST_CAMERA, true);
            }

            @Override
            public void onCancel() {
                showIdentityDialog();
            }

            @Override
            public void onPermissionGranted() {
                CameraPreviewActivity.start(VideoStudyPlayerActivity.this, true, REQUEST_CAMERA, true);
            }
        });
        permissionManager.requestCameraPermission();
    }

    /**
     * 重新上报学习进度
     */
    private void onRetryStudyCompleted(String it) {
        //点击重新获取
        reportProgress();
    }

    /**
     * 最小学习时长提示弹窗
     */
    private void showMinStudyDialog() {
        // Replaces any visible minimum-time dialog and its countdown. Either the button or the end
        // of the three-step countdown resumes playback.
        LogExtKt.log(LOG_TAG, "showMinStudyTimeDialog");
        if (minStudyDialog != null && minStudyDialog.isVisible()) minStudyDialog.dismissDialog();
        RxUtil.disposeQuietly(minStudySubscription);
        minStudyDialog = new CounterNewBaseDialog.Builder(this)
                .setContent(getString(R.string.min_study_time_content))
                .setAllBold(true)
                .setContentColor(getResources().getColor(R.color.color_1d2232))
                .setRightBtnText(getString(R.string.dialog_know))
                // 点击知道了以后直接往后播放
                .setRightCallBack(this::resumeAfterMinStudy)
                .show();
        minStudySubscription = RxCountDownUtil.countDown(3)
                .doOnComplete(this::resumeAfterCountdown)
                .subscribe();
    }

    /**
     * Button path: closes the dialog and disposes the countdown so its completion does not start
     * the player a second time.
     */
    private void resumeAfterMinStudy() {
        if (minStudyDialog != null && minStudyDialog.isVisible()) minStudyDialog.dismissDialog();
        RxUtil.disposeQuietly(minStudySubscription);
        if(player!=null){
            player.start();
        }
    }

    /**
     * Countdown path: same steps as the button path, so whichever runs first closes the dialog and
     * resumes.
     */
    private void resumeAfterCountdown() throws Exception {
        if (minStudyDialog != null && minStudyDialog.isVisible()) minStudyDialog.dismissDialog();
        RxUtil.disposeQuietly(minStudySubscription);
        if(player!=null){
            player.start();
        }
    }

    /**
     * Only the camera request is handled. A successful recording whose file exists is uploaded; a
     * missing file or a non-OK result reopens the identity dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogExtKt.log(LOG_TAG, "onActivityResult requestCode = " + requestCode + " ,resultCode = " + resultCode);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    String videoUrl = CameraPreviewActivity.VIDEO_URI;
                    if (new File(videoUrl).exists()) {
                        presenter.uploadImage(videoUrl);
                    } else {
                        LogExtKt.log(LOG_TAG, "VIDEO file not exists");
                        showIdentityDialog();
                    }
                } else {
                    showIdentityDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        if (studyCompleted != null && !completionDialogShown) {
            showCompletionDialog();
            return true;
        }
        // Stores the position and duration in the result before the press is passed on.
        setTimeResult();
        // onBackPressed is called once; when the player handles the press, it is reported as
        // handled.
        if (!player.onBackPressed()) {
            // The base class handles the press only when the player does not.
            return super.onBackPressedImpl();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the study clock. Playback stays paused while a face verification is pending.
        resumeTimeMillis = System.currentTimeMillis();
        if (identityDialog == null) player.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 中途退出，上报播放进度
        if (isStudyActive() && lastPosition / 1000 > imageEntity.videoViewingTime) {
            // Reports only when playback moved past the saved viewing time, e.g. saved 90 s and
            // lastPosition 125000 ms gives 125 > 90, so 125 is sent.
            presenter.pageMark(imageEntity.recordId, imageEntity.id, ((int) (lastPosition / 1000)), imageEntity.courseRecordId, getStudySeconds());
            needRefresh = true;
        }
        player.pause();
        Intent intent = new Intent();
        // 拿出是否刷新
        intent.putExtra("isNeedRefresh", needRefresh);
        // Replaces the result with the refresh flag each time the screen pauses.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the player and ends the presenter's work and all three timers so no tick
        // reaches a destroyed screen.
        super.onDestroy();
        player.release();
        presenter.unsubscribe();
        cancelVideoTimer();
        cancelHintTimer();
        RxUtil.disposeQuietly(minStudySubscription);
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to the PermissionManager created in camera(), if one exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 记录播放时间
     */
    private void setTimeResult() {
        // Converts milliseconds to seconds for both extras, e.g. 125400 ms becomes 125.
        int currentPos = (int) (player.getCurrentPosition() / 1000);
        int totalTime = (int) player.getDuration() / 1000;
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TIME, currentPos);
        intent.putExtra(EXTRA_TOTAL_TIME, totalTime);
        setResult(RESULT_OK, intent);
        KLog.d(LOG_TAG, "currentPos=" + currentPos + "total=" + totalTime);
    }

    @Override
    public void getCaptchaSuccess(CaptchaEntity captchaEntity) {
        LogExtKt.log(LOG_TAG, "getCaptchaSuccess video pause");
        player.pause();
        // 禁用点击屏幕播放/暂停
        playerController.setSingleTapTogglePlayEnabled(false);
        captchaView.setVisibility(View.VISIBLE);
        if (captchaEntity == null || TextUtils.isEmpty(captchaEntity.getShadeImage()) || TextUtils.isEmpty(captchaEntity.getCutoutImage())) {
            getCaptchaSuccessFail();
            return;
        }
        // Both images arrive as Base64 and are decoded to bitmaps; the captcha height then follows
        // the background's ratio, e.g. 300 × 170 gives about 1.76.
        Bitmap shadeImageBitmap = BitmapUtil.base64ToBitmap(captchaEntity.getShadeImage());
        Bitmap cutoutImageBitmap = BitmapUtil.base64ToBitmap(captchaEntity.getCutoutImage());
        // 宽高比以背景图为准
        captchaView.setCaptchaSize(captchaWidth, shadeImageBitmap.getWidth() * 1.0f / shadeImageBitmap.getHeight())
                .showCaptcha(0f,captchaEntity.getPercentY(),   cutoutImageBitmap, shadeImageBitmap,
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_hitchhiker_baise));
    }

    @Override
    public void getCaptchaSuccessFail() {
        // Resets the captcha; the view stays visible and the player stays paused.
        captchaView.resetCaptchaState();
    }

    @Override
    public void getVideoPathSuccess(String url) {
        // Sets the source but does not start playback.
        LogExtKt.log(LOG_TAG, "getVideoPathSuccess setUrl " + url);
        player.setUrl(url);
    }

    /**
     * 提交进度成功
     */
    @Override
    public void pageMarkSuccess() {
        //返回结果
        Intent intent = new Intent();
        // Tells the caller to refresh once the presenter has saved the page mark.
        intent.putExtra("isNeedRefresh", true);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onImageUploadSuccess(DriverInfoPicUploadEntity data) {
        dismissIdentityDialog();
        identityDialog = null;
        canRecord = true;
        computeSeekTarget();
        player.resume();
        // Saves the uploaded image's uuid for this course with the default count.
        presenter.saveUploadInfo(imageEntity.id, data.uuid, defaultCount);
        // 认证完成且视频已播放完毕时上报进度
        if (seekTarget < 0
                && isStudyActive()
                && player.getCurrentPlayState()
                == 5) {
            // The completion branch skipped reporting while a verification was due. If no further
            // point remains and playback has already ended, progress is reported here instead.
            reportProgress();
        }
    }

    /**
     * 人脸上传失败
     */
    @Override
    public void uploadImageFailed(String s) {
        // Logs and shows the message, then reopens the identity dialog so the learner records
        // again.
        LogExtKt.log(LOG_TAG, "视频学习，人脸认证上传图片失败：" + s);
        ToastUtil.showShort(s);
        showIdentityDialog();
    }

    /**
     * 验证码校验结果
     */
    @Override
    public void verifyCaptchaResult(boolean success, String msg) {
        // The captcha view shows the result first. Success restores tap-to-play and hides the
        // captcha, and resumes only if no identity dialog is showing; failure fetches a new
        // captcha.
        captchaView.onVerifyResult(success, msg);
        if (success) {
            // 允许点击视频播放/暂停
            playerController.setSingleTapTogglePlayEnabled(true);
            captchaView.setVisibility(View.GONE);
            //弹窗
            if (identityDialog != null && identityDialog.isVisible()) {
                // Playback stays paused while the identity dialog is up; finishing the
                // verification resumes it.
                return;
            }
            player.resume();
        } else {
            //继续获取验证码刷新
            presenter.getCaptcha();
        }
    }

    @Override
    public void requestFixDetailOk(String url) {
        // Loop mode starts each resolved URL as soon as the presenter returns it.
        LogExtKt.log(LOG_TAG, "requestFixDetailOk setUrl " + url);
        player.setUrl(url);
        player.start();
    }

    /**
     * 获取学习结果出错，提示重试
     */
    @Override
    public void studyCompletedError() {
        // Offers a retry that calls reportProgress again, only while study is active.
        if (isStudyActive()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setContent(getString(R.string.exam_get_error));
            builder.setRightButtonText(getString(R.string.retry));
            builder.setRightClickListener(VideoStudyPlayerActivity.this::onRetryStudyCompleted);
            builder.setLeftButtonText(getString(R.string.dialog_get_it));
            builder.build();
        }
    }

    /**
     * 显示获取失败
     */
    @Override
    public void studyCompletedFailed() {
        //显示获取失败
        if (isStudyActive()) {
            // Shows the failure message with the option to return to the course list, only while
            // study is active.
            new CounterNewBaseDialog.Builder(this)
                    .setContent(getString(R.string.exam_get_failed))
                    .setAllBold(true)
                    .setContentColor(getResources().getColor(R.color.color_1d2232))
                    .setCancelable(true)
                    .setLeftBtnText(getString(R.string.cancel))
                    .setRightBtnText(getString(R.string.exam_check_other))
                    .setRightCallBack(this::finishWithRefresh)
                    .show();
        }
    }

    /**
     * Stores the result. The dialog opens at once only if playback has ended; otherwise the
     * completion state change or a back press opens it later.
     */
    @Override
    public void studyCompletedSuccess(StudyCompletedEntity data) {
        //播放完成,则显示弹窗
        studyCompleted = data;
        if (player == null || player.getCurrentPlayState() == 5) {
            showCompletionDialog();
        } else {
            LogExtKt.log(LOG_TAG, "studyCompletedSuccess " + player.getCurrentPlayState());
        }
    }

}
