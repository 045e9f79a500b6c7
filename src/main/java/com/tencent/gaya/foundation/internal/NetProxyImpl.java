/*
 * Holds proxy settings as four plain strings, target domain, proxy domain, socket address and
 * proxy type, collected by a chained builder. build wraps the builder in a NetProxyImpl whose
 * getters read the builder's fields through static accessors at call time, so setter calls made
 * after build still change what the proxy reports. No value is checked, and any one left unset
 * reads as null.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;

public final class NetProxyImpl implements NetProxy {

    public static final class NetProxyBuilder implements NetProxy.Builder {

        private String domain;
        private String proxyDomain;
        private String socketAddress;
        private String proxyType;

        @Override
        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        @Override
        public Builder proxyDomain(String proxyDomain) {
            this.proxyDomain = proxyDomain;
            return this;
        }

        @Override
        public Builder proxyType(String proxyType) {
            this.proxyType = proxyType;
            return this;
        }

        @Override
        public Builder socketAddress(String socketAddress) {
            this.socketAddress = socketAddress;
            return this;
        }

        /**
         * The interface declares an Object result; the value is always a NetProxyImpl wrapping
         * this builder.
         */
        @Override
        public Object build() {
            return buildProxy();
        }

        private NetProxy buildProxy() {
            return new NetProxyImpl(this);
        }

        /**
         * These accessors are the only way the getters below reach the builder's fields.
         */
        public static String domainOf(NetProxyBuilder builder) {
            return builder.domain;
        }
        public static String proxyDomainOf(NetProxyBuilder builder) {
            return builder.proxyDomain;
        }
        public static String proxyTypeOf(NetProxyBuilder builder) {
            return builder.proxyType;
        }
        public static String socketAddressOf(NetProxyBuilder builder) {
            return builder.socketAddress;
        }
    }

    private final NetProxyBuilder builder;

    /**
     * The builder must be non-null: there is no null check here, so every getter would throw a
     * NullPointerException on a null builder.
     */
    public NetProxyImpl(NetProxyBuilder builder) {
        this.builder = builder;
    }

    @Override
    public String getDomain() {
        return NetProxyBuilder.domainOf(builder);
    }

    @Override
    public String getProxyDomain() {
        return NetProxyBuilder.proxyDomainOf(builder);
    }

    @Override
    public String getProxyType() {
        return NetProxyBuilder.proxyTypeOf(builder);
    }

    @Override
    public String getSocketAddress() {
        return NetProxyBuilder.socketAddressOf(builder);
    }
}
