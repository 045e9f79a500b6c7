// Stand-in for the Tencent map foundation SDK (gaya network API, not served): a hook run after a response arrives.
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

public interface ResponseProcessor extends HttpProcessor {
    void onResponse(NetResponse response);
}
