// Stand-in for the car head-unit settings proxy SettingManager (the head unit is a device, not part
// of this build): it reports an unknown car, so the dual-screen features stay off.
package com.beltenor.proxy.setting;

public class SettingManager {
    private static SettingManager sInstance;

    public static synchronized SettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new SettingManager();
        }
        return sInstance;
    }

    /** No head unit: the car type is unknown. */
    public String getCurCarType() {
        return "";
    }

    /** No head unit: the customer id is unknown. */
    public String getCustomerId() {
        return "";
    }

    /** No head unit: no instrument cluster. */
    public int getClusterStatus() {
        return 0;
    }
}
