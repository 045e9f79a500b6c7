// Stand-in for the Tencent AI camera component's CameraLoggerCallBack (local AAR, not served).
package com.tencent.could.aicamare.callback;

public interface CameraLoggerCallBack {
    void logger(String tag, String msg);
}
