/*
 * Decides how a server upgrade offer is shown and whether a stored reminder strategy suppresses
 * it. saveUpdateData records the offer's remind type, start time and version under one preferences
 * key. isIgnoreUpgrade later checks a fresh offer against that record and updates or clears it as
 * it decides. Calls are therefore stateful: each isIgnoreUpgrade call, including one made through
 * isDialogUpgrade, may raise the skip counter or erase the record.
 */
package com.t3.upgrade.util;

import android.text.TextUtils;

import com.t3.upgrade.cache.T3OrionSpUtils;
import com.t3.upgrade.entity.StrategyEntity;
import com.t3.upgrade.entity.UpgradeEntity;

public class UpgradeTypeHelper {

  private static final String KEY_STRATEGY = "KEY_STRATEGY";

  /**
   * 判断是否弹框更新
   */
  public static boolean isDialogUpgrade(UpgradeEntity upgradeEntity) {
    // Short-circuiting means isIgnoreUpgrade, with its side effects, runs only when the upgrade
    // flag is set. isIgnoreUpgrade itself assumes a non-null entity.
    return upgradeEntity != null
        && upgradeEntity.upgrade && !isIgnoreUpgrade(upgradeEntity);
  }

  /**
   * 判断是否强制更新
   */
  public static boolean isForceUpgrade(UpgradeEntity upgradeEntity) {
    return upgradeEntity != null
        && upgradeEntity.isForceUpgrade();
  }

  /**
   * 从本地数据，判断是否忽略此次升级
   *
   * @param upgradeEntity 服务器返回的升级策略
   */
  public static boolean isIgnoreUpgrade(UpgradeEntity upgradeEntity) {
    // 如果是强制更新，不忽略，同时删除本地数据（清除）
    if (upgradeEntity.isForceUpgrade()) {
      clearUpdateData();
      return false;
    }

    // 获取本地保存的数据
    StrategyEntity strategyEntity = (StrategyEntity) T3OrionSpUtils.getInstance()
        .getObject(KEY_STRATEGY);
    // 空数据表示可以更新
    if (strategyEntity == null) {
      return false;
    }
    // 类型不一致清除数据(当远程策略更新时，以远程策略更新为准)
    int remindType = upgradeEntity.remindType;
    // A changed remind type discards the old record, so the server's new strategy starts fresh.
    if (strategyEntity.getRemindType() != remindType) {
      clearUpdateData();
      return false;
    }

    boolean isIgnore = false;
    // 按间隔提醒策略
    if (remindType == 1) {
      int remindIntervalType = upgradeEntity.remindIntervalType;
      int remindIntervalNumber = upgradeEntity.remindIntervalNumber;
      // 按天提醒 不更新
      if (remindIntervalType == 1) {
        long startDate = strategyEntity.getStartTime();
        // The 24L makes the product long before it can overflow int. For a start time T and an
        // interval of 3, the offer stays ignored until T + 259,200,000 ms.
        long calculatedTime = startDate + remindIntervalNumber * 24L * 60 * 60 * 1000;
        boolean isExpired = calculatedTime <= System.currentTimeMillis();
        isIgnore = !isExpired;
      } else if (remindIntervalType == 2) {
        // 按次提醒 不更新
        int localSkipNumber = strategyEntity.getSkipNumber();
        // 忽略次数未使用完，则不更新
        if (localSkipNumber < remindIntervalNumber) {
          // 跳过次数加一
          strategyEntity.setSkipNumber(localSkipNumber + 1);
          // Each suppressed check is persisted. With an interval of 2, the first two checks skip
          // (count 0→1, then 1→2) and the third shows the offer.
          T3OrionSpUtils.getInstance().putObject(KEY_STRATEGY, strategyEntity);
          isIgnore = true;
        }
      }
    } else if (remindType == 2) { // 按版本策略，版本一致的，不升级
      // Compares "version_build" strings, e.g. "2.1.0_15" on both sides means the stored record
      // matches this exact build.
      isIgnore = TextUtils.equals(strategyEntity.getVersion() + "_" + strategyEntity.getBuild(),
          upgradeEntity.version + "_" + upgradeEntity.build);

    }
    // 如果不忽略此次升级，清除本地数据
    if (!isIgnore) {
      // Any path that does not ignore wipes the record, including unknown remind types and
      // interval types.
      clearUpdateData();
    }
    return isIgnore;
  }

  /**
   * 判断是否Toast更新
   */
  public static boolean isPromptUpgrade(UpgradeEntity upgradeEntity) {
    return upgradeEntity != null && upgradeEntity.justUpgrade;
  }

  /**
   * 将本地数据清空
   */
  public static void clearUpdateData() {
    // 清空本地记录
    T3OrionSpUtils.getInstance().remove(KEY_STRATEGY);
  }

  /**
   * 将服务端提示策略存储到本地
   *
   * @param upgradeEntity 服务端返回的更新策略
   */
  public static void saveUpdateData(UpgradeEntity upgradeEntity) {
    int remindType = upgradeEntity.remindType;
    // 如果有提醒策略，则将每次更新的起始日期保存下来，否则清除
    if (remindType == 0) {
      clearUpdateData();
      return;
    }
    StrategyEntity strategyEntity = new StrategyEntity(remindType,
        System.currentTimeMillis(), 0, upgradeEntity.version, upgradeEntity.build);
    T3OrionSpUtils.getInstance().putObject(KEY_STRATEGY, strategyEntity);
  }

}
