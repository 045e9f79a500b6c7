// Stand-in for the Tencent map foundation SDK (gaya logger API, not served): a logger that also times and counts traces per tag.
package com.tencent.gaya.foundation.api.comps.tools.logger;

public interface Trace extends Logger {

    interface TraceCallback {
        void onTraceInfo(String info);
    }

    void release();

    void stopTag(LogTags tag);

    void traceBegin(LogTags tag);

    void traceBegin(LogTags tag, TraceCallback callback);

    void traceBegin(LogTags tag, String traceTag);

    void traceBegin(LogTags tag, String traceTag, String msg);

    void traceBeginOnMsg(LogTags tag, String msg);

    long traceEnd(LogTags tag);

    long traceEnd(LogTags tag, String traceTag);

    long traceLog(LogTags tag);

    long traceLog(LogTags tag, String msg);

    long traceLog(LogTags tag, String key, Object value);

    int traceGetIntValue(LogTags tag, String key);

    Object traceGetValue(LogTags tag, String key);

    int traceIncrementAndGet(LogTags tag, String key);

    int traceIncrementAndGet(LogTags tag, String key, int count);

    void traceSetValue(LogTags tag, String key, Object value);

    void traceSetValue(LogTags tag, String category, String key, Object value);

    void traceMethod(Object... values);

    void traceMethod(LogTags tag, Object... values);
}
