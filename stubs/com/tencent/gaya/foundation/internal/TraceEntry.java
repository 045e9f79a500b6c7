// Stand-in for the Tencent map foundation SDK's TraceEntry (gaya internals, not in the tree): one running trace of
// a log tag and category, with its timestamps, counter, values, state, label and callback.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.foundation.api.comps.tools.logger.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class TraceEntry {
    final LogTags tag;
    final String category;
    String name;
    String label;
    String state;
    Trace.TraceCallback callback;
    final AtomicInteger count = new AtomicInteger();
    final List<Long> timestamps = new ArrayList<>();
    Map<String, Object> values;

    TraceEntry(LogTags tag, String category) {
        this.tag = tag;
        this.category = category;
        this.name = category;
    }

    synchronized Object getValue(String key) {
        return values == null ? null : values.get(key);
    }

    synchronized void setValue(String key, Object value) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(key, value);
    }

    boolean matches(String traceCategory) {
        return category != null && category.equals(traceCategory);
    }

    /** Starts the trace over: no timestamps, counter, values or label. */
    synchronized void restart() {
        timestamps.clear();
        count.set(0);
        values = null;
        label = null;
        state = null;
    }

    String describe() {
        return "[" + (tag == null ? "" : tag.name()) + "][" + name + "]"
                + (state == null ? "" : "[" + state + "]")
                + (label == null ? "" : " " + label);
    }
}
