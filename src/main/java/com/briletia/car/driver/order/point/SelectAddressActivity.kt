/*
 * Address picker screen that returns the chosen T3Address to its caller as the serializable extra
 * "intent_get_address_ok" with RESULT_OK. A choice can come from keyword POI search results or
 * their child points, the saved home address, a garage picked in NearbyGarageDialog, or a map
 * screen launched through SelectAddressResultContract. The activity holds the state (keyword,
 * page, city, home, garage, select type), while companion functions hold the click logic and take
 * the activity as a parameter. The presenter runs searches and loads, and methods such as
 * searchKeywordPoiSuccess and showHomeAddress bring the results back into the view. Setting a home
 * address opens this screen again with TYPE_NO_SELECT_MENU, and onActivityResult passes its result
 * to the presenter.
 */
package com.briletia.car.driver.order.point

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import order.binding.ActivitySelectAddressBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melberen.common.utils.isFastClick
import com.briletia.base.mvp.BaseMvpActivity
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.T3Address
import com.briletia.driver.map.bean.search.T3ChildPoiItem
import com.briletia.driver.map.bean.search.T3PoiItem
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.DriverEntity
import com.briletia.lib.data.entity.GarageEntity
import com.briletia.lib.data.entity.HomeOrderSettingEntity
import com.briletia.lib.provider.UserInfoDataSource
import app.common.EmptyUtils
import observer.ServiceLocator
import toast.ToastUtils

