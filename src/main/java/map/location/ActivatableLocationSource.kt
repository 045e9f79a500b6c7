/*
 * Contract for sources that push location fixes to a filter between activate and deactivate.
 */
package map.location

import com.briletia.driver.map.bean.T3Location

interface ActivatableLocationSource {

    fun activate(listener: LocationFilter)

    fun deactivate()

    interface LocationFilter {
        fun accept(location: T3Location?): Boolean
    }
}
