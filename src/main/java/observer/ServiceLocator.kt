/*
 * Keeps one process-wide DataSourceMap and hands out its sources by type key, cast to whatever
 * type the caller asks for. getDataSource builds the user info source on its first request; any
 * other type returns null until registerDataProvider has stored a source for it.
 */
package observer

import com.briletia.lib.provider.UserInfoDataSourceFactory

@Suppress("UNCHECKED_CAST")
object ServiceLocator {

    const val NAVI_TYPE = "navi"
    const val ORDER_TYPE = "order"
    const val USER_INFO_TYPE = "userInfo"

    private val sources = DataSourceMap()

    fun <T : BaseDataSource> getDataSource(type:String) : T?{
        val sourceMap = run {
            var source = sources.getSource(type)
            if (source == null) {
                // Only the user info source is created on demand
                source = when (type) {
                    USER_INFO_TYPE -> {
                        val factory = UserInfoDataSourceFactory()
                        val newSource = factory.createDataSource()
                        sources.putSource(type, newSource)
                        newSource
                    }
                    else -> null
                }
            }
            source
        }

        // The cast is unchecked, so a source of another class fails with ClassCastException only
        // where the caller uses it as T.
        return sourceMap as T?
    }


    /**
     * When a source already exists for the type, the factory is never called and the stored source
     * is returned, so the first registration for a type wins.
     */
    fun <T : BaseDataSource> registerDataProvider(type: String, dataProvider: DataSourceFactory): T {
        return run {
            var source = sources.getSource(type)
            if (source == null) {
                val newSource = dataProvider.createDataSource()
                sources.putSource(type, newSource)
                source = newSource
            }
            source
        } as T
    }
}
