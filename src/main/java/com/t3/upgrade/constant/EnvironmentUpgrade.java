/*
 * Maps each EnvironmentType to a gateway base URL, with the same fallback to PRODUCT as the upload
 * enum. Unlike that enum, getUrl reads the gateway.host system property on every call. If that
 * property is set, its value replaces the constant's URL, whichever constant was chosen.
 */
package com.t3.upgrade.constant;

import com.t3.common.model.EnvironmentType;

public enum EnvironmentUpgrade {
    LOCAL("https://gateway-local.example"),
    DEVELOP("https://gateway-dev.example"),
    TEST("https://gateway-test.example"),
    HOTFIX("https://gateway-pre.example"),
    PRODUCT("https://gateway.example");

    private String mUrl;

    EnvironmentUpgrade(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        // A run points the gateway at its own server with the setting gateway.host.
        return System.getProperty("gateway.host", mUrl);
    }

    /**
     * Any value that is not matched, null included, returns PRODUCT.
     */
    public static EnvironmentUpgrade ordinalOf(EnvironmentType curEnvironment) {
        if (curEnvironment == EnvironmentType.LOCAL) {
            return LOCAL;
        } else if (curEnvironment == EnvironmentType.DEVELOP) {
            return DEVELOP;
        } else if (curEnvironment == EnvironmentType.TEST) {
            return TEST;
        } else if (curEnvironment == EnvironmentType.HOTFIX) {
            return HOTFIX;
        } else {
            return PRODUCT;
        }
    }
}
