/*
 * Runtime exception carrying a possibly null HTTP status code and a cause.
 */
package com.melberen.network.helper

class HttpStatusException(val statusCode: Int?, cause: Throwable) : RuntimeException(cause)
