package com.tencent.map.lssupport.protocol;

/**
 * 网络管理配置协议
 *
 */
public interface NetworkProtocol
{
    /**
     * 切换网络环境
     *
     * @param isRelease 是否使用正式环境配置
     */
    public void switchToNetConfig(boolean isRelease);
}
