// Stand-in for the Tencent map foundation SDK's FactoryBase (gaya internals, not in the tree): the factory of one
// business. It installs the component tables (the SDK's own components, found by their @SDKCompRefer, plus the
// factory's refers), keeps the builder/options caches, and owns the business delegate, which hands every
// registered container a context that creates the business's components on first use.
package com.tencent.gaya.foundation.internal;

import android.content.Context;

import com.tencent.gaya.framework.BaseCompRefer;
import com.tencent.gaya.framework.BizContainer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.ComponentRefer;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKDelegate;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FactoryBase {

    /** The SDK's own component implementations; each names its interface in @SDKCompRefer. */
    private static final String[] BUILT_IN_COMPONENTS = {
            "com.tencent.gaya.foundation.internal.SDKFuncImpl",
            "com.tencent.gaya.foundation.internal.LogComponent",
            "com.tencent.gaya.foundation.internal.FileFinderComponent",
            "com.tencent.gaya.foundation.internal.SdkInfoComponent",
            "com.tencent.gaya.foundation.internal.NetworkComponent",
            "com.tencent.gaya.foundation.internal.ProtocolComponent",
            "com.tencent.gaya.foundation.internal.JobManager",
            "com.tencent.gaya.foundation.internal.CrashMonitorComponent",
            "com.tencent.gaya.foundation.internal.BeaconReportComponent",
    };

    private static final Map<String, Object> sCache = new ConcurrentHashMap<>();

    protected final int bizId;
    BizOptions options;
    Context context;
    private Delegate delegate;

    public FactoryBase(int bizId) {
        this.bizId = bizId;
    }

    public abstract SDKDelegate getDelegate();

    public abstract List<ComponentRefer> loadComponentRefers();

    /** The delegate of this business; made on first use. */
    public final synchronized Object getDelegateProxy() {
        if (delegate == null) {
            delegate = new Delegate(this);
        }
        return delegate;
    }

    public ComponentRefer innerBuildComponentRefer(final int id, final Class<? extends Component> cls,
                                                   final Class<? extends Component> implCls) {
        return new BaseCompRefer() {
            @Override
            public void installRefers() {
                addRefers(cls, id, implCls);
            }
        };
    }

    final void install() {
        List<ComponentRefer> refers = new ArrayList<>();
        for (String name : BUILT_IN_COMPONENTS) {
            Class<?> impl = ReflectTool.findClass(name, FactoryBase.class.getClassLoader());
            SDKCompRefer refer = impl == null ? null : impl.getAnnotation(SDKCompRefer.class);
            if (refer != null && Component.class.isAssignableFrom(impl)) {
                refers.add(innerBuildComponentRefer(0, refer.interfaceCls(), impl.asSubclass(Component.class)));
            }
        }
        List<ComponentRefer> own = loadComponentRefers();
        if (own != null) {
            refers.addAll(own);
        }
        new ComponentRegistry().installComponentRefers(refers);
    }

    private static String key(int id, Class<?> cls, Class<?> type) {
        return id + "|" + cls.getName() + "|" + type.getName();
    }

    public static void saveCacheObj(int id, Class<? extends Component> cls, Class<?> type, Object obj) {
        if (obj != null) {
            sCache.put(key(id, cls, type), obj);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCacheObj(int id, Class<? extends Component> cls, Class<?> type) {
        return (T) sCache.get(key(id, cls, type));
    }

    public static Class<?> getCompRefBuildImplementClass(int id, Class<? extends Component> cls, Class<?> builderType) {
        return findReferClass(id, cls, builderType, true);
    }

    public static Class<?> getCompRefOptionImplementClass(int id, Class<? extends Component> cls, Class<?> optionsType) {
        return findReferClass(id, cls, optionsType, false);
    }

    private static Class<?> findReferClass(int id, Class<? extends Component> cls, Class<?> type, boolean builders) {
        Class<?> impl = cls.isInterface() ? BaseCompRefer.getComponentImplClass(id, cls) : cls;
        SDKCompRefer refer = impl == null ? null : impl.getAnnotation(SDKCompRefer.class);
        if (refer == null) {
            return null;
        }
        for (Class<?> c : builders ? refer.builderClasses() : refer.optionsClasses()) {
            if (type.isAssignableFrom(c)) {
                return c;
            }
        }
        return null;
    }

    /** The business delegate: registers containers and hands them the business context. */
    static final class Delegate implements SDKDelegate {
        private final FactoryBase factory;
        private final BizContextImpl context;

        Delegate(FactoryBase factory) {
            this.factory = factory;
            this.context = new BizContextImpl(factory);
        }

        @Override
        public BizOptions getBizOptions() {
            return context.options;
        }

        @Override
        public void registerBiz(BizContainer container) {
            if (container != null) {
                container.onContextRegistered(context);
            }
        }
    }

    /** The context of one business; components are made and created on first request. */
    static final class BizContextImpl implements SDKContext {
        private final int bizId;
        private final Context appContext;
        final ContextOptions options;
        private final Set<Component> created = ConcurrentHashMap.newKeySet();

        BizContextImpl(FactoryBase factory) {
            this.bizId = factory.bizId;
            this.appContext = factory.context;
            this.options = new ContextOptions(factory.bizId);
            if (factory.options != null) {
                options.append(factory.options.data());
            }
        }

        @Override
        public int getBizId() {
            return bizId;
        }

        @Override
        public Context getContext() {
            return appContext;
        }

        @Override
        public BizOptions getOptions() {
            return options;
        }

        @Override
        public <C extends Component> C getComponent(Class<C> component) {
            C instance = ComponentRegistry.obtainComponent(bizId, component);
            if (instance instanceof StatelessComponent && created.add(instance)) {
                ((StatelessComponent) instance).onCreated(this);
                ((StatelessComponent) instance).onAttached();
            }
            return instance;
        }
    }
}
