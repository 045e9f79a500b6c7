// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): turns a request method's arguments into what is sent, and the response into its result.
package com.tencent.gaya.foundation.api.comps.service.protocol.resolver;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;

public interface NetResolver {
    Object[] performArgs(int[] range, Object[] args);

    Object performResult(NetResponse response, SDKLog log);
}
