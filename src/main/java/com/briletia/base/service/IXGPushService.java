package com.briletia.base.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push (XG) service, routed at /push/xg_logout_service: binds the driver's account to the
 * device and unregisters it.
 */
public interface IXGPushService extends IProvider {

    void bindAccount(String account);

    void bindAccountWithCallback(String account, OperateCallback operateCallback);

    void unregisterPush(OperateCallback operateCallback);

    /** Registers the device and binds the account, as bindAccountWithCallback. */
    default void registerPush(String account, OperateCallback operateCallback) {
        bindAccountWithCallback(account, operateCallback);
    }

    /** Told whether the push operation succeeded. */
    interface OperateCallback {
        void onResult(boolean success);
    }
}
