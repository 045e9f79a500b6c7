/*
 * Shows one pre-booked order on a map: it marks the pickup and destination, draws a planned route
 * through the order's passing points, and shows the driver's route distance to the pickup on the
 * order card. Setup runs in a fixed order from afterViewCreate, because each step reads fields
 * that the step before it sets. A location callback stores the device position in currentLocation
 * and passingPoints, and the camera-framing code in drawRoute and updateRouteBounds reads them.
 * Card button clicks go to the presenter, and the public show and confirm methods below update the
 * card and open dialogs.
 */
package com.briletia.car.driver.order.preorderpool.preordermap

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.EmptyUtils
import app.common.Logger2
import app.common.RxUtils
import app.common.DateUtils2
import app.common.ResUtils
import app.mvp.injection.MvpFragment
import app.navigation.Poi2
import app.navigation.RouteInfo
import app.map.camera.NewLatLngZoomBoundsRect
import order.reassign.AddressUtils
import map.navi2.DistanceFormatter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.melberen.common.utils.isFastClick
import com.briletia.lib.utils.logDebug
import com.briletia.car.driver.mapbiz.T3LocationManager
import com.briletia.car.driver.mapbiz.T3MapFactory
import com.briletia.car.driver.order.preorderpool.PreorderPoolCardView
import com.briletia.car.driver.orderlib.R
import com.briletia.driver.map.bean.T3LatLng
import com.briletia.driver.map.bean.T3Location
import com.briletia.lib.common.dialog.CountdownDialog
import com.briletia.lib.common.dialog.CounterDialog
import com.briletia.lib.data.entity.PreOrderEntity
import com.briletia.lib.data.entity.ReAssignCheckEntity
import com.briletia.lib.data.entity.ReAssignConfigEntity
import com.briletia.lib.utils.permission.PermissionType
import permission.PermissionHelper
import permission.PermissionRequestBuilder
import toast.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import me.jessyan.autosize.utils.AutoSizeUtils
import map.overlay.MapView3
import map.overlay.MapOptions
import map.overlay.OverlayStyle
import map.overlay.PolylineOverlay
import map.overlay.Marker2
import map.overlay.T3Map
import org.greenrobot.eventbus.EventBus

/**
 * A single onClick handles the back arrow, the overview area and the grab and reassign texts on
 * the card.
 */
