/*
 * Picks a UMeng app key from the package kind and the environment. Test is checked first, then
 * overseas. Otherwise the environment is reported as unknown and a default key is returned.
 */
package com.briletia.lib.config;

import app.common.AppConfig2;

/**
 * 按包类型和运行环境选择友盟 AppKey
 */
public class UMengConfig {

    /**
     * @param isZiYouXingPackage 是否为自由行包
     * @return 友盟 AppKey
     */
    public static String getUmengId(boolean isZiYouXingPackage) {
        if (isZiYouXingPackage) {//自由行
            // Test is checked before overseas, so a build that is both test and overseas gets the
            // test key.
            if (AppConfig2.isTestEnvironment()) {
                return "UMENG_APP_KEY_PLACEHOLDER_1";
            } else if (AppConfig2.isOverseas()) {
                return "UMENG_APP_KEY_PLACEHOLDER_2";
            } else {
                // Reporting does not end the method; control falls through to the default key
                // below.
                AppConfig2.reportUnknownEnvironment();
            }
            return "UMENG_APP_KEY_PLACEHOLDER_3";
        } else {//司机端
            if (AppConfig2.isTestEnvironment()) {
                return "UMENG_APP_KEY_PLACEHOLDER_4";
            } else if (AppConfig2.isOverseas()) {
                return "UMENG_APP_KEY_PLACEHOLDER_5";
            } else {
                // As in the branch above, the report is followed by the default driver key.
                AppConfig2.reportUnknownEnvironment();
            }
            return "UMENG_APP_KEY_PLACEHOLDER_6";
        }
    }
}
