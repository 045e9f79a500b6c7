// Stand-in for the Tencent map foundation SDK (gaya network API, not served): the per-product traffic rules of the network component.
package com.tencent.gaya.foundation.api.comps.service.net;

import com.tencent.gaya.framework.interfaces.IBuilder;

import java.util.Map;

public interface NetFlow {
    Map<String, String> getNetFlowRuleMap();

    boolean isEnableLogPrint();

    interface Builder extends IBuilder<Object> {
        Builder addRule(String productID, String value);

        Builder enableLogPrint(boolean enable);
    }
}
