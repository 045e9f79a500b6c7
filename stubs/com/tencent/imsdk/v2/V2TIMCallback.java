// Stand-in for the Tencent IM SDK's V2TIMCallback (SDK's native core does not run on the JVM): the outcome of a call without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
