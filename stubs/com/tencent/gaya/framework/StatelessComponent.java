// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the base of components that keep no state of their own between business contexts.
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.SDKComponentBase;

public abstract class StatelessComponent extends SDKComponentBase {

    protected SDKContext mSDKContext;
    protected Context mContext;

    public void onCreated(SDKContext sdkContext) {
        this.mSDKContext = sdkContext;
        this.mContext = sdkContext.getContext();
        onCreate(sdkContext);
    }

    public void onBizContextChange(SDKContext sdkContext) {
        this.mSDKContext = sdkContext;
        this.mContext = sdkContext.getContext();
        super.onBizContextChange(sdkContext);
    }

    @Override
    public Object getLifecycleObserver() {
        return this;
    }
}
