/*
 * Implements a protocol register as a thin view over its builder. The builder creates, on first
 * use, a list of Jce data classes and a map from service name to service class. The register's
 * getters read those builder fields through static accessors on every call. Because the register
 * holds the builder and not copies, entries added after build() still show through the getters. A
 * getter returns null if its builder method was never called.
 */
package com.tencent.gaya.foundation.internal;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProtocolRegisterImpl implements ProtocolRegister {

    private final ProtocolRegisterBuilder builder;

    public ProtocolRegisterImpl(ProtocolRegisterBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final List<Class<? extends JceStruct>> getJceDataClz() {
        return ProtocolRegisterBuilder.jceDataClzOf(builder);
    }

    @Override
    public final Map<String, Class<? extends ProtocolService<?>>> getServiceClz() {
        return ProtocolRegisterBuilder.serviceClzOf(builder);
    }

    public static final class ProtocolRegisterBuilder implements ProtocolRegister.Builder {

        private List<Class<? extends JceStruct>> jceDataClzList;
        private Map<String, Class<? extends ProtocolService<?>>> serviceClzMap;

        @Override
        public final ProtocolRegister.Builder jceDataClz(Class<? extends JceStruct>... clzs) {
            // Created only on the first call, so repeated calls append to the same list. Duplicate
            // classes are kept because a list allows them.
            if (jceDataClzList == null) {
                jceDataClzList = new ArrayList<>();
            }
            jceDataClzList.addAll(Streams.asList(clzs));
            return ProtocolRegisterBuilder.this;
        }

        @Override
        public final ProtocolRegister.Builder serviceClz(String sName, Class<? extends ProtocolService<?>> clz) {
            // A repeated service name replaces the class registered earlier, because HashMap.put
            // overwrites the value for an existing key.
            if (serviceClzMap == null) {
                serviceClzMap = new HashMap<>();
            }
            serviceClzMap.put(sName, clz);
            return ProtocolRegisterBuilder.this;
        }

        private ProtocolRegister buildRegister(){
            return new ProtocolRegisterImpl(this);
        }

        /**
         * Declared with a raw return type, so the getter can return it as its generic list type
         * without an explicit cast.
         */
        public static List jceDataClzOf(ProtocolRegisterBuilder builder) {
            return builder.jceDataClzList;
        }

        public static Map serviceClzOf(ProtocolRegisterBuilder builder) {
            return builder.serviceClzMap;
        }

        @Override
        public final Object build() {
            return new ProtocolRegisterImpl(this);
        }

    }
}
