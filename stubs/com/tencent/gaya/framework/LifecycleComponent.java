// Stand-in for the Tencent map foundation SDK (gaya framework, not served): a component that follows its business context and makes its own builders, options and
// lifecycle owner.
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;

public interface LifecycleComponent extends Component {
    void onBizContextChange(BizContext bizContext);

    <B extends IBuilder<?>> B newBuilder(Class<B> builderClazz);

    <O extends IKVOptions> O newKVOptions(Class<O> optionsClazz);

    LifecycleOwner newLifecycleOwner();

    Object getLifecycleObserver();
}
