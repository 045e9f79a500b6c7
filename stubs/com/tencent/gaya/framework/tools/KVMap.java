// Stand-in for the Tencent map foundation SDK (gaya framework, not served): typed key/value storage behind every options object.
package com.tencent.gaya.framework.tools;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KVMap {
    private KVMap() {
    }

    public static final class KeyValues {
        private final Map<Object, Object> values = new LinkedHashMap<>();

        public synchronized <T> KeyValues addValue(Object key, Class<T> type, Object value) {
            values.put(key, value);
            return this;
        }

        public synchronized boolean hasValue(Object key) {
            return values.containsKey(key);
        }

        public synchronized boolean isEmpty() {
            return values.isEmpty();
        }

        public <T> T getValue(Object key, Class<T> type) {
            return getValue(key, type, null);
        }

        @SuppressWarnings("unchecked")
        public synchronized <T> T getValue(Object key, Class<T> type, T defValue) {
            Object value = values.get(key);
            if (value == null) {
                return defValue != null ? defValue : (T) primitiveDefault(type);
            }
            return (T) value;
        }

        public synchronized KeyValues copyFrom(KeyValues other) {
            if (other != null && other != this) {
                synchronized (other) {
                    values.putAll(other.values);
                }
            }
            return this;
        }

        private static Object primitiveDefault(Class<?> type) {
            if (type == boolean.class) return Boolean.FALSE;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == short.class) return (short) 0;
            if (type == byte.class) return (byte) 0;
            if (type == char.class) return (char) 0;
            return null;
        }

        @Override
        public synchronized String toString() {
            return values.toString();
        }
    }
}
