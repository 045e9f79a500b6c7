/*
 * Shows one category of message-center entries in a refreshable list. newInstance stores the
 * category in the arguments, and afterViewCreate reads it back, builds the adapter and hands it to
 * a BaseListControl. That control's refresh callback asks the view model to load the category.
 * Results arrive through the view model's messages LiveData, where a list fills the control and
 * null shows the error state. Tapping a row routes by message type, through ARouter, to a web
 * page, the wallet page or an order route.
 */
package com.briletia.car.driver.msglib.center

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.briletia.base.mvvm.BaseBindFragment
import com.briletia.car.driver.msglib.BR
import com.briletia.car.driver.msglib.R
import com.briletia.car.driver.msglib.databinding.FragmentMsgCenterBinding
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.h5.AppH5UrlConstants
import com.briletia.lib.utils.BaseListControl
import com.briletia.lib.utils.tLog

class MsgCenterFragment :
    BaseBindFragment<FragmentMsgCenterBinding, MsgCenterViewModel>(BR.viewModel, MsgCenterViewModel::class.java) {
    companion object {
        const val TAG = "MsgCenterFragment"
        private const val ARG_MSG_TYPE = "msg_type"
        /**
         * Type codes matched against MsgCenterEntity.type here and in the adapter; the adapter
         * also compares against a literal 0 for TYPE_OTHER, so that value must stay 0.
         */
        const val TYPE_OTHER = 0
        const val TYPE_REWARD = 1
        const val TYPE_ORDER = 2
        const val TYPE_PROTOCOL = 3

        /**
         * Sent as orderDetailSource when opening the order route.
         */
        const val ORDER_DETAIL_SOURCE = "3"

        fun newInstance(msgType: Int): Fragment =
            MsgCenterFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_MSG_TYPE, msgType)
                }
            }
    }

    var msgType = 0;

    var adapter: MsgCenterAdapter? = null;

    var listControl: BaseListControl? = null
    var pageSize = 0;

    override fun shareViewModelWithActivity(): Boolean {
        return false
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_msg_center
    }

    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment was created without arguments, so instances should come
        // from newInstance; a missing key yields 0, which is TYPE_OTHER.
        msgType = arguments?.getInt(ARG_MSG_TYPE, 0)!!
        adapter = MsgCenterAdapter(null);
        // Looks up the tapped row in the adapter's data and does nothing if it is not a
        // MsgCenterEntity. TYPE_OTHER and TYPE_PROTOCOL both open the entity's url.
        adapter!!.setOnItemClickListener { adpter, view, position ->
            (adpter?.data?.get(position) as? MsgCenterEntity)?.run {
                when (type) {
                    TYPE_OTHER -> {
                        openWebPage(this)
                    }
                    TYPE_REWARD -> {
                        openWallet()
                    }
                    TYPE_ORDER -> {
                        openOrderRoute(orderUuid)
                    }
                    TYPE_PROTOCOL -> {
                        openWebPage(this)
                    }
                    else -> {
                        tLog(TAG, "Item Click invalid msg type")
                    }
                }
            }
        }
        listControl = BaseListControl().bind(binding.root, adapter!!,
            object : BaseListControl.OnViewEventListener {
                override fun onRefresh(page: Int, pageSize: Int) {
                    // page and pageSize are not forwarded, so every refresh requests the whole
                    // list for msgType.
                    viewModel?.loadMessages(msgType)
                }

                override fun onLoadMore(page: Int, pageSize: Int) {

                }
            })
        listControl?.setRefreshEnabled(true)
        // The loading state stays until the first messages value reaches the observer below.
        listControl?.showLoading()

        // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so it
        // ends when the view is destroyed.
        viewModel?.messages?.observe(viewLifecycleOwner, {
            it?.apply { listControl?.setData(this, true) } ?: apply {
                listControl?.showError()
            }
        })
    }

    private fun openOrderRoute(orderUuid: String) {
        tLog(TAG, "goToOrderRoute,orderUuid : $orderUuid")
        ARouter.getInstance()
            .build("/order_group/route")
            .withString(
                "orderUuid",
                orderUuid
            )
            .withString("orderDetailSource", ORDER_DETAIL_SOURCE)
            .navigation()
    }

    private fun openWallet() {
        tLog(TAG, "jumpToTaxiWalletWeb")
        val baseApp = BaseApp.getBaseApp()
        val userRepository = baseApp.getAppComponent().userRepository()
        val userInfo = userRepository.userInfo
        // The query is built by plain string formatting; when userInfo is null the values format
        // as "null", but navigation below is skipped in that case.
        val webUrl = "%s?name=%s&idCard=%s&uuid=%s".format(
            AppH5UrlConstants.DRIVER_WALLET,
            userInfo?.name,
            userInfo?.idCard,
            userInfo?.uuid
        )

        // Navigates only when the user repository has user info; otherwise the tap does nothing
        // beyond the log line.
        userInfo?.apply {
            ARouter.getInstance()
                .build("/web/common")
                .withString("common_key_url", webUrl)
                .navigation()
        }
    }


    private fun openWebPage(item: MsgCenterEntity) {
        // Entries with an empty or null url are ignored.
        if (!TextUtils.isEmpty(item.url)) {
            ARouter
                .getInstance()
                .build("/web/common")
                .withString("common_key_url", item.url)
                .withString("common_key_title", item.title)
                .navigation()
        }
    }

    fun onListLoadFailed(currentPage:Int,throwable: Throwable?){
        tLog(TAG, "onGetListFail : 获取列表失败")
        listControl?.showError()
    }
    fun onListLoaded(currentPage:Int,pageSize:Int,list: List<*>?,isLastPage:Boolean){
        tLog(TAG, "onGetListSuccess : 获取列表成功")
        // Page 1 replaces the list contents; any other page number appends to them.
        if(currentPage==1){
            listControl?.setData(list, false)
        }else{
            listControl?.appendData(list,false)
        }
    }

}
