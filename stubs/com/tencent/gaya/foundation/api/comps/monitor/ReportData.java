// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): one reported event: code, parameters, type and urgency.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.tools.ReflectTool;

import java.util.Map;

public interface ReportData {

    enum Type {
        Event
    }

    interface Builder {
        Builder code(String code);

        Builder params(String key, String value);

        Builder realtime(boolean realtime);

        Builder type(Type type);

        /** The built report data. */
        <T> T build();
    }

    final class Companion {
        private Companion() {
        }

        public static Builder newBuilder() {
            return (Builder) ReflectTool.newInstance(
                    ReflectTool.findClass("com.tencent.gaya.foundation.internal.ReportDataBuilder", ReportData.class.getClassLoader()));
        }
    }

    String code();

    boolean isRealtime();

    Map<String, String> params();

    Type type();
}
