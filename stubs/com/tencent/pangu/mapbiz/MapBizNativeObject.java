// Stand-in for the Tencent navigation SDK's pangu native-object base of MapBizManager (not served): holds the
// pointer of the native engine object. No native engine runs here, so it stays 0.
package com.tencent.pangu.mapbiz;

public abstract class MapBizNativeObject {
    private long nativePtr;
}
