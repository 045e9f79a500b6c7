/*
 * Base fragment that inflates the layout named by the subclass and then passes the new view to
 * afterViewCreate. It also shows or hides a loading indicator whose helper is created on the first
 * showLoading call. onDestroyView dismisses the indicator before the view goes away. Back-press,
 * network-change and new-intent hooks have do-nothing defaults that subclasses can override.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.backnav.BackPressHandler
import app.common.LoadingHelper

abstract class BaseLoadingFragment : Fragment(), BackPressHandler {

    private var loadingHelper: LoadingHelper? = null

    abstract fun getFragmentLayoutId(): Int

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // onCreateView is final, so subclasses choose only the layout id. Passing false for
        // attachToRoot leaves attaching the view to the fragment framework.
        return inflater.inflate(getFragmentLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreate(view, savedInstanceState)
    }

    abstract fun afterViewCreate(view: View, savedInstanceState: Bundle?)

    @JvmOverloads
    fun showLoading(cancelable: Boolean = true) {
        if (null == loadingHelper) {
            loadingHelper = LoadingHelper()
        }
        loadingHelper!!.showLoading(activity, cancelable)
    }

    fun hideLoading() {
        loadingHelper?.dismissLoading()
    }

    @CallSuper
    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    override fun netChanged(state: Int) {}

    override fun onBackPressedImpl(): Boolean {
        return false
    }

    open fun onNewIntent(intent: Intent): Boolean {
        return false
    }
}
