// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the process-wide options: the application, the shared global options and each business's
// options.
package com.tencent.gaya.framework;

import android.app.Application;
import android.content.Context;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.tools.logger.Logger;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SDKOptions {

    public enum SDKMode {
        MODE_RELEASE,
        MODE_DEBUG
    }

    public static final class GlobalOptions implements IKVOptions {
        public enum Attribute {
            API_KEY,
            CUSTOM_ROOT_DIR,
            PRIVACY_POLICY,
            SDK_MODE
        }

        private final KVMap.KeyValues values = new KVMap.KeyValues();

        public static GlobalOptions create() {
            return new GlobalOptions();
        }

        public GlobalOptions mode(SDKMode mode) {
            values.addValue(Attribute.SDK_MODE, SDKMode.class, mode);
            return this;
        }

        @Override
        public KVMap.KeyValues data() {
            return values;
        }
    }

    public static final class BizOptionsBuilder {
        public final int bizId;
        private final KVMap.KeyValues values = new KVMap.KeyValues();

        private BizOptionsBuilder(int bizId) {
            this.bizId = bizId;
        }

        public static BizOptionsBuilder create(int bizId) {
            return new BizOptionsBuilder(bizId);
        }

        public BizOptionsBuilder loggerOptions(Logger.Options options) {
            return options(options);
        }

        public BizOptionsBuilder infoOptions(SDKInfo.Options options) {
            return options(options);
        }

        private BizOptionsBuilder options(IKVOptions options) {
            if (options != null) {
                values.copyFrom(options.data());
            }
            return this;
        }
    }

    private static final SDKOptions sInstance = new SDKOptions();

    private final GlobalOptions globalOptions = new GlobalOptions();
    private final Map<Integer, BizOptions> bizOptions = new ConcurrentHashMap<>();
    private Context appContext;

    public static SDKOptions getInstance() {
        return sInstance;
    }

    public static SDKOptions create() {
        return new SDKOptions();
    }

    /** Returns whether an application was already attached. */
    public synchronized boolean attach(Application application) {
        boolean attached = appContext != null;
        if (!attached) {
            appContext = application;
        }
        return attached;
    }

    public Context getAppContext() {
        return appContext;
    }

    public GlobalOptions getCurrentGlobalOptions() {
        return globalOptions;
    }

    public void shareOptions(IKVOptions options) {
        if (options != null) {
            globalOptions.data().copyFrom(options.data());
            for (BizOptions biz : bizOptions.values()) {
                biz.data().copyFrom(options.data());
            }
        }
    }

    public synchronized BizOptions addBizOptionsReturn(BizOptionsBuilder builder) {
        BizOptions options = bizOptions.get(builder.bizId);
        if (options == null) {
            options = new BizOptions(builder.bizId);
            options.append(globalOptions.data());
            bizOptions.put(builder.bizId, options);
        }
        options.append(builder.values);
        return options;
    }

    public BizOptions getBizOptions(int bizId) {
        return bizOptions.get(bizId);
    }

    public Set<Integer> getBizIds() {
        return bizOptions.keySet();
    }
}
