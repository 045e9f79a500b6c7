/*
 * Prints records to Android logcat when enabled, putting the extra tags in front of the message as
 * "#NAME " markers. A record with a throwable goes to the Log method for its priority so the stack
 * trace is kept, and one without a throwable goes through Log.println. The stdout copy is fixed
 * off by the constructor.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;

public final class LogPrinter {

    private final boolean enabled;
    private final boolean stdoutEnabled;

    public LogPrinter(boolean enabled) {
        this.enabled = enabled;
        this.stdoutEnabled = false;
    }

    public final void print(int priority, String tag, String message,
                            Throwable throwable, LogTags... tags) {
        if (!enabled) {
            return;
        }
        // Example: tags A and B with message "hi" give "#A #B hi"; tags whose name is empty are
        // skipped.
        String msg = buildTagPrefix(message, tags);
        if (throwable != null) {
            // Only the VERBOSE, DEBUG, INFO, WARN, ERROR and ASSERT priorities have a
            // throwable-taking call here; ASSERT goes to Log.wtf.
            switch (priority) {
                case Log.DEBUG:
                    Log.d(tag, msg, throwable);
                    break;
                case Log.VERBOSE:
                    Log.v(tag, msg, throwable);
                    break;
                case Log.INFO:
                    Log.i(tag, msg, throwable);
                    break;
                case Log.WARN:
                    Log.w(tag, msg, throwable);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg, throwable);
                    break;
                case Log.ASSERT:
                    Log.wtf(tag, msg, throwable);
                    break;
            }
        } else {
            Log.println(priority, tag, msg);
        }
        if (stdoutEnabled) {
            if (throwable != null) {
                msg = msg + " [error]:" + throwable.getMessage();
            }
            System.out.println("[" + tag + "]:" + msg);
        }
    }

    private static String buildTagPrefix(String message, LogTags... tags) {
        StringBuilder builder = new StringBuilder();
        for (LogTags t : tags) {
            if (TextUtils.isEmpty(t.name())) {
                continue;
            }
            builder.append("#").append(t.name()).append(" ");
        }
        return builder.append(message).toString();
    }

}
