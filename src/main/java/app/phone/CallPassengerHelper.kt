/*
 * Calls an order's passenger through a server-issued virtual number and records calls that end
 * after dialing. callPassenger stores the order id and shows a confirm dialog; choosing to call
 * requests the number, then phone permissions, then either places the call directly or opens the
 * dialer. Once setListening(true) has created a PhoneCallListener, a direct call starts it.
 * onStateChanged then marks the outgoing dial and, on the following hang-up, saves a record for
 * the order and stops listening. The helper holds its fragment or activity only until release(),
 * which also cancels requests sent with requestTag.
 */
package app.phone

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.BaseApplication
import app.common.DateUtils2
import app.common.IntentUtil
import app.common.NetworkErrorHandler
import toast.ToastUtils
import com.briletia.lib.utils.logDebug
import com.melberen.network.NetProvider
import com.briletia.base.BaseActivity
import com.briletia.base.BaseFragment
import com.briletia.car.driver.order.api.R
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity
import com.briletia.lib.network.NetCallback
import com.briletia.lib.utils.permission.PermissionType
import com.briletia.lib.utils.permission.T3PopType
import permission.PermissionCallback
import permission.PermissionHelper
import java.util.Date
import java.util.UUID

class CallPassengerHelper : PhoneCallListener.CallStateCallback {
	companion object {

		private const val TAG = "CallPassengerHelper"
	}

	/**
	 * 页面中loading效果
	 */
	private var loadingEnabled: Boolean = true

	/**
	 * 自己决定，是否需要监听
	 */
	private var listening = false

	/**
	 * 和服务器通信的标志
	 */
	private val requestTag = "[${hashCode()}]"

	private var activity: FragmentActivity? = null

	/**
	 * 监听通话状态，挂断时保存通话记录
	 */
	private var phoneStateMonitor: PhoneCallListener? = null

	/**
	 * 拨打电话后为true，挂断电话后为false
	 */
	private var dialing: Boolean = false

	/**
	 * 记录用户发起拨打的起始时间
	 */
	private var dialStartTime: Date? = null
	/**
	 * Set to a fresh random UUID for every saved record, so only the latest id is held here.
	 */
	private var callId: String? = null

	private var fragment: Fragment? = null
	private var orderId: String? = null

	/**
	 * Each constructor sets only one host; resolveActivity prefers the activity and otherwise uses
	 * the fragment's activity.
	 */
	constructor(fragment: Fragment? = null) {
		this.fragment = fragment
	}

	constructor(activity: FragmentActivity? = null) {
		this.activity = activity
	}

	override fun onStateChanged(state: Int, number: String?) {
		when (state) {
			0 -> {
				logDebug(TAG, "当前状态为挂断")
				// A hang-up with no dial state seen before it, such as one that follows ringing,
				// returns here, so only outgoing attempts are saved.
				if (!dialing) return //非拨打后的挂断不记录
				//保存通话记录
				saveCallRecord(number)
				// Cleared after saving, so a repeated hang-up event does not append a duplicate
				// record.
				dialing = false
				phoneStateMonitor?.apply { stopListening() }
			}
			1 -> {
				logDebug(TAG, "当前状态为接听")
			}
			3 -> {
				logDebug(TAG, "当前状态为响铃，来电号码：$number")
				// 来电手机号码:number
			}
			2 -> {
				logDebug(TAG, "当前状态为拨打，拨打号码：$number")
				dialing = true
				// Taken when the dial state is reported; this becomes the record's begin time.
				dialStartTime = Date(System.currentTimeMillis())
				// 打电话时手机号码:number
			}
		}
	}

	/**
	 * 将电话记录保存到本地
	 */
	private fun saveCallRecord(number: String?) {
		val userRepository =
			BaseApplication.getBaseApp().getAppComponent().getUserRepository()
		val dialStopDate = Date(System.currentTimeMillis())
		// Records are stored per orderId; a null result starts a new list, and the new record is
		// appended to any existing ones before saving back.
		val localCallRecordForms = userRepository.getPhoneCall(orderId)
		val currentRecord = localCallRecordForms ?: mutableListOf()

		//生成随机ID
		callId = UUID.randomUUID().toString()
		val recordForm = UnconnectedRecordFormEntity()
		recordForm.callId = callId
		val startTime = dialStartTime
		// If no dial state was ever seen, callBeginTime stays unset while callEndTime is still
		// filled.
		if (startTime != null) {
			//拨打开始时间
			recordForm.callBeginTime =
				DateUtils2.formatMillis(startTime.time, "yyyy-MM-dd HH:mm:ss")
		}
		//拨打停止时间
		recordForm.callEndTime =
			DateUtils2.formatMillis(dialStopDate.time, "yyyy-MM-dd HH:mm:ss")
		//被呼人手机号
		recordForm.receiver = number
		currentRecord.add(recordForm)
		//保存未接通电话记录
		userRepository.savePhoneCall(orderId, currentRecord)
	}

