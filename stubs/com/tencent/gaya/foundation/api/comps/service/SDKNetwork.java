// Stand-in for the Tencent map foundation SDK's SDKNetwork component (not served): the SDK's HTTP service, which
// makes request builders and sends requests.
package com.tencent.gaya.foundation.api.comps.service;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

@SDKComp
public interface SDKNetwork extends Component {
    NetResponse doRequest(NetRequest request);

    NetRequest.Builder newBuilder();
}
