/*
 * Declares release and clear, the two calls every source stored in DataSourceMap must offer.
 */
package observer

interface BaseDataSource {

    fun release()

    fun clear()
}
