/*
 * Builds a new MutableNaviDataSource on every createDataSource call.
 */
package com.briletia.car.driver.mapbiz.provider

import observer.BaseDataSource
import observer.DataSourceFactory

class MutableNaviDataSourceFactory : DataSourceFactory {
    override fun createDataSource(): BaseDataSource {
        return MutableNaviDataSource()
    }
}
