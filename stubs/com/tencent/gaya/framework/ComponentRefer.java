// Stand-in for the Tencent map foundation SDK (gaya framework, not served): a table of component implementations to install.
package com.tencent.gaya.framework;

public interface ComponentRefer {
    void installRefers();
}
