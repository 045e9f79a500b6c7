/*
 * Hosts the Flutter page "workOffPage" as a fragment and links it to native code in both
 * directions. onWorkStatusStart sets up the work state. It registers with the event bus and the
 * Flutter notification binding, creates the passenger-call helper and observes the shared
 * security-remain data. onWorkStatusStop undoes each step, and onDestroyView also calls it. Native
 * inputs are sent out through DialogSender under the names in EventNames: order socket pushes,
 * refresh events and security data. Flutter method calls arrive in onMethodCall and named events
 * in onEvent. Some of these change state on a HomeOldFragmentTwo parent.
 */
package com.briletia.car.driver.home.old

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.BaseApplication
import app.fragment.AppFusionFragment
import app.dialog.DialogSender
import bus.EventBusHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.melvono.fusion.container.FusionPageBuilder
import com.melvono.fusion.notification.FusionNotificationBinding
import com.melvono.fusion.notification.FlutterEventListener
import com.melberen.common.utils.logFormatted
import com.briletia.car.driver.home.old.modules.HomeViewModel
import com.briletia.lib.data.entity.SecurityRemainEntity
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.event.OrderOptEvent
import com.briletia.lib.event.RefreshEvent
import com.briletia.lib.route.ITTSRouteService
import com.briletia.lib.socket.SocketData
import com.briletia.lib.utils.gson.GsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.common.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.phone.CallPassengerHelper
import analytics.AnalyticsTracker
import app.upgrade3.UpgradeManager
import java.util.WeakHashMap

