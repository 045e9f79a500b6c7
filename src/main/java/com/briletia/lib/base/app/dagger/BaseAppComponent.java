/*
 * Declares the singleton dependency graph built from BaseAppModule, which exposes the shared
 * context, repositories, map manager and SP. The default methods are aliases that return the same
 * objects as the matching getters. The cache methods are the exception: they bypass the graph and
 * return DataCache.getInstance().
 */
package com.briletia.lib.base.app.dagger;

import android.content.Context;

import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.cache.DataCache;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {BaseAppModule.class})
public interface BaseAppComponent {

    /**
     * 提供全局上下文
     */
    Context getContext();

    /**
     * 用户数据仓库
     */
    UserRepository getUserRepository();

    /**
     * 订单数据仓库
     */
    OrderRepository getOrderRepository();

    /**
     * 配置数据仓库
     */
    ConfigRepository getConfigRepository();

    /**
     * 地图管理
     */
    AMapManager getAMapManager();

    /**
     * 图片数据仓库
     */
    PictureRepository getPictureRepository();

    /**
     * 文件数据仓库
     */
    FileRepository getFileRepository();

    /**
     * 全局共享数据
     */
    SP getSP();

    default UserRepository userRepository() {
        return getUserRepository();
    }

    default OrderRepository orderRepository() {
        return getOrderRepository();
    }

    default AMapManager aMapManager() {
        return getAMapManager();
    }

    /**
     * 调试配置（模拟导航等），存于配置数据仓库
     */
    default ConfigRepository getDebugConfig() {
        // Debug settings have no object of their own, so this returns the same ConfigRepository as
        // getConfigRepository.
        return getConfigRepository();
    }

    /**
     * 全局内存数据缓存
     */
    default DataCache getDataCache() {
        // Not provided by the component; called directly, so getNoWorryCardSource returns this
        // same object.
        return DataCache.getInstance();
    }

    /**
     * 无忧卡生效时段，存于全局内存数据缓存
     */
    default DataCache getNoWorryCardSource() {
        return getDataCache();
    }

}
