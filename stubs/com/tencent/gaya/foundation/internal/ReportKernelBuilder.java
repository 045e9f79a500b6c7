// Stand-in for the Tencent map foundation SDK's ReportKernelBuilder (gaya internals, not in the tree): named only
// in the report component's @SDKCompRefer builder list; no caller uses a member of it.
package com.tencent.gaya.foundation.internal;

public final class ReportKernelBuilder {
}
