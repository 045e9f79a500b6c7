/*
 * A bottom sheet dialog that tells the driver another driver is online and hosts the phone-number
 * input used by OnlineDriverViewModel. initView reads an optional OnlineDriverEntity from the
 * arguments and sets the view model's onlineDriverShown flag, which the view model reads in
 * onBindFinished to choose its flow. The fragment then reacts to page events from the view model,
 * either dismissing itself or focusing the phone field. Callers open it through the companion show
 * method.
 */
package com.briletia.car.driver.login.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garnovel.common.basebind.PageEvent
import com.t3.common.utils.isFastDoubleClick
import com.briletia.base.mvvm.BaseBindBottomSheetDialogFragment
import com.briletia.car.driver.BR
import com.briletia.car.driver.R
import com.briletia.car.driver.databinding.FragmentOnlineDriverDialogBinding
import com.briletia.lib.data.entity.OnlineDriverEntity
import com.briletia.lib.utils.log

class OnlineDriverDialogFragment :
    BaseBindBottomSheetDialogFragment<FragmentOnlineDriverDialogBinding, OnlineDriverViewModel>(
        BR.viewModel,
        OnlineDriverViewModel::class.java
    ) {

    override fun getLayoutId(): Int {
        return R.layout.fragment_online_driver_dialog
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val entity: OnlineDriverEntity? =
            arguments?.getParcelable(ENTITY_KEY)

        if (entity == null) {
            viewModel?.onlineDriverShown?.set(false)
        } else {
            viewModel?.onlineDriverShown?.set(true)
            // Html.fromHtml puts only the alias inside strong tags, so the alias is shown in bold
            // after the fixed label.
            binding.tvDriverOnline.text = Html.fromHtml("在线司机： <strong>" + entity.driverAliasName + "</strong>")
        }

        binding.ivClose.setOnClickListener {
            // isFastDoubleClick drops quick repeat taps, so one burst of taps calls dismiss only
            // once.
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }
            dismiss()
        }
    }

    override fun handlePageEvent(pageEvent: PageEvent?) {
        super.handlePageEvent(pageEvent)
        when (pageEvent?.eventName) {
            OnlineDriverViewModel.ACTION_DISMISS_DIALOG -> {
                dismiss()
            }
            OnlineDriverViewModel.ACTION_REQUEST_INPUT_FOCUS -> {
                // The 200 ms postDelayed delay defers the focus change. Focusability is switched
                // on first, because requestFocus does nothing on a view that cannot take focus.
                binding.etLocalPhoneNumber.postDelayed({
                    binding.etLocalPhoneNumber.isFocusable = true
                    binding.etLocalPhoneNumber.isFocusableInTouchMode = true
                    binding.etLocalPhoneNumber.requestFocus()
                }, 200)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect when called before the dialog is created, so it belongs in
        // onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetFragmentTheme
        )
    }

    override fun onPause() {
        super.onPause()
        // Dropping focus on pause keeps the phone field from holding focus while the page is in
        // the background.
        binding.etLocalPhoneNumber.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        log(TAG, "onStart")
        // Dim is set to 0.4. The parent is looked up in view.post, after the view is attached, so
        // its parent can be found and its background cleared.
        dialog?.window?.setDimAmount(0.4f)
        // 背景透明
        view?.post {
            (view?.getParent() as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        const val TAG = "<LOGIN>OtherDriverOnlineDialogFragment"
        private const val ENTITY_KEY = "key_online_driver_entity"

        /**
         * A null entity is stored as-is, and initView then turns onlineDriverShown off. TAG is
         * also the fragment manager tag.
         */
        fun show(activity: FragmentActivity, entity: OnlineDriverEntity?) {
            val fragment = OnlineDriverDialogFragment()
            val args = Bundle()
            args.putParcelable(ENTITY_KEY, entity)
            fragment.arguments = args
            val fm = activity.supportFragmentManager
            fragment.show(fm, TAG)
        }
    }

}
