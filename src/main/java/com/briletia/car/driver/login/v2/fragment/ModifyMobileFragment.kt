/*
 * Hosts the change-mobile screen, which runs in two stages driven by ModifyMobileViewModel. The
 * old number arrives through the newInstance arguments and prefills the view model's mobileField,
 * and typing in the phone input toggles the submit button. When the view model posts its
 * face-detect success event, the same views are relabelled and the input is cleared so the driver
 * can enter the new number. Activity results are passed on to PermissionHelper together with this
 * fragment.
 */
package com.briletia.car.driver.login.v2.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.Fragment
import com.garnovel.common.basebind.PageEvent
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.BR
import com.briletia.car.driver.R
import com.briletia.car.driver.databinding.FragmentModifyMobileBinding
import com.briletia.car.driver.login.weight.MyEditText
import com.briletia.lib.utils.EmptyUtil
import com.briletia.lib.utils.PermissionHelper
import com.briletia.lib.utils.ResUtils
import com.briletia.lib.utils.tLog
import com.briletia.lib.view.HeadView

class ModifyMobileFragment : BaseBindFragment<FragmentModifyMobileBinding, ModifyMobileViewModel>
    (BR.viewModel, ModifyMobileViewModel::class.java) {
    
    companion object {
        const val TAG = "<LOGIN>ModifyMobileFragment"
        
        private const val OLD_MOBILE_KEY = "key_old_mobile"
        
        /**
         * Stores the old number under OLD_MOBILE_KEY, which afterViewCreate reads back.
         */
        fun newInstance(mobile: String): Fragment {
            return ModifyMobileFragment().apply {
                arguments = Bundle().apply {
                    putString(OLD_MOBILE_KEY, mobile)
                }
            }
        }
    }
    
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_modify_mobile
    }
    
    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        // A missing key yields "", while missing arguments yield null, and either value is set
        // into mobileField unchanged.
        val mobile: String? = arguments?.getString(OLD_MOBILE_KEY, "")
        tLog(TAG, "afterViewCreate, mobile:$mobile")
        viewModel?.mobileField?.set(mobile)
        // Submit is enabled only when the trimmed input is non-empty, so input of only spaces
        // keeps it disabled.
        binding.etLoginPhone.setITextContentChangeListener(object : MyEditText.ITextContentChangeListener {
            override fun afterTextChanged(editable: Editable?) {
                viewModel?.submitEnabled?.set(EmptyUtil.isNotEmptyString(binding.etLoginPhone.getText().toString().trim()))
            }
        })
        binding.headView.setOnLeftClickListener(object : HeadView.OnLeftClickListener {
            override fun onLeftClickListener(view: View?) {
                activity?.onBackPressed()
            }
        })
    }
    
    override fun handlePageEvent(pageEvent: PageEvent?) {
        super.handlePageEvent(pageEvent)
        val eventName = pageEvent?.eventName
        tLog(TAG, "handlePageEvent, eventName:$eventName")
        // Only the face-detect success event is acted on here, and other events reach just the
        // superclass handler.
        when (eventName) {
            ModifyMobileViewModel.FACE_DETECT_SUCCESS_EVENT -> {
                showNewMobileTexts()
            }
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tLog(TAG, "requestCode : $requestCode" + " ;resultCode = $resultCode" + " ;data!= null : ${data != null}")
        PermissionHelper.getInstance(null, this).onActivityResult(requestCode, resultCode, data)
    }
    
    /**
     * Switches the page to new-number entry: the title, description and button text change, and
     * the phone input is emptied so the driver starts from a blank field.
     */
    private fun showNewMobileTexts() {
        binding.headView.setTitle(ResUtils.getString(R.string.modify_mobile_confirm_new_head_title))
        binding.tvModifyMobileTitle.setText(ResUtils.getString(R.string.modify_mobile_confirm_new_desc))
        binding.etLoginPhone.setText("")
        binding.btnComplainSubmit.setText(ResUtils.getString(R.string.modify_mobile_confirm_new_btn))
    }
    
}
