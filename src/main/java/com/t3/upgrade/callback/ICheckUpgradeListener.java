package com.t3.upgrade.callback;

import com.t3.upgrade.entity.UpgradeEntity;

/**
 * 检查版本更新是否成功的回调
 */
public interface ICheckUpgradeListener {
    /**
     * 是否需要更新
     * @param entity
     * @param justUpgrade //是否还在更新或有更新还未处理，而不是取消了更新的状态
     * @param tips //提示
     */
    void checkUpgradeSuccess(UpgradeEntity entity, boolean justUpgrade, String tips);
    /**
     * Success overload without tips; implementers have to handle both success forms.
     */
    void checkUpgradeSuccess(boolean justUpgrade, UpgradeEntity upgradeEntity);
    void checkUpgradeFailure(int code, String tips);
    void startCheckUpgrade();
}
