/*
 * Shows a consent screen before a face check. A caller opens it through start, which stores a
 * result callback in the companion object. The user must tick the agreement box, after which
 * startCheck submits the agreement code from SP through HomeRepository.signAgreement. On a 200
 * response the callback receives true and the activity finishes, and any other outcome is routed
 * to ExceptionUtil. The agreement code and link are read from SP under the companion keys, so they
 * must be written there before this screen opens.
 */
package com.briletia.taxidriver.home.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.t3.car.driver.base.lib.R
import com.briletia.base.BaseActivity
import com.briletia.lib.api.ApiConfig
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.SP
import com.briletia.lib.utils.logInfo
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.UiUtil
import com.briletia.taxidriver.home.databinding.ActivityLivingCheckBinding

class LivingCheckActivity : BaseActivity() {
    companion object {

        /**
         * The callback is static so that start can hand it to the new instance; only one callback
         * is held at a time, and onDestroy clears it.
         */
        private var callback: ((Boolean) -> Unit)? = null

        fun start(activity: FragmentActivity?, mCallback: (Boolean) -> Unit) {
            // A null activity launches nothing and leaves any previously stored callback in place.
            if (activity != null) {
                callback = mCallback
                activity.startActivity(Intent(activity, LivingCheckActivity::class.java))
            }
        }

        //协议code
        const val KEY_AGREEMENT_CODE = "agreementCode"

        //协议名称
        const val KEY_AGREEMENT_NAME = "agreementName"

        //协议版本号
        const val KEY_AGREEMENT_VERSION = "agreementVersion"

        //协议跳转连接
        const val KEY_AGREEMENT_LINK = "agreementLink"
    }

    private val homeRepository = HomeRepository()
    private val userRepository: UserRepository = BaseApp.getBaseApp().getAppComponent().userRepository()

    val mAppRepository: HomeRepository
        get() = homeRepository
    val mUserRepository: UserRepository
        get() = userRepository

    private lateinit var binding: ActivityLivingCheckBinding
    /**
     * Consent starts unchecked and is not restored from savedInstanceState.
     */
    private var agreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white))
        binding = DataBindingUtil.setContentView(this, com.briletia.taxidriver.home.R.layout.activity_living_check)

        // Assigning flags replaces any existing paint flags with the underline flag alone.
        binding.tvTip4.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvTip5.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    fun clickAgreeProtocol(view: View) {
        // Toggles consent and mirrors it onto the checkbox so the field and the view stay in sync.
        agreed = !agreed
        binding.ivCheck.isChecked = agreed
    }

    fun clickFaceProtocol(view: View) {
        // The link is read and logged before the click debounce check, so rejected clicks are
        // logged too.
        val url = SP.getInstance().getString(KEY_AGREEMENT_LINK)
        logInfo(LivingCheckActivity.javaClass.simpleName, "人脸协议 url : $url")
        if (UiUtil.isValidClick()) {
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", url)
                .navigation()
        }
    }

    fun clickPrivacyProtocol(view: View) {
        if (UiUtil.isValidClick()) {
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", ApiConfig.getRuleAgreementType1Url())
                .navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the static callback releases the caller's lambda once this screen goes away,
        // including after a successful finish.
        callback = null
    }

    fun startCheck(view: View) {
        if (!UiUtil.isValidClick()) {
            return
        }
        // Without consent no request is sent, and a toast asks the user to agree first.
        if (agreed) {
            submitAgreement()
        } else {
            val tips: String = getString(com.briletia.taxidriver.home.R.string.living_check_toast)
            ToastUtil.showShort(tips)
        }
    }

    override fun onBackPressedImpl(): Boolean {
        return super.onBackPressedImpl()
    }

    private fun submitAgreement() {
        val agreementCode = SP.getInstance().getString(KEY_AGREEMENT_CODE)
        if (homeRepository != null) {
            // The second argument tags the request with this instance's hash code in brackets, for
            // example "[12345]".
            homeRepository.signAgreement(agreementCode, "[" + hashCode() + "]", object : NetCallback<Any>() {
                override fun onError(requestId: String?, code: Int, message: String?) {
                    ExceptionUtil.dispatchException(
                        RequestErrorException(code, message),
                        mUserRepository,
                        this@LivingCheckActivity
                    )

                }

                override fun onSuccess(requestId: String?, code: Int, data: Any?, message: String?) {
                    // Only code 200 counts as success. Any other code is passed to onError so it
                    // goes through the same exception dispatch.
                    if (code == 200) {
                        if (callback != null) {
                            callback!!.invoke(true)
                        }
                        finish()
                    } else {
                        onError(requestId, code, message)
                    }
                }
            })
        }
    }

}
