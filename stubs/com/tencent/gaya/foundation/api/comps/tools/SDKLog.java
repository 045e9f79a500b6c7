// Stand-in for the Tencent map foundation SDK's SDKLog component (not served): the SDK logger.
package com.tencent.gaya.foundation.api.comps.tools;

public interface SDKLog {
    void d(String message);

    void i(String message);

    void w(String message);

    void e(String message);
}
