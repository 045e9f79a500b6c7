// Stand-in for the Tencent navigation SDK's EventReporter (not served): no statistics upload runs here, so an
// event that is reported, and each statistics event of the engine, is written to the SDK log instead.
package com.tencent.navix.core.common.reporter;

import com.tencent.navix.core.common.jce.navcore.JCReportEvent;
import com.tencent.navix.core.util.NavLog;

public final class EventReporter {
    private static final ReportEventListener REPORT_OBSERVER = new ReportEventListener() {
        @Override
        public void onReportEvent(JCReportEvent event) {
            NavLog.info("EventReporter", "engine event " + event);
        }
    };

    private EventReporter() {
    }

    public static Event newEvent(String name, String sessionId, String param) {
        return new Event(name, sessionId, param);
    }

    public static Event create(String name, String sessionId, String param) {
        return new Event(name, sessionId, param);
    }

    /** The listener that takes the engine's statistics events. */
    public static ReportEventListener getReportObserver() {
        return REPORT_OBSERVER;
    }

    public static final class Event {
        public final String name;
        public final String sessionId;
        public final String param;

        Event(String name, String sessionId, String param) {
            this.name = name;
            this.sessionId = sessionId;
            this.param = param;
        }

        public void report() {
            NavLog.info("EventReporter", name + " session=" + sessionId + " param=" + param);
        }
    }
}
