/*
 * Collects a report's code, type, realtime flag and parameter map, and build() wraps the builder
 * itself in a GayaReportData. The built object reads the builder's fields on every call rather
 * than copying them, so later setter calls change every object already built from the same
 * builder.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.ReportData;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public final class ReportDataBuilder implements ReportData.Builder {

    private String code;
    private ReportData.Type type;
    private boolean realtime;
    /**
     * Stays null until the first params() call, so a report built without parameters returns null
     * from params(), not an empty map; a repeated key keeps the last value.
     */
    private Map<String, String> params;

    @Override
    public final Object build() {
        return buildData();
    }

    @Override
    public final ReportData.Builder code(final String code) {
        this.code = code;
        return this;
    }

    @Override
    public final ReportData.Builder params(final String key, final String value) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
        return this;
    }

    @Override
    public final ReportData.Builder realtime(final boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    @Override
    public final ReportData.Builder type(final ReportData.Type type) {
        this.type = type;
        return this;
    }

    @Override
    public final String toString() {
        return "ReportDataBuilder{" + "mCode='" + this.code + '\'' + ", mType=" + this.type + ", mIsRealtime=" + this.realtime + ", mParams=" + this.params + '}';
    }

    private ReportData buildData() {
        return new GayaReportData(this);
    }

    public static final class GayaReportData implements ReportData {

        /**
         * Shared with the builder, not a copy; toString prints the builder's own toString.
         */
        private final ReportDataBuilder builder;

        public GayaReportData(final ReportDataBuilder builder) {
            this.builder = builder;
        }

        @Override
        public final String code() {
            return builder.code;
        }

        @Override
        public final boolean isRealtime() {
            return builder.realtime;
        }

        @Override
        public final Map<String, String> params() {
            return builder.params;
        }

        @Override
        public final Type type() {
            return builder.type;
        }

        @Override
        public final String toString() {
            return "GayaReportData{" + "mBuilder=" + builder + '}';
        }
    }

}
