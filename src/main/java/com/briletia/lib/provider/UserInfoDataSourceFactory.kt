/*
 * Builds a new UserInfoDataSource each time a data source is requested.
 */
package com.briletia.lib.provider

import observer.BaseDataSource
import observer.DataSourceFactory

class UserInfoDataSourceFactory : DataSourceFactory {
    override fun createDataSource(): BaseDataSource {
        return UserInfoDataSource()
    }
}
