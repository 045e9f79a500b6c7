/*
 * Registers the device with the XG push service, links a user account to it, and can unregister it
 * again; the class is exposed through an ARouter route as the IXGPushService implementation. init
 * must be called first, because it stores the Context that every later XGPushManager call uses.
 * bindAccountWithCallback chains registration and then an account upsert, while unregisterPush
 * reverses the registration. Both report a boolean outcome to an optional callback and skip it
 * when it is null.
 */
package com.briletia.car.driver.pushlib;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.service.IXGPushService;
import com.briletia.lib.utils.TLogExtKt;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:信鸽推送服务
 */
@Route(path = "/push/xg_logout_service")
public class XGPushServiceImpl implements IXGPushService {
    private static final String TAG = "XGPushServiceImpl";
    /**
     * Set only by init and null until then, in which case null is what reaches XGPushManager.
     */
    private Context context;

    @Override
    public void bindAccount(final String account) {
        // With a null callback the outcome is only logged.
        this.bindAccountWithCallback(account, null);
    }

    @Override
    public void bindAccountWithCallback(final String account, final OperateCallback operateCallback) {
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                TLogExtKt.logD(TAG, "信鸽注册成功，设备token为：" + data);
                List<XGPushManager.AccountInfo> infoList = new ArrayList<>();
                // A single-entry list that links the given account with type UNKNOWN.
                infoList.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), account));
                // The outcome of the upsert is only logged and never reaches operateCallback.
                XGPushManager.upsertAccounts(context, infoList, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        TLogExtKt.logI(TAG, "信鸽账号关系绑定成功, data:" + data + ", flag:" + flag);
                    }

                    @Override
                    public void onFail(Object result, int errCode, String msg) {
                        // logs the registration data of the enclosing callback
                        TLogExtKt.logE(TAG, "信鸽账号关系绑定失败, data:" + data + ", code:" + errCode + ", msg:" + msg);
                    }
                });
                // Reports true as soon as registration succeeds, whatever the upsert outcome, so
                // true does not confirm that the account link was made.
                if (null != operateCallback) {
                    operateCallback.onResult(true);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                TLogExtKt.logI(TAG, "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                // A failed registration skips the account upsert altogether and reports false.
                if (null != operateCallback) {
                    operateCallback.onResult(false);
                }
            }
        });
    }

    @Override
    public void unregisterPush(final OperateCallback operateCallback) {
        XGPushManager.unregisterPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                TLogExtKt.logI(TAG, "信鸽反注册成功");
                if (null != operateCallback) {
                    operateCallback.onResult(true);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                TLogExtKt.logI(TAG, "信鸽反注册失败，错误码：" + errCode + ",错误信息：" + msg);
                if (null != operateCallback) {
                    operateCallback.onResult(false);
                }
            }
        });
    }

    @Override
    public void init(Context context) {
        // Must run before bindAccount or unregisterPush, since both pass this context on.
        this.context = context;
    }
}
