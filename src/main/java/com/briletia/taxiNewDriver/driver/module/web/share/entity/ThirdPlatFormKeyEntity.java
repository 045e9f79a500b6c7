/*
 * Holds the app ids and key used to set up third-party sharing platforms. Each setter returns the
 * same object so calls can be chained. TeamShareDialogFragment fills only the WeChat id before
 * passing it to ShareService.init.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.entity;

import androidx.annotation.Keep;

@Keep
public class ThirdPlatFormKeyEntity {

    private String weChatId;
    private String qqId;
    private String aliPayId;
    private String sinaKey;

    public String getAliPayId() {
        return aliPayId;
    }

    public String getQqId() {
        return qqId;
    }

    public String getSinaKey() {
        return sinaKey;
    }

    public String getWeChatId() {
        return weChatId;
    }

    /**
     * Chainable: returns this rather than a copy.
     */
    public ThirdPlatFormKeyEntity setAliPayId(String aliPayId) {
        this.aliPayId = aliPayId;
        return this;
    }

    public ThirdPlatFormKeyEntity setQqId(String qqId) {
        this.qqId = qqId;
        return this;
    }

    public ThirdPlatFormKeyEntity setSinaKey(String sinaKey) {
        this.sinaKey = sinaKey;
        return this;
    }

    public ThirdPlatFormKeyEntity setWeChatId(String weChatId) {
        this.weChatId = weChatId;
        return this;
    }
}
