/*
 * Builds the SctxService for one SDK, with an optional callback.
 */
package app.mapfactory

import com.briletia.driver.map.sctx.SctxService

interface SyncManagerFactory {
    fun createDriverSyncManager(syncCallback: SctxService.SyncCallback? = null): SctxService
}
