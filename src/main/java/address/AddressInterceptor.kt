/*
 * Contract for one address-picking mode tied to a SelectFromMapFragment: parse request arguments,
 * update the view and handle a chosen address.
 */
package address

import android.os.Bundle
import com.briletia.car.driver.order.point.SelectFromMapFragment
import com.briletia.lib.data.entity.AddressEntity

interface AddressInterceptor {
    fun onAddressSelected(address: AddressEntity)
    fun parseRequestData(arguments: Bundle?)
    val fragment: SelectFromMapFragment

    fun updateView()
}
