/*
 * Creates an SctxServiceImpl as the sync manager, passing through the possibly null sync callback.
 */
package app.mapfactory

import com.briletia.driver.map.sctx.SctxService
import com.briletia.driver.map.sctx.SctxServiceImpl

class SctxSyncFactoryImpl : SyncManagerFactory {

    override fun createDriverSyncManager(syncCallback: SctxService.SyncCallback?): SctxService {
        return SctxServiceImpl(syncCallback)
    }

}
