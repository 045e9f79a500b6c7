/*
 * Handles the network result of one batch sent by BeaconReportComponent. With the log bit on, it
 * logs the response body. When the response is null or not available, it adds the same events back
 * into the component's current session so a later batch retries them.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.tools.BitUtils;
import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

final class ReportResponseCallback implements Streams.Callback {

    final BeaconReportComponent component;
    /**
     * The exact list that was serialised into the request body, kept so it can be put back.
     */
    final List      events;

    public ReportResponseCallback(BeaconReportComponent component, List events) {
        this.component = component;
        this.events = events;
    }

    @Override
    public final void callback(final Object obj) {
        NetResponse resp = (NetResponse) obj;
        // 日志开关
        boolean log = BitUtils.hasFlag(BeaconReportComponent.getFlags(component), 0x0f00, 0x1);
        if (log && resp != null) {
            Log.i(LogTags.REPORT.name(), "report result : " + resp.getDataBody().dataString());
        }

        if (resp == null || !resp.available()) {
            //数据未送达， 补发
            BeaconReportComponent.getPayload(component).addEvents(events);
            if (log) {
                Log.e(LogTags.REPORT.name(), "report error to back fill events");
            }
        }
    }

    private void handleResponse(NetResponse resp) {

        // 日志开关
        boolean log = BitUtils.hasFlag(BeaconReportComponent.getFlags(component), 0x0f00, 0x1);
        if (log && resp != null) {
            Log.i(LogTags.REPORT.name(), "report result : " + resp.getDataBody().dataString());
        }

        if (resp == null || !resp.available()) {
            //数据未送达， 补发
            BeaconReportComponent.getPayload(component).addEvents(events);
            if (log) {
                Log.e(LogTags.REPORT.name(), "report error to back fill events");
            }
        }
    }
}
