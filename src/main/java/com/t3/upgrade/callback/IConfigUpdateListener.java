package com.t3.upgrade.callback;

/**
 * 更新配置等其他信息成功与否的回调
 */
public interface IConfigUpdateListener {
    /**
     * 更新完成
     */
    void complete();
}
