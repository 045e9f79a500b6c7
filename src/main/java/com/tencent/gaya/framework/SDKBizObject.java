/*
 * A BizContainer that initializes the SDK and its own biz when constructed, then registers itself
 * with that biz's delegate.
 */
package com.tencent.gaya.framework;

import android.content.Context;

public class SDKBizObject implements BizContainer {

    BizContext mBizContext;

    public SDKBizObject(Context context, SDKOptions.BizOptionsBuilder bizOptionsBuilder) {
        this(context, null, bizOptionsBuilder);
    }

    @Override
    public final BizContext getBizContext() {
        return this.mBizContext;
    }

    @Override
    public final void onContextRegistered(BizContext bizContext) {
        this.mBizContext = bizContext;
    }

    public SDKBizObject(Context context, SDKOptions.GlobalOptions globalOptions, SDKOptions.BizOptionsBuilder bizOptionsBuilder) {
        if (context != null) {
            OpenSDK.init(context, globalOptions);
        }
        // The next line reads bizOptionsBuilder.bizId, so the builder must not be null. It also
        // needs a delegate to exist for the id or for base.
        OpenSDK.initBiz(context, bizOptionsBuilder);
        OpenSDK.getBizDelegate(bizOptionsBuilder.bizId).registerBiz(this);
    }
}
