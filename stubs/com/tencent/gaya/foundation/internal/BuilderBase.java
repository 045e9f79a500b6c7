// Stand-in for the Tencent map foundation SDK's BuilderBase (gaya internals, not in the tree): builds the factory
// of one business from its options and the application context.
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.SDKFactory;

import java.util.Collections;
import java.util.List;

public abstract class BuilderBase {
    protected final int bizId;
    private BizOptions options;

    public BuilderBase(int bizId) {
        this.bizId = bizId;
    }

    public BuilderBase options(BizOptions options) {
        this.options = options;
        return this;
    }

    public abstract <F extends FactoryBase> F build(Context context);

    protected Object innerBuild(Context context) {
        SDKFactory factory = new SDKFactory(bizId) {
            @Override
            public List<ComponentRefer> loadComponentRefers() {
                return Collections.emptyList();
            }
        };
        FactoryBase base = factory;
        base.options = options;
        base.context = context;
        base.install();
        return factory;
    }
}
