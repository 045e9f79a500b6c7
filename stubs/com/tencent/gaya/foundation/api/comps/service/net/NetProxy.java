// Stand-in for the Tencent map foundation SDK (gaya network API, not served): an HTTP proxy rule for a domain.
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.framework.interfaces.IBuilder;

public interface NetProxy {
    String getDomain();

    String getProxyDomain();

    String getProxyType();

    String getSocketAddress();

    interface Builder extends IBuilder<Object> {
        Builder domain(String domain);

        Builder proxyDomain(String proxyDomain);

        Builder proxyType(String proxyType);

        Builder socketAddress(String socketAddress);
    }
}
