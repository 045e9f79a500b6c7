/*
 * Receives each record that FilteredLogger sees, before any filtering.
 */
package com.tencent.gaya.foundation.internal;

public interface LogSink {

    void write(int level, String tag, String text, Throwable throwable);

}
