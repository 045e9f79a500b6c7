/*
 * Base for lifecycle components. It keeps the BizContext passed to onCreate or onBizContextChange.
 * It creates builders and option objects by reflection from the classes listed on the subclass's
 * SDKCompRefer annotation. It also makes a lifecycle owner bound to the current context that
 * reports to the component's own observer.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleComponent;
import com.tencent.gaya.framework.LifecycleOwner;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.ReflectTool;

public abstract class SDKComponentBase implements LifecycleComponent {

    /**
     * Null until newLifecycleOwner runs; each call to it replaces the held owner.
     */
    protected ComponentLifecycleOwner mSelfLifecycleOwner;

    public BizContext mBizContext;

    public void onCreate(BizContext bizContext) {
        this.mBizContext = bizContext;
    }

    @Override
    public void onBizContextChange(BizContext bizContext) {
        this.mBizContext = bizContext;
    }

    public void onAttached() {

    }

    @Override
    public <B extends IBuilder<?>> B newBuilder(Class<B> builderClazz) {
        // Returns a new instance of the first listed class assignable to the requested type, so
        // list order decides between several matches; null when the subclass has no annotation or
        // no listed class fits.
        SDKCompRefer refer = getClass().getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            for (Class clazz : refer.builderClasses()) {
                if (builderClazz.isAssignableFrom(clazz)) {
                    return (B) ReflectTool.newInstance(clazz);
                }
            }
        }

        return null;
    }

    @Override
    public <O extends IKVOptions> O newKVOptions(Class<O> optionsClazz) {
        // Same lookup as newBuilder, run over the annotation's option classes instead of its
        // builder classes.
        SDKCompRefer refer = getClass().getAnnotation(SDKCompRefer.class);
        if (refer != null) {
            for (Class param : refer.optionsClasses()) {
                if (optionsClazz.isAssignableFrom(param)) {
                    return (O) ReflectTool.newInstance(param);
                }
            }
        }

        return null;
    }

    @Override
    public LifecycleOwner newLifecycleOwner() {
        // Binds to whatever context is held now, which is null if neither onCreate nor
        // onBizContextChange has run.
        mSelfLifecycleOwner = new ComponentLifecycleOwner(mBizContext);
        mSelfLifecycleOwner.registerObserver(getLifecycleObserver());
        return mSelfLifecycleOwner;
    }
}
