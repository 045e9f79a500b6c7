/*
 * Shows a list of exclusive orders and lets the user confirm them, acting as the view half of an
 * MVP pair with ExclusiveOrderConfirmPresenter. On view creation it binds views, wires the click
 * handler and adapter, then reads the order id and read status from the hosting activity's intent
 * and asks the presenter to load the order. The presenter calls back showOrderList to fill the
 * list and finishActivity, which posts RefreshEvent(3) and closes the activity.
 */
package orderconfirm

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.injection.MvpFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.melberen.common.utils.isFastClick
import com.briletia.car.driver.msglib.R
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmAdapter
import com.briletia.car.driver.msglib.exclusive.ExclusiveOrderConfirmPresenter
import com.briletia.lib.data.entity.PrivilegeOrderEntity
import com.briletia.lib.event.RefreshEvent
import org.greenrobot.eventbus.EventBus

class ExclusiveOrderConfirmFragment : MvpFragment<ExclusiveOrderConfirmPresenter>(),
    OrderConfirmContract.ConfirmView {

    private var tipView: TextView? = null
    private var orderList: RecyclerView? = null
    private var confirmButton: TextView? = null
    private var confirmLayout: RelativeLayout? = null

    private var adapter: ExclusiveOrderConfirmAdapter? = null

    private var orderId: String? = null;

    private var readStatus = 0

    override fun getFragmentLayoutId(): Int = R.layout.fragment_exclusive_order_confirm

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {

        // Must run first: the listener and adapter setup below use ?. on these fields and would
        // silently do nothing while they are still null.
        initView(view)

        bindClickListeners()
        initAdapter()

        // Read from the activity's intent, not from the arguments set by newInstance; a missing
        // extra leaves orderId null, so nothing loads and confirm does nothing.
        val orderNo = activity?.intent?.getStringExtra(EXTRA_ORDER_ID)

        orderNo?.apply {
            presenter.loadOrder(this)
        }

        orderId = orderNo

        readStatus = activity?.intent?.getIntExtra(EXTRA_READ_STATUS, 0) ?: 0

        // A status of 1 hides the confirm bar; a missing extra falls back to 0 and keeps it
        // visible.
        if (readStatus == 1) {
            confirmLayout?.visibility = View.GONE
        }
    }

    override fun showOrderList(data: PrivilegeOrderEntity?) {
        // Null data or an empty list returns early, leaving the tip text and any rows already
        // shown unchanged.
        if (data?.orderList.isNullOrEmpty()) {
            return
        }
        tipView?.text = "您的老板，需在如下时间用车，请及时确认！"
        adapter?.setNewData(data?.orderList)
    }


    fun bindClickListeners() {
        confirmButton?.setOnClickListener {
            // A fast repeat click is still reported to the tracker but skips confirmOrder.
            if (isFastClick(it)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            orderId?.apply {
                this@ExclusiveOrderConfirmFragment.presenter.confirmOrder(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }



    override fun finishActivity() {

        EventBus.getDefault().post(RefreshEvent(3));
        activity?.finish()
    }

    fun initAdapter() {
        adapter = ExclusiveOrderConfirmAdapter(R.layout.item_exclusive_order_list)
        orderList?.adapter = adapter
        orderList?.layoutManager = LinearLayoutManager(context)
    }


    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    fun initView(view: View) {
        tipView = view.findViewById(R.id.tv_tip)
        orderList = view.findViewById(R.id.rv_order)
        confirmButton = view.findViewById(R.id.tv_confirm)
        confirmLayout = view.findViewById(R.id.rl_confirm)
    }

    companion object {
        const val EXTRA_ORDER_ID = "ORDER_ID"
        const val EXTRA_READ_STATUS = "READ_STATUS"

        @JvmStatic
        fun newInstance(args: Bundle? = null): ExclusiveOrderConfirmFragment {
            val fragment = ExclusiveOrderConfirmFragment()
            args?.let { fragment.arguments = it }
            return fragment
        }
    }

}
