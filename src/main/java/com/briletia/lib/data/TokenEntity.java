/*
 * Holds the access token for requests and the refresh token used to renew it.
 */
package com.briletia.lib.data;

public class TokenEntity {
    /**
     * 验证登录凭证
     */
    public String accessToken;
    /**
     * 刷新登录凭证
     */
    public String refreshToken;
}
