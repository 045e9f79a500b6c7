/*
 * Hosts a web page from the intent's URL inside a WebFragment, with optional buttons below it for
 * reaching the driver's manager or customer service. onCreate inflates the layout and runs
 * initData. initData reads the extras, sets up the buttons and starts fetching the manager's phone
 * number. Then addWebFragment attaches, reuses or reloads the fragment. The fetched number is
 * stored in managerMobile and read only when the manager button is clicked, so a tap before the
 * request succeeds shows a dialog instead of dialing. launch builds the intent, encoding both
 * flags as "1" or "0".
 */
package com.briletia.adriver.module.web.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import androidx.core.content.ContextCompat
import app.api.BaseApplication
import app.binding.WebHelperBinding
import app.common.IntentUtil
import app.common.ServiceUtils
import app.tracking.EventTracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.melberen.common.utils.isFastClick
import com.melberen.common.utils.logMessage
import com.melberen.network.NetProvider
import com.t3.adriver.R
import com.t3.webview.ViewManager
import com.t3.webview.WebFragment
import com.t3.webview.WebViewConfig
import com.t3.webview.entity.NativeMethodObject
import com.briletia.base.BaseActivity
import com.briletia.lib.common.dialog.CounterDialog
import com.briletia.lib.data.entity.DriverManagerEntity
import com.briletia.lib.network.NetCallback
import ui.StatusBarUtil
import toast.ToastUtils
import api.ApiUrls

/**
 * 通用的Web帮助中心界面
 */
