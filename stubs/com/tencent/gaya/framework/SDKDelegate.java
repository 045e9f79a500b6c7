// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the delegate of one business: its options and the containers it hands its context to.
package com.tencent.gaya.framework;

public interface SDKDelegate {
    BizOptions getBizOptions();

    void registerBiz(BizContainer container);
}
