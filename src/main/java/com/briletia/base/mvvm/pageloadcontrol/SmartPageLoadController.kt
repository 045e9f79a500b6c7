/*
 * Drives a paged RecyclerView list inside a SmartRefreshLayout. It asks a LoadDataListener for
 * pages, and the callback appends to or replaces dataList. It then mirrors that data into
 * mergeList, the list the layouts bind, and swaps in empty or error rows as needed. Construction
 * maps the loading, empty and error row classes in the item binding and starts the first load
 * through retry(), possibly before any layout is attached. bindRefreshLayout later routes
 * pull-to-refresh and load-more gestures to refresh() and loadMore(), and the stored enable flags
 * reach the layout only once a result has arrived.
 */
package com.briletia.base.mvvm.pageloadcontrol

import android.view.View
import androidx.databinding.ObservableArrayList
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.t3.car.driver.base.lib.BR
import com.t3.car.driver.base.lib.R
import com.t3.common.utils.isFastDoubleClick
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.tLog
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * isLoading defaults to true and emptyViewType to DEFAULT_TYPE; JvmOverloads gives Java callers
 * the shorter constructors.
 */
class SmartPageLoadController<Item> @JvmOverloads constructor(listener: LoadDataListener<Item>, itemBind: OnItemBindClass<Any>, isLoading: Boolean = true, emptyViewType: Int = EmptyView.DEFAULT_TYPE) {

    companion object {

        private const val TAG = "SmartPageLoadManager"

        private const val INITIAL_PAGE_NO = 1

        private const val PAGE_SIZE = 10
    }

