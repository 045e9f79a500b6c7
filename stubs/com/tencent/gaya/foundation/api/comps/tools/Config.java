// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): one cloud-control configuration with typed reads and defaults.
package com.tencent.gaya.foundation.api.comps.tools;

public interface Config {
    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    String getString(String key, String defValue);
}