class WorkOffFlutterFragment :
    AppFusionFragment(),
    MethodChannel.MethodCallHandler,
    FlutterEventListener,
    FenceCallback {

    var presenter: CallPassengerHelper? = null

    private val mUserRepository: UserRepository by lazy(LazyThreadSafetyMode.PUBLICATION) {
        BaseApplication.getBaseApp().appComponent.userRepository()
    }

    /**
     * Keys are held weakly, so an entry can vanish once nothing else references its key string;
     * onWorkStatusStop empties it in any case.
     */
    private val pendingResults = WeakHashMap<String, MethodChannel.Result>()

    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance;
     * requireActivity throws when detached, which is why access goes through homeViewModel below.
     */
    private val _homeViewModelValue: HomeViewModel by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    /**
     * Gives null instead of throwing while the fragment has no activity; once created, the lazy
     * instance is reused after reattachment.
     */
    private val homeViewModel: HomeViewModel?
        get() = if (activity == null) null else _homeViewModelValue

    companion object {
        val TAG = "WorkOffFlutterFragment"

        fun createInstance(isFirstOpen: Boolean): WorkOffFlutterFragment {
            Logger2.infoTagged(TAG, "加载 Flutter 首页")
            // The route name and the isFirstOpen argument travel with the page; the final flag is
            // passed through unchanged.
            return FusionPageBuilder.buildFragment(
                WorkOffFlutterFragment::class.java,
                "workOffPage",
                hashMapOf("isFirstOpen" to isFirstOpen),
                true
            )
        }

        /**
         * Each name is either matched against the incoming name in onEvent or used as the outgoing
         * name for DialogSender.send.
         */
        class EventNames {
            companion object {
                const val driverActivityInfoUpdateEvent = "DriverActivityInfoUpdate"

                const val refreshPendingOrderEvent = "refreshPendingOrder"

                const val driverSecurityRemainUpdateEvent = "DriverSecurityRemainUpdate"
                const val closeDriverActivityEvent = "closeDriverActivity"
                const val homeViewDidAppearEvent = "homeViewDidAppear"

                const val goToSecurityPageEvent = "goToSecurityPage"
            }
        }
    }

    override fun onWorkStatusStart() {
        // Stops when not attached, because the ViewModel lookup needs an activity and the observer
        // needs viewLifecycleOwner.
        if (!isAdded) return
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onWorkStatusStart:")
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this)
        }
        // The helper is created once per start/stop cycle and kept until onWorkStatusStop releases
        // it.
        if (presenter == null) {
            val helper = CallPassengerHelper(this)
            helper.setListening(false)
            presenter = helper
        }
        // 重新安全中心提示
        homeViewModel?.securityRemainData?.removeObservers(viewLifecycleOwner)
        // Removing first keeps a single observer across repeated starts; LiveData also delivers
        // its current value once the owner is active.
        homeViewModel?.securityRemainData?.observe(viewLifecycleOwner) {
            updateSecurityRemain(it)
        }

        // Unregistering first keeps the binding from holding this listener twice.
        FusionNotificationBinding.unregister(this)
        FusionNotificationBinding.register(this)

        // 点火升级
        UpgradeManager.instance.resumeCheck()
    }

    override fun onWorkStatusStop() {
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onWorkStatusStop:")
        // if onWorkStatusStop invoke before onWorkStatusStart
        if (EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().unregister(this)
        }
        // Pending results are dropped without a reply.
        pendingResults.clear()
        presenter?.release()
        presenter = null
        homeViewModel?.securityRemainData?.removeObservers(viewLifecycleOwner)
        FusionNotificationBinding.unregister(this)
    }

    /**
     * Turns the entity into a map, adds showRemind=true at most once per parent reset, and strips
     * null values before sending. With pendingRefresh false and a non-null remindText, the first
     * update carries showRemind=true and sets pendingRefresh. A second update then omits the key
     * until the parent clears the flag. With no HomeOldFragmentTwo parent, showRemind is never
     * added.
     */
    private fun updateSecurityRemain(event: SecurityRemainEntity?) {
        val map = GsonUtils.objectToMap(event)

        var showRemind = false
        val parentFragment = parentFragment
        if (parentFragment is HomeOldFragmentTwo) {
            if (!parentFragment.pendingRefresh) {
                if (event?.remindText != null) {
                    parentFragment.pendingRefresh = true
                    showRemind = true
                    map?.put("showRemind", showRemind)
                }
            }
        }

        DialogSender.send(
            EventNames.driverSecurityRemainUpdateEvent,
            map?.filterNonNullValues()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onDestroy:")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onWorkStatusStop()
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onDestroyView:")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onHiddenChanged:$hidden")
    }

    override fun onMethodCall(call: MethodCall, methodResult: MethodChannel.Result) {
        // A null method name returns at once; neither branch uses methodResult.
        when (call.method ?: return) {
            "openVirtualPhonePage" -> {
                val arguments = call.arguments ?: return
                // Arguments that are missing or not a map are ignored.
                if (arguments !is Map<*, *>) return

                val orderUuid = arguments["orderUuid"] as? String
                // Missing or non-Boolean isInstead counts as false, and its negation is passed as
                // the second flag. For example, isInstead=true gives callPassenger(true, false,
                // orderUuid). While presenter is null, before a start or after a stop, nothing
                // happens.
                val isInstead = arguments["isInstead"] as? Boolean ?: false

                presenter?.callPassenger(isInstead, !isInstead, orderUuid)
            }

            "" -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause and set back to "home_offline" in onResume, so the tracker names this
        // page only while it is resumed.
        AnalyticsTracker.VoiceBroadcaster.setCurrentPage("")
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onPause:")
    }

    /**
     * eventBus接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOrderOptEvent(event: OrderOptEvent) {
        // Events without a payload are skipped.
        if (event.obj1 == null) return
        logFormatted(TAG, "onReceiveOrderOptEvent : ${event.type}")
        // An unchecked cast: a payload that is not SocketData throws here.
        val socketData = event.obj1 as SocketData
        // Only type 7113 is handled. It speaks the report through the TTS route service, parses
        // content as JSON and sends the map with null keys and values removed as "homeCommonCard".
        if (event.type == 7113) {
            ARouter.getInstance().navigation(ITTSRouteService::class.java).speakText(socketData.report)
            val map = GsonUtils.jsonToMap(socketData.content)
            val keyValueMap = map?.filterNonNullKeysAndValues()
            DialogSender.send("homeCommonCard", keyValueMap)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(refreshEvent: RefreshEvent) {
        Logger2.infoTagged(TAG, "onRefreshEvent : ${refreshEvent.action}")
        // Only action 5 triggers a pending-order refresh, sent with no payload.
        if (refreshEvent.action == 5) {
            DialogSender.send(EventNames.refreshPendingOrderEvent, null)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.VoiceBroadcaster.setCurrentPage("home_offline")
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onResume:")
    }

    override fun onStart() {
        super.onStart()
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onStart:")
    }

    override fun onStop() {
        super.onStop()
        Logger2.infoTagged(TAG, "WorkFragment Life Changed onStop:")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.infoTagged(TAG, "WorkFragment Life Changed afterViewCreate:")
        // Work-state setup runs here only when this is the current work-status fragment.
        if (isCurrentWorkStatusFragment) {
            onWorkStatusStart()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onEvent(name: String, arguments: Map<String, Any>?) {
        // Names other than these three are ignored.
        when (name) {
            EventNames.closeDriverActivityEvent -> {
                val parentFragment = parentFragment
                if (parentFragment is HomeOldFragmentTwo) {
                    parentFragment.tipsShown = true
                }
            }

            EventNames.homeViewDidAppearEvent -> {
                Logger2.infoTagged(TAG, "Flutter 首页 Appear")
                // Replays the value last held by the LiveData, so the page receives data that
                // arrived before it appeared.
                val securityRemain = homeViewModel?.securityRemainData?.value
                if (securityRemain != null) {
                    updateSecurityRemain(securityRemain)
                }
            }
            EventNames.goToSecurityPageEvent -> {
                val parentFragment = parentFragment
                if (parentFragment is HomeOldFragmentTwo) {
                    parentFragment.openSecurityShield()
                }
            }
        }
    }
}

/**
 * Copies entries with non-null values into a new HashMap; an empty map gives an empty result.
 */
private fun <K, V> Map<K, V?>.filterNonNullValues(): Map<K, V> {
    val result = HashMap<K, V>()
    for ((key, value) in this) {
        if (value != null) {
            result[key] = value
        }
    }
    return result
}

/**
 * Like filterNonNullValues, but an entry is kept only when both key and value are non-null.
 */
private fun <K, V> Map<out K?, V?>.filterNonNullKeysAndValues(): Map<K, V> {
    val result = HashMap<K, V>()
    for ((key, value) in this) {
        if (value != null && key != null) {
            result[key] = value
        }
    }
    return result
}
