// Stand-in for the Tencent navigation SDK's LayerSharedOptionsImpl (not served): keeps the value set for
// each shared switch (traffic starts on, the alternate map style off) and tells the listeners when a value
// changes.
package com.tencent.navix.core.config;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LayerSharedOptionsImpl implements LayerSharedOptions {
    private final Map<Attribute, Boolean> values = new EnumMap<>(Attribute.class);
    private final CopyOnWriteArrayList<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    public LayerSharedOptionsImpl() {
        values.put(Attribute.TRAFFIC_ENABLE, true);
        values.put(Attribute.ALTERNATE_STYLE, false);
    }

    public void setAttribute(Attribute attr, boolean enable) {
        Boolean old = values.put(attr, enable);
        if (old != null && old == enable) {
            return;
        }
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChange(attr, enable);
        }
    }

    @Override
    public void addConfigChangeListener(ConfigChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isTrafficEnabled() {
        return values.get(Attribute.TRAFFIC_ENABLE);
    }

    public boolean useAlternateStyle() {
        return values.get(Attribute.ALTERNATE_STYLE);
    }
}
