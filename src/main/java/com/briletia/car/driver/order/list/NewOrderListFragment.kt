/*
 * Shows one page of orders of a given type and refreshes that page when order events arrive on
 * EventBus. newInstance stores the type in the arguments. afterViewCreate registers for events,
 * copies the type into the view model and wires a go-to-top button that the scroll listener shows
 * or hides. handlePageEvent shows a remark dialog and builds it only when the remark text changes.
 * Both destroy callbacks unregister from EventBus and drop that dialog, while onEventReceiveOrder
 * maps event type numbers to an immediate or delayed refresh of the view model's
 * pageLoadController.
 */
package com.briletia.car.driver.order.list

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnovel.common.basebind.PageEvent
import com.t3.common.utils.isFastDoubleClick
import com.t3.common.utils.runInMainThread
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.order.dialog.RemarkDialog
import com.briletia.car.driver.orderlib.BR
import com.briletia.car.driver.orderlib.R
import com.briletia.car.driver.orderlib.databinding.FragmentNewOrderListBinding
import com.briletia.lib.common.dialog.ExSweetAlertDialog
import com.briletia.lib.event.OrderEvent
import com.briletia.lib.utils.tLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class NewOrderListFragment : BaseBindFragment<FragmentNewOrderListBinding, NewOrderListViewModel>(BR.viewModel, NewOrderListViewModel::class.java) {

    companion object {
        const val TAG = "NewOrderListFragment"

        const val showPopRemarkKey = "show_pop_remark"
        /**
         * These are the values handed to newInstance as orderType. afterViewCreate falls back to
         * 0, the same as typeFirst, when no argument is set.
         */
        const val typeFirst = 0
        const val typeSecond = 1
        const val typeThird = 2
        const val orderTypeKey = "order_type"

        @JvmStatic
        fun newInstance(orderType: Int): NewOrderListFragment {
            val fragment = NewOrderListFragment()
            val args = Bundle()
            args.putInt(orderTypeKey, orderType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getFragmentLayoutId() = R.layout.fragment_new_order_list

    private var layoutManager: LinearLayoutManager? = null


    /**
     * Activity 共享 ViewModel
     */
    override fun shareViewModelWithActivity(): Boolean {

        return false
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        //todo 是否销毁
        EventBus.getDefault().register(this)

        viewModel?.orderType= arguments?.getInt(orderTypeKey, 0) ?: 0
        tLog(TAG, "initData 查询订单类型：${viewModel?.orderType}")
        // The layout must already give the RecyclerView a LinearLayoutManager, or this cast fails.
        // The !! uses in the scroll listener rely on this field being set here.
        layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Estimated scroll distance: last visible item's height times the item count up to it
                val lastItemIndex = layoutManager!!.findLastVisibleItemPosition()
                val lastItemView = layoutManager!!.findViewByPosition(lastItemIndex)
                // Example: last visible index 9 with a 200 px tall row gives 2000. A null view
                // gives 0 and hides the button.
                val scrollY = (lastItemView?.height ?: 0) * (lastItemIndex + 1)

                // The button appears once the estimate reaches three list heights, e.g. 2000 ≥
                // 1800 for a 600 px tall list.
                if (scrollY >= layoutManager!!.height * 3) {
                    binding.btnGoTop.visibility = View.VISIBLE
                } else {
                    binding.btnGoTop.visibility = View.GONE
                }

            }
        })

        binding.btnGoTop.setOnClickListener {
            if (it.isFastDoubleClick()) {
                return@setOnClickListener
            }

            binding.recyclerView.scrollToPosition(0)
        }
    }

    private var remarkDialog: Dialog? = null
    private var remarkDialogText: String? = null

    override fun handlePageEvent(pageEvent: PageEvent?) {
        super.handlePageEvent(pageEvent)
        if (pageEvent?.eventName == showPopRemarkKey) {

            // The event data must be the remark String, because the cast throws on null or any
            // other type.
            val orderRemark = pageEvent?.data as String

            // The dialog is built again when the remark changes. Later events with the same remark
            // reshow it.
            if (remarkDialog == null || remarkDialogText != orderRemark) {
                remarkDialogText = orderRemark
                remarkDialog = RemarkDialog(context, orderRemark, "关闭")
                    .setConfirmClickListener(object : ExSweetAlertDialog.OnSweetClickListener {
                        override fun onClick(dialog: ExSweetAlertDialog) {
                            dialog.dismiss()
                        }
                    })
            }

            remarkDialog?.show()
        }
    }

    override fun onDestroy() {
        //todo 是否销毁
        EventBus.getDefault().unregister(this)

        super.onDestroy()


        // With the reference dropped, the next remark event builds a fresh dialog.
        remarkDialog = null
    }

    override fun onDestroyView() {
        //todo 是否销毁
        EventBus.getDefault().unregister(this)

        super.onDestroyView()


        remarkDialog = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveOrder(event: OrderEvent) {

        tLog(TAG, "onEventReceiveOrder : type : ${event.type}")

        // Each listed type refreshes the page at once, except 6000.
        when (event.type) {
            10,
            2002, 2003,
            8100,
            8101 -> {
                viewModel?.pageLoadController?.refresh()
            }
            // 6000 is the type OrderChangePriceActivity posts after a successful fee change, and
            // here the refresh waits 1500 ms.
            6000 -> {

                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the Timer's own background thread, so the
                        // refresh is posted back to the main thread.
                        runInMainThread {
                            viewModel?.pageLoadController?.refresh()
                        }
                    }
                }, 1500)
            }

            6001,
            6002,
            6003 -> {
                viewModel?.pageLoadController?.refresh()
            }
            else -> {
            }
        }
    }
}
