/*
 * Static hooks for upgrade-check results. Each method has an empty body, so calls leave the
 * listener untouched.
 */
package app.upgrade;

import com.t3.upgrade.callback.ICheckUpgradeListener;
import com.t3.upgrade.entity.UpgradeEntity;

public final class UpgradeNotifier {

    public static void notifyUpgradeAvailable(ICheckUpgradeListener listener, UpgradeEntity upgradeBean, boolean hasApk, String force) {
    }

    public static void notifyUpgradeResult(ICheckUpgradeListener listener, boolean hasApk, UpgradeEntity upgradeBean) {
    }

    public static void notifyUpgradeCancelled(ICheckUpgradeListener listener) {
    }
}
