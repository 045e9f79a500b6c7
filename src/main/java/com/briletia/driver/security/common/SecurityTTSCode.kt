/*
 * Enumerates three check-status codes, each carrying a string identical to its own name.
 */
package com.briletia.driver.security.common

enum class SecurityTTSCode(val code:String){

    CHECK_INCOMPLETE("CHECK_INCOMPLETE"),//未全部检查完
    CHECK_RECIVE("CHECK_RECIVE"),
    CHECK_FAILURE("CHECK_FAILURE")

    ;
}
