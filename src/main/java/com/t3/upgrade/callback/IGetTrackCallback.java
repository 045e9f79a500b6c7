/*
 * Single callback that hands over an app-market tracking entity.
 */
package com.t3.upgrade.callback;

import com.t3.upgrade.entity.AppMarketTrackEntity;

/**
 * 获取应用商店追踪信息的回调
 */
public interface IGetTrackCallback {
    void getTrackInfo(AppMarketTrackEntity appMarketInfo);
}
