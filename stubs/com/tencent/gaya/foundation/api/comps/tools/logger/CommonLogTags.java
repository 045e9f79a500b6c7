// Stand-in for the Tencent map foundation SDK (gaya logger API, not served): the SDK's own log tags.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public enum CommonLogTags implements LogTags {
    SDK,
    LOCATOR,
    REPORT,
    NET,
    NET_SERVICE,
    NET_URL_CONNECTOR,
    TRACE,
    FILE_EXPLORER,
    FILE_MIGRATION
}
