package com.briletia.lib.common.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * 乘客手机尾号校验弹框：司机输入与尾号等长的数字后自动比对，一致则回调 onVerified 并关闭，
 * 不一致则回调 onMismatch 并清空输入。
 */
class VerifyPhoneNumberDialog : DialogFragment() {

    interface OnVerifyListener {
        fun onVerified()

        fun onMismatch(inputNum: String)
    }

    private var listener: OnVerifyListener? = null

    fun setListener(listener: OnVerifyListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tail = arguments?.getString(KEY_TAIL) ?: ""
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.text = "请输入乘客手机尾号"
        title.textSize = 18f
        root.addView(title)
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.gravity = Gravity.CENTER
        if (tail.isNotEmpty()) {
            input.filters = arrayOf(InputFilter.LengthFilter(tail.length))
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val inputNum = s?.toString() ?: return
                if (tail.isEmpty() || inputNum.length < tail.length) {
                    return
                }
                if (inputNum == tail) {
                    listener?.onVerified()
                    dismissAllowingStateLoss()
                } else {
                    listener?.onMismatch(inputNum)
                    title.text = "尾号不一致，请重新输入"
                    s.clear()
                }
            }
        })
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    companion object {
        private const val KEY_TAIL = "passenger_mobile_tail"

        fun newInstance(passengerMobileTail: String?): VerifyPhoneNumberDialog {
            val dialog = VerifyPhoneNumberDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TAIL, passengerMobileTail)
            dialog.arguments = bundle
            return dialog
        }
    }
}
