/*
 * Sends a driver's order-flow requests through OrderRepository and hands each outcome to the
 * OrderMapFragment held in `fragment`. These include calling the passenger, order status and
 * detail, pick-up, arrival, waypoints, cancellation, route confirmation, deviation reports,
 * departure and boarding. Most requests use an anonymous NetCallback with the same shape: onStart
 * shows the loading dialog, onSuccess accepts code 200 and routes anything else into its own
 * onError, and onComplete dismisses the dialog. The only shared state is the `fragment` reference.
 * Every call reaches it with a safe call, so results arriving while it is null are dropped. Error
 * code 20003 is usually routed to reloadOrderStatus so the screen resyncs with the server.
 */
package com.briletia.car.driver.order.routekt

import android.text.TextUtils
import com.briletia.base.mvvm.BaseBindViewModel
import com.briletia.lib.base.app.BaseApp
import com.briletia.lib.data.entity.GetonEntity
import com.briletia.lib.data.entity.OrderDetailEntity
import com.briletia.lib.data.entity.OrderDriverCancelEntity
import com.briletia.lib.data.entity.RealInfoEntity
import com.briletia.lib.data.entity.ReportStatusEntity
import com.briletia.lib.data.entity.TelxEntity
import com.briletia.lib.data.entity.TotalFareEntity
import com.briletia.lib.data.entity.WrapperPassengerEntity
import com.briletia.lib.data.order.OrderRepository
import com.briletia.lib.data.user.UserRepository
import com.briletia.lib.data.vo.OrderBean
import com.briletia.lib.network.NetCallback
import com.briletia.lib.network.RequestErrorException
import com.briletia.lib.utils.ExceptionUtil
import com.briletia.lib.utils.ToastUtil
import com.briletia.lib.utils.logError

class OrderMapViewModel : BaseBindViewModel() {
    /**
     * Receives every result and drives the loading dialog. While it is null, requests still go
     * out, but their callbacks change no UI.
     */
    var fragment: OrderMapFragment? = null
        set(fragment) {
            field = fragment
        }

    /**
     * Both repositories are resolved once from the application component when the view model is
     * constructed, and every request below reuses them.
     */
    private val orderRepository: OrderRepository = BaseApp.getBaseApp().appComponent.orderRepository()

    private val userRepository: UserRepository = BaseApp.getBaseApp().appComponent.userRepository()

    /**
     * Shared failure handler for the order-step requests. A RequestErrorException with code 20003
     * reloads the order status instead of showing an error. Any other code, and any other
     * Throwable, goes to ExceptionUtil.dispatchException with the fragment's context, which is
     * null when the fragment is detached.
     */
    private fun showError(ex: Throwable) {
        if (ex is RequestErrorException) {
            if (ex.errCode == 20003) {
                reloadOrderStatus()
            } else {
                ExceptionUtil.dispatchException(ex, userRepository, fragment?.context)
            }
        } else {
            ExceptionUtil.dispatchException(ex, userRepository, fragment?.context)
        }
    }

    /**
     * The request's type argument is 2 when isCall is true and 1 otherwise. The driver id comes
     * from the cached driver entity in userRepository.
     */
    fun requestVirtualNumber(orderId: String?, passengerId: String?, isCall: Boolean) {
        val driverId = userRepository.driverEntity.uuid
        orderRepository.getVirtualNumber(driverId, orderId, passengerId, if (isCall) 2 else 1, requestTag, object : NetCallback<TelxEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)
            }

