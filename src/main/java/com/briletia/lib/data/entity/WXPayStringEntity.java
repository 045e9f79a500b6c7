/*
 * Public-field payment order parameters mapped by fastjson.
 */
package com.briletia.lib.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/*
 * 微信订单信息
 */
public class WXPayStringEntity {

    public String appid;
    public String mch_id;
    public String nonce_str;

    public String timestamp;

    /**
     * package is a Java keyword, so the annotation maps field mpackage to the JSON key package.
     */
    @JSONField(name="package")
    public String mpackage;

    public String sign;

    public String prepay_id;
}
