/*
 * Pairs an integer position, starting at 0, with a nullable list of T3PoiItem entries.
 */
package app.map.model2

import com.briletia.driver.map.bean.search.T3PoiItem

class PoiSearchResult {
    var position = 0
    var items: List<T3PoiItem>? = null
}
