/*
 * Maps each EnvironmentType to the upload-server base URL for that environment. ordinalOf checks
 * LOCAL, DEVELOP, TEST and HOTFIX in turn and falls back to PRODUCT for every other value.
 */
package com.t3.upgrade.constant;

import com.t3.common.model.EnvironmentType;

public enum EnvironmentFileUpload {
    LOCAL("https://upload-local.example:4443"),
    DEVELOP("https://upload-dev.example:11443"),
    TEST("https://upload-test.example"),
    HOTFIX("https://upload-pre.example"),
    PRODUCT("https://upload.example");

    private String mUrl;

    EnvironmentFileUpload(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The comparisons use ==, so a null argument matches none of them and also yields PRODUCT.
     */
    public static EnvironmentFileUpload ordinalOf(EnvironmentType curEnvironment) {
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
