// Stand-in for the Tencent map foundation SDK's SDKNetwork component (not served): the SDK's HTTP service.
// Its request API belongs to the SDK internals that are not in the build.
package com.tencent.gaya.foundation.api.comps.service;

public interface SDKNetwork {
}
