/*
 * Holds the framework work mode, which stays YT_FW_UNKNOWN until a caller sets it.
 */
package com.tencent.ocr.sdk.holder;

import com.tencent.youtu.sdkkitframework.ocrframework.framework.YtFrameworkManager.YtFrameworkType;

public class YouTuConfigBuilder {

    public YouTuConfigBuilder() {
    }

    public YtFrameworkType workMode = YtFrameworkType.YT_FW_UNKNOWN;
}
