// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): small collection and stream helpers with their callback types.
package com.tencent.gaya.framework.tools;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class Streams {
    private Streams() {
    }

    public interface Callback<T> {
        void callback(T t);
    }

    public interface ReturnCallback<R, T> {
        R callback(T t);
    }

    public interface ListFilter<T, R> {
        R each(T t);
    }

    public interface FindFilter<T> {
        boolean find(T t);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> boolean contains(Collection<T> items, Object item) {
        return items != null && items.contains(item);
    }

    /** Calls the filter for each item until it returns true. */
    public static <T> void foreach(Collection<T> items, FindFilter<T> filter) {
        if (items == null || filter == null) {
            return;
        }
        for (T item : new ArrayList<>(items)) {
            if (filter.find(item)) {
                return;
            }
        }
    }

    public static <T, R> List<R> map(Collection<T> items, ListFilter<T, R> filter) {
        List<R> result = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                result.add(filter.each(item));
            }
        }
        return result;
    }

    /** The first item the filter finds, or null. */
    public static <T> T singleWhere(Collection<T> items, FindFilter<T> filter) {
        if (items == null || filter == null) {
            return null;
        }
        for (T item : items) {
            if (filter.find(item)) {
                return item;
            }
        }
        return null;
    }

    /** The map's value for the key as the default's type, or the default. */
    @SuppressWarnings("unchecked")
    public static <V> V singleWhere(Map<?, ?> map, Object key, V defValue) {
        if (map == null) {
            return defValue;
        }
        Object value = map.get(key);
        if (value == null || (defValue != null && !defValue.getClass().isInstance(value))) {
            return defValue;
        }
        return (V) value;
    }

    public static byte[] mergeArray(byte[] first, byte[] second) {
        if (first == null) {
            return second == null ? null : second.clone();
        }
        if (second == null) {
            return first;
        }
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static void pipe(byte[] data, OutputStream os) throws IOException {
        if (data != null) {
            os.write(data);
            os.flush();
        }
    }

    public static byte[] toBytesThrow(InputStream is) throws IOException {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
