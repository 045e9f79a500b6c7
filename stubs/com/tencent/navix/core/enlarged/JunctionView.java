// Stand-in for the Tencent navigation SDK's JunctionView (not served): the junction close-up view; here only the
// type of its close-up option builder, which the SDK's NavObjectFactory hands out as EnlargedImpl.
package com.tencent.navix.core.enlarged;

public interface JunctionView {
    interface Options {
        interface EnlargedBuilder {
        }
    }
}
