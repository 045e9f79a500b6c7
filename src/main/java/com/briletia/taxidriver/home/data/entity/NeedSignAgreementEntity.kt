/*
 * Mutable agreement record whose text fields start out empty and whose numeric type fields start
 * at -1 until they are filled.
 */
package com.briletia.taxidriver.home.data.entity

import com.briletia.lib.data.entity.BaseEntity

class NeedSignAgreementEntity : BaseEntity() {
    var id = ""
    var agreementType = -1
    var agreementVersion = ""
    var agreementCode = ""
    var agreementName = ""
    var content = ""
    var contentType = -1
    var signTime = ""
    var secondAgreementType = -1
    var agreementObject = -1
    var protocolLink = ""
}