class PreOrderMapFragment : MvpFragment<PreOrderMapPresenter>(), View.OnClickListener {
    companion object {
        const val TAG: String = "PreOrderMapFragment"
        const val ARG_PRE_ORDER_DETAIL = "KEY_PRE_ORDER_DETAIL"

        /**
         * The entity is stored as a Parcelable under ARG_PRE_ORDER_DETAIL. initData and showDetail
         * dereference it with !!, so the fragment needs a non-null entity.
         */
        fun newInstance(orderEntity: PreOrderEntity?): PreOrderMapFragment {
            val fragment = PreOrderMapFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PRE_ORDER_DETAIL, orderEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_preorder_map
    }

    /**
     * initView must run before initMap, which inflates mapViewStub with !!. initMap must run
     * before initData so that map is set when the camera moves. initData must run before
     * showDetail, which reads the lateinit mStartPoint and mEndPoint.
     */
    override fun afterViewCreate(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initMap(savedInstanceState)
        initData()
        showDetail()
    }

    private var ivBack: ImageView? = null
    private var rlOverview: RelativeLayout? = null
    private var preOrderPoolCardView: PreorderPoolCardView? = null
    private var preOrderEntity: PreOrderEntity? = null        //详情展示的预约单
    private lateinit var mStartPoint: Poi2       //起点
    private lateinit var mEndPoint: Poi2          //终点
    /**
     * Holds the latest fix from the location request in initData. It stays null until the callback
     * arrives.
     */
    private var currentLocation: T3LatLng? = null//定位回调得到的当前位置
    private var permissionHelper: PermissionRequestBuilder? = null
    private var mapViewStub: ViewStub? = null
    private var mapViewHolder: MapView3? = null
    private var map: T3Map? = null
    private val disposables = CompositeDisposable()
    /**
     * Despite the name, this holds device positions from location callbacks, and they only widen
     * the camera bounds. Route waypoints are built separately in showDetail.
     */
    private val passingPoints = mutableListOf<T3LatLng>()

    private fun initData() {
        arguments?.let {
            preOrderEntity = it.getParcelable(ARG_PRE_ORDER_DETAIL)
        }
        // A missing argument throws here, before either point is built.
        preOrderPoolCardView?.setData(preOrderEntity!!)
        mStartPoint =
            Poi2(
                preOrderEntity!!.getOriginLat(),
                preOrderEntity!!.getOriginLng(),
                preOrderEntity?.originPoiId
            )
        mEndPoint =
            Poi2(
                preOrderEntity!!.getDestLat(),
                preOrderEntity!!.getDestLng(),
                preOrderEntity?.destPoiId
            )
        val locations = listOf<T3LatLng>(
            mStartPoint.readCoordinate(),
            mEndPoint.readCoordinate()
        )
        // The first view frames only the pickup and destination. The first three padding arguments
        // are 80 dp and the last is 240 dp, and each is converted to pixels for the current
        // context.
        val boundsRect = NewLatLngZoomBoundsRect(
            locations,
            AutoSizeUtils.dp2px(context, 80F),
            AutoSizeUtils.dp2px(context, 80F),
            AutoSizeUtils.dp2px(context, 80F),
            AutoSizeUtils.dp2px(context, 240F)
        )
        map?.moveCamera(boundsRect)
        permissionHelper = PermissionHelper.newRequest(activity)
        // The callback is asynchronous, so the isAdded check keeps a late fix from touching a
        // detached fragment. Each fix is also appended to passingPoints, so repeated callbacks add
        // duplicate entries.
        T3LocationManager.requestLocation(object :
            T3LocationManager.LocationListener {
            override fun onLocated(location: T3Location?) {
                location?.let {
                    if (isAdded) {
                        currentLocation = T3LatLng(it.latitude, it.longitude)
                        //当前位置参与地图视野的计算
                        passingPoints.add(
                            T3LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                        val currentPoint =
                            Poi2(
                                it.latitude,
                                it.longitude
                            )
                        // Plans a route from the device to the pickup with no waypoints. Only the
                        // route's distance is used, for the card text; failures are only logged.
                        T3MapFactory.planRoute(
                            currentPoint,
                            mStartPoint,
                            null
                        ).compose(RxUtils.applyIoMain())
                            .subscribe({
                                showDistanceToMe(it)
                            }, {
                                onRouteError(it)
                            })
                    }
                }
            }
        })
    }

    private fun initView(view: View) {
        ivBack = view.findViewById(R.id.iv_back)
        rlOverview = view.findViewById(R.id.rl_overview)
        preOrderPoolCardView =
            view.findViewById(R.id.pre_order_pool_cardView)
        //设置显示预览的状态
        preOrderPoolCardView?.preorderMapImageView?.visibility = View.GONE
        mapViewStub = view.findViewById(R.id.map_view)
        // The grab and reassign texts share this listener, and onClick tells them apart by the ids
        // preorder_pool_tv_grab_order and tv_apply_preorder_card.
        preOrderPoolCardView?.grabOrderText?.setOnClickListener(this)
        preOrderPoolCardView?.assignOrderText?.setOnClickListener(this)




        ivBack?.setOnClickListener(this)
        rlOverview?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // A fast repeat click is dropped, but it is still reported to the tracking helper, so
        // every path through onClick ends with trackViewOnClick.
        if (isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        when (view.id) {
            R.id.iv_back -> {
                //返回事件
                if (activity != null) {
                    activity?.finish()
                }
            }
            // The location permission result goes to PreOrderMapPermissionCallback, which receives
            // this fragment.
            R.id.rl_overview -> {
                permissionHelper?.requestPermission(
                    PermissionType.LOCATION,
                    PreOrderMapPermissionCallback(this)
                )
            }
            R.id.preorder_pool_tv_grab_order -> {
                preOrderEntity?.let {
                    presenter.onPreOrderReceived(it)
                }
            }
            // Only the order uuid is sent to the reassignment check. The result comes back through
            // confirmReassign.
            R.id.tv_apply_preorder_card -> {
                preOrderEntity?.let {
                    presenter.checkOrderReassignment(it.uuid)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    //向地图添加marker，start和end
    private fun drawRoute(startPoint: Poi2?, endPoint: Poi2?, way: List<Poi2>) {
        // With a null point nothing is drawn and no route is requested.
        if (startPoint == null || endPoint == null) {
            return
        }
        val mStartLatLng = startPoint.readCoordinate()
        val mEndLatLng = endPoint.readCoordinate()
        var markerOptions = Marker2.MarkerOptions2(mStartLatLng)
        markerOptions.icon =
            BitmapFactory.decodeResource(resources, R.drawable.ic_navigation_origin)
        map?.addMarker(markerOptions)
        //AddressUtils 判定为同一地址时，不绘制终点的地图要素
        if (!AddressUtils.isSameAddress(
                preOrderEntity!!.destAddress,
                preOrderEntity!!.getDestLat(),
                preOrderEntity!!.getDestLng()
            )
        ) {
            // The destination marker, the route request and the waypoint-aware framing happen only
            // in this branch.
            markerOptions = Marker2.MarkerOptions2(mEndLatLng)
            markerOptions.icon =
                BitmapFactory.decodeResource(resources, R.drawable.ic_navigation_dest)
            map?.addMarker(markerOptions)
            val locations = mutableListOf<T3LatLng>()
            locations.add(startPoint.readCoordinate())
            locations.add(endPoint.readCoordinate())
            locations.addAll(passingPoints)
            // The last padding grows by 20 dp per waypoint. For example, 3 waypoints give 240 + 3
            // × 20 = 300 dp before conversion to pixels.
            var boundsRect = NewLatLngZoomBoundsRect(
                locations,
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 240F + way.size * 20F)
            )
            map?.moveCamera(boundsRect)
            requestRoute(startPoint, endPoint, way)
        } else {
            // For the same address, only the pickup marker is drawn and no route is requested. The
            // view frames both points plus currentLocation if a fix has arrived.
            val locations = mutableListOf<T3LatLng>()
            locations.add(startPoint.readCoordinate())
            locations.add(endPoint.readCoordinate())
            currentLocation?.let {
                locations.add(it)
            }
            val boundsRect = NewLatLngZoomBoundsRect(
                locations,
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 240F)
            )
            map?.moveCamera(boundsRect)
        }
    }


    private fun initMap(savedInstanceState: Bundle?) {
        // This requires initView to have found the stub. The map view must get onCreate before
        // getMap and before the onResume and onPause forwarding below.
        mapViewHolder = T3MapFactory.createMapView(mapViewStub!!, null)
        mapViewHolder?.onCreate(Bundle())

        map = mapViewHolder?.getMap()

        // The my-location marker uses the car icon, with stroke color, fill color and stroke width
        // all set to zero. The mode value is passed straight through.
        val style = OverlayStyle()
        style.setIcon(BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.ic_map_icon_car
        ))
        style.setStrokeColor(0)
        style.setFillColor(0)
        style.setStrokeWidth(0f)
        style.setMode(1)
        map?.setMyLocationStyle(style)

        // Rotation gestures are off while tilt and traffic are on. liteMode is set on the same
        // options object, which is applied once.
        val mapOptions = MapOptions(com.melberen.common.getContext())
        mapOptions.isTiltEnabled = true
        mapOptions.isRotateGesturesEnabled = false
        mapOptions.isTiltGesturesEnabled = true
        mapOptions.isMyLocationButtonEnabled = false
        mapOptions.isTrafficEnabled = true
        mapOptions.liteMode = true
        map?.applyOptions(mapOptions)
    }

    override fun onDestroyView() {
        // clear() disposes the contained subscriptions but leaves the container usable, unlike
        // dispose().
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // Overlays are cleared while the map view is still alive, and then the view is destroyed.
        // Any presenter countdown is cancelled before the view goes away.
        map?.clear()
        mapViewHolder?.onDestroy()
        presenter.cancelCountdown()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Along with the EventBus unregister, the map view is paused in step with the fragment.
        EventBus.getDefault().unregister(this)
        mapViewHolder?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapViewHolder?.onResume()
    }


    /*
   * 设置路径到地图
   * @param routeInfo 路径导航需要的数据信息
   */
    private fun showRouteResult(routeInfo: RouteInfo?) {
        // Null or empty route points end the method here, so the !! on the next use cannot see a
        // null list.
        if (routeInfo?.points.isNullOrEmpty()) {
            logDebug(TAG, "对不起，没有搜索到相关数据！")
            return
        }
        // Null entries in the point list are dropped before the green 30-width line is drawn at
        // z-index 5.
        val options = PolylineOverlay.PolylineOptions2(routeInfo!!.points!!.filterNotNull())
        options.setColor(ResUtils.getColor(R.color.color_39BD91))
        options.setWidth(30F)
        options.setZIndex(5F)
        map?.addPolyline(options)
    }

    /*展示当前位置到起点的距离*/
    private fun showDistanceToMe(routeInfo: RouteInfo?) {
        // An empty route leaves the card's distance text unchanged.
        if (routeInfo?.points.isNullOrEmpty()) {
            logDebug(TAG, "对不起，没有搜索到相关数据！")
            return
        }

        // The route distance is converted to Float and formatted, then prefixed with the text
        // "距你".
        if (null != preOrderPoolCardView!!.myDistanceText) {
            preOrderPoolCardView!!.myDistanceText!!.setText(
                "距你" + DistanceFormatter.formatDistance(
                    routeInfo!!.distance.toFloat()
                )
            )
        }
    }


    private fun onRouteError(throwable: Throwable) {
        // Route errors only log the message. The card and the map stay as they were.
        Logger2.debug(throwable.message)
    }

    //绘制起点、终点及途经点的路线
    private fun showDetail() {
        logDebug(TAG, "showDetail : 显示路线")
        val way = mutableListOf<Poi2>()
        // Each passing point becomes a Poi2 with its lat, lon, poiId and address. An empty list
        // gives a route with no waypoints.
        if (!EmptyUtils.isEmpty(preOrderEntity!!.passingPoint)) {
            for (entity in preOrderEntity!!.passingPoint) {
                way.add(Poi2(T3LatLng(entity.lat, entity.lon), entity.poiId, entity.address))
            }
        }
        drawRoute(mStartPoint, mEndPoint, way)
    }


    /**
     * 展示订单详情状态
     */
    fun showOrderDetailsLayout() {
        // Asks the presenter about reassignment for this uuid and runs the service-time check. It
        // then switches the card to its detail form: the distance texts, the pool bottom bar, the
        // close button and the shortcut call are hidden, and the preorder bottom layout is shown.
        presenter.checkReassignmentShow(preOrderEntity?.uuid)
        checkServiceCard()
        preOrderPoolCardView?.totalDistanceText?.visibility = View.GONE
        preOrderPoolCardView?.myDistanceText?.visibility = View.GONE
        preOrderPoolCardView?.preorderPoolBottomLayout?.visibility = View.GONE
        preOrderPoolCardView?.btnClosePreorder?.visibility = View.GONE
        preOrderPoolCardView?.btnShortcutCall?.visibility = View.GONE
        preOrderPoolCardView?.preorderBottomLayout?.visibility = View.VISIBLE
    }

    /**
     * 用于检查服务时长
     */
    private fun checkServiceCard() {
        // The presenter is asked about service time only when all of these hold: serviceCardConfig
        // exists, hasCard is false, the order is present, start and end times are both non-null,
        // and the departure time falls inside that range.
        val driverCommonConfig =
            BaseApplication.getBaseApp().getAppComponent().getDataManager().getDriverCommonConfigInfo()
        driverCommonConfig.serviceCardConfig?.apply {
            if (!this.hasCard && preOrderEntity != null) {
                if (driverCommonConfig?.serviceCardConfig?.startTime != null && driverCommonConfig.serviceCardConfig?.endTime != null && DateUtils2.isInTimeRange(
                        preOrderEntity!!.deparTime,
                        driverCommonConfig?.serviceCardConfig?.startTime,
                        driverCommonConfig.serviceCardConfig?.endTime
                    )
                ) {
                    preOrderEntity?.let {
                        presenter.checkServiceTime(it.deparTime)
                    }
                }
            }
        }
    }

    private fun requestRoute(
        startPoint: Poi2,
        endPoint: Poi2,
        passingPointList: List<Poi2>
    ) {
        // Copies each waypoint's coordinate into a new T3LatLng list, reading readCoordinate twice
        // per point.
        val passingPoint = mutableListOf<T3LatLng>()
        passingPointList.forEach {
            passingPoint.add(
                T3LatLng(
                    it.readCoordinate().latitude,
                    it.readCoordinate().longitude
                )
            )
        }
        // The planned route is drawn as a polyline by showRouteResult.
        T3MapFactory.planRoute(
            startPoint,
            endPoint,
            passingPoint
        ).compose(RxUtils.applyIoMain())
            .subscribe({
                showRouteResult(it)
            }, {
                onRouteError(it)
            })
    }

    /*
  *  弹窗询问 订单改派的流程
  * @param orderId 订单 id
  * @ param entity 改派检查结果
  */
    fun confirmReassign(orderId: String, entity: ReAssignCheckEntity) {
        // When reassignType is 1, a countdown dialog built from leftTime shows first, and the
        // reassignment is fetched only on confirm. Any other type fetches at once. The cast needs
        // the fragment to be attached to an activity.
        if (entity.reassignType == 1) {
            val leftTime: String = entity.leftTime
            CountdownDialog(
                leftTime,
                activity as FragmentActivity
            ).setListener(object : CountdownDialog.CountdownListener {
                override fun onConfirm() {
                    presenter.fetchOrderReassignment(
                        orderId
                    )
                }
            })
                .show()

        } else {
            presenter.fetchOrderReassignment(orderId)
        }
    }

    /*
   * 显示订单改派已经开始
   */
    fun showAssigningState() {
        // The text changes to "改派中..." and the button stops accepting clicks, so a second
        // reassignment cannot be started from it.
        preOrderPoolCardView?.assignOrderText?.text = "改派中..."
        preOrderPoolCardView?.assignOrderText?.isClickable = false
    }

    /**
     * 根据改派配置显示或隐藏改派按钮
     */
    fun showReassignConfig(entity: ReAssignConfigEntity) {
        // The button is shown only when canReassign is exactly 1. Any other value hides it.
        if (entity.canReassign == 1) {
            preOrderPoolCardView?.assignOrderText?.visibility = View.VISIBLE
        } else {
            preOrderPoolCardView?.assignOrderText?.visibility = View.GONE
        }
    }

    /**
     * 更新抢单中的计数
     */
    fun showGrabbingCount(count: Int) {
        // For example, a count of 3 shows "抢单中(3)".
        preOrderPoolCardView?.grabOrderText?.text = "抢单中($count)"
    }

    /**
     * 功能描述：调整地图视野，使起点、终点及相关位置可见
     * @see PreOrderMapPermissionCallback
     */
    fun updateRouteBounds() {
        // This mirrors drawRoute's framing, but the last padding is a fixed 240 dp whatever the
        // number of waypoints, and no markers or routes are added.
        if (!AddressUtils.isSameAddress(
                preOrderEntity!!.destAddress,
                preOrderEntity!!.getDestLat(),
                preOrderEntity!!.getDestLng()
            )
        ) {
            val locations = mutableListOf<T3LatLng>()
            locations.add(mStartPoint.readCoordinate())
            locations.add(mEndPoint.readCoordinate())
            locations.addAll(passingPoints)
            var boundsRect = NewLatLngZoomBoundsRect(
                locations,
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 240F)
            )
            map?.moveCamera(boundsRect)
        } else {
            // For the same address, the destination is left out of the view. Only the pickup and
            // any current fix are framed.
            val locations = mutableListOf<T3LatLng>()
            locations.add(mStartPoint.readCoordinate())
            currentLocation?.let {
                locations.add(it)
            }
            val boundsRect = NewLatLngZoomBoundsRect(
                locations,
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 80F),
                AutoSizeUtils.dp2px(context, 240F)
            )
            map?.moveCamera(boundsRect)
        }
    }


    /**
     * 乘客使用服务时长
     */
    fun showPunishDialog(punishTime: Int) {
        // The dialog text is the passenger_use_time string filled with punishTime. Only the right
        // button has a callback, and it confirms the grab for the current order. The cast needs an
        // attached activity.
        CounterDialog.Builder(activity as FragmentActivity)
            .setContent(getString(R.string.passenger_use_time, punishTime))
            .setLeftBtnText(getString(R.string.cancel))
            .setRightBtnText(getString(R.string.confirm_grab_order))
            .setRightCallBack(object : CounterDialog.RightClickListener {
                override fun onRightClick() {
                    preOrderEntity?.let {
                        presenter.confirmGrabOrder(it)
                    }
                }
            }).show()
    }

    /**
     * 功能描述：提示信息并将抢单按钮置为已被抢的不可点击状态
     */
    fun showOrderRobbed(message: String?) {
        // After the toast, the grab text is set to the robbed string, marked selected and
        // disabled, so it cannot be clicked again.
        ToastUtils.showToast(message)
        if (preOrderPoolCardView?.grabOrderText != null) {
            preOrderPoolCardView?.grabOrderText?.text = context?.getString(R.string.order_robbed)
            preOrderPoolCardView?.grabOrderText?.isSelected = true
            preOrderPoolCardView?.grabOrderText?.isEnabled = false
        }
    }

}
