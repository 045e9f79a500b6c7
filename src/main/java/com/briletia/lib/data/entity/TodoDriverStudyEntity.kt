/*
 * Three string fields: type, name and buttonText. Each defaults to empty.
 */
package com.briletia.lib.data.entity

import androidx.annotation.Keep

@Keep
class TodoDriverStudyEntity {
    var type: String = ""
    var name: String = ""
    var buttonText: String = ""
}
