// Stand-in for the Tencent passenger/driver sync SDK's server URL constants, which no file holds. The sync
// server cannot be had: every URL is empty; the app's net config asset (android_t3_lssdk_protocol.json) names
// the service URLs, which SyncDelegateImpl.resolveServiceUrl takes once the app switches net config on.
package com.tencent.map.lssupport.internal;

final class ApiUrls {
    static final String CONFIG_URL = "";
    static final String TRACE_UPLOAD_URL = "";
    static final String TRACE_LATEST_URL = "";
    static final String ORDER_SYNC_URL = "";
    static final String ORDER_CHANGE_URL = "";
    static final String ROUTE_UPLOAD_URL = "";

    private ApiUrls() {
    }
}
