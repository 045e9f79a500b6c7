// Stand-in for the Tencent IM SDK's V2TIMElem: one element of a message; a message here holds one.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    public V2TIMElem getNextElem() {
        return null;
    }

    /** Progress of a file transfer. */
    public static class V2ProgressInfo {
    }
}
