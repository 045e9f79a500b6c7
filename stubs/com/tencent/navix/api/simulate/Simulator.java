// Stand-in for the Tencent navigation SDK's Simulator (not served): whether a navigator's next start is a
// simulated run, and the simulation config it runs with.
package com.tencent.navix.api.simulate;

import com.tencent.navix.api.config.SimulatorConfig;

public interface Simulator {
    Simulator setEnable(boolean enable);

    boolean isEnabled();

    SimulatorConfig getConfig();
}
