/*
 * Holds the tokens, identity and status values returned after login.
 */
package com.briletia.lib.data.entity;

public class LoginInfoEntity {
    public String accessToken;

    public String refreshToken;

    public String uuid;

    public String mobile;

    /**
     * A boxed Integer, so unlike the int fields it stays null when unset.
     */
    public Integer auditStatus;

    public int driverNextStep;

    public String upgradeUrl;

    public String upgradeTips;

    public int driverStatus = 0;
}
