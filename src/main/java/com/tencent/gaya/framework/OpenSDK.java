/*
 * Sets up business contexts keyed by a biz id. init attaches SDKOptions to the application. When
 * attach returns false, it shares the global options and initializes base biz 0. initBiz stores a
 * builder's options and, for non-base ids, calls init as well. It then either builds a new
 * SDKFactory for the id or appends the options to the existing factory. getBizDelegate and withBiz
 * then reach a biz, falling back to the base factory.
 */
package com.tencent.gaya.framework;

import android.app.Application;
import android.content.Context;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OpenSDK {
    @Deprecated
    public static final int BIZ_ID_BASE = 0;
    @Deprecated
    public static final int BIZ_ID_MAP_VECTOR = 1;
    @Deprecated
    public static final int BIZ_ID_NAVI = 2;
    @Deprecated
    public static final int BIZ_ID_SEARCH = 6;

    /**
     * Holds one factory per biz id, filled by initBizWithMergedOptions.
     */
    static final Map<Integer, SDKFactory> sFactories = new ConcurrentHashMap();

    /**
     * thisBizContext stays null until onContextRegistered is called, so component depends on that
     * call having run first.
     */
    public static final class SDKContainer implements BizContainer {

        private BizContext thisBizContext;

        public final <C extends Component> C component(Class<C> cls) {
            return this.thisBizContext.getComponent(cls);
        }

        @Override
        public final BizContext getBizContext() {
            return this.thisBizContext;
        }

        @Override
        public final void onContextRegistered(BizContext bizContext) {
            this.thisBizContext = bizContext;
        }
    }

    public enum BizSDK {
        COMMON(0),
        MAP_VECTOR(1),
        NAVI(2),
        /**
         * Each constant's id matches one of the deprecated BIZ_ID constants.
         */
        SEARCH(6);

        final int bizID;

        private BizSDK(int i) {
            this.bizID = i;
        }

        public final int id() {
            return this.bizID;
        }
    }

    public static String versionName() {
        return "0.5.2";
    }

    public static String gitVersion() {
        return "85dd71e";
    }

    public static void init(Context context, SDKOptions.GlobalOptions globalOptions) {
        // A null context does nothing. Otherwise the application context is cast to Application
        // before attaching.
        if (context != null) {
            Application application = (Application) context.getApplicationContext();
            SDKOptions instance = SDKOptions.getInstance();
            if (!instance.attach(application)) {
                shareOptions(globalOptions);
                initBiz(context, SDKOptions.BizOptionsBuilder.create(BIZ_ID_BASE));
            }
        }
    }

    public static void initBiz(Context context, SDKOptions.BizOptionsBuilder bizOptionsBuilder) {
        if (bizOptionsBuilder != null) {
            // The builder goes into the singleton, and the id is read from the options it returns.
            int bizId = SDKOptions.getInstance().addBizOptionsReturn(bizOptionsBuilder).getBizId();
            if (bizId != BIZ_ID_BASE) {
                // For example, bizId 6 runs init(context, null): null global options are not
                // shared, and base id 0 is initialized. That inner initBiz call has id 0, so it
                // does not recurse again.
                init(context, null);
            }
            // The options are read back from the singleton rather than taken from the builder.
            initBizWithMergedOptions(SDKOptions.getInstance().getBizOptions(bizId));
        }
    }

    public static <B extends IBuilder<?>> B newBuilder(int id, Class<? extends Component> componentClass, Class<B> type) {
        // New instances made here are not cached. The obtain methods below reuse cached ones.
        return SDKFactory.newBuilder(id, componentClass, type, false);
    }

    public static <O extends IKVOptions> O newKVOptions(int id, Class<? extends Component> componentClass, Class<O> type) {
        return SDKFactory.newKVOptions(id, componentClass, type, false);
    }

    public static <T extends IBuilder<?>> T obtainBuilder(int id, Class<? extends Component> componentClass, Class<T> type) {
        return SDKFactory.obtainBuilder(id, componentClass, type);
    }

    public static <T extends IKVOptions> T obtainKVOptions(int id, Class<? extends Component> componentClass, Class<T> type) {
        return SDKFactory.obtainKVOptions(id, componentClass, type);
    }

    public static void shareOptions(IKVOptions iKVOptions) {
        if (iKVOptions != null) {
            SDKOptions.getInstance().shareOptions(iKVOptions);
        }
    }

    @Deprecated
    public static void initBiz(Context context, SDKOptions sDKOptions) {
        // Null options fall back to defaults. Every biz id in the options is then initialized
        // after the global setup.
        if (sDKOptions == null) {
            sDKOptions = SDKOptions.create();
        }
        SDKOptions.getInstance().shareOptions(sDKOptions.getCurrentGlobalOptions());
        init(context, sDKOptions.getCurrentGlobalOptions());
        for (Integer num : sDKOptions.getBizIds()) {
            initBizWithMergedOptions(sDKOptions.getBizOptions(num));
        }
    }

    // Falls back to the base business delegate when the requested one is not registered.
    public static SDKDelegate getBizDelegate(int bizId) {
        // For example, if id 6 is not registered but base is, the base delegate is returned. If
        // neither is registered, the result is null.
        SDKFactory factory = sFactories.get(Integer.valueOf(bizId));
        if (factory == null) {
            SDKFactory baseFactory = sFactories.get(BIZ_ID_BASE);
            if (baseFactory != null) {
                return baseFactory.getDelegate();
            }
            return null;
        }
        return factory.getDelegate();
    }

    private static void initBizWithMergedOptions(BizOptions bizOptions) {
        int bizId = bizOptions.getBizId();
        SDKFactory sDKFactory = sFactories.get(Integer.valueOf(bizId));
        if (sDKFactory == null) {
            // The first call for an id builds its factory with the application context held by
            // SDKOptions.
            sFactories.put(Integer.valueOf(bizId), SDKFactory.create(bizId).options(bizOptions).build(SDKOptions.getInstance().getAppContext()));
            return;
        }
        // Later calls for the same id build nothing new. They append their data to the existing
        // factory's options.
        sDKFactory.getDelegate().getBizOptions().append(bizOptions.data());
    }

    /**
     * Each call makes a new container. It throws IllegalStateException, naming the id, when
     * neither the id nor base has a factory.
     */
    public static SDKContainer withBiz(int bizId) {
        SDKDelegate bizDelegate = getBizDelegate(bizId);
        if (bizDelegate != null) {
            SDKContainer sDKContainer = new SDKContainer();
            bizDelegate.registerBiz(sDKContainer);
            return sDKContainer;
        }
        throw new IllegalStateException("业务（" + bizId + "）未初始化");
    }
}
