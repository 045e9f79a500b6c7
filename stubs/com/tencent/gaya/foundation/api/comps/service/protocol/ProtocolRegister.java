// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): the JCE data classes and service classes a protocol registers.
package com.tencent.gaya.foundation.api.comps.service.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.service.ProtocolService;

import java.util.List;
import java.util.Map;

public interface ProtocolRegister {
    List<Class<? extends JceStruct>> getJceDataClz();

    Map<String, Class<? extends ProtocolService<?>>> getServiceClz();

    interface Builder extends IBuilder<Object> {
        Builder jceDataClz(Class<? extends JceStruct>... clzs);

        Builder serviceClz(String name, Class<? extends ProtocolService<?>> clz);
    }
}
