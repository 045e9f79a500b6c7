// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): a service protocol: its configuration values and services, and the options it is built from.
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.service.ProtocolService;

public interface Protocol {

    enum Resource {
        Json,
        Asset,
        Raw
    }

    interface Options extends IKVOptions {
        enum Attribute {
            KEY,
            REGISTER_CLASS,
            EXTRA_QUERY,
            RESOURCE,
            RESOURCE_DATA
        }

        Options protocolKey(String key);

        Options protocolRegister(ProtocolRegister register);

        Options extraQuery(String key, String value);

        Options resourceFrom(Resource resource, Object resourceObj);
    }

    <T> T getConfValue(String key, Class<T> tClass);

    <S extends ProtocolService<?>> S getService(String name);
}
