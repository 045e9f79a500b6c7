// Stand-in for the Tencent navigation SDK's SimulatorImpl (not served): keeps the enable flag the app sets; its
// config is the SDK's SimulatorConfig default (simulate along the route, at the builder's default speed).
package com.tencent.navix.core.simulator;

import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.simulate.Simulator;

public class SimulatorImpl implements Simulator {
    private volatile boolean enabled;
    private final SimulatorConfig config = SimulatorConfig.builder(SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE).build();

    @Override
    public Simulator setEnable(boolean enable) {
        this.enabled = enable;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public SimulatorConfig getConfig() {
        return config;
    }
}
