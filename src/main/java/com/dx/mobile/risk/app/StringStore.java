/*
 * Each method forwards its arguments to Fakhfpmg with a fixed selector from 85 to 87; nothing else
 * happens here.
 */
package com.dx.mobile.risk.app;

import com.dx.mobile.risk.app.Fakhfpmg;

public class StringStore {

    public static String decodeText(String input) {
        return (String) Fakhfpmg.l(85, input);
    }

    public static void putText(String input, String key) {
        Fakhfpmg.v(86, input, key);
    }

    public static boolean isEnabled(String flag) {
        return Fakhfpmg.z(87, flag);
    }
}