	private fun dialPhone(phoneNumber: String, callImme: Boolean) {
		val currentActivity = resolveActivity()
		if (currentActivity != null) {
			// With callImme true, the monitor is started only if callPhone reports success, and it
			// exists only after startPhoneStateListener. With false, the dialer is opened. If the
			// chosen intent reports failure, a toast says the device cannot call.
			if (callImme && IntentUtil.callPhone(currentActivity, phoneNumber)) {
				logDebug(TAG, "call passenger: $phoneNumber")
				phoneStateMonitor?.apply { startListening() }
			} else if (callImme.not() && IntentUtil.dialPhone(currentActivity, phoneNumber)) {
				logDebug(TAG, "call passenger by dial: $phoneNumber")
			} else {
				ToastUtils.showToast(R.string.current_device_no_call_function)
			}
		}
	}

	fun callPassenger(isCallPassenger: Boolean, isNormalOrder: Boolean, orderUuid: String?) {
		logDebug(TAG, "点击拨打电话")
		this.orderId = orderUuid
		showCallConfirmDialog(isCallPassenger, isNormalOrder)
	}

	/**
	 * 申请拨号权限，授权后直接拨打，否则打开拨号盘
	 */
	fun requestCallPermission(phoneNumber: String) {
		// Without a host activity nothing happens. Granting both permissions places the call
		// directly; denial or never-ask-again falls back to dialPhone with callImme false.
		resolveActivity()?.apply {
			PermissionHelper.newRequest(this)
				.setPopType(T3PopType.DIALOG, T3PopType.NONE)
				.requestPermissions(
					listOf(PermissionType.CALL, PermissionType.READ_PHONE_STATE),
					object : PermissionCallback {
						override fun onDenied(type: PermissionType?) {
							dialPhone(phoneNumber, false)
						}

						override fun onNeverAskAgain(type: PermissionType?) {
							dialPhone(phoneNumber, false)
						}

						override fun onSuccess() {
							dialPhone(phoneNumber, true)
						}
					})
		}
	}

	/**
	 * activity/fragment可为空，但不能同时为空
	 */
	fun resolveActivity(): FragmentActivity? {
		if (activity != null) {
			return this.activity
		}
		// A detached fragment has no activity, so after release() or detach, callers that need an
		// activity do nothing.
		val fragmentActivity = fragment?.activity
		if (fragmentActivity != null) {
			return fragmentActivity
		}
		logDebug(TAG, "未设置Fragment或者Activity")
		return null
	}

	fun isListening(): Boolean {
		return this.listening
	}

	fun isLoadingEnabled(): Boolean {
		return this.loadingEnabled
	}

	private fun hideLoading() {
		// The fragment path returns early only for a BaseFragment; otherwise the activity is
		// tried, which stays null for a helper built from a fragment.
		fragment?.apply {
			if (this is BaseFragment) {
				this.hideLoading()
				return
			}
		}

		activity?.apply {
			if (this is BaseActivity) {
				this.hideLoading()
			}
		}
	}

	fun startPhoneStateListener() {
		// 监听电话的对象
		if (null == phoneStateMonitor) {
			// Created at most once; resolveActivity() may pass null here if no host is set.
			phoneStateMonitor = PhoneCallListener(resolveActivity())
				.apply {
					setListener(this@CallPassengerHelper)
				}
		}
	}

	/**
	 * 当产生Activity 或者 Fragment销毁时，调用这里
	 */
	fun release() {
		// Only requests sent with this instance's requestTag are cancelled; other helpers'
		// requests continue.
		NetProvider.getInstance().cancelRequests(requestTag)
		activity = null
		fragment = null
	}

