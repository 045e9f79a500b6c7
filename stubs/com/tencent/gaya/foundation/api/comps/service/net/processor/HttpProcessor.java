// Stand-in for the Tencent map foundation SDK (gaya network API, not served): a hook run around requests.
package com.tencent.gaya.foundation.api.comps.service.net.processor;

public interface HttpProcessor {
}
