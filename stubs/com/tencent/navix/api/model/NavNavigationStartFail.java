// Stand-in for the Tencent navigation SDK's NavNavigationStartFail (not served): why starting navigation failed.
package com.tencent.navix.api.model;

public class NavNavigationStartFail {
    public final int code;
    public final String message;

    public NavNavigationStartFail(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
