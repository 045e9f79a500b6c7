// Stand-in for the Tencent map foundation SDK (gaya network API, not served): a hook run before a request is sent.
package com.tencent.gaya.foundation.api.comps.service.net.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

public interface RequestProcessor extends HttpProcessor {
    void onRequest(NetRequest request);
}
