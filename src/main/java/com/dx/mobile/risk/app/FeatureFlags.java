/*
 * Both methods forward to Fakhfpmg.z with fixed selectors 88 and 89; varargs are wrapped in an
 * Object array.
 */
package com.dx.mobile.risk.app;

import com.dx.mobile.risk.app.Fakhfpmg;

public final class FeatureFlags {

    public static boolean isEmulatorEnvironment() {
        return Fakhfpmg.z(88);
    }

    public static boolean containsAny(String... values) {
        return Fakhfpmg.z(89, new Object[]{values});
    }
}
