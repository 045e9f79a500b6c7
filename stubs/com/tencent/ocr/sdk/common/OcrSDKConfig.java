// Stand-in for the Tencent Cloud OCR SDK's OcrSDKConfig (local AAR, not served): the start-up
// settings of the scanner. Only the getters the callers read; values are the defaults the callers
// fall back to (mode 2, default compression, 1024 KB limit, no licence file).
package com.tencent.ocr.sdk.common;

import android.graphics.Point;

public class OcrSDKConfig {
    private int zoomLevel;
    private long autoTimeout = 20000;
    private OcrCompressLevel compressLevel = OcrCompressLevel.DEFAULT_LEVEL;
    private Point minCompressSize;
    private int minCompressUpperLimitKb = 1024;
    private int modeType = 2;
    private boolean openClipImage;
    private boolean useSystemClip;
    private String licenseFile;
    private boolean canCancelWaiting;
    private boolean openDebugLog;
    private boolean openGzip;
    private boolean showPrivacyPolicyDialog;
    private boolean supportOnlyAlbumMode;

    public int getZoomLevel() {
        return zoomLevel;
    }

    public long getAutoTimeout() {
        return autoTimeout;
    }

    public OcrCompressLevel getCompressLevel() {
        return compressLevel;
    }

    public Point getMinCompressSize() {
        return minCompressSize;
    }

    public int getMinCompressUpperLimitKb() {
        return minCompressUpperLimitKb;
    }

    public int getModeType() {
        return modeType;
    }

    public boolean isOpenClipImage() {
        return openClipImage;
    }

    public boolean isUseSystemClip() {
        return useSystemClip;
    }

    public String getLicenseFile() {
        return licenseFile;
    }

    public boolean isCanCancelWaiting() {
        return canCancelWaiting;
    }

    public boolean isOpenDebugLog() {
        return openDebugLog;
    }

    public boolean isOpenGzip() {
        return openGzip;
    }

    public boolean isShowPrivacyPolicyDialog() {
        return showPrivacyPolicyDialog;
    }

    public boolean isSupportOnlyAlbumMode() {
        return supportOnlyAlbumMode;
    }
}
