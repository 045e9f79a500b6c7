/*
 * Pairs a view interface with a presenter interface: the presenter loads or confirms an order by
 * id and the view shows results or finishes.
 */
package orderconfirm

import com.briletia.lib.data.entity.PrivilegeOrderEntity

interface OrderConfirmContract {

        interface ConfirmView {

            fun showOrderList(data: PrivilegeOrderEntity?)


            fun showLoadingView()

            fun hideLoadingView()

            fun finishActivity()
        }

        interface Presenter {

            fun confirmOrder(orderId: String)

            fun loadOrder(orderId: String)

        }
}
