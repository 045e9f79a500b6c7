// Stand-in for the Tencent navigation SDK's LayerSharedOptions (not served): the switches that the navigator
// map root shares with the layers over it (traffic shown or not). A layer reads them and is told of each
// change through its ConfigChangeListener.
package com.tencent.navix.core.config;

public interface LayerSharedOptions {
    enum Attribute {
        TRAFFIC_ENABLE,
        ALTERNATE_STYLE
    }

    interface ConfigChangeListener {
        void onConfigChange(Attribute attr, boolean enable);
    }

    void addConfigChangeListener(ConfigChangeListener listener);

    void removeConfigChangeListener(ConfigChangeListener listener);

    boolean isTrafficEnabled();
}
