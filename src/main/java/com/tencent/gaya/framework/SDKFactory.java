/*
 * Builds a biz factory through Builder, and offers static helpers that create builder and
 * KV-options objects for a component. The new methods look up the implementation class through
 * FactoryBase by id, component and type, create it by reflection, and cache it when asked. If no
 * class is registered, they return a ReflectTool proxy instead. The obtain methods check the cache
 * first and, on a miss, create and cache the object. Subclasses supply their component refers
 * through loadComponentRefers.
 */
package com.tencent.gaya.framework;

import android.content.Context;

import com.tencent.gaya.foundation.internal.BuilderBase;
import com.tencent.gaya.foundation.internal.FactoryBase;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.List;

public abstract class SDKFactory extends FactoryBase {
    public static class Builder extends BuilderBase {
        public Builder(int i) {
            super(i);
        }

        @Override
        public SDKFactory build(Context context) {
            // innerBuild returns the base factory type, so the result is cast here.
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
    public static <B extends IBuilder<?>> B newBuilder(int id, Class<? extends Component> componentClass, Class<B> type, boolean cache) {
        Class compRefBuildImplementClass = FactoryBase.getCompRefBuildImplementClass(id, componentClass, type);
        if (compRefBuildImplementClass != null) {
            IBuilder iBuilder = (IBuilder) ReflectTool.newInstance(compRefBuildImplementClass);
            // OpenSDK.newBuilder passes false, so only obtainBuilder fills the cache.
            if (cache) {
                FactoryBase.saveCacheObj(id, componentClass, type, iBuilder);
            }
            return (B) iBuilder;
        }
        // With no registered implementation, a proxy of the requested type is returned instead.
        return ReflectTool.newProxyInstance(type);
    }

    // Instantiates the registered options implementation, or a proxy when none is registered.
    public static <O extends IKVOptions> O newKVOptions(int id, Class<? extends Component> componentClass, Class<O> type, boolean cache) {
        Class compRefOptionImplementClass = FactoryBase.getCompRefOptionImplementClass(id, componentClass, type);
        if (compRefOptionImplementClass != null) {
            IKVOptions iKVOptions = (IKVOptions) ReflectTool.newInstance(compRefOptionImplementClass);
            if (cache) {
                FactoryBase.saveCacheObj(id, componentClass, type, iKVOptions);
            }
            return (O) iKVOptions;
        }
        return ReflectTool.newProxyInstance(type);
    }

    public static <T extends IBuilder<?>> T obtainBuilder(int id, Class<? extends Component> componentClass, Class<T> type) {
        IBuilder cacheObj = FactoryBase.getCacheObj(id, componentClass, type);
        // A hit returns the same cached instance on every call. A miss creates the object with
        // caching on, so the next call gets that same instance.
        return cacheObj == null ? newBuilder(id, componentClass, type, true) : (T) cacheObj;
    }

    public static <T extends IKVOptions> T obtainKVOptions(int id, Class<? extends Component> componentClass, Class<T> type) {
        IKVOptions cacheObj = FactoryBase.getCacheObj(id, componentClass, type);
        return cacheObj == null ? newKVOptions(id, componentClass, type, true) : (T) cacheObj;
    }

    public ComponentRefer buildComponentRefer(int id, Class<? extends Component> componentClass, Class<? extends Component> implClass) {
        return innerBuildComponentRefer(id, componentClass, implClass);
    }

    @Override
    public final SDKDelegate getDelegate() {
        // The delegate proxy from FactoryBase is cast to SDKDelegate.
        return (SDKDelegate) getDelegateProxy();
    }

    @Override
    public abstract List<ComponentRefer> loadComponentRefers();
}
