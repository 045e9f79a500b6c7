package com.briletia.car.driver.pushlib.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.route.IPushService;
import com.briletia.lib.utils.TLogExtKt;
import com.igexin.sdk.PushManager;

/**
 * @desc:个推推送服务：登录后以司机 id 绑定别名，登出时解绑
 */
@Route(path = "/push/push_service")
public class GTPushService implements IPushService {
    private static final String TAG = "GTPushService";

    private Context context;
    /**
     * The alias bound last; refreshPushToken unbinds it.
     */
    private String boundAlias;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        PushManager.getInstance().initialize(this.context);
    }

    @Override
    public void refreshPushToken() {
        // 登出：解绑本机的别名，本机不再收到该司机的推送
        if (TextUtils.isEmpty(boundAlias)) return;
        boolean result = PushManager.getInstance().unBindAlias(context, boundAlias, true);
        TLogExtKt.logI(TAG, "个推解绑别名:" + boundAlias + ", result:" + result);
        boundAlias = null;
    }

    @Override
    public void bindAlias(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        if (TextUtils.equals(orderId, boundAlias)) return;
        refreshPushToken();
        boolean result = PushManager.getInstance().bindAlias(context, orderId);
        TLogExtKt.logI(TAG, "个推绑定别名:" + orderId + ", result:" + result);
        if (result) boundAlias = orderId;
    }
}
