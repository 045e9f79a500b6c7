/*
 * Declares the factory that ServiceLocator.registerDataProvider calls when no source is stored for
 * a type.
 */
package observer

interface DataSourceFactory {

    fun createDataSource() : BaseDataSource
}
