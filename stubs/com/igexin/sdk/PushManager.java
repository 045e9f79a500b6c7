// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry): no push
// channel runs here; it keeps the initialised state and the aliases bound to this device.
package com.igexin.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private boolean initialized;
    private final Set<String> aliases = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        initialized = context != null;
    }

    /** Binds the alias to this device; false before initialize or for an empty alias. */
    public synchronized boolean bindAlias(Context context, String alias) {
        if (!initialized || alias == null || alias.isEmpty()) return false;
        aliases.add(alias);
        return true;
    }

    /** Unbinds the alias; isSelf limits it to this device, the only one here. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!initialized || alias == null) return false;
        return aliases.remove(alias);
    }
}
