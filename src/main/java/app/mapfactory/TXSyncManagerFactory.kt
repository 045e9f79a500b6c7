/*
 * Creates a new TXDriverSyncManager on each call, passing the callback through unchanged, null
 * included.
 */
package app.mapfactory

import com.briletia.driver.map.sctx.SctxService
import com.briletia.driver.map.sctx.TXDriverSyncManager

class TXSyncManagerFactory : SyncManagerFactory {
    override fun createDriverSyncManager(syncCallback: SctxService.SyncCallback?): SctxService {
        return TXDriverSyncManager(syncCallback)
    }

}
