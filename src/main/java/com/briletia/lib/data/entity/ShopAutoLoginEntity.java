/*
 * Wraps a single URL string, autoLoginUrl, with a getter and setter and no checks.
 */
package com.briletia.lib.data.entity;

public class ShopAutoLoginEntity {
    private String autoLoginUrl;

    public String getAutoLoginUrl() {
        return autoLoginUrl;
    }

    public void setAutoLoginUrl(String autoLoginUrl) {
        this.autoLoginUrl = autoLoginUrl;
    }
}
