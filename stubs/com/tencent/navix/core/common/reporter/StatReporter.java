// Stand-in for the Tencent navigation SDK's StatReporter (not served): no statistics upload runs here, so each
// reported status (code, message, sequence number) is written to the SDK log instead.
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.util.NavLog;

public final class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();

    private StatReporter() {
    }

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, String message, int seq) {
        NavLog.info("StatReporter", "code=" + code + " seq=" + seq + " " + message);
    }
}
