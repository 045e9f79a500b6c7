// Stand-in for the Tencent map foundation SDK (gaya framework, not served): one business's context: its id, options, Android context and components.
package com.tencent.gaya.framework;

import android.content.Context;

public interface BizContext {
    int getBizId();

    Context getContext();

    BizOptions getOptions();

    <C extends Component> C getComponent(Class<C> component);
}
