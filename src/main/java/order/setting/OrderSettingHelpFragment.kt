/*
 * Shows a web page in a panel whose URL and optional height come from the arguments set by create.
 * afterViewCreate binds the layout, then initView applies the height, wires the back icon, adds or
 * reloads the child HelpWebFragment and sends a tracking event. The back icon and a back press
 * inside the web child both lead to removeSelf, which takes this fragment out of its parent
 * manager with an exit animation. The child's WebView is destroyed in onDestroyView.
 */
package order.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.fragment.BaseLoadingFragment
import order.binding.OrderSettingHelpFragmentBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.lib.utils.logInfo
import com.melberen.network.NetProvider
import com.t3.webview.ViewManager
import com.t3.webview.WebFragment
import com.t3.webview.WebViewConfig
import com.t3.webview.entity.NativeMethodObject
import com.t3.webview.entity.response.ToolbarSettingResp
import com.briletia.car.driver.orderlib.R
import toast.ToastUtils
import app.tracking.EventTracker

class OrderSettingHelpFragment: BaseLoadingFragment() {
    /**
     * 布局使用Binding处理
     */
    private var binding: OrderSettingHelpFragmentBinding? = null

    /**
     * Set only in initWebView; used later to reload the page or destroy the WebView.
     */
    private var webFragment: HelpWebFragment? = null

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        binding = OrderSettingHelpFragmentBinding.bind(view)
        initView()
    }

    /**
     * If a child WebView already exists, it reloads that page instead of adding a second child.
     * Nothing happens without an attached activity.
     */
    private fun addOrReloadWebFragment() {
        logInfo(TAG, "addWebFragment")
        activity ?: return

        if (webFragment?.mWebView != null) {
            logInfo(TAG, "mWebView.reload")
            webFragment?.mWebView?.reload()
            return
        }

        initWebView()
    }

    /**
     * Throws if read before afterViewCreate has set binding.
     */
    private val slinkBinding
        get() = binding!!

    private fun initWebView() {
        logInfo(TAG, "initWebView")

        context ?: return

        val webUrl = arguments?.getString(KEY_WEB_URL)
        // A missing or empty URL shows a toast and removes this fragment without adding any web
        // child.
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtils.showToast("接单设置说明无法访问，请稍后重试")
            removeSelf()
            return
        }

        val nativeMethodObject = NativeMethodObject.Builder()
            .toolbarHide(true)
            .progressColor(ContextCompat.getColor(requireContext(), R.color.color_FF8533))
            .statusBarStatus(ViewManager.StatusBarStatus.TOP)
            .webUrl(webUrl)
            .bulid()
        // The network provider is set on WebViewConfig before the child fragment is created.
        WebViewConfig.setNetProvider(NetProvider.getInstance())
        val webFragment = HelpWebFragment().apply {
            this.setNativeMethodObject(nativeMethodObject)
        }
        this.webFragment = webFragment

        // commitAllowingStateLoss avoids an exception when state is already saved, at the cost of
        // the transaction possibly being lost.
        childFragmentManager.beginTransaction().apply {
            add(R.id.webview_fragment_container,
                webFragment
            )
        }.apply {
            commitAllowingStateLoss()
        }
    }

    override fun getFragmentLayoutId() = R.layout.fragment_order_setting_help

    /**
     * 初始化数据
     */
    private fun initView() {
        // A missing height or a height of zero or less keeps the layout's own height. For example,
        // create(url, 600) sets contentLayout to 600 pixels.
        val viewHeight = arguments?.getInt(KEY_VIEW_HEIGHT, 0) ?: 0
        if (viewHeight>0){
            slinkBinding.contentLayout.layoutParams = slinkBinding.contentLayout.layoutParams.apply {
                height = viewHeight
            }
        }

        slinkBinding.backIv.setOnClickListener { onCloseClick(this, it) }

        //添加并建立Web连接
        addOrReloadWebFragment()

        EventTracker.trackEvent("B_109901000100201")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The child WebView is destroyed after this fragment's own view is torn down.
        webFragment?.mWebView?.destroy()
    }

    companion object {
        const val TAG = "OrderSettingHelpFragment"

        const val KEY_WEB_URL = "web_url"
        const val KEY_VIEW_HEIGHT = "view_height"

        @SensorsDataInstrumented
        private fun onCloseClick(fragment:OrderSettingHelpFragment,view: View){
            if (isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }

            fragment.removeSelf()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun create(
            url: String, height:Int
        ): OrderSettingHelpFragment {
            return OrderSettingHelpFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_WEB_URL, url)
                    putInt(KEY_VIEW_HEIGHT,height)
                }
            }
        }
    }

    class HelpWebFragment: WebFragment(){

        /**
         * Left empty, so toolbar settings sent by the page have no effect.
         */
        override fun naviSetting(toolbarSettingResp: ToolbarSettingResp?) {}

        /**
         * Back closes the whole help panel rather than stepping through web history. If the parent
         * is some other fragment, back does nothing.
         */
        override fun onBackPressed() {
            val parentFragment = parentFragment
            if (parentFragment is OrderSettingHelpFragment) {
                parentFragment.removeSelf()
            }
        }
    }

    private fun removeSelf(){
        parentFragmentManager.beginTransaction().apply {
            // The enter animation is 0 and only the exit animation plays.
            setCustomAnimations(0,R.anim.anim_right_exit)
            remove(this@OrderSettingHelpFragment)
        }.commitAllowingStateLoss()
    }
}
