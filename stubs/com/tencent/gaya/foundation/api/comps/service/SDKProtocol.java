// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): the protocol component: the stack of loaded service protocols.
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.service.ProtocolService;

@SDKComp
public interface SDKProtocol extends Component {
    Protocol getCurrent();

    <S extends ProtocolService<?>> S getService(Class<S> serviceClz);

    void loadProtocol();

    Protocol newProtocol(Protocol.Options options);

    void unloadProtocol();
}