	fun requestVirtualNumber(orderId: String, callPassenger: Boolean) {
		// The second argument is 2 when calling the passenger and 1 otherwise. A reply counts only
		// with code 200 and a non-empty telX; anything else goes through onError to
		// NetworkErrorHandler.
		BaseApplication.getBaseApp().getAppComponent().getNetApi()
			.getVirtualNumber(orderId, if (callPassenger) 2 else 1, requestTag,
				object : NetCallback<TelxEntity>() {
					override fun onSuccess(
						requestId: String,
						code: Int,
						data: TelxEntity?,
						message: String
					) {
						if (code == 200 && null != data && !TextUtils.isEmpty(data.telX)) {
							requestCallPermission(data.telX)
						} else {
							onError(requestId, code, message)
						}
					}

					override fun onError(requestId: String, code: Int, message: String?) {
						NetworkErrorHandler.handleErrorCode(code, message)
					}

					override fun onStart(requestId: String) {
						super.onStart(requestId);
						if (isLoadingEnabled()) {
							showLoading()
						}
					}

					override fun onComplete(requestId: String) {
						super.onComplete(requestId);
						if (isLoadingEnabled()) {
							hideLoading()
						}
					}
				})
	}

	/**
	 * 请求虚拟号码，使用回调
	 */
	fun requestVirtualNumberWithCallback(
		orderId: String, callPassenger: Boolean,
		callback: NetCallback<TelxEntity>? = null
	) {
		// A caller-supplied callback replaces this default completely, so loading and the
		// permission-and-dial flow happen only when none is passed.
		@Suppress(names = ["NAME_SHADOWING"]) val callback =
			callback ?: object : NetCallback<TelxEntity>() {
				override fun onSuccess(
					requestId: String,
					code: Int,
					data: TelxEntity?,
					message: String
				) {
					if (code == 200 && null != data && !TextUtils.isEmpty(data.telX)) {
						requestCallPermission(data.telX)
					} else {
						onError(requestId, code, message)
					}
				}

				override fun onError(requestId: String, code: Int, message: String?) {
					NetworkErrorHandler.handleErrorCode(code, message)
				}

				override fun onStart(requestId: String) {
					super.onStart(requestId)
					if (isLoadingEnabled()) {
						showLoading()
					}
				}

				override fun onComplete(requestId: String) {
					super.onComplete(requestId)
					if (isLoadingEnabled()) {
						hideLoading()
					}
				}
			}

		BaseApplication.getBaseApp().getAppComponent().getNetApi()
			.getVirtualNumber(orderId, if (callPassenger) 2 else 1, requestTag, callback)
	}

	fun setListening(value: Boolean) {
		this.listening = value
		if (value) {
			startPhoneStateListener()
		} else {
			// Turning listening off stops and detaches the monitor and drops it, so the next
			// setListening(true) builds a new one.
			phoneStateMonitor?.apply {
				stopListening()
				setListener(null)
			}
			phoneStateMonitor = null
		}
	}

	fun setLoadingEnabled(value: Boolean) {
		this.loadingEnabled = value
	}

	fun showCallConfirmDialog(callPassenger: Boolean/*拨打乘客电话*/, isNormalOrder: Boolean/*普通单*/) {
		logDebug(
			TAG,
			"拨打乘车人电话 : $callPassenger ;代叫车 : ${isNormalOrder.not()}"
		)
		val currentActivity = resolveActivity()
		if (currentActivity != null) {
			// are_u_sure_call_passenger_msg is used only when the call is neither to the passenger
			// nor for a normal order; every other combination uses are_u_sure_passenger_msg.
			val content = currentActivity
				.getString(if (callPassenger.not() && isNormalOrder.not()) R.string.are_u_sure_call_passenger_msg else R.string.are_u_sure_passenger_msg)
			// The cancel-side button is labelled call now and its listener starts the call; the
			// confirm-side button, labelled cancel, has no listener set here.
			CounterBaseDialog.Builder(currentActivity)
				.setCancelable(true)
				.setContent(content)
				.setConfirmText(currentActivity.getString(R.string.dialog_cancel))
				.setCancelText(currentActivity.getString(R.string.dialog_call_now))
				.setCancelListener { callVirtualNumber(this@CallPassengerHelper, callPassenger) }
				.build()
		}
	}

	private fun callVirtualNumber(helper: CallPassengerHelper, callPassenger: Boolean) {
		@Suppress(names = ["NAME_SHADOWING"]) val orderId = helper.orderId
		// Without an orderId stored by callPassenger, choosing to call does nothing.
		orderId ?: return
		helper.requestVirtualNumber(orderId, callPassenger)
	}

	private fun showLoading() {
		fragment?.run {
			if (this is BaseFragment) {
				this.showLoading()
				return
			}
		}

		activity?.run {
			if (this is BaseActivity) {
				this.showLoading()
			}
		}
	}

}
