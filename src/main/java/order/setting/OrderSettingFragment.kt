/*
 * A dialog fragment that builds no settings UI of its own. Each time initView runs, it places
 * OrderSettingItemFragment into fragment_container through the child fragment manager. When the
 * app route service reports isAnxinOpen as true, it first shows a hint toast. create only attaches
 * an empty argument bundle.
 */
package order.setting

import android.os.Bundle
import android.view.View
import app.common.FragmentUtil
import app.common.ResUtils
import order.binding.OrderSettingBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.car.driver.orderlib.R
import com.briletia.lib.common.dialog.BaseBindingDialogFragment
import com.briletia.lib.route.IAppRouteService
import toast.ToastUtils

@Deprecated("替换为flutter实现")
class OrderSettingFragment: BaseBindingDialogFragment<OrderSettingBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_order_setting
    }

    override fun initView() {
        if (ARouter.getInstance().navigation(IAppRouteService::class.java).isAnxinOpen()) {
            ToastUtils.showToast(ResUtils.getString(R.string.order_anxin_open_order_setting_hint))
        }

        // replaceFragment with a new instance means a second initView swaps in a fresh item
        // fragment.
        FragmentUtil.replaceFragment(childFragmentManager, OrderSettingItemFragment.newInstance(), R.id.fragment_container)
    }

    override fun createBinding(view: View): OrderSettingBinding {
        return OrderSettingBinding.bind(view)
    }

    companion object {
        fun create(): OrderSettingFragment {
            val fragment = OrderSettingFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
