/*
 * Describes a data source that also exposes order details as LiveData for observers.
 */
package observer

import androidx.lifecycle.LiveData
import com.briletia.lib.data.entity.OrderDetailEntity

interface OrderSession : BaseDataSource {

    fun getOrderInfo() : LiveData<OrderDetailEntity>

}
