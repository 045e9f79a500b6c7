package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * Order-taking configuration of the driver's city: the business lines, the city's auto-accept
 * rules, and the driver's own auto-accept settings (null when the driver has none).
 */
public class AuthSwitchEntity implements Serializable {
    private AcceptBizLineConfigResp acceptBizLineConfigResp;
    private AutoAcceptOrderRespEntity autoAcceptOrderResp;
    private AutoConfigTempEntity autoAcceptConfigDriver;

    public AcceptBizLineConfigResp getAcceptBizLineConfigResp() {
        return acceptBizLineConfigResp;
    }

    public void setAcceptBizLineConfigResp(AcceptBizLineConfigResp acceptBizLineConfigResp) {
        this.acceptBizLineConfigResp = acceptBizLineConfigResp;
    }

    public AutoAcceptOrderRespEntity getAutoAcceptOrderResp() {
        return autoAcceptOrderResp;
    }

    public void setAutoAcceptOrderResp(AutoAcceptOrderRespEntity autoAcceptOrderResp) {
        this.autoAcceptOrderResp = autoAcceptOrderResp;
    }

    public AutoConfigTempEntity getAutoAcceptConfigDriver() {
        return autoAcceptConfigDriver;
    }

    public void setAutoAcceptConfigDriver(AutoConfigTempEntity autoAcceptConfigDriver) {
        this.autoAcceptConfigDriver = autoAcceptConfigDriver;
    }

    @Override
    public String toString() {
        return "AuthSwitchEntity{acceptBizLineConfigResp=" + acceptBizLineConfigResp
                + ", autoAcceptOrderResp=" + autoAcceptOrderResp
                + ", autoAcceptConfigDriver=" + autoAcceptConfigDriver + '}';
    }
}
