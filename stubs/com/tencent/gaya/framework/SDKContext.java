// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the business context handed to the SDK's own components.
package com.tencent.gaya.framework;

public interface SDKContext extends BizContext {
}
