/*
 * Describes one detection result for an order: a type, title texts, a success flag, action and
 * router strings, two locations, a report time and a list of risks.
 */
package com.briletia.lib.data.entity

import android.text.TextUtils
import java.util.Objects

data class OrderDetectionEntity(var type: Int) {
    var title: String? = null
    var subtitle: String? = null
    /**
     * true成功，false失败
     */
    var status = true

    var action: String? = null
    var router: String? = null
    var reportLocation: String? = null
    var currentLocation: String? = null
    var reportTime: String? = null
    var riskList: List<String>? = null

    /**
     * Replaces the data-class equality, which would compare only type, with a comparison of every
     * field; TextUtils.equals treats two null strings as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is OrderDetectionEntity) {
            return false
        }
        val entity = other as OrderDetectionEntity
        return type == entity.type && TextUtils.equals(title, entity.title) && TextUtils.equals(subtitle, entity.subtitle) &&
                status == entity.status && TextUtils.equals(action, entity.action) && TextUtils.equals(router, entity.router) &&
                TextUtils.equals(reportLocation, entity.reportLocation) && TextUtils.equals(currentLocation, entity.currentLocation) &&
                TextUtils.equals(reportTime, entity.reportTime) && riskList == entity.riskList
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, so equal objects always get equal hashes.
        return Objects.hash(type, title, subtitle, status, action, router, reportLocation, currentLocation, reportTime, riskList)
    }
}
