// Stand-in for the Tencent map foundation SDK (gaya network API, not served): the network component's options.
package com.tencent.gaya.foundation.api.comps.service.net;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.service.net.processor.HttpProcessor;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.util.Map;

public interface NetConfig {

    enum Attribute {
        ARGUMENTS,
        FLOW_RULES,
        FORCE_HTTPS,
        NET_FLOW_LOG_ENABLE,
        PROCESSORS,
        REGION_HOST_RULES,
        SECRET_TOKEN
    }

    interface Options extends IKVOptions {
        Options addNetFlowRule(String productID, String rule);

        Options addRegionHostRule(LocationRegion.RegionName region, Map<String, String> hostRules);

        Options arguments(Bundle arguments);

        Options forceHttps(boolean forceHttps);

        Options netFlowLog(boolean enable);

        Options processors(HttpProcessor... processors);

        Options secretKey(String secretKey);
    }

    final class Companion {
        private Companion() {
        }

        public static Options newOptions() {
            return (Options) ReflectTool.newInstance(
                    ReflectTool.findClass("com.tencent.gaya.foundation.internal.NetConfigOptions", NetConfig.class.getClassLoader()));
        }
    }
}
