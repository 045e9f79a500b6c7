/*
 * Five nullable strings for a study task, all passed to the constructor.
 */
package com.briletia.lib.data.entity

data class StudyTaskEntity(
        var deepLink: String?,
        var topDesc: String?,
        var title: String?,
        var buttonText: String?,
        var bottomTip: String?
)
