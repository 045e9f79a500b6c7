// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): the cloud-control component: server-side switches by module, category and name.
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;

@SDKComp
public interface SDKCloudControl extends Component {
    Config getConfig(String module, String category, String name);
}
