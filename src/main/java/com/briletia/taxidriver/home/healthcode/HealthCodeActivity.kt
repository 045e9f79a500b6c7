/*
 * Lets the driver pick a health code picture and submit it through HealthCodeViewModel. Picking
 * starts the system picker. onActivityResult resolves the returned uri to a path, stores it in
 * picUrl and hands it to handleSelectedPath. That callback keeps the resulting path in
 * compressedPath, marks the code as required and refreshes the submit state. Submitting uploads
 * compressedPath, first asking for confirmation in a two-button popup when isSecondTypeSelected is
 * set.
 */
package com.briletia.taxidriver.home.healthcode

import android.content.Intent
import android.view.View
import com.briletia.base.mvvm.BaseBindActivity
import com.briletia.lib.utils.PopupWindowUtils
import com.briletia.lib.utils.SysPicLibUtils
import com.briletia.lib.utils.UriUtil
import com.briletia.lib.utils.logMessage
import com.briletia.taxidriver.home.BR
import com.briletia.taxidriver.home.R
import com.briletia.taxidriver.home.databinding.ActivityHealthCodeBinding

class HealthCodeActivity : BaseBindActivity<ActivityHealthCodeBinding, HealthCodeViewModel>
    (BR.viewmodel, HealthCodeViewModel::class.java) {

    private lateinit var picLibUtil: SysPicLibUtils
    /**
     * Holds the path from handleSelectedPath's callback and stays empty until the first picture
     * has been processed.
     */
    private var compressedPath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_health_code
    }

    override fun initData() {
        picLibUtil = SysPicLibUtils(this)
    }

    /**
     * 点击上传图片的提示
     */
    private fun showHealthCodeTips() {
        val title = getString(R.string.health_code_tips_title)
        val content = getString(R.string.health_code_tips)
        val popupWindowUtils = PopupWindowUtils()
        popupWindowUtils.showTwoButtonPopUp(this,binding.root,title,content,
            confirm = {
                viewModel?.uploadHealthCodeImage(compressedPath)
            },
            cancel = null)
    }

    /**
     * 点击选择/更换按钮
     */
    fun clickChoosePic(view:View) {
        picLibUtil.selectSysPic()
    }

    /**
     * 点击提交按钮
     */
    fun clickSubmit(view:View) {
        // When the second type is selected, the upload waits for the popup's confirm button and
        // cancel does nothing; otherwise the upload goes out at once.
        if(viewModel?.isSecondTypeSelected!!.get()) {
            showHealthCodeTips()
        } else {
            viewModel?.uploadHealthCodeImage(compressedPath)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        "requestCode : $requestCode ;resultCode = $resultCode ;data!= null : ${data != null}".logMessage()
        // Only a successful result for the picker's own request code that carries data is handled,
        // and a uri that cannot be resolved to a path is ignored.
        if (requestCode == SysPicLibUtils.getRequestCode() && resultCode == RESULT_OK && data != null) {
            val path = UriUtil.getPath(this, data.data)
            if (path != null) {
                viewModel?.picUrl?.set(path)
                picLibUtil.handleSelectedPath(path) { filePath->
                    compressedPath = filePath
                    viewModel?.isHealthCodeRequired?.set(true)
                    viewModel?.updateSubmitState()
                }
            }
        }
    }
}
