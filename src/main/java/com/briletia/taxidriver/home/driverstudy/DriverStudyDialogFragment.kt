/*
 * Shows a bottom-sheet dialog listing driver study tasks. When a task's button is tapped, it
 * closes itself and opens the driver school web page through the router. The static show call
 * stores the title and list in companion fields before showing. initView then reads those fields
 * to set the title and build the adapter, so show must run before the fragment's view is created.
 * Because the fields are shared statics, a later show call replaces the data that any earlier
 * instance reads.
 */
package com.briletia.taxidriver.home.driverstudy

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.t3.common.utils.isFastDoubleClick
import com.briletia.base.mvvm.BaseBindBottomSheetDialogFragment
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.api.ApiConfig
import com.briletia.lib.data.entity.TodoDriverStudyEntity
import com.briletia.lib.utils.logTagged
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.databinding.FragmentTodoDriverStudyBinding

class DriverStudyDialogFragment :
    BaseBindBottomSheetDialogFragment<FragmentTodoDriverStudyBinding, BaseBindViewModel>() {
    companion object {
        const val TAG10 = "DriverStudyDialogFragment"
        private var title: String = ""
        private var studyList: MutableList<TodoDriverStudyEntity> = mutableListOf()
        fun show(activity: FragmentActivity, title: String?, data: MutableList<TodoDriverStudyEntity>) {
            val dialog = DriverStudyDialogFragment()
            this.title = title ?: ""
            this.studyList = data
            dialog.show(activity.supportFragmentManager, TAG10)
        }
    }

    var adapter: DriverStudyAdapter? = null
    override fun getLayoutId(): Int = R.layout.fragment_todo_driver_study

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter = DriverStudyAdapter(studyList)

        binding.tvTitle.text = title
        binding.closeIcon.setOnClickListener {
            if (!it.isFastDoubleClick()) {
                dismiss()
            }
        }
        binding.rvDriverStudy.adapter = adapter
        adapter?.setOnItemChildClickListener { _, _, position ->
            dismiss()
            // An entry with type "study" maps to driverStatus 0, and every other type, including
            // null, maps to 1; e.g. type "exam" gives a URL ending in
            // ?driverStatus=1&relationStatus=1.
            val driverStatus = if (studyList[position].type.equals("study")) 0 else 1
            val url = ApiConfig.getSchoolUrl() + "?driverStatus=$driverStatus&relationStatus=1"
            logTagged("HomeFragmentNew", "跳转司机学堂，URL： $url")
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", url)
                .navigation()
        }
    }

    override fun onStart() {
        super.onStart()
        logTagged(TAG10, "onStart")
        dialog?.window?.setDimAmount(0.4f)
        // Posted so that the sheet's parent container exists before its background is made
        // transparent.
        view?.post {
            (view?.parent as View?)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
