/*
 * Contract for reading and storing the driver's account data, token, city and province names,
 * network state and car level; UserLocalSource and UserRemoteSource both implement it.
 */
package com.briletia.lib.data.user;

import com.briletia.lib.data.entity.DriverEntity;

/**
 * t3 用户数据接口
 */
public interface UserSource {

    /**
     * 保存司机详细信息
     */
    void setDriverEntity(DriverEntity driverEntity);

    /**
     * 刷新司机信息
     */
    void refreshUserInfo();

    void saveCity(String s);

    void saveProvince(String s);

    /**
     * UserLocalSource answers this from the stored driver entity, not from the value given to
     * saveCity.
     */
    String getCity();

    String getProvince();

    /**
     * 获取token，服务端验证用户登录状态
     */
    String getToken();

    /**
     * 设置用户基本信息（获取司机账号信息）
     */
    void setUserInfo(DriverEntity datasBean);

    /**
     * 获取用户基本信息（本地缓存）
     */
    DriverEntity getUserInfo();

    /**
     * 网络状态
     */
    void setNetworkStatus(boolean disconnect);

    /**
     * 车辆等级类型
     */
    int getCarLevelType();
}
