/*
 * A horizontal row of single-character boxes for entering a verification code, each box an edit
 * field with an underline beneath it inside its own frame. The constructor reads styled attributes
 * and then builds the boxes. One text watcher, one focus listener and one key listener are shared
 * by all boxes and coordinate them through currentPosition: typing moves focus forward, delete
 * walks back to a filled box and clears it, and focus changes recolour the underlines. After every
 * text change all boxes are checked, and when each holds a character the registered listener
 * receives their joined text.
 */
package com.t3.common.widget.smsverifyview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.briletia.aui.form.R
import java.lang.reflect.Field

/**
 * Description：数字验证码输入控件
 */

@Keep
class T3VerifyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 横线高度
     */
    var lineHeight: Int = 0

    /**
     * 输入框数量
     */
    var inputCount: Int = DEFAULT_INPUT_COUNT

    /**
     * 输入框之间的间距
     */
    var inputSpace: Int = 0

    /**
     * 横线距离各自 EditText 底部的间距
     */
    var lineSpace: Int = 0

    /**
     * 输入字体大小
     */
    var textSize: Float = DEFAULT_TEXT_SIZE.toFloat()

    /**
     * 当前输入框所在的索引
     */
    private var currentPosition: Int = 0

    /**
     * 是否所有输入框的横线都为高亮状态
     */
    var isAllLineLight: Boolean = false
        set(value) {
            // Setting true paints every underline with the focus colour at once. Setting false
            // only stores the flag, so the lines keep their colours until the next focus change
            // repaints them.
            if (value) {
                field = value
                underlineList!!.forEach { line ->
                    line.setBackgroundColor(lineFocusColor)
                }
            } else {
                field = value
            }
        }

    /**
     * 横线获得焦点时的颜色
     */
    @ColorInt
    var lineFocusColor: Int = ContextCompat.getColor(context, android.R.color.black)

    /**
     * 横线默认颜色
     */
    @ColorInt
    var lineDefaultColor: Int = ContextCompat.getColor(context, R.color.aui_line_color_f6f6f7)

    /**
     * Resource id of the cursor drawable. It is applied to each box only while initView builds it,
     * so changing it later does not affect existing boxes. The JvmName annotations set the Java
     * accessor names.
     */
    @DrawableRes
    @get:JvmName("getmCursorDrawable")
    @set:JvmName("setmCursorDrawable")
    var mCursorDrawable: Int = 0

    /**
     * Parallel lists: the same index refers to a box and its underline. Both stay null when
     * inputCount is zero or negative, because initView returns early.
     */
    private var editTextList: MutableList<T3HelperEditText>? = null
    private var underlineList: MutableList<View>? = null

    /**
     * Replaces any previous listener; passing null stops completion callbacks.
     */
    fun setInputCompleteListener(inputCompleteListener: InputCompleteListener?) {
        this.inputCompleteListener = inputCompleteListener
    }

    private var inputCompleteListener: InputCompleteListener? = null

    /**
     * Receives this view and the text of all boxes joined in box order.
     */
    interface InputCompleteListener {
        fun onInputComplete(et: T3VerifyEditText?, content: String?)
    }

    init {
        // Set before the attributes are read so that it can serve as the fallback for the
        // cursorDrawable attribute.
        mCursorDrawable = R.drawable.edit_aui_cursor_shape

        val defaultCursorDrawable = mCursorDrawable

        context.obtainStyledAttributes(attrs, R.styleable.T3VerifyEditText).let {
            it.run {
                // Default dimensions are dp values scaled by density. For example, density 3 gives
                // a default inputSpace of 15 * 3 = 45 px.
                val scale = context.resources.displayMetrics.density
                inputCount = getInteger(R.styleable.T3VerifyEditText_inputCount, DEFAULT_INPUT_COUNT)
                lineHeight = getDimension(R.styleable.T3VerifyEditText_underlineHeight, DEFAULT_LINE_HEIGHT * scale).toInt()
                inputSpace = getDimension(R.styleable.T3VerifyEditText_inputSpace, DEFAULT_INPUT_SPACE * scale).toInt()
                lineSpace = getDimension(R.styleable.T3VerifyEditText_underlineSpace, DEFAULT_LINE_SPACE * scale).toInt()
                val fontScale = context.resources.displayMetrics.scaledDensity
                // getDimension returns pixels, so dividing by scaledDensity stores the size in sp,
                // which the textSize setter on each box expects. For example, with scaledDensity 2
                // the fallback is 20 * 2 = 40 px, and 40 / 2 gives back 20.
                textSize = getDimension(R.styleable.T3VerifyEditText_mTextSize, textSize * fontScale) / fontScale
                lineFocusColor = it.getColor(R.styleable.T3VerifyEditText_focusColor, ContextCompat.getColor(context, android.R.color.black))
                lineDefaultColor = it.getColor(R.styleable.T3VerifyEditText_defaultColor, ContextCompat.getColor(context, R.color.aui_line_color_f6f6f7))
                mCursorDrawable = getResourceId(R.styleable.T3VerifyEditText_cursorDrawable, defaultCursorDrawable)
                recycle()
            }
        }
        // Boxes are built only once here, so changing inputCount, inputSpace or the other sizes
        // afterwards does not rebuild them.
        initView()
    }


    private fun initView() {
        // A zero or negative count adds no children and leaves both lists null.
        if (inputCount <= 0) {
            return
        }
        editTextList = arrayListOf()
        underlineList = arrayListOf()
        this.orientation = HORIZONTAL/*横向显示*/
        this.gravity = Gravity.CENTER
        for (i in 0 until inputCount) {
            /*
             * 宽度为 0、权重为 1，各输入框等分宽度
             */
            val mParams: MarginLayoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            // Only boxes after the first get a left margin, so four boxes have three gaps of
            // inputSpace.
            mParams.setMargins(if (i == 0) 0 else inputSpace, 0, 0, 0)
            val frameLayout = FrameLayout(context)
            frameLayout.layoutParams = mParams
            val editParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /*每行就是一个 editText*/
            val editText = T3HelperEditText(context)
            editText.background = null
            // The bottom padding keeps the text above the underline, which is drawn at the bottom
            // of the frame.
            editText.setPadding(0, 0, 0, lineSpace)
            editText.maxLines = 1
            editText.setTextColor(Color.BLACK)
            editText.textSize = textSize
            // The length filter runs first, then the letters-and-digits filter.
            editText.filters = arrayOf(InputFilter.LengthFilter(1), AlphanumericFilter())
            editText.gravity = Gravity.CENTER

            // Sets TextView's private cursor field by reflection. If that fails, the error is
            // logged and the box keeps its default cursor.
            try {
                val field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                field.isAccessible = true
                field.set(editText, mCursorDrawable)
            } catch (e: Exception) {
                Log.d(T3VerifyEditText::class.java.simpleName, Log.getStackTraceString(e))
            }
            editText.layoutParams = editParams
            frameLayout.addView(editText)
            /*每行就是一个横线*/
            val lineParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight)
            lineParams.gravity = Gravity.BOTTOM
            val line = View(context)
            // The first colour comes from a fixed resource rather than lineDefaultColor; the first
            // focus change repaints the line with lineDefaultColor.
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.aui_line_color_f6f6f7))
            line.layoutParams = lineParams
            frameLayout.addView(line)
            this.addView(frameLayout)
            editTextList?.add(editText)
            underlineList?.add(line)
        }

        val mTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only a non-empty box moves focus forward. Clearing a box, as delete does, leaves
                // currentPosition where it is, and the last box keeps focus after it is filled.
                if (!"".equals(s.toString())) {
                    if (currentPosition < editTextList!!.size - 1) {/*让光标跳到下一输入框*/
                        ++currentPosition
                        editTextList?.get(currentPosition)?.requestFocus()
                    }
                }

                // The check runs after every change, so the callback fires each time a change
                // leaves all boxes filled.
                if (isInputComplete()) {/*每次输入框内容发生变化后就判断整个输入框是否输入完毕*/
                    inputCompleteListener?.onInputComplete(this@T3VerifyEditText, this@T3VerifyEditText.getContent())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        }
        val mFocusChange = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // currentPosition becomes the index of the focused box. If no box is focused, it
                // keeps its last value. All underlines are reset first, and then only the current
                // one is lit.
                for (i in editTextList!!.indices) {
                    if (editTextList!![i].isFocused) {
                        currentPosition = i
                    }
                    if (!isAllLineLight) {
                        underlineList?.get(i)?.setBackgroundColor(lineDefaultColor)
                    }

                }
                if (!isAllLineLight) {
                    underlineList?.get(currentPosition)?.setBackgroundColor(lineFocusColor)
                }
            }
        }

        val mKeyLis = object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                /*（防止多按）只处理ACTION_DOWN*/
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // The key-up of delete is consumed without action, so each press acts once, on
                    // key-down.
                    if (event.action != KeyEvent.ACTION_DOWN) {
                        return true
                    }
                    // From an empty box, the loop scans back to the nearest filled box, or stops
                    // at 0. For example, with boxes "1","2","","" and currentPosition 2, i=2 is
                    // empty and the loop breaks at i=1; box 1 is then focused and cleared, leaving
                    // "1". A non-empty current box is simply cleared in place.
                    if ("" == editTextList!![currentPosition].text.toString()) {/*如果这个EditText里面的内容为空则跳到上一个EditText*/
                        if (currentPosition > 0) {
                            for (i in currentPosition downTo 0/*当前输入框之前的输入框，查看哪个可以重新编辑*/) {
                                currentPosition = i
                                if ("" != editTextList!![i].text.toString()) {
                                    break
                                }
                            }
                        } else {
                            // The first box is empty, so there is nothing to delete; the key is
                            // still consumed.
                            return true
                        }
                    }
                    editTextList!![currentPosition].requestFocus()
                    editTextList!![currentPosition].isFocusableInTouchMode = true
                    editTextList!![currentPosition].text?.clear()/*清除这个EditText中的内容*/
                    return true
                }
                // Keys other than delete go on to default handling.
                return false
            }

        }
        // The same listener instances serve every box. They find the box through currentPosition
        // and the list, not through the view argument.
        editTextList!!.forEach { ed ->
            ed.addTextChangedListener(mTextWatcher)
            ed.onFocusChangeListener = mFocusChange
            ed.setOnKeyListener(mKeyLis)
        }

        // The first box gets focus at the start.
        editTextList?.get(0)?.requestFocus()/*开始编辑第一个EditText*/
        editTextList?.get(0)?.setFocusableInTouchMode(true)
    }

    /**
     * 清除所有内容
     */
    fun clearAllContent() {
        // Clearing fires the watcher for each box, but empty text does not advance the position.
        // Focusing box 0 afterwards resets currentPosition through the focus listener.
        editTextList!!.forEach { ed ->
            ed.text?.clear()
        }
        editTextList!![0].requestFocus()
    }

    /**
     * 请求获取当前编辑框内输入的内容拼接
     */
    fun getContent(): String {
        // Empty boxes add nothing, so the result can be shorter than inputCount.
        val builder = StringBuilder()
        editTextList?.forEach { ed ->
            builder.append(ed.text.toString())
        }
        return builder.toString()
    }

    /**
     * 获得当前获得焦点的 EditText
     */
    fun getFocusedEdit(): EditText? {
        // Returns null when there are no boxes or when focus is outside them.
        if (editTextList == null || editTextList!!.isEmpty()) {
            return null
        }
        for (editText in editTextList!!) {
            if (editText.isFocused) {
                return editText
            }
        }
        return null
    }

    /**
     * @return 验证码是否全部输入
     */
    fun isInputComplete(): Boolean {
        // True only when every box has a character; false when no boxes were built.
        if (editTextList == null) {
            return false
        }
        editTextList!!.forEach { et ->
            if ("" == et.text.toString()) {/*如果这个EditText中的内容为空*/
                return false
            }
        }
        return true
    }


    /**
     *@param au 设置输入法模式
     */
    fun setInputType(au: Int) {
        // 1 selects a numeric keyboard and any other value selects plain text; the
        // letters-and-digits filter applies in both cases.
        when (au) {
            1 -> {//数字
                editTextList!!.forEach { ed ->
                    ed.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
            else -> {
                editTextList!!.forEach { ed ->
                    ed.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    /**
     * 英文+数字
     */
    inner class AlphanumericFilter : InputFilter {

        /**
         * 过滤：遇到第一个不允许的字符即停止
         */
        fun filterAlphanumeric(source: String?): String {
            // Keeps characters up to the first one not in M_LIMIT and drops the rest. For example,
            // "ab-c" becomes "ab".
            if (TextUtils.isEmpty(source)) {
                return ""
            }
            val sb = StringBuilder()
            for (s in source.orEmpty()) {
                if (!M_LIMIT.contains(s.toString())) {
                    break
                }
                sb.append(s)
            }
            return sb.toString()
        }

        /**
         * The whole source string is filtered regardless of start and end, and the result replaces
         * the inserted text.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
            return filterAlphanumeric(source.toString())
        }
    }

    /**
     * Spacing and height defaults are in dp and the text size is in sp; init converts the dp
     * values to pixels.
     */
    companion object {
        /**
         * 默认输入框数量
         */
        private const val DEFAULT_INPUT_COUNT = 4

        /**
         * 输入框之间的间距
         */
        private const val DEFAULT_INPUT_SPACE = 15


        /**
         * 横线距离各自 EditText 底部的间距
         */
        private const val DEFAULT_LINE_SPACE = 8

        /**
         * 输入字体大小
         */
        private const val DEFAULT_TEXT_SIZE = 20

        /**
         * 横线高度
         */
        private const val DEFAULT_LINE_HEIGHT = 1

        /**
         * 允许输入的字符
         */
        private const val M_LIMIT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    }
}
