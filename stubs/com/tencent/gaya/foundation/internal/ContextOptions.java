// Stand-in for the Tencent map foundation SDK's ContextOptions (gaya internals, not in the tree): the options a
// business context hands its components, which protocol loaders may add to.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizOptions;

public class ContextOptions extends BizOptions {
    public ContextOptions(int bizId) {
        super(bizId);
    }
}
