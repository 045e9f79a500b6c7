// Stand-in for the Tencent map foundation SDK (gaya framework, not served): what a component's lifecycle observers are registered with.
package com.tencent.gaya.framework;

public interface LifecycleOwner {
    void registerObserver(Object observer);
}