    //是否显示加载中
    private val isLoading: Boolean
    /**
     * Next page to request. refresh() resets it to 1, and each successful load, refresh included,
     * adds one, so it is 2 after the first page arrives.
     */
    private var pageNo = INITIAL_PAGE_NO
    private var pageSize = PAGE_SIZE
    private var refreshLayout: SmartRefreshLayout? = null
    private var listener: LoadDataListener<Item>? = null
    /**
     * Used only by notifyAdapter(), so setAdapter changes which adapter is told of changes.
     */
    private var adapter = BindingRecyclerViewAdapter<Any>()
    //刷新时是否保留已加载的数据
    private var keepItemsOnRefresh: Boolean = false
    private var refreshEnabled = true
    private var loadMoreEnabled = true
    /**
     * Stays false until the first onSuccess or onError, so bindRefreshLayout keeps both gestures
     * off while the first load is pending.
     */
    private var resultReceived = false
    /**
     * The list actually shown; result handling clears it and then inserts dataList or a single
     * empty or error row.
     */
    private var mergeList: MergeObservableList<Any> = MergeObservableList<Any>()
    private var itemBind: OnItemBindClass<Any> = OnItemBindClass()
    private var dataList: ObservableArrayList<Item> = ObservableArrayList<Item>()
    /**
     * Passed as the listener extra on every error row; taps that isFastDoubleClick reports are
     * ignored, others start retry().
     */
    private var retryClickListener: View.OnClickListener? = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (view.isFastDoubleClick()) {
                return
            }
            retry()
        }
    }

    /**
     * Replaced in init when a non-default emptyViewType is given; the same instance is reused for
     * every empty state.
     */
    var emptyView = EmptyView(EmptyView.DEFAULT_TYPE)

    init {
        this.isLoading = isLoading
        this.listener = listener
        this.itemBind = itemBind
        if (emptyViewType != EmptyView.DEFAULT_TYPE) {
            emptyView = EmptyView(emptyViewType)
        }
        // The loading row is mapped only when isLoading is true, matching retry(), which inserts
        // LoadingView only then.
        if (isLoading) {
            itemBind.map(LoadingView::class.java, BR.loading, R.layout.layout_loading_loading)
        }
        itemBind.map(EmptyView::class.java, BR.empty, R.layout.layout_loading_empty)
        // A per-item binding lets the retry listener ride along as an extra; clearExtras drops
        // extras left from earlier binds.
        itemBind.map(ErrorView::class.java, OnItemBind<ErrorView> { itembinding, position, item ->
            itembinding.clearExtras().set(BR.error, R.layout.layout_loading_error).bindExtra(BR.listener, retryClickListener)
        })
        // The first request goes out here, so refreshLayout is still null; if the listener answers
        // at once, the layout calls in the callback are skipped.
        retry()
    }

    private fun loadData(isRefresh: Boolean) {

        tLog(TAG, "loadData isRefresh=$isRefresh, pageNo=$pageNo, pageSize=$pageSize")

        // Both callbacks apply the enable state first; pageNo advances only on success, so a
        // failed load leaves it unchanged.
        listener?.loadData(isRefresh, pageNo, pageSize, object : LoadDataCallBack<Item> {

            override fun onSuccess(items: List<Item>, hasMore: Boolean) {
                applyEnableState()
                pageNo++
                if (isRefresh) onRefreshData(items, hasMore) else onLoadMoreData(items, hasMore)
            }

            override fun onError(exception: RequestErrorException) {
                applyEnableState()
                onLoadError(exception)
            }

        })
    }

    /**
     * Ends both gestures, turns load-more off and replaces everything shown with one ErrorView,
     * while dataList itself is kept.
     */
    private fun onLoadError(exception: RequestErrorException) {
        refreshLayout?.finishRefresh(true)
        refreshLayout?.finishLoadMore(true)
        refreshLayout?.setEnableLoadMore(false)
        mergeList.removeAll()
        mergeList.insertItem(ErrorView(exception.errCode, exception.message))
    }

    /**
     * Marks that a result arrived and pushes the stored flags to the layout, lifting the disabled
     * state bindRefreshLayout set before the first result.
     */
    private fun applyEnableState() {
        resultReceived = true
        refreshLayout?.setEnableRefresh(refreshEnabled)
        refreshLayout?.setEnableLoadMore(loadMoreEnabled)
    }


    val dataCount get() = dataList.size

    /**
     * mergeList is rebuilt only when it does not already contain every data item, such as after an
     * error or empty row replaced it.
     */
    private fun onLoadMoreData(itemList: List<Item>, hasMore: Boolean) {

        refreshLayout?.finishLoadMore(true)
        if (itemList.isNotEmpty()) {

            dataList.addAll(itemList)

            if(!mergeList.containsAll(dataList)) {
                mergeList.removeAll()
                mergeList.insertList(dataList)
            }
        }

        // hasMore false shows the no-more-data footer; true finishes normally and clears any
        // earlier no-more-data state.
        if (!hasMore) {

            refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {

            refreshLayout?.finishLoadMore()
            refreshLayout?.setNoMoreData(false)
        }

        notifyAdapter()
    }

    /**
     * With no items, retained data stays visible, or the empty row shows when nothing is retained;
     * otherwise the data is cleared and load-more is turned off.
     */
    private fun onRefreshData(itemList: List<Item>, hasMore: Boolean) {

        refreshLayout?.finishRefresh(true)

        if (itemList.isNotEmpty()) {

            // With keepItemsOnRefresh, a refresh returning 3 items on top of 10 loaded leaves 13
            // in dataList.
            if (!keepItemsOnRefresh) {
                dataList.clear()
            }
            dataList.addAll(itemList)

            mergeList.removeAll()
            mergeList.insertList(dataList)

            if (hasMore) {

                refreshLayout?.setEnableLoadMore(true)
            } else {

                refreshLayout?.finishLoadMoreWithNoMoreData()
            }

        } else {

            if (keepItemsOnRefresh) {
                mergeList.removeAll()
                mergeList.insertList(dataList)
                //仅在第一次也没有数据的时候显示空view
                if (dataList.isEmpty()) {
                    mergeList.removeAll()
                    mergeList.insertItem(emptyView)
                }
            } else {
                dataList.clear()

                mergeList.removeAll()
                mergeList.insertItem(emptyView)

                refreshLayout?.setEnableLoadMore(false)
            }
        }
        notifyAdapter()
    }

    /**
     * Read by onRefreshData to decide whether a refresh appends to or replaces the loaded data.
     */
    fun setKeepItemsOnRefresh(keepItemsOnRefresh: Boolean) {
        this.keepItemsOnRefresh = keepItemsOnRefresh
    }

    fun setFooterView(footerView: RefreshFooter) {
        refreshLayout?.setRefreshFooter(footerView)
    }

    fun setHeaderView(headerView: RefreshHeader) {
        refreshLayout?.setRefreshHeader(headerView)
    }

    /**
     * Stored so applyEnableState can restore it after each result, which would otherwise override
     * the direct layout call.
     */
    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
        refreshLayout?.setEnableLoadMore(enabled)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
        refreshLayout?.setEnableRefresh(enabled)
    }

    fun setNoMoreData() {
        refreshLayout?.finishLoadMoreWithNoMoreData()
    }

    /** State 1 means the last page was reached: the footer shows "no more data". */
    fun setLoadState(state: Int) {
        if (state == 1) setNoMoreData()
    }

    fun finishLoadMore(success: Boolean) {
        refreshLayout?.finishLoadMore(success)
    }

    fun finishLoadMoreWithNoData() {
        setNoMoreData()
    }

    fun reloadPage() = retry()

    /** The merge list and item binding that the list layouts bind. */
    val items get() = mergeList

    val itemBinding get() = itemBind

    fun getAdapter() = adapter

    fun setAdapter(adapter: BindingRecyclerViewAdapter<Any>) {
        this.adapter = adapter
    }

    fun getMergeList() = mergeList

    fun setMergeList(mergeList: MergeObservableList<Any>) {
        this.mergeList = mergeList
    }

    fun getDataList() = dataList

    /**
     * Later loads fill the new list, but mergeList keeps showing the old one until its next
     * rebuild.
     */
    fun setDataList(dataList: ObservableArrayList<Item>) {
        this.dataList = dataList
    }

    fun getItemBind() = itemBind

    fun setItemBind(itemBind: OnItemBindClass<Any>) {
        this.itemBind = itemBind
    }

    /**
     * refresh() resets this to 1, so it only affects loadMore requests made before the next
     * refresh.
     */
    fun setPageNo(pageNo: Int) {
        this.pageNo = pageNo
    }

    fun getPageSize() = pageSize

    /**
     * Used for every following request; pageNo is not rescaled.
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun notifyAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Resets to page 1 and clears the no-more-data footer before asking for the first page.
     */
    fun refresh() {

        pageNo = INITIAL_PAGE_NO

        refreshLayout?.setNoMoreData(false)
        loadData(true)
    }

    /**
     * Requests pageNo, which the last successful load already advanced.
     */
    fun loadMore() {

        loadData(false)
    }

    /**
     * When enabled, a loading row is added to mergeList; it stays until a result clears the list.
     */
    fun retry() {

        if (isLoading) {

            mergeList.insertItem(LoadingView())
        }

        refresh()
    }


    /**
     * Gestures stay disabled until resultReceived, so a layout bound before the first answer
     * cannot start a second load.
     */
    fun bindRefreshLayout(smartRefreshLayout: SmartRefreshLayout) {

        refreshLayout = smartRefreshLayout
        smartRefreshLayout.setEnableRefresh(resultReceived && refreshEnabled)
        smartRefreshLayout.setEnableLoadMore(resultReceived && loadMoreEnabled)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refresh()
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadMore()
            }
        })
        smartRefreshLayout.b0(true)
        smartRefreshLayout.d(true)
        smartRefreshLayout.x(false)
    }

    /**
     * Each request should end in one callback call; without it, this class never finishes the
     * refresh or load-more indicator.
     */
    interface LoadDataListener<Item> {

        fun loadData(isRefresh: Boolean, pageNo: Int, pageSize: Int, callback: LoadDataCallBack<Item>)
    }

    interface LoadDataCallBack<Item> {

        fun onSuccess(items: List<Item>, hasMore: Boolean)

        fun onError(exception: RequestErrorException)
    }
}
