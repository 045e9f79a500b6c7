// Stand-in for the Tencent map foundation SDK (gaya framework, not served): turns a protocol register's JCE classes and service classes into the tables the protocol
// loads.
package com.tencent.gaya.framework.service;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseServiceRefer {

    public static final class ServiceInfo {
        public final String name;
        public final Class<? extends ProtocolService<?>> serviceClass;

        public ServiceInfo(String name, Class<? extends ProtocolService<?>> serviceClass) {
            this.name = name;
            this.serviceClass = serviceClass;
        }
    }

    public static Map<String, Class<? extends JceStruct>> getJceDatas(List<Class<? extends JceStruct>> classes) {
        Map<String, Class<? extends JceStruct>> result = new HashMap<>();
        if (classes != null) {
            for (Class<? extends JceStruct> cls : classes) {
                result.put(cls.getName(), cls);
            }
        }
        return result;
    }

    public static Map<String, ServiceInfo> getServiceInfos(Map<String, Class<? extends ProtocolService<?>>> services) {
        Map<String, ServiceInfo> result = new HashMap<>();
        if (services != null) {
            for (Map.Entry<String, Class<? extends ProtocolService<?>>> e : services.entrySet()) {
                result.put(e.getKey(), new ServiceInfo(e.getKey(), e.getValue()));
            }
        }
        return result;
    }
}
