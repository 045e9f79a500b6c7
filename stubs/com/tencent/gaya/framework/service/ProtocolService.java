// Stand-in for the Tencent map foundation SDK (gaya framework, not served): a web service reached through a generated requester.
package com.tencent.gaya.framework.service;

import java.util.Map;

public interface ProtocolService<R extends ProtocolService.Requester> {

    /** Marker of the interfaces whose annotated methods describe the service's requests. */
    interface Requester {
    }

    String host();

    String hostTest();

    int port();

    boolean useTest();

    boolean useHttps();

    boolean isAllow();

    String getServiceHost();

    String getServiceUrl();

    void setHost(String host);

    void setHostTest(String host);

    void setPort(int port);

    void setUseTest(boolean use);

    void setUseHttps(boolean use);

    void setAllow(boolean allow);

    R makeRequest();

    String name();

    void setExtra(Map<String, String> extra);

    void setUserAgent(String userAgent);
}
