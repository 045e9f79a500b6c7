// Stand-in for the DX risk SDK's NativeBridge, the entry into its native library (not served): the
// native engine is not part of this build, so every request answers null.
package com.dx.mobile.risk.app;

public final class NativeBridge {
    public static Object invoke(int selector, Object arg) {
        return null;
    }
}
