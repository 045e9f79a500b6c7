/*
 * Network component that rebuilds its NetConfig.Options from the SDK context's options whenever it
 * is created or its business context changes. applyContext reads the secret token, HTTPS flag,
 * processors, arguments, flow rules and region host rules from the context, feeds them into a
 * fresh options object, then adopts that object or copies its data into the existing one.
 * newBuilder hands the shared adapter, current options and context to each request builder, and
 * doRequest sends requests through that same adapter.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetAdapter;
import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.Map;

@SDKCompRefer(
        interfaceCls = SDKNetwork.class,
        optionsClasses = {
                NetConfigOptions.class
        },
        builderClasses = {
                NetProxyImpl.NetProxyBuilder.class,
                NetFlowImpl.NetFlowBuilder.class
        }
)
public class NetworkComponent extends StatelessComponent implements SDKNetwork {

    // Set only by the first applyContext; later calls copy new data into this object's store
    // instead of replacing it, so the reference already handed to earlier builders stays the one
    // that is updated.
    private NetConfig.Options options;
    // Null until onCreated runs, so a builder created before then receives a null context and null
    // options.
    private SDKContext context;
    // One adapter for the component's lifetime, shared by doRequest and every request builder.
    private final NetAdapter adapter = new HttpNetAdapter();

    private void applyContext(SDKContext context) {
        this.context = context;
        //Context配置 放置 选项内
        BizOptions options = context.getOptions();
        final String secretToken = options.getStringValue(NetConfig.Attribute.SECRET_TOKEN);
        final boolean forceHttps = options.getBoolValue(NetConfig.Attribute.FORCE_HTTPS);
        final HttpProcessor[] processors = options.getValue(
                NetConfig.Attribute.PROCESSORS,
                HttpProcessor[].class
        );
        final Bundle arguments = options.getValue(
                NetConfig.Attribute.ARGUMENTS,
                Bundle.class
        );
        final Map<String, String> netFlowRules = options.getValue(
                NetConfig.Attribute.FLOW_RULES,
                Map.class
        );
        final Map<LocationRegion.RegionName, Map<String, String>>
                regionHostRules = options.getValue(
                NetConfig.Attribute.REGION_HOST_RULES,
                Map.class
        );

        // Every value read from the context is passed on as read, so these calls overwrite the
        // fresh object's own defaults with whatever the context holds.
        NetConfig.Options newOptions = NetConfig.Companion.newOptions()
                .secretKey(secretToken)
                .forceHttps(forceHttps)
                .processors(processors)
                .arguments(arguments);

        if(netFlowRules != null){
            // Rules are re-added one at a time so each goes through addNetFlowRule and lands in
            // the new object's own map.
            for (Map.Entry<String, String> entry : netFlowRules.entrySet()){
                newOptions.addNetFlowRule(entry.getKey(), entry.getValue());
            }
        }
        if(regionHostRules != null){
            for(Map.Entry<LocationRegion.RegionName, Map<String, String>> item : regionHostRules.entrySet()){
                LocationRegion.RegionName region = item.getKey();
                // Entries with a null region are skipped, and their host rules are dropped.
                if(region != null){
                    newOptions.addRegionHostRule(region, item.getValue());
                }
            }
        }

        if(this.options != null){
            KVMap.KeyValues keyValues = this.options.data();
            // Copying into the existing store keeps the options object the same while its values
            // follow the latest context.
            keyValues.copyFrom(newOptions.data());
        } else {
            this.options = newOptions;
        }
    }

    @Override
    public NetResponse doRequest(NetRequest request) {
        return adapter.doConnect(request);
    }

    @Override
    public NetRequest.Builder newBuilder() {
        return new NetRequestBuilders.NetRequestBuilder(adapter, options, context);
    }


    // 生命周期
    // **************************************************************************************


    @Override
    public void onBizContextChange(SDKContext bizContext) {
        // The superclass sees the new context before the options are rebuilt from it.
        super.onBizContextChange(bizContext);
        applyContext(bizContext);
    }

    @Override
    public void onCreated(SDKContext bizContext) {
        super.onCreated(bizContext);
        // Options are built here for the first time, so newBuilder has settings only after
        // creation.
        applyContext(bizContext);
    }
}
