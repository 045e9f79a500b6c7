// Stand-in for the Tencent map foundation SDK (gaya framework, not served): an object that a business delegate registers its context with.
package com.tencent.gaya.framework;

public interface BizContainer {
    BizContext getBizContext();

    void onContextRegistered(BizContext bizContext);
}
