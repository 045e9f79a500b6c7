// Stand-in for the Tencent map foundation SDK (gaya network API, not served): the connector that carries out requests.
package com.tencent.gaya.foundation.api.comps.service.net;

public interface NetAdapter {
    boolean cancel(long requestId);

    NetResponse doConnect(NetRequest request);
}
