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

    public static Event create(String name, String sessionId, String param) {
        return new Event(name, sessionId, param);
    }

    /** A network request of the location SDK: sizes, times, response code and url. */
    public static Event report(long uploadSize, long downloadSize, long startTime, long endTime, int respCode, String url) {
        return new Event("LOCATION_HTTP", "", "up=" + uploadSize + " down=" + downloadSize + " ms=" + (endTime - startTime)
                + " code=" + respCode + " url=" + url);
    }

    /** A key check answer: sequence, failures, error and status codes, duration, key and truck flags. */
    public static Event create(int seq, int failCount, int errorCode, int statusCode, long duration, String param,
                               int keyValid, int truckFlag) {
        return new Event("NAV_AUTH", "", "seq=" + seq + " fails=" + failCount + " error=" + errorCode + " status=" + statusCode
                + " ms=" + duration + " key=" + keyValid + " truck=" + truckFlag + " " + param);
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

        public void send() {
            NavLog.info("EventReporter", name + " session=" + sessionId + " param=" + param);
        }
    }
}
