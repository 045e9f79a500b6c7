// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): the business configuration a protocol carries.
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface ProtocolConf extends IKVOptions {
    enum Attribute {
        USE_HTTPS,
        NET_PROXY_LIST,
        PRIVACY_PROTECTION
    }
}