@Route(path = "/order/address_search")
class SelectAddressActivity : BaseMvpActivity<SelectAddressPresenter>() {
    companion object {
        /**
         * Mode that hides the shortcut menu (home, garage) and shows the map entry and the result
         * list; onHomeAddressClick and onSetHomeClick use it to reopen this screen for a home
         * address.
         */
        const val TYPE_NO_SELECT_MENU = 1

        /**
         * Mode that shows only the shortcut menu, with the map entry and the result list hidden.
         */
        const val TYPE_NO_SELECT_FORM_MAP = 2

        /**
         * No select_type is passed, so selectType becomes -1 and the default layout applies; the
         * result goes to the fragment with request code 292.
         */
        fun startFromFragment(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.activity, SelectAddressActivity::class.java),
                292
            )
        }

        /**
         * Starts the picker with request code 290, which this class's onActivityResult treats as a
         * home address pick. A non-null defKeyWord goes into the search box at the end of
         * onCreate, and that starts a search at once.
         */
        fun startActivity(
            activity: Activity,
            type: Int? = -1,
            defKeyWord: String? = null
        ) {
            val intent = Intent(activity, SelectAddressActivity::class.java)
            intent.putExtra("select_type", type)
            if (defKeyWord != null) {
                intent.putExtra("def_key_word", defKeyWord)
            }
            activity.startActivityForResult(
                intent,
                290
            )
        }

        /**
         * Copies a saved address entity: the title becomes address and the full text becomes
         * fullAddress.
         */
        fun toAddress(addressEntity: AddressEntity): T3Address {
            val address = T3Address()
            address.latitude = addressEntity.lat
            address.longitude = addressEntity.lng
            address.poiId = addressEntity.poiID
            address.address = addressEntity.addressTitle
            address.fullAddress = addressEntity.address
            address.areaCode = addressEntity.adCode
            address.cityCode = addressEntity.cityCode
            address.city = addressEntity.cityName
            return address
        }

        /**
         * A null latitude or longitude on the garage becomes 0.0.
         */
        fun garageToAddress(value: GarageEntity): T3Address {
            val address = T3Address()
            address.address = value.address
            address.fullAddress = value.detailAddress
            address.areaCode = value.areaCode
            address.cityCode = value.cityCode
            address.city = value.cityName
            address.latitude = value.latitude?.toDouble() ?: 0.0
            address.longitude = value.longitude?.toDouble() ?: 0.0
            return address
        }

        /**
         * Copies fields of a search result into a new T3Address; without an entrance location the
         * coordinates are 0.0.
         */
        fun poiToAddress(value: T3PoiItem): T3Address {
            val address = T3Address()
            address.address = value.tel
            address.fullAddress = value.district
            address.areaCode = value.name
            address.cityCode = value.address
            address.city = value.city
            address.latitude = value.entranceLocation?.latitude ?: 0.0
            address.longitude = value.entranceLocation?.longitude ?: 0.0
            return address
        }

        /**
         * Name, address text and coordinates come from the child point, and the other fields come
         * from its parent result; a child without a location gets 0.0 coordinates.
         */
        fun childPoiToAddress(value: T3PoiItem, child: T3ChildPoiItem): T3Address {
            val address = T3Address()
            address.address = child.name
            address.fullAddress = child.address
            address.areaCode = value.name
            address.cityCode = value.address
            address.city = value.city
            address.latitude = child.location?.latitude ?: 0.0
            address.longitude = child.location?.longitude ?: 0.0
            return address
        }

        /**
         * 点击home区域，如果没有设置住址去设置
         */
        internal fun onHomeAddressClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            // With no saved home, a nested picker opens in TYPE_NO_SELECT_MENU; its result arrives
            // in onActivityResult with code 290 and is saved through the presenter instead of
            // being returned.
            if (activity.homeAddress == null) {
                startActivity(activity, TYPE_NO_SELECT_MENU)
            } else {
                activity.returnAddress(toAddress(activity.homeAddress!!))
            }
        }

        /**
         * 点击设置自己的住址
         */
        internal fun onSetHomeClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            startActivity(activity, TYPE_NO_SELECT_MENU)
        }

        /**
         * 打开修理厂列表
         */
        internal fun onShowNearbyGarageClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            // The dialog callback only stores the garage and updates the row; returning its
            // address takes a later tap on the row.
            val d = NearbyGarageDialog()
            d.onGarageSelected = {
                activity.showGarageAddress(it)
            }
            d.show(
                activity.supportFragmentManager, "NearbyGarageDialogFragment"
            )
        }

        /**
         * 修理厂点击
         */
        internal fun onGarageClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            // The first tap only chooses a garage, and once one is selected a tap returns its
            // address.
            if (activity.selectedGarage == null) {
                val d = NearbyGarageDialog()
                d.onGarageSelected = {
                    activity.showGarageAddress(it)
                }
                d.show(
                    activity.supportFragmentManager, "NearbyGarageDialogFragment"
                )
            } else {
                activity.returnAddress(garageToAddress(activity.selectedGarage!!))
            }
        }

        /**
         * 返回选中的地点
         */
        internal fun onSearchItemClick(
            activity: SelectAddressActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val p = adapter.data[position] as T3PoiItem
            activity.returnAddress(poiToAddress(p))
        }

        /**
         * 返回选中的子地点
         */
        internal fun onInnerPoiClick(
            activity: SelectAddressActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Each of the three child views picks the child at the matching index (0, 1, 2) of the
            // tapped result; getOrNull makes a tap on a missing child do nothing.
            when (view.id) {
                R.id.tv_inner_poi_1 -> {
                    (adapter.data[position] as T3PoiItem).children?.getOrNull(
                        0
                    )
                        ?.let {
                            val poi = adapter.data[position] as T3PoiItem
                            activity.returnAddress(childPoiToAddress(poi, it))
                        }
                }
                R.id.tv_inner_poi_2 -> {
                    (adapter.data[position] as T3PoiItem).children?.getOrNull(
                        1
                    )
                        ?.let {
                            val poi = adapter.data[position] as T3PoiItem
                            activity.returnAddress(childPoiToAddress(poi, it))
                        }
                }
                R.id.tv_inner_poi_3 -> {
                    (adapter.data[position] as T3PoiItem).children?.getOrNull(
                        2
                    )
                        ?.let {
                            val poi = adapter.data[position] as T3PoiItem
                            activity.returnAddress(childPoiToAddress(poi, it))
                        }
                }
            }
        }

        /**
         * 加载更多
         */
        internal fun onLoadMore(activity: SelectAddressActivity) {
            // The page is advanced before searching so the presenter asks for the next page, and
            // afterTextChanged sets it back to 0 for a new keyword. An empty or null keyword still
            // advances the page but sends no request.
            activity.pageNum++
            activity.keyword?.let {
                if (it.isNotEmpty()) {
                    activity.searchKeyword(it)
                }
            }
        }

        /**
         * 关闭页面
         */
        internal fun onBackClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            activity.finish()
        }

        /**
         * 关闭页面
         */
        internal fun onCloseClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            activity.finish()
        }

        /**
         * 从地图上选择
         */
        internal fun onMapSelectClick(activity: SelectAddressActivity, view: View) {
            if (isFastClick(view)) return
            // The string passed here is ignored by SelectAddressResultContract.createIntent, which
            // builds the intent from the current location.
            activity.addressLauncher?.launch("")
        }

        /**
         * 地图回调
         */
        internal fun onMapResult(activity: SelectAddressActivity, address: T3Address?) {
            // A null address from the map screen closes this screen without setting a result.
            if (address != null) {
                activity.returnAddress(address)
            } else {
                activity.finish()
            }
        }

        /**
         * 司机信息变化时更新当前城市
         */
        internal fun onDriverInfoChanged(activity: SelectAddressActivity, entity: DriverEntity?) {
            // A null entity keeps the previous city.
            entity?.let {
                activity.cityCode = it.cityCode
                activity.cityName = it.city
                activity.binding.tvCity.text = activity.cityName
            }
        }
    }

    lateinit var binding: ActivitySelectAddressBinding

    /**
     * 地址搜索结果
     */
    lateinit var searchAddressAdapter: SelectAddressAdapter

    /**
     * 当前搜索的关键字
     */
    var keyword: String? = null

    /**
     * 当前请求的页码
     */
    var pageNum: Int = 0

    /**
     * 当前请求的城市
     */
    var cityCode: String? = null
    var cityName: String? = null

    /**
     * 当前的选中的修理厂
     */
    var selectedGarage: GarageEntity? = null

    /**
     * home地址
     */
    var homeAddress: AddressEntity? = null

    /**
     * 选择类型
     */
    var selectType: Int? = null
    /**
     * Keyword taken from the launching intent and put into the search box at the end of onCreate.
     */
    var defKeyWord: String? = null
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    var addressLauncher: ActivityResultLauncher<String>? = null
    fun searchKeyword(keyword: String) {
        // The presenter gets the current page and city, so callers set pageNum first: 0 for a new
        // keyword, incremented for load more.
        this@SelectAddressActivity.presenter.searchKeywordPoi(keyword, pageNum, cityCode, cityName)
    }

    fun returnAddress(result: T3Address) {
        // Without address text nothing is returned and the screen stays open.
        if (EmptyUtils.isEmptyString(result.address)) {
            return
        }
        // An empty fullAddress falls back to the short address, so the caller gets text in both
        // fields.
        if (EmptyUtils.isEmptyString(result.fullAddress))
            result.fullAddress = result.address
        val intent = Intent()
        intent.putExtra("intent_get_address_ok", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Search mode shows the result list and hides the menu, and rlMap keeps its previous
     * visibility. Outside search, selectType picks the layout: TYPE_NO_SELECT_MENU shows the map
     * entry and list, TYPE_NO_SELECT_FORM_MAP shows only the menu, and any other value, such as
     * the default -1, shows the menu and the map entry.
     */
    fun updateViewMode(searchMode: Boolean) {
        if (searchMode) {
            binding.rvAddress.visibility = View.VISIBLE
            binding.llAddressType.visibility = View.GONE
        } else {
            if (selectType == TYPE_NO_SELECT_MENU) {
                binding.llAddressType.visibility = View.GONE
                binding.rlMap.visibility = View.VISIBLE
                binding.rvAddress.visibility = View.VISIBLE
            } else if (selectType == TYPE_NO_SELECT_FORM_MAP) {
                binding.llAddressType.visibility = View.VISIBLE
                binding.rlMap.visibility = View.GONE
                binding.rvAddress.visibility = View.GONE
            } else {
                binding.llAddressType.visibility = View.VISIBLE
                binding.rlMap.visibility = View.VISIBLE
                binding.rvAddress.visibility = View.GONE
            }

        }
    }

    /**
     * Reloads the home setting so the home row and homeAddress match the saved value.
     */
    fun editHomeAddressSuccess(message: String) {
        ToastUtils.showToast(message)
        presenter.loadHomeOrderSetting()
    }

    /**
     * Must run before anything sets the search text, because the watcher below uses
     * searchAddressAdapter, a lateinit field created here.
     */
    fun initView() {
        updateViewMode(false)
        searchAddressAdapter = SelectAddressAdapter(mutableListOf())
        binding.rvAddress.adapter = searchAddressAdapter
        binding.rvAddress.layoutManager = LinearLayoutManager(this)
        binding.etSearchAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit starts a new search from page 0, and clearing the box empties the list
                // and goes back to the non-search layout.
                keyword = s.toString()
                pageNum = 0
                if (keyword.isNullOrEmpty()) {
                    val searchAddress = searchAddressAdapter.data
                    if (searchAddress.isNotEmpty()) {
                        searchAddressAdapter.data.clear()
                        searchAddressAdapter.notifyDataSetChanged()
                    }
                    updateViewMode(false)
                    return
                }
                updateViewMode(true)
                searchKeyword(keyword!!)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.tvCancel.setOnClickListener {
            onBackClick(this, it)
        }
        binding.ivBack.setOnClickListener {
            onCloseClick(this, it)
        }
        binding.rlMap.setOnClickListener {
            onMapSelectClick(this, it)
        }

        binding.rlHome.setOnClickListener {
            onHomeAddressClick(this, it)
        }
        binding.ivEditHome.setOnClickListener {
            onSetHomeClick(this, it)
        }
        binding.ivEditGarage.setOnClickListener {
            onShowNearbyGarageClick(this, it)
        }
        binding.rlMaintenanceGarage.setOnClickListener {
            onGarageClick(this, it)
        }
        searchAddressAdapter.setOnItemClickListener { adapter, view, position ->
            onSearchItemClick(
                this,
                adapter,
                view,
                position
            )
        }
        searchAddressAdapter.setOnItemChildClickListener { adapter, view, position ->
            onInnerPoiClick(
                this,
                adapter,
                view,
                position
            )
        }
        // Load more calls onLoadMore, and the presenter's reply is handled in
        // searchKeywordPoiSuccess or searchKeywordPoiFiled.
        searchAddressAdapter.setEnableLoadMore(true)
        searchAddressAdapter.setOnLoadMoreListener(
            {
                onLoadMore(this)
            }, binding.rvAddress
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 290 is handled, the result of the nested picker opened for the home address.
        // With no home yet the address is added, otherwise the existing one is edited.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 290) {
                val address: T3Address? = data!!.getSerializableExtra("intent_get_address_ok") as T3Address?
                if (address != null) {
                    if (homeAddress == null) {
                        presenter.addHomeAddress(address)
                    } else {
                        presenter.editHomeAddress(address)
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate, because the result API requires it before
        // the activity is started.
        addressLauncher = this.registerForActivityResult(SelectAddressResultContract()) { address ->
            onMapResult(this, address)
        }
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAddressBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing extra gives -1, which selects the default layout; initView reads this value,
        // so it is set first.
        selectType = intent.getIntExtra("select_type", -1)
        defKeyWord = intent.getStringExtra("def_key_word")
        initView()
        // If no user info source is registered, no city is set and searches send null city values.
        val info = ServiceLocator.getDataSource("userInfo") as UserInfoDataSource?
        info?.driverLiveData?.observe(this) {
            onDriverInfoChanged(this, it)
        }
        // The current value is applied at once, so a search started by the default keyword below
        // already has the city.
        info?.driverLiveData?.value?.let {
            cityCode = it.cityCode
            cityName = it.city
            binding.tvCity.text = cityName
        }
        presenter.fetchNearbyGarage()
        presenter.loadHomeOrderSetting()
        // Setting the text fires the watcher from initView, which switches to search mode and
        // requests page 0.
        if (defKeyWord != null && defKeyWord!!.isNotEmpty()) {
            binding.etSearchAddress.setText(defKeyWord)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        addressLauncher?.unregister()
    }

    /**
     * A failed request shows a toast and marks load more as failed, whatever the page.
     */
    fun searchKeywordPoiFiled(error: Throwable?) {
        ToastUtils.showToast("未找到结果")
        searchAddressAdapter.loadMoreFail()
    }

    fun searchKeywordPoiSuccess(poi: List<T3PoiItem>?, pageNum: Int) {
        // Page 0 replaces the list and records the keyword in the adapter. Later pages are
        // appended, and an empty or null page ends load more.
        if (pageNum == 0) {
            searchAddressAdapter.keyword = binding.etSearchAddress.text.toString()
            if (poi == null || poi.isEmpty()) {
                searchAddressAdapter.data.clear()
                searchAddressAdapter.notifyDataSetChanged()
            } else {
                searchAddressAdapter.setNewData(poi)
            }
        } else {
            if (poi != null && poi.isNotEmpty()) {
                searchAddressAdapter.addData(poi)
                searchAddressAdapter.loadMoreComplete()
            } else {
                searchAddressAdapter.loadMoreEnd()
            }
        }
    }

    /**
     * A null garage resets the row to its prompt and hides the edit icon, so the next tap on the
     * row opens the garage dialog again.
     */
    fun showGarageAddress(nearbyGarage: GarageEntity?) {
        selectedGarage = nearbyGarage
        if (nearbyGarage != null) {
            binding.tvMaintenanceGarageContent.text = nearbyGarage.garageName
            binding.ivEditGarage.visibility = View.VISIBLE
        } else {
            binding.tvMaintenanceGarageContent.text = "选择修理厂"
            binding.ivEditGarage.visibility = View.INVISIBLE
        }
    }

    /**
     * homeAddress comes from the setting's driverAddress. A null setting clears it and resets the
     * row, so the next tap on the row opens the home picker.
     */
    fun showHomeAddress(homeAddress: HomeOrderSettingEntity?) {
        this.homeAddress = homeAddress?.driverAddress
        if (homeAddress != null) {
            binding.tvHomeContent.text = homeAddress.driverAddress.addressTitle
            binding.ivEditHome.visibility = View.VISIBLE
        } else {
            binding.tvHomeContent.text = "设置家的地址"
            binding.ivEditHome.visibility = View.INVISIBLE
        }
    }
}
