/*
 * Performs one HTTPS POST of a prebuilt batch body on a job worker. It returns the NetResponse,
 * and BeaconReportComponent subscribes ReportResponseCallback to that job.
 */
package com.tencent.gaya.foundation.internal;

import android.net.Uri;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;

import java.util.concurrent.Callable;

final class SendBatchTask implements Callable {

    final BeaconReportComponent component;
    final SDKNetwork network;
    final byte[] body;

    public SendBatchTask(BeaconReportComponent component, SDKNetwork network, byte[] body) {
        this.component = component;
        this.network = network;
        this.body = body;
    }

    private NetResponse buildRequest() {
        NetRequest request = network.newBuilder()
                .url(new Uri.Builder().scheme("https").authority(BeaconReportComponent.getPayload(component).host).path(BeaconReportComponent.getPayload(component).path).toString())
                .postData(body).build();
        NetResponse resp = request.doRequest(NetRequest.NetMethod.POST);
        return resp;
    }

    @Override
    public final Object call() {
        NetRequest request = network.newBuilder()
                .url(new Uri.Builder().scheme("https").authority(BeaconReportComponent.getPayload(component).host).path(BeaconReportComponent.getPayload(component).path).toString())
                .postData(body).build();
        NetResponse resp = request.doRequest(NetRequest.NetMethod.POST);
        return resp;
    }
}
