/*
 * Instantiable protocol that only passes its context to the abstract base constructor.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.framework.SDKContext;

public class BaseComponent extends  BaseProtocol{

    public BaseComponent(SDKContext context) {
        super(context);
    }
}
