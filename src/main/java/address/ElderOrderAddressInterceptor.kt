/*
 * Sets the destination of a care order and returns it to the calling activity once the presenter's
 * route-plan callback allows it. parseRequestData must run first to fill the lateinit params, or
 * onAddressSelected throws. A selection asks the presenter for a route plan, and the callback
 * decides the outcome. A null result or an empty prepay number returns the address at once. A
 * non-empty prepay number builds a dialog whose cancel button asks the presenter for prepayment,
 * and the address is returned only if that reports true.
 */
package address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.common.Logger2
import toast.ToastUtils
import com.briletia.car.driver.order.point.SelectFromMapFragment
import com.briletia.car.driver.order.point.SelectFromMapPresenter
import com.briletia.car.driver.order.point.model.ElderOrderParams
import com.briletia.lib.common.dialog.CounterBaseDialog
import com.briletia.lib.data.entity.AddressEntity
import com.briletia.lib.data.entity.OrderPrePayEntity
import io.reactivex.functions.Consumer
import order.reassign.OrderReassignManager

/**
 * 关怀订单选择目的地
 */
class ElderOrderAddressInterceptor (    override val fragment: SelectFromMapFragment) :
    AddressInterceptor {
    /**
     * Holds the order uuid, passenger uuid and pay model that every route-plan and prepay request
     * sends.
     */
    lateinit var params: ElderOrderParams
    override fun onAddressSelected(address: AddressEntity) {
        // 设置目的地
        val consumer: Consumer<OrderPrePayEntity?> = object : Consumer<OrderPrePayEntity?>,
            androidx.core.util.Consumer<OrderPrePayEntity?> {
            override fun accept(orderPrePayEntity: OrderPrePayEntity?) {
                // A null result still returns the address, after a toast.
                if (null == orderPrePayEntity) {
                    ToastUtils.show("目的地已被他人设置完成")
                    finishWithAddress(address)
                    return
                }
                if (TextUtils.isEmpty(orderPrePayEntity.prePayNo)) {
                    ToastUtils.show("目的地设置成功")
                    finishWithAddress(address)
                } else {
                    // 需要支付预付款
                    val builder = CounterBaseDialog.Builder(
                        fragment.activity
                    )
                    builder.setContent("当前行程较远，需乘客支付预付款后方可出发")
                        .setConfirmText("重新选择")
                        .setCancelText("提醒支付")
                        .setCancelListener {
                            (fragment.presenter as SelectFromMapPresenter).prePayOrder(
                                params.passengerUuid,
                                orderPrePayEntity, params.payModel
                            ) { result ->
                                if (result) {
                                    finishWithAddress(address)
                                }
                            }
                        }
                        .build()
                }
            }
        }
        (fragment.presenter as SelectFromMapPresenter)
            .requestRoutePlan(
                params.orderUuid,
                params.passengerUuid,
                params.payModel,
                address,
                consumer
            )
    }

    override fun parseRequestData(arguments: Bundle?) {
        // The non-null cast throws if the extra is missing or is not an ElderOrderParams.
        params = arguments?.getSerializable("extra_select_address_params") as ElderOrderParams
    }

    override fun updateView() {
        Logger2.debugTagged("ElderOrderAddressInterceptor", "updateView")
    }

    private fun finishWithAddress(address: AddressEntity) {
        val resultIntent = Intent()
        val resultAddress = OrderReassignManager.toResultAddress(address)
        resultIntent.putExtra("intent_get_location_ok", resultAddress)
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }

    companion object {
        private const val TAG = "ElderOrderAddressInterceptor"
    }
}
