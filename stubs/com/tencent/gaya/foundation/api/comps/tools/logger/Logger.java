// Stand-in for the Tencent map foundation SDK (gaya logger API, not served): a tagged logger and its options.
package com.tencent.gaya.foundation.api.comps.tools.logger;

import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;

public interface Logger {

    interface Options extends IKVOptions {
        enum Attribute {
            ENABLE,
            CONSOLE_ENABLE,
            LEVEL,
            WHITE_TAGS,
            BLACK_TAGS,
            CACHE_ENABLE,
            CACHE_DIRNAME,
            CACHE_TAGS,
            HEAD_INFO,
            LOG_CALLBACK
        }

        interface LogCallback {
            void onLog(String log);
        }

        Options debuggable(boolean enable);

        Options console(boolean enable);

        Options whiteTags(int level, String... whiteTags);

        Options blackTags(String... blackTags);

        Options cache2file(boolean enable, String dirname, String... tags);

        Options headInfo(String info);

        Options logCallback(LogCallback callback);
    }

    final class Companion {
        private Companion() {
        }

        public static Options newOptions() {
            return (Options) ReflectTool.newInstance(
                    ReflectTool.findClass("com.tencent.gaya.foundation.internal.LoggerOptionsImpl", Logger.class.getClassLoader()));
        }
    }

    void v(String msg, LogTags... tags);

    void d(String msg, LogTags... tags);

    void i(String msg, LogTags... tags);

    void w(String msg, LogTags... tags);

    void e(String msg, LogTags... tags);

    void v(String msg, Throwable tr, LogTags... tags);

    void d(String msg, Throwable tr, LogTags... tags);

    void i(String msg, Throwable tr, LogTags... tags);

    void w(String msg, Throwable tr, LogTags... tags);

    void e(String msg, Throwable tr, LogTags... tags);

    void v(LogTags tag, String msg, LogTags... tags);

    void d(LogTags tag, String msg, LogTags... tags);

    void i(LogTags tag, String msg, LogTags... tags);

    void w(LogTags tag, String msg, LogTags... tags);

    void e(LogTags tag, String msg, LogTags... tags);

    void v(LogTags tag, String msg, Throwable tr, LogTags... tags);

    void d(LogTags tag, String msg, Throwable tr, LogTags... tags);

    void i(LogTags tag, String msg, Throwable tr, LogTags... tags);

    void w(LogTags tag, String msg, Throwable tr, LogTags... tags);

    void e(LogTags tag, String msg, Throwable tr, LogTags... tags);
}
