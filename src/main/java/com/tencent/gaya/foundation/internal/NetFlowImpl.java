/*
 * Holds flow rules keyed by product ID and a log-printing flag, collected by a chained builder.
 * build wraps the builder itself in a NetFlowImpl whose getters read the builder's fields on each
 * call, so builder calls made after build still show through the built object.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetFlow;

import java.util.HashMap;
import java.util.Map;

public final class NetFlowImpl implements NetFlow {

    public static final class NetFlowBuilder implements NetFlow.Builder {

        private Map<String, String> rules;
        private boolean logPrintEnabled;

        @Override
        public Builder addRule(String productID, String value) {
            // The map is created only on the first rule, so a builder with no rules makes
            // getNetFlowRuleMap return null rather than an empty map.
            if(rules == null){
                rules = new HashMap<String, String>();
            }
            rules.put(productID, value);
            return this;
        }

        @Override
        public Object build() {
            return buildFlow();
        }

        private NetFlow buildFlow() {
            return new NetFlowImpl(this);
        }

        @Override
        public Builder enableLogPrint(boolean enable) {
            logPrintEnabled = enable;
            return this;
        }

        public static Map getRules(NetFlowBuilder builder) {
            return builder.rules;
        }
        public static boolean isLogPrintEnabled(NetFlowBuilder builder) {
            return builder.logPrintEnabled;
        }
    }

    private final NetFlowBuilder builder;

    public NetFlowImpl(NetFlowBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Map<String, String> getNetFlowRuleMap() {
        if(builder != null){
            return NetFlowBuilder.getRules(builder);
        }
        // Reached only when the flow was constructed with a null builder.
        return new HashMap<String, String>();
    }

    @Override
    public boolean isEnableLogPrint() {
        if(builder != null){
            return NetFlowBuilder.isLogPrintEnabled(builder);
        }
        return false;
    }
}
