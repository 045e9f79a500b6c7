/*
 * Shows one study image in a zoomable view and, for a study entry, counts down a minimum viewing
 * time before reporting completion. The launch extras give either a bare URL or an ImageEntity,
 * and the entity's url and pageTimeLimit take precedence. Once Glide delivers the image, it is
 * scaled to the screen width, and a one-second Rx interval starts that decrements remainingSeconds
 * until it reaches zero and then calls the view model. The view model's studyResult LiveData feeds
 * handleStudyImage, which picks a toast or dialog from the result. The back key and the title
 * bar's left button both go through the same remaining-time check, which can show the exit dialog.
 */
package com.briletia.taxidriver.home.driverstudy.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.githang.statusbar.StatusBarCompat
import com.socks.library.KLog
import com.t3.common.utils.isFastDoubleClick
import com.t3.common.utils.log
import com.briletia.base.dagger.BaseDaggerActivity
import com.briletia.lib.api.ApiConfig
import com.briletia.lib.common.dialog.CommonDialog
import com.briletia.lib.common.dialog.CounterNewBaseDialog
import com.briletia.lib.data.entity.ImageEntity
import com.briletia.lib.data.entity.StudyCompletedEntity
import com.briletia.lib.state.StateData
import com.briletia.lib.utils.DisplayUtil
import com.briletia.lib.utils.RxUtil
import com.briletia.lib.utils.ThreadPoolUtil
import com.briletia.lib.utils.TimeUtils
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.view.HeadView
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.databinding.ActivityStudyImageBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class StudyImageActivity : BaseDaggerActivity() {
    lateinit var viewBinding: ActivityStudyImageBinding

    /**
     * Created lazily, so the first use in observeStudyCompleted (from onCreate) binds it to this
     * activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(StudyImageViewModel::class.java) }

    /**
     * Holds the URL extra at first, but initData replaces it with the entity's url whenever an
     * ImageEntity was passed.
     */
    private var imageUrl: String? = null

    var imageEntity: ImageEntity? = null
    /**
     * Set only once the image is ready for a valid study, and disposed either by the timer itself
     * at zero or in onDestroy.
     */
    var timerDisposable: Disposable? = null
    /**
     * Reset on every onResume, so elapsedSeconds counts only from the latest return to the
     * foreground.
     */
    private var resumeTimeMillis: Long = 0L

    /**
     * Starts at the entity's pageTimeLimit and counts down once per tick; any value above zero
     * blocks leaving without the exit dialog.
     */
    var remainingSeconds = 0

    /**
     * Kept so a newer exit dialog, or a study result, can dismiss the one already on screen.
     */
    private var exitDialog: CounterNewBaseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStudyImageBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        // initData must run first because initView reads imageEntity and imageUrl.
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick can touch views or fire the completion request after the
        // page is gone.
        RxUtil.disposeQuietly(timerDisposable)
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Example: resumed at 10_000 ms and called at 17_900 ms gives 7900 ms, which truncates to 7
     * seconds.
     */
    fun elapsedSeconds(): Int = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - resumeTimeMillis).toInt()

    override fun finish() {
        // The caller is asked to refresh only when a valid-study entity was shown; URL-only
        // launches finish with no result set here.
        imageEntity?.apply {
            if (isValidStudy()) {
                val intent = Intent()
                intent.putExtra("isNeedRefresh", true)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    override fun onBackPressedImpl(): Boolean {
        // 未达到学习时长
        imageEntity?.apply {
            // Uses the same condition as the title bar's left button, so the back key and that
            // button are both held while time remains.
            if (isValidStudy() && remainingSeconds > 0) {
                showExitDialog()
                return true
            }
        }
        return false
    }

    private fun initData() {
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)

        // A missing extra casts to null here, leaving the page in URL-only mode with no timer or
        // dialogs.
        imageEntity = intent.getSerializableExtra(EXTRA_LEARN_DETAIL) as ImageEntity?
        imageEntity?.let {
            imageUrl = it.url
            remainingSeconds = it.pageTimeLimit
        }
        // Covers both a missing URL extra and an entity whose url is null or empty; the page shows
        // a toast and closes.
        if (TextUtils.isEmpty(imageUrl)) {
            log(TAG, "load error, image url is null")
            ToastUtil.showShort("图片加载失败，请稍后重试")
            finish()
            return
        }
        // The observer is registered only when a URL is present, so study results are handled only
        // on pages that can load an image.
        observeStudyCompleted()
    }

    private fun initView() {
        val title = imageEntity?.title
        if (!TextUtils.isEmpty(title)) {
            viewBinding.headView.setTitle(title)
            // Applied only with a non-empty title, so the title width cap is left alone when the
            // title is blank.
            viewBinding.headView.textTitle.setMaxEms(MAX_TITLE_EMS)
        }
        viewBinding.headView.setOnLeftClickListener(object : HeadView.OnLeftClickListener {
            override fun onLeftClickListener(v: View?) {
                imageEntity?.apply {
                    // 有效学习还没结束
                    if (isValidStudy() && remainingSeconds > 0) {
                        showExitDialog()
                        return
                    }
                }
                finish()
            }
        })
        // The range 1x to 4x bounds both pinch zoom and the zoom buttons below.
        viewBinding.ivImage.maximumScale = 4f
        viewBinding.ivImage.minimumScale = 1f
        viewBinding.ivImage.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            val currentScale = viewBinding.ivImage.scale

            // The 0.02 margin treats a scale that lands just short of a limit as at that limit,
            // e.g. 3.99 counts as the 4x maximum and greys out zoom-in.
            if (currentScale >= viewBinding.ivImage.maximumScale - 0.02f) {
                viewBinding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in_grey)
                viewBinding.ivZoomIn.isClickable = false

                viewBinding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out)
                viewBinding.ivZoomOut.isClickable = true
            } else if (currentScale <= viewBinding.ivImage.minimumScale + 0.02f) {
                viewBinding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in)
                viewBinding.ivZoomIn.isClickable = true

                viewBinding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out_grey)
                viewBinding.ivZoomOut.isClickable = false
            } else {
                viewBinding.ivZoomIn.setImageResource(R.drawable.ic_zoom_in)
                viewBinding.ivZoomIn.isClickable = true

                viewBinding.ivZoomOut.setImageResource(R.drawable.ic_zoom_out)
                viewBinding.ivZoomOut.isClickable = true
            }
        }

        // Memory and disk caching are both turned off, so the image is fetched again on every
        // open.
        Glide.with(this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(object : RequestListener<String, GlideDrawable> {
            override fun onException(e: java.lang.Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                log(TAG, "load image error ${e?.message}")
                ToastUtil.showShort("图片加载失败，请稍后重试")
                finish()
                // Returning false lets Glide carry on with its own failure handling after the
                // toast and finish.
                return false
            }

            override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                resource?.apply {
                    val screenW = DisplayUtil.getScreenWidth(this@StudyImageActivity)
                    // Fit-to-width factor. For example, a 1080 px screen and a 540 px wide image
                    // give 2.0, so the image fills the screen width.
                    val intrinsicWidth: Float = (screenW * 1f / this.intrinsicWidth)
                    KLog.d(TAG, "onResourceReady screenW $screenW intrinsicWidth ${this.intrinsicWidth} scale:$intrinsicWidth")
                    val matrix = Matrix()
                    matrix.preTranslate(0f, 0f)
                    matrix.postScale(intrinsicWidth, intrinsicWidth)
                    // The matrix is applied through the main-thread helper because it changes the
                    // view.
                    ThreadPoolUtil.getInstance().runOnMainThread {
                        viewBinding.ivImage.setDisplayMatrix(matrix)
                    }

                    imageEntity?.apply {
                        if (isValidStudy()) {
                            // Emits right away and then every second. With pageTimeLimit 3 the
                            // ticks show 3, 2 and 1, and the fourth tick, about three seconds
                            // after load, finds 0 and sends completion.
                            timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .compose(RxUtil.getIoMainTransformer())
                                .doOnNext {
                                    // The label shows the value before the decrement, so the first
                                    // tick displays the full limit.
                                    if (remainingSeconds > 0) {
                                        viewBinding.headView.rightTextView.visibility = View.VISIBLE
                                        viewBinding.headView.setRightTxt(TimeUtils.formatCountdown(remainingSeconds))
                                        remainingSeconds--
                                    } else {
                                        // Disposing from inside the tick stops further emissions,
                                        // so the completion request is sent once per countdown.
                                        RxUtil.disposeQuietly(timerDisposable)
                                        viewBinding.headView.rightTextView.visibility = View.GONE
                                        // 通知后台本次学习任务结束
                                        viewModel.requestStudyCompleted(id, recordId, videoViewingTime, courseRecordId, elapsedSeconds())
                                    }
                                }.subscribe()
                        }
                    }
                }
                // Returning false lets Glide still put the drawable into ivImage after the matrix
                // and timer setup.
                return false
            }

        }).into(viewBinding.ivImage)

        viewBinding.ivZoomIn.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            // Each tap adds one whole step, e.g. 1.0 to 2.0 to 3.0 to 4.0, and the min() keeps the
            // result within maximumScale.
            val newScale = viewBinding.ivImage.scale + 1f
            viewBinding.ivImage.setScale(min(newScale, viewBinding.ivImage.maximumScale), true)
        }
        viewBinding.ivZoomOut.setOnClickListener {
            if (it.isFastDoubleClick()) return@setOnClickListener
            val newScale = viewBinding.ivImage.scale - 1f
            // The max() keeps zooming out from 1.5 at 1.0 instead of going to 0.5.
            viewBinding.ivImage.setScale(max(newScale, viewBinding.ivImage.minimumScale), true)
        }
    }

    private fun handleStudyImage(data: StateData<StudyCompletedEntity>) {
        // Closes any open exit dialog first so the result dialog does not stack on top of it.
        exitDialog?.dismissDialog()
        when (data.status) {
            StateData.DataStatus.SUCCESS -> {
                val studyCompletedEntity = data.data
                if (studyCompletedEntity != null) {
                    studyCompletedEntity.run {
                        val builder = CounterNewBaseDialog.Builder(this@StudyImageActivity)
                        // With all tasks done, the dialog depends on hasExam and isEvaluate. An
                        // exam offers the exam page plus either evaluation or a button that closes
                        // this page. No exam offers either evaluation or closing.
                        if (allCompleted) {//任务全部完成
                            if (hasExam()) {//有考试
                                builder.setTitle(getString(R.string.exam_title))
                                    .setContent(getString(R.string.exam_content))
                                    .setNeedBold(true)
                                    .setCancelable(true)
                                    .setLeftBtnText(getString(R.string.exam_to_test))
                                    .setLeftCallBack(object : CounterNewBaseDialog.LeftClickListener {
                                        override fun onLeftClick() {
                                            // this@run is the StudyCompletedEntity, whose task id,
                                            // record id and sign flag build the exam URL.
                                            openExamPage(this@run)
                                        }
                                    })
                                if (isEvaluate()) {
                                    builder.setRightBtnText(getString(R.string.exam_to_evaluate))
                                        .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                            override fun onRightClick() {
                                                openEvaluatePage(this@run.evaluateUrl)
                                            }
                                        })
                                        .show()
                                } else {
                                    builder.setRightBtnText(getString(R.string.exam_check_other))
                                        .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                            override fun onRightClick() {
                                                finish()
                                            }
                                        })
                                        .show()
                                }

                            } else {
                                builder.setTitle(getString(R.string.exam_task_completed)).setNeedBold(true)
                                if (isEvaluate()) {
                                    builder.setLeftBtnText(getString(R.string.exam_check_other))
                                        .setLeftCallBack(object : CounterNewBaseDialog.LeftClickListener {
                                            override fun onLeftClick() {
                                                finish()
                                            }
                                        })
                                        .setRightBtnText(getString(R.string.exam_to_evaluate))
                                        .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                            override fun onRightClick() {
                                                openEvaluatePage(this@run.evaluateUrl)
                                            }
                                        })
                                        .show()
                                } else {
                                    // The cancel button gets no callback here, so it only does
                                    // whatever the dialog does on its own.
                                    builder.setLeftBtnText(getString(R.string.cancel))
                                        .setRightBtnText(getString(R.string.exam_check_other))
                                        .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                            override fun onRightClick() {
                                                finish()
                                            }
                                        })
                                        .show()
                                }
                            }
                        } else {//任务未全部完成
                            // Not all tasks are done, so the dialog offers only cancel, or a right
                            // button that closes this page.
                            builder.setTitle(getString(R.string.exam_get_failed))
                                .setNeedBold(true)
                                .setLeftBtnText(getString(R.string.cancel))
                                .setRightBtnText(getString(R.string.exam_check_other))
                                .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                    override fun onRightClick() {
                                        finish()
                                    }
                                })
                                .show()
                        }
                    }
                } else {
                    //学习任务已完成提示
                    imageEntity.run {
                        this?.apply {
                            //所有任务已完成，同时已学习完了，不弹窗
                            if (isNeedToast()) {
                                ToastUtil.showShortByResId(R.string.exam_task_completed)
                                return@run
                            }
                        }
                    }
                }
            }
            StateData.DataStatus.FAILED -> {
                // A failure gives a toast when isNeedToast is true. Otherwise it gives a dialog,
                // but only for a valid study, so URL-only pages stay silent.
                imageEntity.run {
                    this?.apply {
                        //所有任务已完成，同时已学习完了，不弹窗
                        if (isNeedToast()) {
                            ToastUtil.showShort("本次学习任务已完成")
                            return@run
                        } else {
                            if (isValidStudy()) {
                                CounterNewBaseDialog.Builder(this@StudyImageActivity)
                                    .setContent(getString(R.string.exam_get_failed))
                                    .setAllBold(true)
                                    .setContentColor(ContextCompat.getColor(this@StudyImageActivity, R.color.color_1d2232))
                                    .setCentered(true)
                                    .setLeftBtnText(getString(R.string.cancel))
                                    .setRightBtnText(getString(R.string.exam_check_other))
                                    .setRightCallBack(object : CounterNewBaseDialog.RightClickListener {
                                        override fun onRightClick() {
                                            finish()
                                        }
                                    })
                                    .show()
                            }
                        }
                    }
                }
            }
            StateData.DataStatus.ERROR -> {
                imageEntity?.apply {
                    if (isValidStudy()) {
                        // The right button repeats the completion request with a fresh
                        // elapsedSeconds, so the time reported includes the time spent on this
                        // dialog.
                        CommonDialog.Builder(this@StudyImageActivity)
                            .setContent(getString(R.string.exam_get_error))
                            .setRightButtonText(getString(R.string.retry))
                            .setRightClickListener(object : CommonDialog.RightClickListener {
                                override fun onRightClick(content: String?) {
                                    viewModel.requestStudyCompleted(id, recordId, videoViewingTime, courseRecordId, elapsedSeconds())
                                }
                            })
                            .setLeftButtonText(getString(R.string.dialog_get_it))
                            .build()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun observeStudyCompleted() {
        // Observing with this activity as owner ties delivery to its lifecycle, and every new
        // StateData is routed to handleStudyImage.
        viewModel.studyResult.observe(this, Observer {
            handleStudyImage(it)
        })
    }

    private fun showExitDialog() {
        // Repeated back presses replace the dialog instead of opening a second copy.
        exitDialog?.dismissDialog()
        // The message quotes the full pageTimeLimit, not remainingSeconds; a null entity gives 0.
        val time = imageEntity?.pageTimeLimit ?: 0
        exitDialog = CounterNewBaseDialog.Builder(this)
            .setContent("最低学习时长${TimeUtils.formatDuration(time)}，您还未达标请继续学习")
            .setCancelable(true)
            .setLeftBtnText("退出学习")
            .setLeftCallBack(object : CounterNewBaseDialog.LeftClickListener {
                override fun onLeftClick() {
                    finish()
                }

            })
            .setRightBtnText("继续学习")
            .show()
    }

    fun openEvaluatePage(url: String?) {
        // A null evaluation URL makes the tap do nothing.
        url?.let {
            ARouter.getInstance().build("/web/common")
                .withString("common_key_url", it)
                .withString("common_key_title", "评价课程")
                .navigation()
        }
    }

    fun openExamPage(studyCompletedEntity: StudyCompletedEntity) {
        // The task id, record id and needSign values are added as query parameters to the base URL
        // from ApiConfig.
        val examUrl =
            "${ApiConfig.getExamUrl()}?id=${studyCompletedEntity.taskId}&recordId=${studyCompletedEntity.recordId}&needSign=${studyCompletedEntity.needSign}"
        ARouter.getInstance().build("/web/common")
            .withString("common_key_url", examUrl)
            .withString("common_key_title", "去考试页面")
            .navigation()
    }

    companion object {
        private const val MAX_TITLE_EMS = 10
        private const val TAG = "StudyImageActivity"

        private const val EXTRA_IMAGE_URL = "intent_image_url"
        private const val EXTRA_LEARN_DETAIL = "intent_learn_detail"

        /**
         * Sends only the entity, and initData takes the image URL from it. The launch uses
         * startActivityForResult, so the caller can receive the refresh flag set in finish.
         */
        fun startWithDetail(activity: Activity, imageEntity: ImageEntity?) {
            Intent(activity, StudyImageActivity::class.java).run {
                putExtra(EXTRA_LEARN_DETAIL, imageEntity)
                activity.startActivityForResult(this, 9)
            }
        }

        /**
         * Plain startActivity is used here, so no result is delivered to the caller. A
         * non-activity context may be passed; the page then opens in a new task.
         */
        fun startWithUrl(context: Context, url: String) {
            Intent(context, StudyImageActivity::class.java).run {
                putExtra(EXTRA_IMAGE_URL, url)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        }
    }
}
