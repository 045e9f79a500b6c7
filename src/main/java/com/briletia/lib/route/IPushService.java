/*
 * ARouter push service: refreshes the push token and binds an alias from the given id.
 */
package com.briletia.lib.route;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    /**
     * 刷新推送token
     */
    void refreshPushToken();

    // 绑定个推Id
    void bindAlias(String orderId);
}
