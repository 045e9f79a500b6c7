/*
 * Holds the shared "<LOGIN>" prefix that login classes put before their log tags.
 */
package com.briletia.car.driver.login.config

class LoginTags {
    companion object {
        const val loginTag: String = "<LOGIN>"
    }
}
