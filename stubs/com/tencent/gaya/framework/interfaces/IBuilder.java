// Stand-in for the Tencent map foundation SDK (gaya framework, not served): a builder of one SDK object.
package com.tencent.gaya.framework.interfaces;

public interface IBuilder<T> {
    T build();
}
