package com.briletia.lib.data.entity;

/**
 * @type : class
 * @describe : 签名数据
 **/
public class TimUserSigEntity {
    /**
     * Signature text as received. It is null until set, and nothing here checks it.
     */
    public String sig;
}
