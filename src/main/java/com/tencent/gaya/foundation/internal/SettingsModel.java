/*
 * Maps the business configuration JSON to fields by their @Json names, with field initializers
 * setting privacy protection to false and HTTPS to true. Each proxy entry is itself a model that
 * exposes its fields through the NetProxy getters, so the parsed list can be passed on as NetProxy
 * values.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.framework.annotation.Json;

import java.util.List;

public class SettingsModel extends JsonModel {

    @Json(name = "privacy_protection")
    public boolean privacyProtection = false;

    /**
     * May stay null when the JSON has no proxy list; the protocol parser checks for that before
     * converting.
     */
    @Json(name = "http_proxy")
    public List<ProxyConfig> httpProxies;

    @Json(name = "service_use_https")
    public boolean serviceUseHttps = true;

    public static final class ProxyConfig extends JsonModel implements NetProxy{

        @Json(name = "domain")
        public String domain;

        @Json(name = "proxy_type")
        public String proxyType;

        @Json(name = "socket_address")
        public String socketAddress;

        @Json(name = "proxy_domain")
        public String proxyDomain;

        @Override
        public final String getDomain() {
            return domain;
        }

        @Override
        public final String getProxyDomain() {
            return proxyDomain;
        }

        @Override
        public final String getProxyType() {
            return proxyType;
        }

        @Override
        public final String getSocketAddress() {
            return socketAddress;
        }
    }
}