            override fun onSuccess(requestId: String, code: Int, data: TelxEntity?, message: String) {
                // A reply needs both a body and code 200 to count as success. For example, code
                // 200 with a null body is re-dispatched as RequestErrorException(200, message).
                if (data != null && code == 200) {
                    fragment?.onGetVirtualNumberSuccess(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                val e = RequestErrorException(code, message)
                // The error is dispatched only while a fragment is attached, so a detached screen
                // shows nothing.
                fragment?.let {
                    ExceptionUtil.dispatchException(e, userRepository, it.context)
                }
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * Takes no order id, so the repository decides which order is queried. Called by showError and
     * by arrive, confirmLine, depart and loadGetOn when they are given an empty id.
     */
    fun reloadOrderStatus() {
        orderRepository.reqOrderStatus(requestTag, object : NetCallback<RealInfoEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)
            }

            override fun onSuccess(requestId: String, code: Int, data: RealInfoEntity?, message: String) {
                // A non-200 or empty reply, or a detached fragment, ends here with no UI change.
                // Only a transport-level failure reaches the log line below.
                if (fragment != null && code == 200 && data != null) {
                    fragment?.onQryOrderStatusSuccess(data)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                logError("获取订单状态失败")
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * isDropOff changes both ends of the request. No loading dialog is shown at the start, and a
     * failure goes to onOrderDetailLoadFail instead of the generic dispatcher. onComplete still
     * calls dismissDialogLoading in either mode.
     */
    fun loadOrderDetail(orderId: String?, isDropOff: Boolean) {
        orderRepository.getOrderDetail(orderId, requestTag, object : NetCallback<OrderDetailEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                if (!isDropOff) {
                    fragment?.showDialogLoading(true)
                }
            }

            override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                // Only the code and the fragment are checked here, so onOrderDetailLoaded receives
                // the body as delivered, including null.
                if (fragment != null && code == 200) {
                    fragment?.onOrderDetailLoaded(data, isDropOff)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                val e = RequestErrorException(code, message)
                // In drop-off mode a failure while detached does nothing, because the fail
                // callback is reached through a safe call.
                if (isDropOff) {
                    fragment?.onOrderDetailLoadFail(isDropOff)
                } else {
                    ExceptionUtil.dispatchException(e, userRepository, fragment?.context)
                }
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * This is a background fare refresh with no loading dialog and no error dispatch. Any failure,
     * including a 200 reply with an empty body, only notifies onGetBrivoLixFail.
     */
    fun loadOrderDetailQuietly(orderId: String?) {
        // No onStart or onComplete override exists, so this request never touches the loading
        // dialog.
        orderRepository.getOrderDetail(orderId, requestTag, object : NetCallback<OrderDetailEntity>() {

            override fun onSuccess(requestId: String, code: Int, data: OrderDetailEntity?, message: String) {
                if (fragment != null && code == 200 && data != null) {
                    fragment?.onGetBrivoLixSuccess(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                fragment?.onGetBrivoLixFail()
            }

        })
    }

    /**
     * Same callback shape as loadOrderDetail. A 200 reply is passed to onReportStatus even when
     * its body is null.
     */
    fun loadReportStatus(orderId: String?) {
        orderRepository.getReportStatus(orderId, requestTag, object : NetCallback<ReportStatusEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)

            }

            override fun onSuccess(requestId: String, code: Int, data: ReportStatusEntity?, message: String) {
                if (fragment != null && code == 200) {
                    fragment?.onReportStatus(data)
                } else {
                    onError(requestId, code, message)
                }

            }

            override fun onError(requestId: String, code: Int, message: String?) {
                val e = RequestErrorException(code, message)
                ExceptionUtil.dispatchException(e, userRepository, fragment?.context)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * Starts the pick-up step. On success the returned passenger wrapper goes to
     * onStartPickUpPassengerSuccess.
     */
    fun pickUpPassenger(orderUuid: String?) {
        orderRepository.pickUpPas(orderUuid, requestTag, object : NetCallback<WrapperPassengerEntity>() {

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)
            }

            override fun onSuccess(requestId: String, code: Int, data: WrapperPassengerEntity?, message: String) {
                if (data != null && code == 200) {
                    fragment?.onStartPickUpPassengerSuccess(data)
                } else {
                    onError(requestId, code, message)
                }
            }

            // The fragment is told to reset its pick-up state before the error is shown. This path
            // calls the dispatcher directly, not showError, so code 20003 does not trigger a
            // status reload here.
            override fun onError(requestId: String, code: Int, message: String?) {
                val e = RequestErrorException(code, message)
                fragment?.onStartPickUpPassengerFail()
                ExceptionUtil.dispatchException(e, userRepository, fragment?.context)
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * With an empty orderUuid no request is made and the current order status is reloaded instead.
     */
    fun arrive(orderBean: OrderBean) {
        if (!TextUtils.isEmpty(orderBean.orderUuid)) {
            orderRepository.arrive(orderBean, requestTag, object : NetCallback<TotalFareEntity>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    fragment?.showDialogLoading(true)
                }

                override fun onSuccess(requestId: String, code: Int, data: TotalFareEntity?, message: String) {
                    // The TotalFareEntity is only checked for null. Its content is not forwarded
                    // to the fragment.
                    if (data != null && code == 200) {
                        fragment?.onArriveEndPointSuccess()
                    } else {
                        onError(requestId, code, message)
                    }
                }

                override fun onError(requestId: String, code: Int, message: String?) {
                    val e = RequestErrorException(code, message)
                    // For code 20003 the screen returns home and stops here, so neither
                    // onArriveEndPointFail nor showError's status reload runs for that code.
                    if (20003 == code) {
                        fragment?.navigateToHome()
                        return
                    }

                    fragment?.onArriveEndPointFail()
                    showError(e)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    fragment?.dismissDialogLoading()
                }
            })
        } else {
            reloadOrderStatus()
        }
    }

    /**
     * The response body is ignored. On success the fragment gets back the same wayPointId it sent,
     * so it can mark that waypoint as reached.
     */
    fun arrivePoint(wayPointId: String?, orderId: String?) {
        orderRepository.arrivePoint(wayPointId, orderId, requestTag, object : NetCallback<String>() {

            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)
            }

            override fun onSuccess(requestId: String, code: Int, jsonElement: String?, message: String) {
                if (fragment != null && code == 200) {
                    fragment?.onArriveWayPointSuccess(wayPointId)
                } else {
                    onError(requestId, code, message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
                val e = RequestErrorException(code, message)
                // The fail callback and error display run only while a fragment is attached.
                // Through showError, code 20003 reloads the order status.
                fragment?.let {
                    fragment?.onArriveWayPointFail()
                    showError(e)
                }
            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })

    }

    /**
     * Sends, with the cancellation, the phone-call records that userRepository holds for this
     * order; they may be null. On code 200 those records are removed after the fragment is
     * notified. On any other code the server message goes to onCancelOrderFail.
     */
    fun cancelGaodeOrder(orderId: String?) {
        val phones = userRepository.getPhoneCall(orderId)
        orderRepository.cancelGaoDeOrder(orderId, phones, requestTag, object : NetCallback<String>() {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                fragment?.let {
                    if (code == 200) {
                        it.onCancelOrderSuccess()
                        userRepository.removePhone(orderId)
                    } else
                        fragment?.onCancelOrderFail(message)
                }
            }

            // Transport failures are ignored, so the fragment gets no success or fail callback in
            // that case.
            override fun onError(requestId: String, code: Int, message: String?) {

            }
        })
    }

    /**
     * Same success and failure handling as cancelGaodeOrder, but no phone-call records are sent
     * with the request.
     */
    fun cancelOrder(orderId: String?) {
        orderRepository.cancelOrder(orderId, requestTag, object : NetCallback<String>() {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                fragment?.let {
                    if (code == 200) {
                        it.onCancelOrderSuccess()
                        userRepository.removePhone(orderId)
                    } else
                        fragment?.onCancelOrderFail(message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
            }
        })
    }

    /**
     * A null phone-call list becomes an empty ArrayList before sending. Outcomes: 200 asks the
     * fragment to recalculate the route, and 19001001 shows the server message in a cancel-failed
     * view. Anything else becomes a toast, for example code 500, or a 200 reply while the fragment
     * is detached.
     */
    fun checkCancelOrder(orderId: String?) {
        val phones = userRepository.getPhoneCall(orderId)
        val phoneList = phones ?: ArrayList()
        orderRepository.cancelOrderCheck(orderId, phoneList, requestTag, object : NetCallback<String>() {
            override fun onSuccess(requestId: String, code: Int, data: String?, message: String) {
                if (fragment != null && code == 200) {
                    fragment?.onRecalculateRoute()
                } else if (fragment != null && 19001001 == code) {
                    fragment?.showCancelOrderFailed(message)
                } else {
                    ToastUtil.showShort(message)
                }
            }

            override fun onError(requestId: String, code: Int, message: String?) {
            }
        })
    }

    /**
     * An empty orderId skips the request and reloads the order status instead. Otherwise the
     * chosen routeId and aroundId are sent for confirmation.
     */
    fun confirmLine(orderId: String?, routeId: String?, aroundId: String?) {
		if (!TextUtils.isEmpty(orderId)) {
			orderRepository.confirmLine(orderId, routeId, aroundId, requestTag, object : NetCallback<String>() {
					override fun onStart(requestId: String) {
						super.onStart(requestId)
						fragment?.showDialogLoading(true)
					}

					override fun onSuccess(requestId: String, code: Int, jsonElement: String?,
										   message: String) {
						if (fragment != null && code == 200) {
							fragment?.onConfirmLineSuccess()
						} else {
							onError(requestId, code, message)
						}
					}

					// The fail callback and showError run only while attached. A 200 reply that
					// arrives while detached also ends here and is dropped.
					override fun onError(requestId: String, code: Int, message: String?) {
						val e = RequestErrorException(code, message)
						fragment?.let {
							fragment?.onConfirmLineFail()
							showError(e)
						}
					}

					override fun onComplete(requestId: String) {
						super.onComplete(requestId)
						fragment?.dismissDialogLoading()
					}
				})
		} else {
			reloadOrderStatus()
		}
    }

    /**
     * Reports the device's last known position from the map manager. longitude and latitude are
     * read from the location that run is called on. If getLastLocation returns null, nothing is
     * sent.
     */
    fun courseDeviation(orderId: String?, routeId: String?) {
        val aMapManager = BaseApp.getBaseApp().appComponent.aMapManager()
        aMapManager.getLastLocation()?.run {
            orderRepository.courseDeviation(orderId, routeId, longitude, latitude,
                requestTag, object : NetCallback<String>() {

                    // Both callbacks are empty, so the reply and any failure have no effect on the
                    // UI.
                    override fun onSuccess(requestId: String, code: Int, jsonElement: String?,
                                           message: String) {
                    }

                    override fun onError(requestId: String, code: Int, message: String?) {

                    }
                })

        }
    }

    /**
     * An empty orderId reloads the order status instead of departing. Success is judged on the
     * code alone, because the reply body is unused.
     */
    fun depart(orderId: String?) {
        if (!TextUtils.isEmpty(orderId)) {
            orderRepository.depart(orderId, requestTag, object : NetCallback<String>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    fragment?.showDialogLoading(true)

                }

                override fun onSuccess(requestId: String, code: Int, jsonElement: String?, message: String) {
                    if (code == 200) {
                        fragment?.let {
                            it.onDepartSuccess()
                        }
                    } else {
                        onError(requestId, code, message)
                    }
                }

                // onDepartFail runs before showError, so the fragment resets its depart state even
                // when code 20003 triggers a status reload.
                override fun onError(requestId: String, code: Int, message: String?) {
                    val e = RequestErrorException(code, message)
                    fragment?.onDepartFail()
                    showError(e)
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    fragment?.dismissDialogLoading()
                }
            })
        } else {
            reloadOrderStatus()
        }
    }

    /**
     * Fetches the driver's cancellation allowance before the cancel confirmation dialog is shown.
     * A reply that arrives while the fragment is detached is ignored.
     */
    fun loadDriverCancel() {
        orderRepository.getDriverCancel(requestTag, object : NetCallback<OrderDriverCancelEntity>() {
            override fun onStart(requestId: String) {
                super.onStart(requestId)
                fragment?.showDialogLoading(true)
            }

            override fun onSuccess(requestId: String, code: Int, data: OrderDriverCancelEntity?, message: String) {
                fragment?.let {
                    if (code == 200 && data != null) {
                        fragment?.showCancelConfirmDialog(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

            }

            // On any failure, including a 200 reply with no body, a local entity is built with
            // canCancelNum of 3 and a fixed rule URL. This lets the confirmation dialog still
            // appear.
            override fun onError(requestId: String, code: Int, message: String?) {
                fragment?.let {
                    val driverCancelEntity = OrderDriverCancelEntity()
                    driverCancelEntity.canCancelNum = 3
                    driverCancelEntity.cancelRuleUrl = "https://short.example/cancel-rule"
                    fragment?.showCancelConfirmDialog(driverCancelEntity)
                }

            }

            override fun onComplete(requestId: String) {
                super.onComplete(requestId)
                fragment?.dismissDialogLoading()
            }
        })
    }

    /**
     * An empty orderId reloads the order status instead of requesting. On code 200 the
     * GetonEntity, possibly null, is handed to onGetOnSuccess.
     */
    fun loadGetOn(orderId: String?) {
        if (!TextUtils.isEmpty(orderId)) {
            orderRepository.getOn(orderId, requestTag, object : NetCallback<GetonEntity>() {
                override fun onStart(requestId: String) {
                    super.onStart(requestId)
                    fragment?.showDialogLoading(true)
                }

                override fun onSuccess(requestId: String, code: Int, data: GetonEntity?, message: String) {
                    if (fragment != null && code == 200) {
                        fragment?.onGetOnSuccess(data)
                    } else {
                        onError(requestId, code, message)
                    }
                }

                // Failure handling runs only while attached. onGetOnFail comes first, then
                // showError, which turns code 20003 into a status reload.
                override fun onError(requestId: String, code: Int, message: String?) {
                    fragment?.let {
                        val e = RequestErrorException(code, message)
                        fragment?.onGetOnFail()
                        showError(e)
                    }
                }

                override fun onComplete(requestId: String) {
                    super.onComplete(requestId)
                    fragment?.dismissDialogLoading()
                }

            })
        } else {
            reloadOrderStatus()
        }
    }
}
