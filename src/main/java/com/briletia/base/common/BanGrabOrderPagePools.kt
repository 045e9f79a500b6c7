/*
 * Holds one process-wide flag, false until some code sets it.
 */
package com.briletia.base.common

class BanGrabOrderPagePools {
    companion object {
        @JvmStatic
        var enabled: Boolean = false
    }
}
