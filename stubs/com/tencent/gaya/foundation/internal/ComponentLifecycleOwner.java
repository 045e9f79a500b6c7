// Stand-in for the Tencent map foundation SDK's ComponentLifecycleOwner (gaya internals, not in the tree): the
// lifecycle owner a component makes for its business context; it keeps the observers registered with it.
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentLifecycleOwner implements LifecycleOwner {
    private final BizContext bizContext;
    private final List<Object> observers = new CopyOnWriteArrayList<>();

    public ComponentLifecycleOwner(BizContext bizContext) {
        this.bizContext = bizContext;
    }

    @Override
    public void registerObserver(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
