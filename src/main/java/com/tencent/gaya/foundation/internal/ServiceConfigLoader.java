/*
 * Applies JSON configuration to the SDK. A per-service object adjusts the named ProtocolService's
 * host, test host, port, HTTPS flag, enabled state and test mode. The global object is parsed into
 * SettingsModel, which then builds the ProtocolConfig stored in the inherited conf field and
 * copies the privacy and proxy settings into the context options. The constructor casts the
 * context's options to ContextOptions, so any other options type throws ClassCastException there.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceConfigLoader extends BaseComponent {

    final ContextOptions options;

    public ServiceConfigLoader(SDKContext context) {
        super(context);
        options = (ContextOptions) context.getOptions();
    }

    static final String KEY_NAME = "name";
    static final String KEY_STATUS = "status";
    static final String KEY_HOST = "host";
    static final String KEY_HOST_TEST = "host_test";
    static final String KEY_PORT = "port";
    static final String KEY_HTTPS = "https";

    private void applyServiceConfig(JSONObject jsonData) {

        // A null object, a missing or empty name, or a name for which getService finds no service
        // all end the method before any setting changes.
        if (jsonData == null) {
            return;
        }

        final String name = jsonData.optString(KEY_NAME, null);
        if (TextUtils.isEmpty(name)) {
            return;
        }

        final ProtocolService service = getService(name);
        if (service == null) {
            return;
        }

        // 0 = disabled, 1 = enabled, 2 = enabled against the test host
        final int status = jsonData.optInt(KEY_STATUS, 1);

        final String host = jsonData.optString(KEY_HOST, null);
        final String hostTest = jsonData.optString(KEY_HOST_TEST, null);
        // HTTPS is applied only when the key is present. If the value is neither a boolean nor the
        // strings "true" or "false", getBoolean throws, the error is printed, and the service's
        // earlier HTTPS setting stays.
        if (jsonData.has(KEY_HTTPS)) {
            try {
                final boolean https = jsonData.getBoolean(KEY_HTTPS);
                service.setUseHttps(https);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing port becomes -1 and is still passed to setPort. Host and test host are
        // different: they are left untouched when absent or empty.
        final int port = jsonData.optInt(KEY_PORT, -1);

        service.setPort(port);

        // Worked cases: status 0 disables the service and turns test mode off. Status 2 enables it
        // and turns test mode on. A missing status defaults to 1, which enables the service with
        // test mode off.
        service.setAllow(status != 0);
        if (!TextUtils.isEmpty(host)) {
            service.setHost(host);
        }
        if (!TextUtils.isEmpty(hostTest)) {
            service.setHostTest(hostTest);
        }
        service.setUseTest(status == 2);
    }

    private void applyGlobalConfig(JSONObject jsonData) {
        SettingsModel model = JsonUtils.parseToModel(jsonData, SettingsModel.class);
        ProtocolConfig.ProtocolConfigBuilder builder = new ProtocolConfig.ProtocolConfigBuilder();
        // The same privacyProtection value goes into the ProtocolConfig here and into the global
        // options under PRIVACY_POLICY below.
        builder.values.addValue(ProtocolConf.Attribute.PRIVACY_PROTECTION, boolean.class, Boolean.valueOf(model.privacyProtection));
        List<SettingsModel.ProxyConfig> proxies = model.httpProxies;
        builder.values.addValue(ProtocolConf.Attribute.NET_PROXY_LIST, List.class, proxies);
        builder.values.addValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class, Boolean.valueOf(model.serviceUseHttps));
        conf = new ProtocolConfig(builder.values, (byte) 0);
        options.data().addValue(
                SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY,
                boolean.class,
                Boolean.valueOf(model.privacyProtection)
        );
        // The proxy list always goes into the config, even when it is null, but the NET_PROXY
        // option is set only when the list exists. The toArray call with an empty NetProxy array
        // gives an array sized to the list. If an element is not a NetProxy, toArray throws
        // ArrayStoreException.
        if (model.httpProxies != null) {
            options.data().addValue(
                    NetRequest.Attribute.NET_PROXY,
                    NetProxy[].class,
                    model.httpProxies.toArray(new NetProxy[0])
            );
        }
    }
}
