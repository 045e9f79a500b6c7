package com.briletia.driver.map.navi;

/**
 * The default handling of the navigation-settings callbacks of {@link NaviView.SettingListener},
 * for listeners that pass a setting on to it after their own handling. By default the settings
 * panel changes nothing else, so these calls leave everything as it is.
 */
public final class NaviSettingDispatcher {

    private NaviSettingDispatcher() {
    }

    /**
     * Default for {@link NaviView.SettingListener#onSizeChanged(int)}.
     */
    public static void dispatchMode(NaviView.SettingListener listener, int mode) {
    }

    /**
     * Default for {@link NaviView.SettingListener#onSettingsOpened()}.
     */
    public static void dispatchCloseSettings(NaviView.SettingListener listener) {
    }

    /**
     * Default for {@link NaviView.SettingListener#onMapModeChanged(int)}.
     */
    public static void dispatchVolume(NaviView.SettingListener listener, int mode) {
    }
}
