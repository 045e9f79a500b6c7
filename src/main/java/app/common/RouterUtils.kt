/*
 * Maps a link string onto the driver study pages and hands every resulting Uri to OuterLinkRouter.
 * An empty link opens the study list, task detail links become course list links, school links
 * become study list links, and any other link is forwarded unchanged.
 */
package app.common

import android.net.Uri
import android.text.TextUtils
import app.deeplink.OuterLinkRouter

object RouterUtils {

    const val STUDY_LIST_URL = "sampledriver://flutter/study_list"
    const val COURSE_LIST_URL = "sampledriver://flutter/course_list"

    const val DRIVER_PAY_SCHOOL_PATH = "sample-driver/driverPay.html#/school"
    const val TASK_DETAIL_PATH = "sample-driver/driverPay.html#/school/task/detail"

    /**
     * Returns true only when the link was mapped to a study page; a forwarded link returns false
     * even though OuterLinkRouter is still called.
     */
    @JvmOverloads
    fun route(router: String? = null): Boolean {
        var routeResult = false
        if (router.isNullOrEmpty()) {
            OuterLinkRouter.routeUri(Uri.parse(STUDY_LIST_URL))
            routeResult = true
        } else {
            // Double slashes are collapsed only for the contains checks below, so
            // "host//sample-driver/..." still matches; the parsed Uri comes from fixedUrl.
            val path: String = router.replace("//", "/")
            // Escaping "#" keeps the query readable: in
            // "driverPay.html#/school/task/detail?taskId=7" everything after "#" is the fragment,
            // but with "%23" getQueryParameter sees taskId=7. "+" is escaped so it is not decoded
            // as a space.
            val fixedUrl: String = router.trim().replace("+", "%2B").replace(" ", "%20").replace("#", "%23")
            // The task detail path starts with the school path, so it must be tested first or
            // detail links would open the study list.
            if (path.contains(TASK_DETAIL_PATH)) {
                //学习详情
                val mUri = Uri.parse(fixedUrl)
                val taskId = mUri.getQueryParameter("taskId") ?: ""
                val recordId = mUri.getQueryParameter("recordId") ?: ""
                val taskType = mUri.getQueryParameter("taskType")
                if (TextUtils.isEmpty(taskId) && TextUtils.isEmpty(recordId)) {
                    OuterLinkRouter.routeUri(Uri.parse(STUDY_LIST_URL))
                } else {
                    val url = "$COURSE_LIST_URL?taskId=$taskId&recordId=$recordId"
                    if (TextUtils.isEmpty(taskType)) {
                        OuterLinkRouter.routeUri(Uri.parse(url))
                    } else {
                        OuterLinkRouter.routeUri(Uri.parse("$url&taskType=$taskType"))
                    }
                }
                routeResult = true
            } else if (path.contains(DRIVER_PAY_SCHOOL_PATH)) {
                //学习列表
                val mUri = Uri.parse(fixedUrl)
                val parentCataId = mUri.getQueryParameter("parentCataId") ?: ""
                val statusType = mUri.getQueryParameter("statusType") ?: ""
                val url = "$STUDY_LIST_URL?parentCataId=$parentCataId&statusType=$statusType"
                OuterLinkRouter.routeUri(Uri.parse(url))
                routeResult = true
            } else {
                OuterLinkRouter.routeUri(Uri.parse(router))
                routeResult = false
            }
        }
        return routeResult
    }

    @Deprecated("不再使用，待司机学堂页面路由重新定义后再移除")
    fun openCourseList(taskId: String?, recordId: String?, taskType: String?) {
        OuterLinkRouter.routeUri(
            Uri.parse("$COURSE_LIST_URL?taskId=${taskId ?: ""}&recordId=${recordId ?: ""}&taskType=${taskType ?: ""}")
        )
    }

    @Deprecated("不再使用，待司机学堂页面路由重新定义后再移除")
    fun openStudyList(parentCataId: String?, statusType: String?) {
        OuterLinkRouter.routeUri(
            Uri.parse("$STUDY_LIST_URL?parentCataId=${parentCataId ?: ""}&statusType=${statusType ?: ""}")
        )
    }
}