@Route(path = "/app/help_page")
class WebHelperActivity : BaseActivity() {
    private lateinit var binding: WebHelperBinding
    private var url: String? = null
    /**
     * Per-instance tag passed to the manager-info request; being lazy, the hash is read once on
     * first use.
     */
    private val logTag by lazy { "[${hashCode()}]" }
    /**
     * Only one dialog is tracked at a time, so a new tap can dismiss the previous one.
     */
    private var dialog: CounterDialog? = null
    private var webFragment: WebFragment? = null
    /**
     * Null until fetchManagerMobile succeeds, and may stay null if the response carries no mobile;
     * the manager button treats empty the same as null.
     */
    private var managerMobile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebHelperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarColorNotFullscreen(this, ContextCompat.getColor(this, R.color.header_view_color))
        // initData must run first because initWebView checks the url it sets.
        initData()
        addWebFragment()
    }

    /**
     * Looks up a WebFragment already in fragment_container, which the FragmentManager restores
     * after the activity is recreated, and returns without touching it if found. Otherwise it
     * creates a new one, or reloads the WebView when this instance already holds a fragment with a
     * live view.
     */
    private fun addWebFragment() {
        logMessage(
            TAG,
            "addWebFragment"
        )
        if (webFragment == null) {
            webFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? WebFragment
            if (webFragment != null) {
                return
            }
        }
        // A held fragment whose mWebView is null is not reused; initWebView adds a new fragment
        // instead.
        if (webFragment == null || webFragment!!.mWebView == null) {
            initWebView()
        } else {
            logMessage(
                TAG,
                "mWebView.reload"
            )
            webFragment?.mWebView?.reload()
        }
    }

    /**
     * Both flags must equal "1" exactly, so a missing extra or "0" hides the matching button. The
     * contact row is shown when either flag is "1".
     */
    private fun initData() {
        url = intent.getStringExtra(URL)
        val showDsManager =
            intent.getStringExtra(SHOW_MANAGER_MOBILE)
        val showDsService =
            intent.getStringExtra(SHOW_SERVICE_MOBILE)
        binding.contactCostumerTv.visibility =
            if (TextUtils.equals(
            showDsService,
            "1"
        )
        ) View.VISIBLE else View.GONE
        binding.contactManagerTv.visibility =
            if (TextUtils.equals(
            showDsManager,
            "1"
        )
        ) View.VISIBLE else View.GONE
        // When both buttons are visible, the customer-service button gets the alternate text
        // colour and background; when shown alone it keeps its layout style.
        if (TextUtils.equals(
            showDsManager,
            "1"
        )
        ) {
            if (binding.contactCostumerTv.visibility == View.VISIBLE) {
                binding.contactCostumerTv.setTextColor(getColor(R.color.color_4a4e5b))
                binding.contactCostumerTv.setBackgroundResource(R.drawable.sel_finish_order_collect_car_bg)
            }
        }
        binding.contactLayout.visibility =
            if (TextUtils.equals(
            showDsManager,
            "1"
        ) || TextUtils.equals(
            showDsService,
            "1"
        )
        ) View.VISIBLE else View.GONE
        // isFastClick makes repeated quick taps on the same view do nothing.
        binding.contactManagerTv.setOnClickListener(OnClickListener { view: View ->
            if (isFastClick(
                    view
                )
            ) {
                return@OnClickListener
            }
            // An empty number is folded into null so both cases fall through to the dialog.
            var phone = managerMobile
            if (phone == null || phone.isEmpty()) {
                phone = null
            }
            if (phone != null) {
                IntentUtil.dialPhone(
                    this@WebHelperActivity,
                    phone
                )
                return@OnClickListener
            }
            // Dismiss any earlier dialog first so repeated taps leave only one on screen.
            dialog?.dismissDialog()
            dialog = CounterDialog.Builder(this@WebHelperActivity)
                .setContent("系统暂未查询到相关信息，您可以直接联系您日常对接的司管咨询。")
                .setRightBtnText(
                    getString(R.string.dialog_know)
                )
                .setRightCallBack(object : CounterDialog.RightClickListener{
                    override fun onRightClick() {
                        dialog?.dismissDialog()
                    }

                }).show()
        })
        binding.contactCostumerTv.setOnClickListener(OnClickListener { view: View ->
            if (isFastClick(
                    view
                )
            ) {
                return@OnClickListener
            }
            EventTracker.trackEvent(
                "B_999900300100702"
            )
            ServiceUtils.openCustomerService()
        })
        // Started last and answered asynchronously; until the result arrives the manager button
        // shows the dialog rather than dialing.
        fetchManagerMobile()
    }

    /**
     * Requests the manager info through the user repository, tagged with logTag. onStart and
     * onComplete show and hide the loading indicator around the request, errors are only logged,
     * and success stores data?.mobile.
     */
    private fun fetchManagerMobile() {
        BaseApplication.getBaseApp().appComponent
            .userRepository.getDriverManagerInfo(logTag, object : NetCallback<DriverManagerEntity?>() {
                override fun onError(
                    requestId: String?,
                    code: Int,
                    msg: String?
                ) {
                    logMessage(
                        TAG,
                        "获取司管手机号失败，$msg"
                    )
                }

                override fun onStart(requestId: String?) {
                    super.onStart(requestId)
                    showLoading()
                }

                override fun onComplete(requestId: String?) {
                    super.onComplete(requestId)
                    hideLoading()
                }

                override fun onSuccess(
                    ts: String?,
                    code: Int,
                    data: DriverManagerEntity?,
                    msg: String?
                ) {
                    managerMobile = data?.mobile
                }
            })
    }

    /**
     * With an empty or null url the activity shows a toast and finishes, and no fragment is added.
     * Otherwise the shared NetProvider is set on WebViewConfig before the fragment is built with a
     * hidden toolbar, a progress colour, top status-bar mode, the API base URL and the page URL.
     */
    private fun initWebView() {
        logMessage(
            TAG,
            "initWebView"
        )
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("数据异常，请稍后重试")
            finish()
            return
        }
        val builder = NativeMethodObject.Builder()
        WebViewConfig.setNetProvider(
            NetProvider
            .getInstance()
        )
        val webFragmentTmp = WebFragment.newInstance(
            builder.toolbarHide(true)
                .progressColor(ContextCompat.getColor(this, com.t3.pay.R.color.color_FF8533))
                .statusBarStatus(
                    ViewManager.StatusBarStatus.TOP
                )
                .baseUrl(ApiUrls.getBaseUrl())
                .webUrl(url)
                .bulid()
        )
        webFragment = webFragmentTmp
        // The fragment is added only when newInstance returned non-null; commitAllowingStateLoss
        // lets the add go through even after the activity state has been saved.
        if (webFragmentTmp != null) {
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                webFragmentTmp
            )
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the activity's own teardown; the safe calls skip it when no fragment or view
        // exists.
        webFragment?.mWebView?.destroy()
    }

    companion object {
        const val TAG = "WebHelperActivity"
        const val URL = "url"
        const val SHOW_SERVICE_MOBILE = "showServiceMobile"
        const val SHOW_MANAGER_MOBILE = "showManagerMobile"

        /**
         * JvmOverloads gives Java callers the shorter forms; both flags default to false, which
         * encodes as "0" and hides that button.
         */
        @JvmOverloads
        fun launch(
            context: Context,
            url: String,
            showServiceMobile: Boolean = false,
            showManagerMobile: Boolean = false
        ) {
            val intent = Intent(
                context,
                WebHelperActivity::class.java
            )
            intent.putExtra(
                URL,
                url
            )
            intent.putExtra(
                SHOW_SERVICE_MOBILE,
                if (showServiceMobile) "1" else "0"
            )
            intent.putExtra(
                SHOW_MANAGER_MOBILE,
                if (showManagerMobile) "1" else "0"
            )
            context.startActivity(intent)
        }
    }
}
