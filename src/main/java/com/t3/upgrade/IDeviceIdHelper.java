package com.t3.upgrade;

/**
 * Supplies the device id that T3UpgradeManager reports; an empty id falls back to a generated one.
 */
public interface IDeviceIdHelper {
    String getDeviceId();
}
