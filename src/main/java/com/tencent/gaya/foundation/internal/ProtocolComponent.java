/*
 * Maintains a stack of loaded protocols for the SDK: the top is the current one, and an empty
 * stack falls back to a new BaseComponent on every request. onCreated builds the first protocol
 * from the context options and pushes it, and every build reads the context set there.
 * buildProtocol reads the partner name and a resource (JSON text, asset name or raw resource id)
 * from key-values and gets the text. parseProtocolJson then checks version and partner before
 * filling business settings and per-service host, port, HTTPS and status. Every failure yields a
 * plain BaseComponent, so buildProtocol never returns null.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.service.net.NetProxy;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.protocol.Protocol;
import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolConf;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.StatefullComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.JsonUtils;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.gaya.framework.tools.Streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议组件, 以栈的形式维护已加载的协议.
 */
@SDKCompRefer(
        interfaceCls = SDKProtocol.class,
        builderClasses = ProtocolRegisterImpl.ProtocolRegisterBuilder.class,
        optionsClasses = ProtocolOptions.class
)
public class ProtocolComponent extends StatefullComponent implements SDKProtocol {


    /**
     * Set in onCreated; methods that build protocols read it, so they must not run before that
     * callback.
     */
    public SDKContext context;

    /**
     * Top is the current protocol; loadProtocol pushes and unloadProtocol pops.
     */
    private final Stack<BaseProtocol> protocolStack = new Stack<>();

    @Override
    public Protocol getCurrent() {
        // An empty stack returns a new BaseComponent on each call, not a shared one, so services
        // created through it are not cached across calls.
        return !protocolStack.empty() ? protocolStack.peek() : new BaseComponent(context);
    }

    @Override
    public <S extends ProtocolService<?>> S getService(Class<S> serviceClz) {
        // Same fallback as getCurrent; getServiceByClass then creates or reuses the proxy inside
        // whichever protocol was picked.
        BaseProtocol protocol = !protocolStack.empty() ? protocolStack.peek() : new BaseComponent(context);
        return protocol.getServiceByClass(serviceClz);
    }

    @Override
    public void loadProtocol() {
        // Rebuilds from the current SDK options and stacks the result on top, so a matching
        // unloadProtocol returns to the previous protocol.
        KVMap.KeyValues kvs = context.getOptions().data();
        BaseProtocol protocol = buildProtocol(kvs);
        protocolStack.push(protocol);
    }

    @Override
    public Protocol newProtocol(Protocol.Options options) {
        // Builds from the caller's options without touching the stack.
        KVMap.KeyValues values = options.data();
        return buildProtocol(values);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        this.context = context;
        // The initial protocol is pushed at creation, and onDestroyed does not clear the stack.
        KVMap.KeyValues kvs = context.getOptions().data();
        BaseProtocol protocol = buildProtocol(kvs);
        protocolStack.push(protocol);
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }

    @Override
    public void unloadProtocol() {
        // An empty stack is skipped, so extra unload calls do nothing.
        if(! protocolStack.empty()){
            protocolStack.pop();
        }
    }

    //----------------------------------------------------------------------------------------
    // Internal Resolve Methods

    private BaseProtocol loadRawProtocol(Context context, String pName, int target){
        // The stream is read and closed inside parseProtocolStream.
        InputStream inputStream = context.getResources().openRawResource(target);
        return parseProtocolStream(pName, inputStream);
    }

