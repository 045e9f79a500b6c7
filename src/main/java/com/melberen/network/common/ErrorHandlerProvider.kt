/*
 * Lets an object supply an optional NetErrorHandler, where null means none.
 */
package com.melberen.network.common

interface ErrorHandlerProvider {
    val errorHandler: NetErrorHandler?
}
