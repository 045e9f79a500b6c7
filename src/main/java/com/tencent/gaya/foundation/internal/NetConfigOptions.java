/*
 * Gathers network settings into one key-value store through chained setters, each writing one
 * attribute and returning the same object. Flow rules and per-region host rules live in local maps
 * that grow with every add call, and the whole map object is stored again under its attribute
 * after each add, so data() carries all rules added so far. The constructor writes a true default
 * for forced HTTPS, which forceHttps can later overwrite.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.service.net.NetConfig;
import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.tools.KVMap;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.HashMap;
import java.util.Map;

public final class NetConfigOptions implements NetConfig.Options {

    private final KVMap.KeyValues values = new KVMap.KeyValues();

    private final Map<String, String> flowRules;
    private final HashMap<LocationRegion.RegionName, Map<String, String>> regionHostRules;

    private NetConfigOptions() {
        flowRules = new HashMap<String, String>();
        regionHostRules = new HashMap<>();
        //设置默认参数
        values.addValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class, true);
    }

    @Override
    public NetConfig.Options addNetFlowRule(String productID, String rule) {
        // A repeated productID overwrites its earlier rule, e.g. adding ("p", "a") then ("p", "b")
        // leaves only "p" mapped to "b".
        flowRules.put(productID, rule);
        values.addValue(NetConfig.Attribute.FLOW_RULES, Map.class, flowRules);
        return this;
    }

    @Override
    public NetConfig.Options addRegionHostRule(LocationRegion.RegionName region, Map<String, String> hostRules) {
        // Rules for one region accumulate across calls: the map for a region is created on first
        // use and merged into afterwards, later keys winning, so {a:1} then {a:2, b:3} leaves
        // {a:2, b:3}.
        final Map<String, String> oldRules = regionHostRules.get(region);
        Map<String, String> newMap;
        if(oldRules == null){
            newMap = new HashMap<>();
            regionHostRules.put(region, newMap);
        } else {
            newMap = oldRules;
        }
        newMap.putAll(hostRules);
        values.addValue(NetConfig.Attribute.REGION_HOST_RULES, Map.class, regionHostRules);
        return this;
    }

    @Override
    public NetConfig.Options arguments(Bundle arguments) {
        // A null Bundle writes nothing, so any arguments stored by an earlier call remain.
        if(arguments != null){
            values.addValue(NetConfig.Attribute.ARGUMENTS, Bundle.class, arguments);
        }
        return this;
    }

    @Override
    public KVMap.KeyValues data() {
        return values;
    }

    @Override
    public NetConfig.Options forceHttps(boolean forceHttps) {
        values.addValue(NetConfig.Attribute.FORCE_HTTPS, boolean.class, forceHttps);
        return this;
    }

    @Override
    public NetConfig.Options netFlowLog(boolean enable) {
        values.addValue(NetConfig.Attribute.NET_FLOW_LOG_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public NetConfig.Options processors(HttpProcessor... processors) {
        // Called with no arguments, the varargs parameter is an empty array, and that empty array
        // is what gets stored.
        values.addValue(NetConfig.Attribute.PROCESSORS, HttpProcessor[].class, processors);
        return this;
    }

    @Override
    public NetConfig.Options secretKey(String secretKey) {
        values.addValue(NetConfig.Attribute.SECRET_TOKEN, String.class, secretKey);
        return this;
    }
}