    private BaseProtocol loadAssetProtocol(Context context, String pName, String assetName){
        AssetManager asset = context.getResources().getAssets();
        InputStream stream = null;
        try {
            // A read failure is printed and null is returned, which buildProtocol replaces with a
            // BaseComponent. The stream is closed here as well as inside parseProtocolStream.
            stream = asset.open(assetName);
            return parseProtocolStream(pName, stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Streams.safeClose(stream);
        }
        return null;
    }

    private BaseProtocol buildProtocol(KVMap.KeyValues kvs){

        // KEY holds the partner name that the JSON must match.
        String pName = kvs.getValue(Protocol.Options.Attribute.KEY, String.class);
        // The type of RESOURCE_DATA depends on RESOURCE: a String of JSON for Json, a String asset
        // name for Asset, an Integer resource id for Raw. A mismatched type fails the cast with
        // ClassCastException.
        Object jsonData = kvs.getValue(Protocol.Options.Attribute.RESOURCE_DATA, Object.class);
        BaseProtocol protocol = null;
        if(jsonData != null){
            Protocol.Resource resType = kvs.getValue(Protocol.Options.Attribute.RESOURCE, Protocol.Resource.class);
            // Without a resource type nothing is parsed, and the result falls through to a
            // BaseComponent.
            if(resType != null) {
                switch (resType) {
                    case Json: {
                        String jsonStr = (String) jsonData;
                        protocol = parseProtocolJson(pName, jsonStr);
                    }
                        break;
                    case Asset: {
                        protocol = loadAssetProtocol(context.getContext(), pName, (String) jsonData);
                    }
                        break;
                    case Raw: {
                        protocol = loadRawProtocol(context.getContext(), pName, (Integer) jsonData);
                    }break;
                }
            }
        }

        // Extras apply to whatever parsing returned, including a BaseComponent from a failed
        // parse. Only when no resource was given does the fallback below receive none.
        if(protocol != null){
            // 增加自定义的Extra
            Map<String, String> extras = kvs.getValue(Protocol.Options.Attribute.EXTRA_QUERY, Map.class);
            // putExtras ignores a null or empty map, so this option may be absent.
            protocol.putExtras(extras);
        }

        if(protocol == null){
            protocol = new BaseComponent(context);
        }

        return protocol;
    }

    private BaseProtocol parseProtocolStream(String pName, InputStream stream) {

        if(stream != null){

            // Reads the whole stream into memory in 1024-byte chunks and decodes it as UTF-8
            // before parsing.
            final int bufferSize = 1024;
            ByteArrayOutputStream byteArrayOutputStream = null;
            BaseProtocol protocol = null;

            try {
                byteArrayOutputStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[bufferSize];
                int offset;
                while ( (offset = stream.read(buffer)) != -1 ) {
                    byteArrayOutputStream.write(buffer, 0, offset);
                }
                String jSon = new String(byteArrayOutputStream.toByteArray(), Charset.forName("UTF-8"));
                protocol = parseProtocolJson(pName, jSon);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Streams.safeClose(byteArrayOutputStream);
                // Both streams are closed on every path, so callers must not reuse the input
                // stream.
                Streams.safeClose(stream);
            }

            if(protocol != null){
                return protocol;
            }
        }

        // A null stream, or an IOException while reading, leads to a plain BaseComponent.
        return new BaseComponent(context);
    }

    private BaseProtocol parseProtocolJson(String pName, String jsonStr) {

        JSONObject protocolJson = null;
        String protocolVersion = null;
        String partner = null;
        try {
            protocolJson = new JSONObject(jsonStr);
            // The JSON is accepted only if it has a version field and its partner equals pName.
            // E.g. a file with partner "abc" loaded under key "abc" passes, while a missing
            // version or a null pName rejects it.
            protocolVersion = protocolJson.optString(BaseProtocol.protocolKey, "-1");
            partner = protocolJson.optString(BaseProtocol.partnerKey, "_unknown");
            if("-1".equals(protocolVersion)){
                protocolJson = null;
            }
            if(! partner.equals(pName)){
                protocolJson = null;
            }
        } catch (JSONException e) {
            // On malformed JSON protocolJson stays null, so the fallback below is taken.
            e.printStackTrace();
        }

        if(protocolJson == null){
            return new BaseComponent(context);
        }

        ServiceConfigLoader protocol = null;
        // This loader is the protocol returned. Its entries come from the register in the context
        // options, so only names registered there can be configured below.
        protocol = new ServiceConfigLoader(context);
        try {
            JSONObject jsonBusConf;
            SettingsModel settingsModel;
            // business_conf is optional. When present, its settings become both the protocol conf
            // and SDK option values: the privacy flag is copied to the global privacy policy, and
            // the proxies become a NetProxy array.
            if (null != (jsonBusConf = protocolJson.optJSONObject(BaseProtocol.businessConfKey))) {
                settingsModel = JsonUtils.parseToModel(jsonBusConf, SettingsModel.class);
                ProtocolConfig.ProtocolConfigBuilder builder = new ProtocolConfig.ProtocolConfigBuilder();
                // Stored under these attributes so getConfValue can read them later.
                builder.values.addValue(ProtocolConf.Attribute.PRIVACY_PROTECTION, boolean.class, settingsModel.privacyProtection);
                builder.values.addValue(ProtocolConf.Attribute.NET_PROXY_LIST, List.class, settingsModel.httpProxies);
                builder.values.addValue(ProtocolConf.Attribute.USE_HTTPS, boolean.class, settingsModel.serviceUseHttps);
                protocol.conf = builder.build();
                protocol.options.data().addValue(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY, boolean.class, settingsModel.privacyProtection);
                // The proxy list is converted only when present; the conf still records a null
                // list.
                if (settingsModel.httpProxies != null) {
                    protocol.options.data().addValue(NetRequest.Attribute.NET_PROXY, NetProxy[].class, settingsModel.httpProxies.toArray(new NetProxy[settingsModel.httpProxies.size()]));
                }
            }

            final JSONArray services = protocolJson.optJSONArray(BaseProtocol.servicesKey);
            if (services != null && services.length() > 0) {
                for (int i = 0, size = services.length(); i < size; ++i) {

                    // getJSONObject throws for an element that is not an object, which ends
                    // parsing and returns a BaseComponent for the whole file.
                    final JSONObject jSONObject = services.getJSONObject(i);
                    if (jSONObject == null) {
                        continue;
                    }
                    final String name = jSONObject.optString("name", null);

                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }

                    // Names not registered for this protocol are skipped. For registered names
                    // this call also creates the service proxy.
                    ProtocolService service = protocol.getService(name);
                    if (service == null) {
                        continue;
                    }

                    // status 0 disables the service, 2 enables it against the test host, and any
                    // other value (default 1) enables it against the normal host.
                    int status = jSONObject.optInt("status", 1);
                    String hostDef = jSONObject.optString("host", null);
                    String hostTest = jSONObject.optString("host_test", null);
                    // https is applied only when the key exists; a non-boolean value is printed
                    // and ignored, so the rest of the entry still applies.
                    if (jSONObject.has("https")) {
                        try {
                            service.setUseHttps(jSONObject.getBoolean("https"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Port is always set, to -1 when missing.
                    service.setPort(jSONObject.optInt("port", -1));
                    service.setAllow(status != 0);
                    // Hosts are overwritten only when non-empty, so the service keeps whatever it
                    // already had.
                    if (!TextUtils.isEmpty(hostDef)) {
                        service.setHost(hostDef);
                    }
                    if (!TextUtils.isEmpty(hostTest)) {
                        service.setHostTest(hostTest);
                    }
                    service.setUseTest(status == 0x2);

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error discards the partly configured loader.
            return new BaseComponent(context);
        }

        return protocol;
    }
}
