// Stand-in for the car head-unit T-box library's TboxConstantsDef (library not served); only the
// members the in-tree TboxManager uses. The constants of the enums are not known here.
package com.beltenor.proxy.constant;

import com.beltenor.proxy.tbox.INetworkCallBack;

public class TboxConstantsDef {
    /** Error code handed to INetworkCallBack.onException when the T-box service cannot be reached. */
    public static final int INETWORK_EXCEPTION_DEFAULTA = -1;

    public enum CONTENT_TYPE {
    }

    public enum ID_TYPE {
    }
}
