/*
 * Callbacks for an upgrade check and its dialog: start, result with tips, failure code, and
 * cancel.
 */
package com.t3.upgrade.callback;

import com.t3.upgrade.entity.UpgradeEntity;

/**
 * 版本升级对话框的回调
 */
public interface IUpgradeListener {
    void startCheckUpgrade();

    void checkUpgradeSuccess(UpgradeEntity version, boolean justUpgrade, String tips);

    void checkUpgradeFailure(int code, String tips);

    /**
     * 点击取消按钮
     */
    void cancelUpgrade();
}
