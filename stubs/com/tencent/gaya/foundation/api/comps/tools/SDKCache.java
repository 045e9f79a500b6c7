// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): the cache component; no caller uses a member of it.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

@SDKComp
public interface SDKCache extends Component {
}
