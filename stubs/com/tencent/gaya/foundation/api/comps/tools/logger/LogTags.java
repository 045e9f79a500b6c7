// Stand-in for the Tencent map foundation SDK (gaya logger API, not served): a log tag. The tags named here are the ones callers use; CommonLogTags holds them all.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public interface LogTags {
    LogTags SDK = CommonLogTags.SDK;
    LogTags LOCATOR = CommonLogTags.LOCATOR;
    LogTags REPORT = CommonLogTags.REPORT;

    String name();
}
