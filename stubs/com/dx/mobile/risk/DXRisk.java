// Stand-in for the Dingxiang risk SDK's DXRisk (com.dx.mobile.risk): no risk engine runs here, so no device token is issued.
package com.dx.mobile.risk;

import android.content.Context;

import java.util.Map;

public final class DXRisk {
    private static Context appContext;

    private DXRisk() {
    }

    public static boolean setup(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        return appContext != null;
    }

    /** The engine is absent, so the token is always empty. */
    public static String getToken(String appId, Map<String, String> params) {
        return "";
    }
}
