// Stand-in for the Tencent map foundation SDK's OptionsModel (gaya, not served): the base of options builders,
// keeping their values in a key/value map reachable as a bundle.
package com.tencent.gaya.foundation.api.comps.models;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

public abstract class OptionsModel implements IKVOptions {

    private final KVMap.KeyValues values = new KVMap.KeyValues();
    private final KVBundle bundle = new KVBundle(values);

    public final KVBundle asBundle() {
        return bundle;
    }

    @Override
    public KVMap.KeyValues data() {
        return values;
    }

    /** Untyped access to the options' values. */
    public static final class KVBundle {
        private final KVMap.KeyValues values;

        KVBundle(KVMap.KeyValues values) {
            this.values = values;
        }

        public KVBundle set(Object key, Object value) {
            values.addValue(key, Object.class, value);
            return this;
        }

        public KVBundle setObj(Object key, Object value) {
            return set(key, value);
        }

        public boolean has(Object key) {
            return values.hasValue(key);
        }

        public Object getObj(Object key) {
            return values.getValue(key, Object.class);
        }

        @SuppressWarnings("unchecked")
        public <T> T get(Object key, T defValue) {
            Object value = values.getValue(key, Object.class);
            return value == null ? defValue : (T) value;
        }
    }
}
