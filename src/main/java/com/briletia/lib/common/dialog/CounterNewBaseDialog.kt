/*
 * Shows a dialog fragment with a title, an optional styled top text, scrollable content and up to
 * two buttons, plus an optional countdown that relabels one button on each tick and dismisses the
 * dialog when it ends. The nested Builder collects settings: strings, numbers and flags go into
 * the arguments Bundle, while callbacks, drawables, colors, bold and centering flags and the
 * Spanned top text are assigned straight to fields. Builder.show then adds the fragment through a
 * transaction. When the view is created, the views are looked up first, click listeners are bound
 * next, and bindArguments then applies the Bundle and fields. Each onStart sizes the window and
 * sets cancelability. Only the Bundle values are restored when the system recreates the fragment;
 * directly assigned fields start again from their defaults.
 */
package com.briletia.lib.common.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.t3.car.driver.base.lib.R
import com.briletia.base.BaseDialogFragment
import app.common.RxTimerUtil
import app.common.RxUtils
import io.reactivex.disposables.Disposable

/**
 * Handles clicks on both buttons itself, through the View.OnClickListener it implements, so it can
 * route each click by view id.
 */
class CounterNewBaseDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        const val TITLE_KEY = "title"
        const val CONTENT_KEY = "content"
        const val NOT_BOLD_KEY = "key_content_not_bold"
        const val RIGHT_BTN_TEXT_KEY = "rightBtnText"
        const val LEFT_BTN_TEXT_KEY = "leftBtnText"
        const val COUNTER_KEY = "counter"
        const val CANCEL_KEY = "isCancel"
        const val RIGHT_BTN_TEXT_COLOR_KEY = "rightBtnTextColor"

        /**
         * Holds a float layout weight that setRightBtnText applies to both buttons; 0 means the
         * layout's own params are kept.
         */
        const val RIGHT_BTN_WEIGHT_KEY = "rightBtnWeight"

        /**
         * Builder.show uses this as the fragment tag, so every dialog built that way is added
         * under the class's simple name.
         */
        val tag: String
            get() = TAG

        private val TAG = CounterNewBaseDialog::class.java.simpleName
    }

    private lateinit var titleTv: TextView
    private lateinit var contentTv: TextView
    private lateinit var topContentTv: TextView
    private lateinit var leftBtn: Button
    private lateinit var rightBtn: Button
    private lateinit var bottomDiv: View
    private var rightBtnText: String? = null
    private var leftBtnText: String? = null

    @DrawableRes
    private var leftBtnDrawable = 0

    @DrawableRes
    private var rightBtnDrawable = 0
    /**
     * When true, the countdown label is written on the right button; otherwise it goes on the left
     * one.
     */
    private var rightCountDown = false
    private var leftCallBack: LeftClickListener? = null
    private var rightCallBack: RightClickListener? = null
    /**
     * Kept so onDestroyView can stop a countdown that is still running.
     */
    private var countdownDisposable: Disposable? = null
    private var allBold = false
    private var centered = false
    /**
     * When true, any handled button click dismisses the dialog after its callback runs.
     */
    private var dismissOnClick = true
    private var countdownListener: CountdownListener? = null
    @DrawableRes
    private var leftBtnBackgroundRes = 0
    private var topContent: Spanned? = null
    /**
     * A value of 0 here and in contentColor means the layout's own color is kept; any other value
     * is used as the text color and also makes that text bold.
     */
    private var titleColor = 0
    private var contentColor = 0
    /**
     * Reads the current display size and makes the window 75% of the screen width, keeping its
     * current height; for example a 1080-pixel-wide screen gives an 810-pixel-wide dialog.
     */
    override fun onDialogConfigurationChanged() {
        val outMetrics = DisplayMetrics()
        activity?.apply {
            windowManager?.apply {
                defaultDisplay?.getMetrics(outMetrics)
            }
        }
        dialog?.apply {
            // Bundle.getBoolean returns false for a missing key, so the true fallback only applies
            // when there are no arguments at all; the Builder always writes this key, with false
            // as its default.
            setCancelable(arguments?.getBoolean(CounterNewBaseDialog.CANCEL_KEY) ?: true)
        }
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(.7f)
            setLayout((outMetrics.widthPixels * 0.75).toInt(), attributes.height)
        }
    }

    fun initView(view: View) {
        // The non-null assertions require the inflated layout to contain every one of these ids; a
        // missing id throws while the view is being created.
        titleTv = view.findViewById<TextView>(R.id.base_dialog_title_tv)!!
        contentTv = view.findViewById<TextView>(R.id.base_dialog_content_tv)!!
        // Lets long content scroll inside the TextView instead of growing the dialog past the
        // screen.
        contentTv.movementMethod = ScrollingMovementMethod.getInstance()
        topContentTv = view.findViewById<TextView>(R.id.base_dialog_top_content_tv)!!
        leftBtn = view.findViewById<Button>(R.id.base_dialog_left_btn)!!
        rightBtn = view.findViewById<Button>(R.id.base_dialog_right_btn)!!
        bottomDiv = view.findViewById<View>(R.id.base_dialog_bottom_div)!!
        if (leftBtnBackgroundRes != 0) {
            leftBtn.setBackgroundDrawable(
                leftBtn.resources.getDrawable(leftBtnBackgroundRes))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When no Dialog object exists, showsDialog is turned off so the fragment is handled as a
        // plain fragment rather than as a dialog.
        if (dialog == null) {
            showsDialog = false
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // A rapid repeat click is still recorded for tracking but runs no callback and does not
        // dismiss.
        if (isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // The callback runs before any dismissal, so it can still reach the dialog while it is
        // showing.
        when (view.id) {
            R.id.base_dialog_left_btn -> leftCallBack?.onLeftClick()
            R.id.base_dialog_right_btn -> rightCallBack?.onRightClick()
        }
        if (dismissOnClick) {
            dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is set, so this comes before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.base_dialog_common, container, false)
        // The order matters: initView fills the lateinit view fields that both later calls read.
        initView(view)
        bindClickListeners()
        bindArguments()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its callbacks don't write to destroyed views or dismiss a dialog
        // that is already gone.
        RxUtils.dispose(countdownDisposable)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the size is recomputed after a rotation or other return to the
        // foreground.
        onDialogConfigurationChanged()
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    fun bindArguments() {
        //title
        val title = arguments?.getString(CounterNewBaseDialog.TITLE_KEY)
        setTextWithColor(title, titleTv, titleColor)
        // Without a title, the content is made bold with a fixed dark color; the later NOT_BOLD
        // and allBold checks and a non-zero contentColor can each override this. For example, with
        // no title, needBold true and contentColor 0, the content ends up normal weight but keeps
        // the dark color.
        if (TextUtils.isEmpty(title)) {
            contentTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            contentTv.setTextColor(-0xe2ddce)
        }
        //content
        val content = arguments?.getString(CounterNewBaseDialog.CONTENT_KEY)
        // The Builder stores needBold under this key, so true here means the content is not bold
        // while the title is bold.
        if (arguments?.getBoolean(CounterNewBaseDialog.NOT_BOLD_KEY, false) == true) {
            contentTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        if (allBold) {
            contentTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        setTextWithColor(content, contentTv, contentColor)
        contentTv.gravity = if (!centered) Gravity.START else Gravity.CENTER_HORIZONTAL

        // TextUtils.isEmpty treats null as empty, so a missing top text hides its view.
        if (TextUtils.isEmpty(topContent)) {
            topContentTv.visibility = View.GONE
        } else {
            topContentTv.text = topContent
        }

        //leftBtnText
        val leftBtnTxt = arguments?.getString(CounterNewBaseDialog.LEFT_BTN_TEXT_KEY)
        // An empty label hides the button and the bottom divider together.
        setLeftBtnText(leftBtnTxt)
        //rightBtnText
        val rightBtnTxt = arguments?.getString(CounterNewBaseDialog.RIGHT_BTN_TEXT_KEY)
        setRightBtnText(rightBtnTxt)

        //counter
        val counter = arguments?.getInt(CounterNewBaseDialog.COUNTER_KEY, 0) ?: 0
        if (0 != counter) {
            //倒计时
            countdownDisposable = RxTimerUtil.intervalObservable(counter)
                .doOnNext { integer -> updateCountdownText(integer.toInt()) }
                .doOnComplete {
                    countdownListener?.onCountdownFinish()
                    dismissAllowingStateLoss()
                }
                .subscribe()
        }
    }

    /**
     * Skips the show when the manager is already destroyed, and commits allowing state loss so the
     * show does not throw after the activity has saved its state; the commit is asynchronous, so
     * the view does not exist yet when this returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) {
            return
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun setLeftBtnText(leftBtnTxt: String?) {
        val emptyLeft = TextUtils.isEmpty(leftBtnTxt)
        if (!emptyLeft) {
            //background
            if (0 != leftBtnDrawable) {
                leftBtn.setBackgroundResource(leftBtnDrawable)
            }
            leftBtn.text = leftBtnTxt
            leftBtnText = leftBtnTxt
        } else {
            leftBtn.visibility = View.GONE
            bottomDiv.visibility = View.GONE
        }
    }

    fun bindClickListeners() {
        leftBtn.setOnClickListener(this)
        rightBtn.setOnClickListener(this)
    }

    fun setRightBtnText(rightBtnTxt: String?) {
        val emptyRight = TextUtils.isEmpty(rightBtnTxt)
        if (!emptyRight) {
            //background
            if (0 != rightBtnDrawable) {
                rightBtn.setBackgroundResource(rightBtnDrawable)
            }
            // The Builder always writes this key, so in practice the 0 check is what decides; 0
            // keeps the layout's text color.
            if (arguments?.containsKey(RIGHT_BTN_TEXT_COLOR_KEY) == true) {
                val rightBtnTextColor = arguments?.getInt(RIGHT_BTN_TEXT_COLOR_KEY, 0) ?: 0
                if (0 != rightBtnTextColor) {
                    rightBtn.setTextColor(rightBtnTextColor)
                }
            }
            if (arguments?.containsKey(RIGHT_BTN_WEIGHT_KEY) == true) {
                val weight = arguments?.getFloat(RIGHT_BTN_WEIGHT_KEY) ?: 0f
                if (0f != weight) {
                    // The same weighted params object is given to both buttons, so spare width in
                    // the row is split equally between them; the left button gets it even when it
                    // is hidden.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        weight
                    )
                    rightBtn.layoutParams = params
                    leftBtn.layoutParams = params
                }
            }
            // The label is also stored in rightBtnText, because updateCountdownText rebuilds the
            // countdown text from the stored label and not from the button.
            rightBtn.text = rightBtnTxt
            rightBtnText = rightBtnTxt
        } else {
            rightBtn.visibility = View.GONE
            bottomDiv.visibility = View.GONE
        }
    }

    /**
     * 设置text字符串，如果字符串为空隐藏TextView，反之设置text内容，
     * 如果传入的color不为0，则设置字体颜色并加粗
     *
     * @param str     被设置到TextView的字符串
     * @param tv      TextView
     * @param colorId 字体颜色的色值
     */
    fun setTextWithColor(str: String?, tv: TextView, colorId: Int) {
        // A non-zero color also forces bold, which overrides any typeface chosen earlier in
        // bindArguments.
        if (TextUtils.isEmpty(str)) {
            tv.visibility = View.GONE
        } else {
            if (0 != colorId) {
                tv.setTextColor(colorId)
                tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            tv.text = str
        }
    }

    /**
     * Builds the label from the stored button text and the tick value; for example, a stored "OK"
     * and a value of 5 give "OK (5s)". With no stored text the label becomes empty.
     */
    private fun updateCountdownText(integer: Int) {
        if (rightCountDown) {
            rightBtn.text =
                if (TextUtils.isEmpty(rightBtnText)) "" else "$rightBtnText ($integer" + "s)"
        } else {
            leftBtn.text =
                if (TextUtils.isEmpty(leftBtnText)) "" else "$leftBtnText ($integer" + "s)"
        }
    }

    /**
     * 左边按钮点击回调
     */
    interface LeftClickListener {
        //点击左边按钮回调
        fun onLeftClick()
    }

    fun interface RightClickListener {
        //点击右边按钮回调
        fun onRightClick()
    }

    /**
     * Called once, when the countdown completes and just before the dialog dismisses itself.
     */
    fun interface CountdownListener {
        fun onCountdownFinish()
    }

    /**
     * 创建commonBD DialogFragment
     */
    class Builder(private val activity: FragmentActivity) {
        private var title: String? = null
        private var content: String? = null
        private var topContent: Spanned? = null
        private var titleColor = 0
        private var contentColor = 0
        private var leftBtnText: String? = null
        private var leftBtnDrawable = 0
        private var rightBtnDrawable = 0
        /**
         * Stays 0 unless set; 0 keeps the right button's layout color.
         */
        private var rightBtnTextColor = 0
        private var weight = 0f
        private var rightBtnText: String? = null
        private var counter = 0
        private var rightCountDown = false
        private var leftCallBack: LeftClickListener? = null
        private var rightCallBack: RightClickListener? = null
        /**
         * Defaults to false, so a built dialog cannot be cancelled by back or an outside touch
         * unless this is set.
         */
        private var cancelable = false
        private var needBold = false //false 默认商务黑加粗,true 未加粗
        private var allBold = false
        private var centered = false
        private var dismissOnClick = true
        private var countdownListener: CountdownListener? = null
        /**
         * Only takes effect when the left button has text and no leftBtnDrawable, because
         * setLeftBtnText replaces this background with that drawable.
         */
        private var leftBtnHighlight = false
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitleColor(titleTextColor: Int): Builder {
            titleColor = titleTextColor
            return this
        }

        fun setTopContent(topContent: Spanned?): Builder {
            this.topContent = topContent
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setContentColor(contentTextColor: Int): Builder {
            contentColor = contentTextColor
            return this
        }

        fun setCounter(counter: Int): Builder {
            this.counter = counter
            return this
        }

        fun setAllBold(allBold: Boolean): Builder {
            this.allBold = allBold
            return this
        }

        fun setDismissOnClick(isCliDismiss: Boolean): Builder {
            dismissOnClick = isCliDismiss
            return this
        }

        fun setCentered(isConCenter: Boolean): Builder {
            centered = isConCenter
            return this
        }

        fun setNeedBold(needBold: Boolean): Builder {
            this.needBold = needBold
            return this
        }

        fun setLeftBtnDrawable(@DrawableRes leftBtnDrawableId: Int): Builder {
            leftBtnDrawable = leftBtnDrawableId
            return this
        }

        fun setLeftBtnText(leftBtnText: String?): Builder {
            this.leftBtnText = leftBtnText
            return this
        }

        /**
         * true: the left button gets the highlighted (primary) background.
         */
        fun setLeftBtnHighlight(highlight: Boolean): Builder {
            leftBtnHighlight = highlight
            return this
        }

        fun setLeftCallBack(leftCallBack: LeftClickListener?): Builder {
            this.leftCallBack = leftCallBack
            return this
        }

        fun setCountdownListener(listener: CountdownListener?): Builder {
            countdownListener = listener
            return this
        }

        fun setRightBtnDrawable(@DrawableRes rightBtnDrawableId: Int): Builder {
            rightBtnDrawable = rightBtnDrawableId
            return this
        }

        fun setRightBtnText(rightBtnText: String?): Builder {
            this.rightBtnText = rightBtnText
            return this
        }

        fun setRightBtnTextColor(@ColorInt rightBtnTextColorId: Int): Builder {
            rightBtnTextColor = rightBtnTextColorId
            return this
        }

        fun setRightCallBack(rightClickCallBack: RightClickListener?): Builder {
            rightCallBack = rightClickCallBack
            return this
        }

        fun setRightCountDown(rightCountDown: Boolean): Builder {
            this.rightCountDown = rightCountDown
            return this
        }

        fun setCancelable(cancel: Boolean): Builder {
            cancelable = cancel
            return this
        }

        fun setWeight(weight: Float): Builder {
            this.weight = weight
            return this
        }

        /**
         * Creates and shows the dialog in one step and returns it. Methods on the returned dialog
         * that touch views, such as setLeftBtnText, must wait until its view has been created.
         */
        fun show(): CounterNewBaseDialog {
            val dialog = CounterNewBaseDialog()
            val bundle = Bundle()
            bundle.putString(CounterNewBaseDialog.TITLE_KEY, title)
            bundle.putString(CounterNewBaseDialog.CONTENT_KEY, content)
            bundle.putBoolean(CounterNewBaseDialog.NOT_BOLD_KEY, needBold)
            bundle.putString(CounterNewBaseDialog.RIGHT_BTN_TEXT_KEY, rightBtnText)
            bundle.putString(CounterNewBaseDialog.LEFT_BTN_TEXT_KEY, leftBtnText)
            bundle.putInt(CounterNewBaseDialog.COUNTER_KEY, counter)
            bundle.putBoolean(CounterNewBaseDialog.CANCEL_KEY, cancelable)
            bundle.putInt(CounterNewBaseDialog.RIGHT_BTN_TEXT_COLOR_KEY, rightBtnTextColor)
            bundle.putFloat(CounterNewBaseDialog.RIGHT_BTN_WEIGHT_KEY, weight)
            dialog.arguments = bundle
            dialog.leftCallBack = leftCallBack
            dialog.rightCallBack = rightCallBack
            dialog.countdownListener = countdownListener
            dialog.leftBtnDrawable = leftBtnDrawable
            dialog.rightBtnDrawable = rightBtnDrawable
            dialog.rightCountDown = rightCountDown
            dialog.topContent = topContent
            dialog.titleColor = titleColor
            dialog.contentColor = contentColor
            dialog.allBold = allBold
            dialog.centered = centered
            dialog.dismissOnClick = dismissOnClick
            // Picks a fixed left-rounded background, which initView applies before the left text
            // is set.
            if (leftBtnHighlight) {
                dialog.leftBtnBackgroundRes = R.drawable.shape_route_bottom_radius_left
            }
            val fragmentManager = activity.supportFragmentManager
            dialog.show(fragmentManager, tag)
            return dialog
        }
    }
}
