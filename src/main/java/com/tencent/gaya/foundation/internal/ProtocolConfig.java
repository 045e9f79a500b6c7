/*
 * Holds protocol settings for HTTPS use, the network proxy list and privacy protection as a
 * key-value set that data() returns. The nested builder writes each setting into its own KeyValues
 * instance, and build() hands that same instance to the new config rather than a copy. Any later
 * writes through the builder therefore stay visible through the built config's data().
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.List;

public final class ProtocolConfig implements ProtocolConf {

    private final KVMap.KeyValues values;

    private ProtocolConfig(KVMap.KeyValues values) {
        this.values = values;
    }

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    public ProtocolConfig(KVMap.KeyValues values, byte marker) {
        this(values);
    }

    public static final class ProtocolConfigBuilder {

        final KVMap.KeyValues values = new KVMap.KeyValues();

        private static ProtocolConfigBuilder newBuilder() {
            return new ProtocolConfigBuilder();
        }

        ProtocolConfig build() {
            return new ProtocolConfig(values, (byte) 0);
        }

        private ProtocolConfigBuilder useHttps(boolean useHttps) {
            // The primitive boolean.class is used as the type entry while the value is boxed, so
            // readers of this attribute must ask for it with the same type.
            values.addValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class, Boolean.valueOf(useHttps));
            return this;
        }

        private ProtocolConfigBuilder netProxyList(List<SettingsModel.ProxyConfig> proxyList) {
            values.addValue(ProtocolConf.Attribute.NET_PROXY_LIST, List.class, proxyList);
            return this;
        }

        private ProtocolConfigBuilder privacyProtection(boolean privacyProtection) {
            values.addValue(ProtocolConf.Attribute.PRIVACY_PROTECTION, boolean.class, Boolean.valueOf(privacyProtection));
            return this;
        }

    }
}
