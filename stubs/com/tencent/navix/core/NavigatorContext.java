// Stand-in for the Tencent navigation SDK's NavigatorContext (not served): the SDK-wide shared state. Here it
// hands out the application context that NavigatorZygote.with(...) was given and keeps the config that
// NavigatorZygote.init(...) was given. It also hands out the navigation business's context of the in-tree gaya
// framework (made on first use, as the SDK's own business objects make theirs) and the SDK version.
package com.tencent.navix.core;

import android.content.Context;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKBizObject;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;

public final class NavigatorContext {
    private static final NavigatorContext INSTANCE = new NavigatorContext();

    private volatile NavigatorConfig config;
    private volatile SDKBizObject bizObject;

    private NavigatorContext() {
    }

    public static NavigatorContext share() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return NavigatorZygote.applicationContext;
    }

    public void setConfig(NavigatorConfig config) {
        this.config = config;
    }

    /** The config of the last NavigatorZygote.init(...), or null before it. */
    public NavigatorConfig getConfig() {
        return config;
    }

    /** The gaya context of the navigation business (OpenSDK.BizSDK.NAVI), registered on the first call. */
    public BizContext getBizContext() {
        SDKBizObject object = bizObject;
        if (object == null) {
            synchronized (this) {
                object = bizObject;
                if (object == null) {
                    object = new SDKBizObject(getApplicationContext(),
                            SDKOptions.BizOptionsBuilder.create(OpenSDK.BizSDK.NAVI.id()));
                    bizObject = object;
                }
            }
        }
        return object.getBizContext();
    }

    /** The navigation SDK's version name (NavBuildInfo). */
    public String getVersion() {
        return NavBuildInfo.VERSION_NAME;
    }
}
