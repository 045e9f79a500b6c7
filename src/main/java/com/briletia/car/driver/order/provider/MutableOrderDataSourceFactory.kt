/*
 * Hands out a new MutableOrderDataSource on every createDataSource call, typed as BaseDataSource.
 */
package com.briletia.car.driver.order.provider

import observer.BaseDataSource
import observer.DataSourceFactory

class MutableOrderDataSourceFactory : DataSourceFactory {
    override fun createDataSource(): BaseDataSource {
        return MutableOrderDataSource()
    }
}
