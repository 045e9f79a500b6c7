package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.BuilderBase;
import com.tencent.gaya.foundation.internal.FactoryBase;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.List;

/**
 * Factory for one business id. It exposes that business's delegate and creates builders and
 * options for its components.
 */
public abstract class SDKFactory extends FactoryBase {
    public static class Builder extends BuilderBase {
        public Builder(int i) {
            super(i);
        }

        @Override
        public SDKFactory build(Context context) {
            return (SDKFactory) innerBuild(context);
        }
    }

    public SDKFactory(int i) {
        super(i);
    }

    public static Builder create(int i) {
        return new Builder(i);
    }

    // Instantiates the registered builder implementation, or a proxy when none is registered.
    public static <B extends IBuilder<?>> B newBuilder(int i, Class<? extends Component> cls, Class<B> cls2, boolean z) {
        Class compRefBuildImplementClass = FactoryBase.getCompRefBuildImplementClass(i, cls, cls2);
        if (compRefBuildImplementClass != null) {
            IBuilder iBuilder = (IBuilder) ReflectTool.newInstance(compRefBuildImplementClass);
            // Only the obtain path passes true, caching the instance per id, component and type.
            // Proxies are never cached, so without a registered implementation each obtain call
            // creates a new proxy.
            if (z) {
                FactoryBase.saveCacheObj(i, cls, cls2, iBuilder);
            }
            return (B) iBuilder;
        }
        return (B) ReflectTool.newProxyInstance(cls2);
    }

    // Instantiates the registered options implementation, or a proxy when none is registered.
    public static <O extends IKVOptions> O newKVOptions(int i, Class<? extends Component> cls, Class<O> cls2, boolean z) {
        Class compRefOptionImplementClass = FactoryBase.getCompRefOptionImplementClass(i, cls, cls2);
        if (compRefOptionImplementClass != null) {
            IKVOptions iKVOptions = (IKVOptions) ReflectTool.newInstance(compRefOptionImplementClass);
            if (z) {
                FactoryBase.saveCacheObj(i, cls, cls2, iKVOptions);
            }
            return (O) iKVOptions;
        }
        return (O) ReflectTool.newProxyInstance(cls2);
    }

    /**
     * Returns the cached builder for this id, component and type if present. Otherwise it creates
     * one and caches it, unlike OpenSDK.newBuilder, which always creates a fresh one.
     */
    public static <T extends IBuilder<?>> T obtainBuilder(int i, Class<? extends Component> cls, Class<T> cls2) {
        IBuilder cacheObj = FactoryBase.getCacheObj(i, cls, cls2);
        return cacheObj == null ? newBuilder(i, cls, cls2, true) : (T) cacheObj;
    }

    /**
     * Same caching rule as obtainBuilder, applied to options objects.
     */
    public static <T extends IKVOptions> T obtainKVOptions(int i, Class<? extends Component> cls, Class<T> cls2) {
        IKVOptions cacheObj = FactoryBase.getCacheObj(i, cls, cls2);
        return cacheObj == null ? newKVOptions(i, cls, cls2, true) : (T) cacheObj;
    }

    public ComponentRefer buildComponentRefer(int i, Class<? extends Component> cls, Class<? extends Component> cls2) {
        return innerBuildComponentRefer(i, cls, cls2);
    }

    @Override
    public final SDKDelegate getDelegate() {
        // The delegate proxy from FactoryBase is expected to implement SDKDelegate.
        return (SDKDelegate) getDelegateProxy();
    }

    @Override
    public abstract List<ComponentRefer> loadComponentRefers();
}
