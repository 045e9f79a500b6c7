package com.briletia.lib.data.entity

/**
 * @description：查询所有可查看的一般协议数据
 */
class DiverNormalAgreementEntity {
    /**
     * 协议code
     */
    var agreementCode: String? = null

    /**
     * 协议link
     */
    var agreementLink: String? = null

    /**
     * 协议名称
     */
    var agreementName: String? = null

    /**
     * 协议子类型
     */
    var agreementSubType: Int = 0

    /**
     * 协议类型
     */
    var agreementType: Int = 0
}
